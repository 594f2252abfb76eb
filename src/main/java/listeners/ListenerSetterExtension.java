package listeners;

import android.view.View;

/**
 * Redeclares both setters with identical signatures, so an implementer satisfies ListenerSetter
 * without changes.
 */
public interface ListenerSetterExtension extends ListenerSetter {
    @Override
    void setClickListener(View.OnClickListener listener);
    @Override
    void setLongClickListener(View.OnLongClickListener listener);
}
