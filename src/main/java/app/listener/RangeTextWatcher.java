package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a numeric field of the vehicle detail edit screen within what the save reads back: index
 * 0 (approved passengers) and 2 (speed limit) are whole numbers parsed with Integer.valueOf, so
 * they keep at most 9 digits; index 1 (approved load) is a decimal and keeps at most two digits
 * after the point. Extra characters are removed as they are typed.
 */
public final class RangeTextWatcher implements TextWatcher {
    public final int index;

    public RangeTextWatcher(int index) {
        this.index = index;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (index == 1) {
            int point = s.toString().indexOf('.');
            if (point >= 0 && s.length() - point - 1 > 2) {
                s.delete(point + 3, s.length());
            }
        } else if (s.length() > 9) {
            s.delete(9, s.length());
        }
    }
}
