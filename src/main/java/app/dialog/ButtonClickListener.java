package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
	
	public final MultiChoiceBuilder builder;
	public final MultiChoiceDialog dialog;
	public final int action;

	public ButtonClickListener(MultiChoiceBuilder builder, MultiChoiceDialog dialog, int action) {
		this.action = action;
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Actions 0 and 2 call the positive or negative listener before dismissing. Any other
		// action only dismisses.
		switch(action) {
		case 0:
			builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			dialog.dismiss();
			break;
		case 1:
			dialog.dismiss();
			break;
		case 2:
			builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			dialog.dismiss();
			break;
		default:
			dialog.dismiss();
			break;
		}
	}
}
