// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.msc.util.log.DebugLog): the SDK's error log.
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

public class DebugLog {
    public static void LogE(Throwable e) {
        Log.e("MscSpeechLog", "", e);
    }
}
