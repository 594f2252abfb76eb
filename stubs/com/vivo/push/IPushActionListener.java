// Stand-in for the vivo push SDK (com.vivo.push.IPushActionListener): the state code after turning push on or off.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
