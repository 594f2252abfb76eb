package androidx.recyclerview.widget;

import java.util.ArrayList;

import app.fragment.AlarmBoardFragment;

/**
 * A count or code a with a value b: a key pool (a is the next index, b the list of keys), a font
 * fetch result (a the status, b the fonts) or the trend chart's label source (a the number of
 * points, b the board).
 */
public final class r0_2 {
    public int a;
    public Object b;

    public r0_2() {
        this.b = new ArrayList();
    }

    public r0_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    public r0_2(AlarmBoardFragment alarmBoardFragment, int i) {
        this.a = i;
        this.b = alarmBoardFragment;
    }
}
