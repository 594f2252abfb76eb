/*
 * Stand-in for com.petterp.floatingx.view.FxSystemContainerView (FloatingX, served by no
 * registry): the container of a system-wide floating window. A window that takes text input
 * must become focusable while the soft keyboard is up; the keyboard status says so.
 */
package com.petterp.floatingx.view;

import android.content.Context;

public class FxSystemContainerView extends FxBasicContainerView {

    public FxSystemContainerView(Context context) {
        super(context);
    }

    public final void updateKeyBoardStatus$floatingx_release(boolean showing) {
        setFocusableInTouchMode(showing);
        if (showing) {
            requestFocus();
        }
    }
}
