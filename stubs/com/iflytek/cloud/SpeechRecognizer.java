// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.SpeechRecognizer): no speech engine is available here, so
// creating a recognizer reports an init failure and each dictation ends in an error, both through the listeners.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;

public class SpeechRecognizer {
    private static final String NOT_AVAILABLE = "speech recognizer not available";
    private final HashMap<String, String> params = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(ErrorCode.ERROR_ENGINE_INIT_FAIL);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_INIT_FAIL, NOT_AVAILABLE));
        return ErrorCode.ERROR_ENGINE_INIT_FAIL;
    }

    public boolean isListening() {
        return false;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
