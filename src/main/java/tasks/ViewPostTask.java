package tasks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Work posted to a view so that it runs after the current touch. Kind 2: the view, an input field
 * of a floating window that has just become focusable, takes the focus and the soft keyboard.
 */
public final class ViewPostTask implements Runnable {
    public final int kind;
    public final View view;

    public ViewPostTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }
}
