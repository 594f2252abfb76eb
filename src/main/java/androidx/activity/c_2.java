package androidx.activity;

import android.content.Context;

import app.context.OnContextAvailableListener;

public final class c_2 implements OnContextAvailableListener {

    public final ComponentActivity a;

    public c_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is unused; only the held activity is passed on.
        ComponentActivity.f(a);
    }
}
