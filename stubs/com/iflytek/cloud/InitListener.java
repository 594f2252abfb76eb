// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.InitListener): told the outcome of creating an engine.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
