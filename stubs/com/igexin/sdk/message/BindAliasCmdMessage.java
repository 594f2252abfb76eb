// Stand-in for the GeTui push SDK (com.igexin.sdk.message.BindAliasCmdMessage): the receipt of a tag/alias command.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
