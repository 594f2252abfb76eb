package app.ui2;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Applies to either the PasswordDialog or TextDeliveryDialog
 * mode 0 = PasswordDialog
 * any other mode = TextDeliveryDialog (handles the character counting)
 */
public final class InputWatcher implements TextWatcher {
    public final int mode;
    public final AlertDialog dialog;

    public InputWatcher(AlertDialog dialog, int mode) {
        super();
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /** If called by PasswordDialog, colors the confirm button green when the password field
     * is populated and gray otherwise */
    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                // The dialog must match the mode, or this cast throws.
                PasswordDialog pwdDialog = (PasswordDialog) dialog;
                if (s.length() > 0) {
                    // Opaque green while there is text. show() resets the button to 0xFF888888,
                    // the same gray.
                    pwdDialog.confirmButton.setBackgroundColor(0xFF00FF00);
                } else {
                    pwdDialog.confirmButton.setBackgroundColor(Color.GRAY);
                }
                break;
            default:
                // count the number of characters
                TextDeliveryDialog textDialog = (TextDeliveryDialog) dialog;
                // Only displays the count, for example "12/240"; the input length is not capped
                // here.
                int count = s.length();
                textDialog.wordCountText.setText(count + "/240");
                break;
        }
    }
}
