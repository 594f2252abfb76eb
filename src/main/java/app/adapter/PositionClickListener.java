package app.adapter;

import android.view.View;

import app.callback.TaggedDispatcher;

/**
 * Both modes currently do the same thing: they forward the click to the owner's item listener.
 * Position and checked are captured at bind time, not read when the click happens.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int mode;
    public final DevInstallAdapter owner;
    public final boolean checked;
    public final int position;

    public PositionClickListener(DevInstallAdapter owner, boolean checked, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.checked = checked;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = this.checked;
        int position = this.position;
        DevInstallAdapter adapter = this.owner;
        switch (this.mode) {
            case 0: {
                // With no listener set, the click is ignored. A listener that is not a
                // TaggedDispatcher would fail the cast.
                ItemEventListener listener = adapter.itemClickListener;
                if (listener != null) {
                    ((TaggedDispatcher) listener).onPictureAction(view, position, checked);
                }
                return;
            }
            default: {
                ItemEventListener listener = adapter.itemClickListener;
                if (listener != null) {
                    ((TaggedDispatcher) listener).onPictureAction(view, position, checked);
                }
                return;
            }
        }
    }
}
