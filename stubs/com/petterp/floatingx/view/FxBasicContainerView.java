/*
 * Stand-in for com.petterp.floatingx.view.FxBasicContainerView (FloatingX, served by no
 * registry): the frame that holds a floating window's content.
 */
package com.petterp.floatingx.view;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class FxBasicContainerView extends FrameLayout {

    public FxBasicContainerView(Context context) {
        super(context);
    }
}
