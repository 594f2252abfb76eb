package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.util.StringUtils2;

public abstract class ComponentDialog extends Dialog implements LifecycleOwner {
    /**
     * When no enabled callback handles back, the dispatcher falls back to Dialog's own
     * onBackPressed.
     */
    private final DialogOnBackPressedDispatcher onBackPressedDispatcher = new DialogOnBackPressedDispatcher(new ActionRunnable(this, 1));
    private LifecycleRegistry _lifecycleRegistry;

    public ComponentDialog(final Context context, final int themeResId) {
        super(context, themeResId);
        StringUtils2.checkNotNull(context, "context");
    }

    public static void onBackPressedFallback(final ComponentDialog dialog) {
        StringUtils2.checkNotNull(dialog, "this$0");
        dialog.superOnBackPressed();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // From API 33 the dispatcher is bound to the window's back dispatcher and its registration
        // synced at once.
        if (Build.VERSION.SDK_INT >= 33) {
            final DialogOnBackPressedDispatcher onBackPressedDispatcher = this.onBackPressedDispatcher;
            onBackPressedDispatcher.invokedDispatcher = this.getOnBackInvokedDispatcher();
            onBackPressedDispatcher.updateBackInvokedCallbackState();
        }
        LifecycleRegistry lifecycle;
        // The registry is created lazily, since onStop drops it and a later start needs a new one.
        if ((lifecycle = this._lifecycleRegistry) == null) {
            lifecycle = new LifecycleRegistry(this);
            this._lifecycleRegistry = lifecycle;
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final Lifecycle getLifecycle() {
        LifecycleRegistry lifecycle;
        if ((lifecycle = this._lifecycleRegistry) == null) {
            lifecycle = new LifecycleRegistry(this);
            this._lifecycleRegistry = lifecycle;
        }
        return lifecycle;
    }

    public final DialogOnBackPressedDispatcher getOnBackPressedDispatcher() {
        return this.onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        this.onBackPressedDispatcher.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleRegistry lifecycle;
        if ((lifecycle = this._lifecycleRegistry) == null) {
            lifecycle = new LifecycleRegistry(this);
            this._lifecycleRegistry = lifecycle;
        }
        // onStart reports ON_RESUME directly.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStop() {
        LifecycleRegistry lifecycle;
        if ((lifecycle = this._lifecycleRegistry) == null) {
            lifecycle = new LifecycleRegistry(this);
            this._lifecycleRegistry = lifecycle;
        }
        // ON_DESTROY is sent on every stop and the registry dropped, so the next start begins with
        // a fresh one.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        this._lifecycleRegistry = null;
        super.onStop();
    }

    // Lets the static accessor reach Dialog.onBackPressed.
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
