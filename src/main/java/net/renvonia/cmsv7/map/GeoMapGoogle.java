/*
 * Builds Google geocoding request URLs and reads the formatted address from their JSON replies.
 * setGoogleMapKey registers keys through addGeoAk, getGeoUrl is then called with one GeoAk per
 * request, and analyAddress parses the reply that comes back.
 */
package net.renvonia.cmsv7.map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Google
//https://maps.google.com/maps/api/geocode/json?sensor=true&latlng=39.334375,115.726875

public class GeoMapGoogle extends GeoMapBase {

    private String googleUrl = "https://maps.google.com/maps/api/geocode/json?sensor=true";
    private String mGoogleKey;

    private boolean mIsCn = true;
    private String mLanguage = "ch";
    private String mCountry = "zh";

    public GeoMapGoogle(){
        clearGeoAk();
    }

    public void setCountry(boolean isCn, String language, String country) {
        mIsCn = isCn;
        mLanguage = language;
        mCountry = country;
    }

    /**
     * Keys arrive as one comma-separated string, e.g. "a,b" adds two keys in that order; parts are
     * not trimmed, so "a, b" keeps the leading space on the second key.
     */
    public void setGoogleMapKey(String googleMapKeys) {
        mGoogleKey = googleMapKeys;
        if (mGoogleKey == null) {
            // Concatenating null yields the text "null", which the next check treats like an empty
            // string and so falls back to the four default entries.
            mGoogleKey = "" + this.mGoogleKey;
        }
        if (mGoogleKey.equals("") || mGoogleKey.equals("null")) {
            //默认值
            addGeoAk("YOUR_GOOGLE_MAPS_KEY_1"); //第一个默认值
            addGeoAk("YOUR_GOOGLE_MAPS_KEY_2"); //第二个默认值
            addGeoAk("YOUR_GOOGLE_MAPS_KEY_3"); //第三个默认值
            addGeoAk("YOUR_GOOGLE_MAPS_KEY_4"); //第四个默认值
        } else {
            String[] keysArray = mGoogleKey.split(",");
            for (String key : keysArray) {
                addGeoAk(key);
            }
        }
    }

    @Override
    public String getGeoUrl(double jingDu, double weiDu, GeoAk ak) {
        // Passes weiDu first, then jingDu, to gcj_encrypt, and writes the returned lat before lon
        // as Google's latlng parameter expects.
        GPSValueV2 gpsValue = GPSConvertUtilV2.gcj_encrypt(weiDu, jingDu);
        StringBuilder builder = new StringBuilder();
        builder.append(googleUrl);
        builder.append("&latlng=");
        builder.append(gpsValue.lat);
        builder.append(",");
        builder.append(gpsValue.lon);
        builder.append("&language=");
        builder.append(mLanguage);
        builder.append("&key=");
        builder.append(ak.getAK());
        return builder.toString();
    }

    @Override
    public String analyAddress(JSONObject baiduJson) throws JSONException {
        //status是状态OK或者状态ERROR，json.results第一个字符串 (区Province，市City，街道Street, 门牌号streetNumber，行政区域AdministrativeArea);
        JSONArray jsonArray = baiduJson.getJSONArray("results");
        // Only an empty list with status ZERO_RESULTS yields an empty address; an empty list with
        // any other status makes getJSONObject(0) throw JSONException.
        if (jsonArray.length() == 0 && "ZERO_RESULTS".equals(baiduJson.optString("status"))) {
            return "";
        }
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        return jsonObject.getString("formatted_address");
    }
}
