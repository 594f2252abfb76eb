// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push.mode.DataMessage): a pass-through message.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "DataMessage{title='" + title + "', content='" + content + "'}";
    }
}
