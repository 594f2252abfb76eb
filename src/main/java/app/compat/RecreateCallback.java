package app.compat;

import android.app.Application;

/**
 * Lifecycle callbacks registered while an activity is recreated; token is the token of the
 * instance being replaced.
 */
public abstract class RecreateCallback implements Application.ActivityLifecycleCallbacks {
    public Object token;
}
