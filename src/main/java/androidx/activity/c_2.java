package androidx.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class c_2 implements OnContextAvailableListener {

    public final ComponentActivity a;

    public c_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is unused; the held activity gets back the result registry state
        // saved under the library's key.
        Bundle saved = a.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result");
        if (saved != null) {
            a.getActivityResultRegistry().onRestoreInstanceState(saved);
        }
    }
}
