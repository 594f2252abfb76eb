// Stand-in for the vivo push SDK (com.vivo.push.listener.IPushQueryActionListener): the answer to a query.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(Integer errorCode);
}
