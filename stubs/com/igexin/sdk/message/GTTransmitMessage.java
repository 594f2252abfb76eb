// Stand-in for the GeTui push SDK (com.igexin.sdk.message.GTTransmitMessage): a pass-through (data) message.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private String appid;
    private String taskId;
    private String messageId;
    private byte[] payload;
    private String pkgName;
    private String clientId;
    private String payloadId;

    public GTTransmitMessage(String taskId, String messageId, String payloadId, byte[] payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.payloadId = payloadId;
        this.payload = payload;
    }

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
