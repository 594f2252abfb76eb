package app.adapter;

import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * 开关列表项视图持有者
 */
public final class ToggleItemHolder {
    public TextView labelText;
    public ToggleButton toggleSwitch;
}
