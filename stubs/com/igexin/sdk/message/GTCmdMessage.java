// Stand-in for the GeTui push SDK (com.igexin.sdk.message.GTCmdMessage): the receipt of a command.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }
}
