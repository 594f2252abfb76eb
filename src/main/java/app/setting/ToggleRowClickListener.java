package app.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.ToggleButton;

/**
 * Shows the input row while the toggle is on.
 */
public final class ToggleRowClickListener implements View.OnClickListener {
    public final ToggleButton toggle;
    public final TableRow row;
    public final EditText valueText;
    public final int value;

    public ToggleRowClickListener(ToggleButton toggle, TableRow row, EditText valueText, int value) {
        this.toggle = toggle;
        this.row = row;
        this.valueText = valueText;
        this.value = value;
    }

    @Override
    public final void onClick(View theView) {
        // Each time the row is shown, its text is reset to the value given at construction, which
        // drops earlier edits. Hiding it leaves the text as it is.
        if (toggle.isChecked()) {
            row.setVisibility(View.VISIBLE);
            String tmpStr = String.valueOf(value);
            valueText.setText(tmpStr);
        } else {
            // GONE also removes the row from the layout, not just from view.
            row.setVisibility(View.GONE);
        }
    }
}
