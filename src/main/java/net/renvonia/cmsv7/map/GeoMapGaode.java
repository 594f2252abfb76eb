package net.renvonia.cmsv7.map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoMapGaode extends GeoMapBase{
	private String mGaoDeKey;
	public GeoMapGaode(){
		clearGeoAk();
	}
	
	public String getGeoUrl(double dJingdu,double dWeidu,GeoAk akGaode)
	{	
		// batch=true is why the reply is read from the "regeocodes" array below.
		String GOOGLEAPIURL = "http://restapi.amap.com/v3/geocode/regeo?output=json&poitype=&radius=500&extensions=base&batch=true&roadlevel=0";
		GPSValueV2 gv = GPSConvertUtilV2.gcj_encrypt(dWeidu,dJingdu);
		// This service takes lon,lat, the reverse of the argument order passed to gcj_encrypt.
		GOOGLEAPIURL+="&location="+gv.lon+","+gv.lat;		
		GOOGLEAPIURL+="&key="+akGaode.getAK();
		
        return GOOGLEAPIURL;
	}
	public String analyAddress(JSONObject response) throws JSONException
	{
		// If the array is missing this throws, and getAddress then marks the key failed. Only the
		// street details are optional.
		JSONArray resourceSets = response.getJSONArray("regeocodes");
		String strText = "";
		for (int i = 0; i < resourceSets.length(); i++){				
			JSONObject resourceSet = resourceSets.getJSONObject(i);
		    // Each entry overwrites strText, so the last regeocode wins.
		    strText = resourceSet.getString("formatted_address");
	        try {
	            JSONObject streetNumber = resourceSet.getJSONObject("addressComponent").getJSONObject("streetNumber");
	            String strStreet = streetNumber.getString("street");
	            // Skips fields that arrive as empty JSON arrays or objects.
	            if(!strStreet.equals("[]")&&!strStreet.equals("{}"))strText += (" "+strStreet);
	            String strNumber = streetNumber.getString("number");
	            if(!strNumber.equals("[]")&&!strNumber.equals("{}"))strText += strNumber;
	            String strDir = streetNumber.getString("direction");
	            if(!strDir.equals("[]")&&!strDir.equals("{}"))strText += strDir;
	            String strDistance = streetNumber.getString("distance"); //500.49764002
	            if(!strDistance.equals("[]")&&!strDistance.equals("{}")){	            	
	            	// Drops the fraction: "500.49764002" becomes "500", which gives "500米".
	            	int nPos = strDistance.indexOf(".");
	            	if(nPos!=-1){
	            		strDistance = strDistance.substring(0, nPos);    
	            		strText += strDistance;
	            	}else{
	            		strText += strDistance;
	            	}
	            	strText += "米";
	            }
	        } catch (JSONException e) {
	        	// street details are optional; keep the formatted address
	        }
		}
		return strText;
	}
	
	
	
	public void setGaoDeMapKey(String strKey)
	{
		mGaoDeKey = strKey;
		if(mGaoDeKey.equals("")||mGaoDeKey.equals("null")){
			String[] DefakeAKS= new String[]{
					"YOUR_GAODE_KEY_01",
					"YOUR_GAODE_KEY_02",
					"YOUR_GAODE_KEY_03",
					"YOUR_GAODE_KEY_04",
			};
	        for(int i = 0;i<DefakeAKS.length;i++){
	        	GeoAk ak = new GeoAk(DefakeAKS[i]);
    			mLstGeoAk.add(ak);
	        }
			
			return;
	    }
		
		String[] strs = mGaoDeKey.split(",");
		final int cntStrs = strs.length;
		for(int i = 0;i<cntStrs;i++){
			addGeoAk(strs[i]);
		}
		
	}
}
