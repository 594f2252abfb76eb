/*
 * Handles the IP blacklist response. On code 200 it stores the comma-separated data as a string
 * set in the activity's preferences, together with the timestampSec given at construction, and
 * commits synchronously. Failures and other codes leave the stored values unchanged.
 */
package app.splash.response;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.renvonia.cmsv7.view.Login.SplashActivity;

import app.network.JsonObjectResponseHandler;

public final class IpBlacklistCallback extends JsonObjectResponseHandler {

    public final long timestampSec;
    public final SplashActivity activity;

    public IpBlacklistCallback(SplashActivity activity, long timestampSec) {
        this.activity = activity;
        this.timestampSec = timestampSec;
    }

    @Override
    public final void onFailure(Throwable throwable) {
    }

    @Override
    public final void onJsonReceived(JSONObject object) {
        if (object.getInteger("code") == 200) {
            // Example: data "a,b,a" becomes the set {a, b}. Duplicates collapse, and the order of
            // the entries is not kept.
            Set blackList = new HashSet(Arrays.asList(object.getString("data").split(",")));
            SharedPreferences.Editor edBlackListData = activity.prefs.edit();
            edBlackListData.putStringSet("ip_backlist", blackList);
            edBlackListData.putLong("backList_timestampSec", timestampSec);
            edBlackListData.commit();
        }
    }
}
