// Stand-in for the GeTui push SDK (com.igexin.sdk.message.GTNotificationMessage): a notification message.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String taskId;
    private String title;

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
