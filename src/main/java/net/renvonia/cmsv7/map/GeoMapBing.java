package net.renvonia.cmsv7.map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reverse geocoder for Bing Maps; keys rotate through the base list.
 */
public class GeoMapBing extends GeoMapBase
{
	private String mBingLa = "";
	private String mBingKey;
	private boolean mIsCn = true;
	private String mLanguage = "ch";
	private String mCountry = "zh";
	
	public GeoMapBing(){
		clearGeoAk();
	}
	
	public void setCountry(boolean isCn,String strLa,String strCountry)
	{
		mIsCn = isCn;
		mLanguage = strLa;
		mCountry = strCountry;
		// Case-sensitive: only "CN" and "TW" pick a culture. Anything else sends an empty c
		// parameter.
		if(mCountry.equals("CN")){
			mBingLa = "zh-Hans";
		}else if(mCountry.equals("TW")){
			mBingLa = "zh-Hant";
		}else{
			mBingLa = "";
		}		
	}
	
	public String getGeoUrl(double dJingdu,double dWeidu,GeoAk akBing)
	{
    	String GOOGLEAPIMAPURL = "http://dev.virtualearth.net/REST/v1/Locations/";
		// Arguments go dWeidu first; the path then takes lat,lon.
		GPSValueV2 btb = GPSConvertUtilV2.gcj_encrypt(dWeidu,dJingdu);
		
		GOOGLEAPIMAPURL += btb.lat+","+btb.lon;
		
		// This starts the query string, so it must come before the key parameter.
		String strCulture = "?c="+mBingLa;
		GOOGLEAPIMAPURL += strCulture;
		GOOGLEAPIMAPURL += "&key="+akBing.getAK();
		
        return GOOGLEAPIMAPURL;
	}
	
	public String analyAddress(JSONObject response) throws JSONException
	{
		// If resourceSets is missing this throws, and getAddress then marks the key failed.
		JSONArray resourceSets = response.getJSONArray("resourceSets");
		String strText = "";
		for (int i = 0; i < resourceSets.length(); i++){				
			JSONObject resourceSet = resourceSets.getJSONObject(i);
			JSONArray resources = resourceSet.getJSONArray("resources");
			for (int j = 0; j < resources.length(); j++){				
				JSONObject resource = resources.getJSONObject(j);
				JSONObject geoAddress = resource.getJSONObject("address");
				// Each resource overwrites strText, so the last one wins; with no resources the
				// result is "".
				strText = geoAddress.getString("formattedAddress");
			}
		}
		return strText;
	}
	
	public void setBingMapKey(String strKey)
	{
		mBingKey = strKey;
		// Empty or "null" loads the built-in list. Otherwise the key is comma-split without
		// trimming, and keys are always appended.
		if(mBingKey.equals("")||mBingKey.equals("null")){
			String[] DefakeAKS= new String[]{
					"YOUR_BING_KEY_01",
					"YOUR_BING_KEY_02",
					"YOUR_BING_KEY_03",
					"YOUR_BING_KEY_04",
					"YOUR_BING_KEY_05",
					"YOUR_BING_KEY_06",
					"YOUR_BING_KEY_07",
					"YOUR_BING_KEY_08",
					"YOUR_BING_KEY_09",
					"YOUR_BING_KEY_10",
					"YOUR_BING_KEY_11",
					"YOUR_BING_KEY_12",
					"YOUR_BING_KEY_13",
					"YOUR_BING_KEY_14",
					"YOUR_BING_KEY_15",
					"YOUR_BING_KEY_16",
					"YOUR_BING_KEY_17",
					"YOUR_BING_KEY_18",
					"YOUR_BING_KEY_19",
					"YOUR_BING_KEY_20",
					"YOUR_BING_KEY_21",
					"YOUR_BING_KEY_22",
					"YOUR_BING_KEY_23",
					"YOUR_BING_KEY_24",
					"YOUR_BING_KEY_25",
					"YOUR_BING_KEY_24",
					"YOUR_BING_KEY_25",
					"YOUR_BING_KEY_26",
					"YOUR_BING_KEY_27",
			};
			
			for(int i = 0;i<DefakeAKS.length;i++){
				addGeoAk(DefakeAKS[i]);
			}
			return;
	    }
	
		String[] strs = mBingKey.split(",");
		final int cntStrs = strs.length;
		for(int i = 0;i<cntStrs;i++){
			addGeoAk(strs[i]);
		}
		
	}
}
