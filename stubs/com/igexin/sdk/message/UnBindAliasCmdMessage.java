// Stand-in for the GeTui push SDK (com.igexin.sdk.message.UnBindAliasCmdMessage): the receipt of a tag/alias command.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
