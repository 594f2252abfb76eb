package app.dialog;

import android.app.Dialog;
import android.content.Context;

public final class MultiChoiceDialog extends Dialog {

    protected MultiChoiceDialog() {
		super(null);
	}

	/**
	 * theme is a style resource id; the builder passes StyleIds.Dialog.
	 */
	protected MultiChoiceDialog(Context context, int theme) {
		super(context, theme);
	}
}
