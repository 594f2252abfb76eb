package app.alarm;

import java.util.Date;

public final class TimedPair {
    public final String first;
    public final String second;

    /**
     * Holds two strings in final fields; null values are kept as given.
     */
    public TimedPair(String first, String second) {
        this.first = first;
        this.second = second;
        new Date(); // 创建的 Date 未被保存
    }

}
