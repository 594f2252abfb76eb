package app.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.monitor.ActionClickListener;
import app.res.LayoutIds;
import app.res.StringResourceIds;
import app.util.TimeUtils;

/**
 * The assistant's floating button on the main screen. MainActivity attaches it when the login
 * enables the AI and starts it unless the setting hides it; the setting hides and shows it. A tap
 * opens the chat window (ChatAssistant), which as an overlay needs the overlay permission: without
 * it a dialog offers the system page that grants it (launch).
 */
public final class AiAssistantManager implements View.OnClickListener {
    public static AiAssistantManager instance;
    public Activity activity;
    public View floatButton;

    public static AiAssistantManager getInstance() {
        if (instance == null) {
            instance = new AiAssistantManager();
        }

        return instance;
    }

    /** The button goes on this activity's window. */
    public final void attach(Activity activity) {
        detach();
        this.activity = activity;
    }

    public final void show() {
        if (activity == null) {
            return;
        }
        if (floatButton == null) {
            floatButton = LayoutInflater.from(activity).inflate(LayoutIds.floating_button, null);
            floatButton.setOnClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL);
            params.setMarginEnd(TimeUtils.dpToPx(activity, 10.0f));
            ((ViewGroup) activity.getWindow().getDecorView()).addView(floatButton, params);
        }
        floatButton.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        if (floatButton != null) {
            floatButton.setVisibility(View.GONE);
        }
    }

    /** Ends the dictation of the closed or destroyed chat and frees its recognizer. */
    public final void release() {
        ChatAssistant assistant = ChatAssistant.instance;
        if (assistant != null && assistant.speechRecognizer != null) {
            assistant.speechRecognizer.cancel();
            assistant.speechRecognizer.destroy();
            assistant.speechRecognizer = null;
        }
    }

    /** Takes the button off its activity. */
    public final void detach() {
        release();
        if (floatButton != null) {
            ((ViewGroup) floatButton.getParent()).removeView(floatButton);
            floatButton = null;
        }
        activity = null;
    }

    /** Opens the system page that grants this app the overlay permission. */
    public final void launch(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    @Override
    public final void onClick(View view) {
        if (Settings.canDrawOverlays(activity)) {
            ChatAssistant.getInstance().open(activity);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(StringResourceIds.permission_remind_title))
                    .setNegativeButton(activity.getString(android.R.string.cancel), null)
                    .setPositiveButton(activity.getString(android.R.string.ok), new ActionClickListener(8, this, activity))
                    .create().show();
        }
    }
}
