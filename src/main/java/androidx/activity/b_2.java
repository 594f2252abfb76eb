package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.installations.FirebaseInstallations;
import com.journeyapps.barcodescanner.CameraPreview;

import java.lang.reflect.Method;

import app.action.PendingAction;
import app.callback.TaggedDispatcher;
import app.chat.ChatAdapter;
import app.chat.ChatResponseCallback;
import app.compat.RecreateCallback;
import app.compat.RecreateReflection;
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
                ((ComponentActivity) target).invalidateMenu();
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
                    int sdk = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    // From API 28 the plain recreate is used directly.
                    if (sdk >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else {
                        // On API 26 and 27 the relaunch goes through the reflected method; on
                        // older versions the reflected fields are read first and then recreate is
                        // called.
                        boolean relaunchViaReflection = sdk == 26 || sdk == 27;
                        Method relaunchMethod = RecreateReflection.relaunchMethod;
                        // Without the needed reflected members the plain recreate below is used.
                        if (!(relaunchViaReflection && relaunchMethod == null
                                || RecreateReflection.primaryMethod == null && RecreateReflection.secondaryMethod == null)) {
                            try {
                                Object token = RecreateReflection.tokenField.get(activity);
                                if (token != null) {
                                    Object thread = RecreateReflection.threadField.get(activity);
                                    if (thread != null) {
                                        Application application = activity.getApplication();
                                        RecreateCallback callback = new RecreateCallback(activity);
                                        // The lifecycle callback is registered before the relaunch
                                        // so the new instance is observed.
                                        application.registerActivityLifecycleCallbacks(callback);
                                        Handler handler = RecreateReflection.mainHandler;
                                        handler.post(new androidx.appcompat.widget.j_2(callback, token, 3));
                                        try {
                                            if (relaunchViaReflection) {
                                                relaunchMethod.invoke(thread, new Object[]{token, null, null, 0, Boolean.FALSE,
                                                        null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Posted in finally so the callback is removed even if
                                            // the relaunch throws.
                                            handler.post(new androidx.appcompat.widget.j_2(application, callback, 4));
                                        }
                                        // Left false when token or thread is null, so the plain
                                        // recreate still runs.
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // falls back to a plain recreate below
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            }

            case 4:
                WorkInitializer.b((WorkInitializer) target);
                return;

            case 6:
                FirebaseInstallations.b((FirebaseInstallations) target);
                return;

            case 7:
                CameraPreview.a((CameraPreview) ((TaggedDispatcher) target).target);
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
