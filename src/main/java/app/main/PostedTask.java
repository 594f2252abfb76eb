package app.main;

import app.chat.ChatAssistant;
import app.chat.ResultCallback;
import app.core.MessageHandler;
import app.res.StringResourceIds;
import app.util.ToastUtil;

import androidx.core.content.res.ResourcesCompat;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Main.MainActivity;
import net.renvonia.cmsv7.view.Main.MainActivityTabLayout;

/**
 * Runs one deferred action chosen by kind, passing value as its argument.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public PostedTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int value = this.value;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(value);
                return;
            case 1:
                // kind 1 settled a side sheet, which the material library of this build lacks;
                // nothing posts it
                return;
            case 2:
                // Kinds 2 and 3 do the same thing for different activities. target is a
                // MessageHandler whose own target must be that activity.
                MainActivity mainActivity = (MainActivity) ((MessageHandler) target).target;
                GViewerApp gViewerApp = mainActivity.app;
                gViewerApp.handleStatus(value, mainActivity.handler, gViewerApp, mainActivity.getApplicationContext());
                return;
            case 3:
                MainActivityTabLayout mainActivityTabLayout = (MainActivityTabLayout) ((MessageHandler) target).target;
                GViewerApp layoutApp = mainActivityTabLayout.app;
                layoutApp.handleStatus(value, mainActivityTabLayout.handler, layoutApp, mainActivityTabLayout.getApplicationContext());
                return;
            default:
                // Any kind other than 0 to 3 lands here. A value of 0 shows the success toast, 2
                // shows the failure toast, and anything else shows nothing.
                ResultCallback resultCallback = (ResultCallback) target;
                ChatAssistant chatAssistant = resultCallback.assistant;
                if (value == 0) {
                    ToastUtil.show(chatAssistant.context, chatAssistant.context.getString(StringResourceIds.map_list_text_send_text_success));
                    return;
                } else if (2 == value) {
                    ToastUtil.show(resultCallback.assistant.context, resultCallback.assistant.context.getString(StringResourceIds.map_list_text_send_text_fail));
                    return;
                } else {
                    return;
                }
        }
    }
}
