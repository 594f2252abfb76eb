package androidx.recyclerview.widget;

import java.util.ArrayList;

import app.fragment.AlarmBoardFragment;

/**
 * A count or code number with a value: a key pool (number is the next index, value the list of
 * keys), a font fetch result (number the status, value the fonts) or the trend chart's label
 * source (number the number of points, value the board).
 */
public final class NumberedValue {
    public int number;
    public Object value;

    public NumberedValue() {
        this.value = new ArrayList();
    }

    public NumberedValue(int number, Object value) {
        this.number = number;
        this.value = value;
    }

    public NumberedValue(AlarmBoardFragment alarmBoardFragment, int number) {
        this.number = number;
        this.value = alarmBoardFragment;
    }
}
