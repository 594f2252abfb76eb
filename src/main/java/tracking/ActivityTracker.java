package tracking;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity now in front, held weakly so that it can still be collected.
 */
public final class ActivityTracker {
    public static WeakReference<Activity> activityRef;
}
