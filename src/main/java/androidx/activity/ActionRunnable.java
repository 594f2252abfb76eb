package androidx.activity;

import app.action.PendingAction;
import app.chat.ChatAdapter;
import app.chat.ChatResponseCallback;
import app.splash.response.ConfigSmsResponseListener;
import app.task.TaskHolder;
import app.task.TaskState;
import app.util.StringUtils2;

/**
 * Runs one of several actions on target, chosen by kind.
 */
public final class ActionRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {

            case 1:
                ComponentDialog.onBackPressedFallback((ComponentDialog) target);
                return;

            case 2:
                ((DialogOnBackPressedDispatcher) target).onBackPressed();
                return;

            // Kinds 0, 3, 4, 6 and 7 ran work of activity (menu), core (recreate), transport-runtime,
            // firebase-installations and barcode-scanner (rotation) classes; those libraries run
            // their own here, so nothing posts these kinds.
            case 0:
            case 3:
            case 4:
            case 6:
            case 7:
                return;

            case 8: {
                TaskState state = ((TaskHolder) target).state;
                state.active = false;
                state.refresh();
                return;
            }

            case 9: {
                PendingAction pendingAction = (PendingAction) target;
                StringUtils2.checkNotNull(pendingAction, "this$0");
                pendingAction.done = true;
                return;
            }

            case 10:
                ((ConfigSmsResponseListener) target).activity.finish();
                return;

            case 11:
                ChatAdapter chatAdapter = (ChatAdapter) target;
                // With no messages this passes -1.
                chatAdapter.recyclerView.scrollToPosition((chatAdapter.messages.size() - 1));
                return;

            default:
                ((ChatResponseCallback) target).manager.handleResult("error");
        }
    }
}
