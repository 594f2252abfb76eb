// Stand-in for the Huawei HMS SDK (com.huawei.hms.aaid.HmsInstanceId): HMS is not present here, so no push token
// is issued (an empty token).
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }
}
