package net.renvonia.cmsv7.map;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reverse geocoder for the Baidu service; keys come from setBaiduMapKey and rotate through the
 * base list.
 */
public class GeoMapBaidu extends GeoMapBase{
	private String mBaiduKey;
	private final String GOOGLEAPIURL_V2 = "http://api.map.baidu.com/geocoder/v2/?output=json&pois=0";
	private final String GOOGLEAPIURL_V3Ex = "http://api.map.baidu.com/reverse_geocoding/v3/?output=json";
	private final String GOOGLEAPIURL_V3 = GOOGLEAPIURL_V3Ex+"&pois=0&extensions_poi=1";
	private GeoAk m_Ak;
	private double m_DJingdu;
	private double m_DWeidu;
	private Integer m_version = 2;
	public GeoMapBaidu(){
		clearGeoAk();
	}
	
	public String getGeoUrl(double dJingdu,double dWeidu,GeoAk akBaidu)
	{
		// analyAddress reads these fields to retry on status 240, so this must run just before the
		// same response is parsed.
		m_DJingdu = dJingdu;
		m_DWeidu = dWeidu;
		m_Ak = akBaidu;
		m_version = akBaidu.getM_version();
		
		// Arguments go dWeidu first; the location parameter then takes lat,lon.
		GPSValueV2 gv = GPSConvertUtilV2.bd09_encrypt(m_DWeidu,m_DJingdu);
		String strLatlng = gv.lat+","+gv.lon;
		
		
		String strUrl = GOOGLEAPIURL_V3;
		// The '|' separators and non-ASCII names are encoded because they cannot go raw in a query
		// string.
		String strGetUrl = strUrl+"&poi_types="+URLEncoder.encode("行政地标|交通设施|政府机构");
		strGetUrl += "&location="+strLatlng;
		// Must match the conversion above, since the coordinates are already BD-09.
		strGetUrl += "&coordtype=bd09ll";
		strGetUrl += "&ak="+m_Ak.getAK();
		
		return strGetUrl;
		
	}
	
	
	public String analyAddress(JSONObject response) throws JSONException
	{
		String strText = "";
		try{	
			// A missing or non-integer status throws and ends in the empty-string return.
			Integer status = (Integer) response.get("status");
			if(null != status) {
				if (status == 0) {
					JSONObject result = response.getJSONObject("result");
					// Version 2 appends a non-empty description; otherwise it appends direction,
					// distance and "米".
					if (m_version == 2) {
						strText = result.getString("formatted_address");
						String strDesc = result
								.getString("sematic_description"); // 语义描述
						if (strDesc != null && !strDesc.isEmpty()) {
							strText += strDesc;
						} else {
							JSONObject obj = result
									.getJSONObject("addressComponent");
				
							String strDir = "";
							String strDistance = "";
							if (obj != null) {
								strDir = obj.getString("direction");
								strDistance = obj.getString("distance");
							}
							if (strDir != null && strDistance != null
									&& !strDistance.isEmpty())
								strText += strDir + strDistance + "米";
						}					
					} else {						
						
						strText = result.getString("formatted_address");
						
						String strDesc = result
								.getString("sematic_description"); // 语义描述
						if (strDesc != null) {
							strText += strDesc;
						} else {		
							String strComponent = result.getString("addressComponent");
							JSONObject obj = result
									.getJSONObject(strComponent);
					
							String strDir = obj.getString("direction");
							String strDistance = obj.getString("distance");
							if (strDir != null && strDistance != null)
								strText += (strText + strDir + strDistance + "米");
						}					
					}
					return strText;
				}
				else if (status == 240 && m_version != 2) {
					
					// The retry goes through getAddress, so the next key in rotation answers; a
					// 240 from a key already set to version 2 is not retried.
					m_Ak.setVersion(2);
					return getAddress(m_DJingdu, m_DWeidu);
				} else{
					// getRandAk skips a failed key while any other key is still valid.
					m_Ak.setFailed();
				}
				
			}
		}catch(IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	public void setBaiduMapKey(String strKey)
	{
		mBaiduKey = strKey;
		// Empty or the literal text "null" loads the built-in list. Keys are only ever appended,
		// so repeated calls add duplicates. A null key throws here.
		if(mBaiduKey.equals("")||mBaiduKey.equals("null")){
			String[] DefakeAKS= new String[]{
					"YOUR_BAIDU_AK_01",
					"YOUR_BAIDU_AK_02",
					"YOUR_BAIDU_AK_03",
					"YOUR_BAIDU_AK_04",
					"YOUR_BAIDU_AK_05",
					"YOUR_BAIDU_AK_06",
					"YOUR_BAIDU_AK_07",
					"YOUR_BAIDU_AK_08",
					"YOUR_BAIDU_AK_09",
					"YOUR_BAIDU_AK_10",
					"YOUR_BAIDU_AK_11",
					"YOUR_BAIDU_AK_12",
					"YOUR_BAIDU_AK_05",
					"YOUR_BAIDU_AK_13",
					"YOUR_BAIDU_AK_14",
					"YOUR_BAIDU_AK_15",
					"YOUR_BAIDU_AK_16",
					"YOUR_BAIDU_AK_17",
					"YOUR_BAIDU_AK_18",
					"YOUR_BAIDU_AK_19",
					"YOUR_BAIDU_AK_20",
					"YOUR_BAIDU_AK_21",
					"YOUR_BAIDU_AK_22",
					"YOUR_BAIDU_AK_23",
					"YOUR_BAIDU_AK_24",
					"YOUR_BAIDU_AK_25",
					"YOUR_BAIDU_AK_26",
					"YOUR_BAIDU_AK_27",
					"YOUR_BAIDU_AK_28",
					"YOUR_BAIDU_AK_29",
					"YOUR_BAIDU_AK_30",
					"YOUR_BAIDU_AK_31",
					"YOUR_BAIDU_AK_32",
					"YOUR_BAIDU_AK_33",
					"YOUR_BAIDU_AK_34",
					"YOUR_BAIDU_AK_35",
					"YOUR_BAIDU_AK_36",
					"YOUR_BAIDU_AK_37",
					"YOUR_BAIDU_AK_38",
					"YOUR_BAIDU_AK_39",
					"YOUR_BAIDU_AK_40",
					"YOUR_BAIDU_AK_41",
					"YOUR_BAIDU_AK_42",
					"YOUR_BAIDU_AK_43",
					"YOUR_BAIDU_AK_44",
					"YOUR_BAIDU_AK_45",
					"YOUR_BAIDU_AK_46",
					"YOUR_BAIDU_AK_47",
					"YOUR_BAIDU_AK_48",
			};
			
			for(int i = 0;i<DefakeAKS.length;i++){
				addGeoAk(DefakeAKS[i]);
			}
			return;
	    }
	
		// Pieces are not trimmed; "a,,b" gives an empty key in the middle, while split drops
		// trailing empty pieces.
		String[] strs = mBaiduKey.split(",");
		final int cntStrs = strs.length;
		for(int i = 0;i<cntStrs;i++){
			addGeoAk(strs[i]);
		}
		
	}
	
}
