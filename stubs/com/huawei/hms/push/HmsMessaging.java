// Stand-in for the Huawei HMS SDK (com.huawei.hms.push.HmsMessaging): HMS is not present here; turning push on or
// off gives a task that never completes.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task turnOnPush() {
        return new Task();
    }

    public Task turnOffPush() {
        return new Task();
    }
}
