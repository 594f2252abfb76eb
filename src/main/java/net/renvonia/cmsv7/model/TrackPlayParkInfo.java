package net.renvonia.cmsv7.model;

import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;

/**
 * Holder for a span of track playback, from its first to its end status point. All fields stay
 * null, 0 or false until set.
 */
public class TrackPlayParkInfo {
    // 第一点、最后一点
    private DeviceStatusInfo first, end;
    /**
     * markParkIndex is a String kept apart from the int nIndex. Setting one does not update the
     * other.
     */
    private String strPosition, markParkIndex;
    private int nIndex;
    private boolean finish;

    public DeviceStatusInfo getEnd() {
        return end;
    }

    public DeviceStatusInfo getFirst() {
        return first;
    }

    public String getMarkParkIndex() {
        return markParkIndex;
    }

    public String getStrPosition() {
        return strPosition;
    }

    public int getnIndex() {
        return nIndex;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setEnd(DeviceStatusInfo end) {
        this.end = end;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setFirst(DeviceStatusInfo first) {
        this.first = first;
    }

    public void setMarkParkIndex(String markParkIndex) {
        this.markParkIndex = markParkIndex;
    }

    public void setStrPosition(String strPosition) {
        this.strPosition = strPosition;
    }

    public void setnIndex(int nIndex) {
        this.nIndex = nIndex;
    }
}
