package androidx.activity;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.journeyapps.barcodescanner.CameraPreview;

import app.action.PendingAction;
import app.callback.TaggedDispatcher;
import app.chat.ChatAdapter;
import app.chat.ChatResponseCallback;
import app.splash.response.ConfigSmsResponseListener;
import app.task.TaskHolder;
import app.task.TaskState;
import app.util.StringUtils2;

/**
 * Runs one of several actions on b, chosen by the kind in a.
 */
public final class b_2 implements Runnable {

    public final Object b;
    public final int a;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        Object target = this.b;
        switch (this.a) {

            case 0:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;

            case 1:
                j_2.a((j_2) target);
                return;

            case 2:
                ((o_2) target).b();
                return;

            // Recreates the activity, skipping one that is already finishing.
            case 3: {
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    // The library's recreate: plain recreate from API 28, its reflected relaunch
                    // before that.
                    ActivityCompat.recreate(activity);
                }
                return;
            }

            // Kinds 4 and 6 ran work of transport-runtime and firebase-installations classes; those
            // libraries run their own here, so nothing posts these kinds.
            case 4:
            case 6:
                return;

            // The display rotated: the camera preview is reopened for the new orientation.
            case 7: {
                CameraPreview preview = (CameraPreview) ((TaggedDispatcher) target).target;
                preview.pause();
                preview.resume();
                return;
            }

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
