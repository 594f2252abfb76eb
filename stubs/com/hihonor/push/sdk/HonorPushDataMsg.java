// Stand-in for the Honor push SDK (com.hihonor.push.sdk.HonorPushDataMsg): a data message.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private int version;
    private int type;
    private long msgId;
    private String data;

    public int getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getData() {
        return data;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setData(String data) {
        this.data = data;
    }
}
