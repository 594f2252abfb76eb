package com.renvonia.ocr.ui.crop;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the OCR camera: the crop frame the user drags (PlayerGestureListener kind 0), kept
 * frameMargin pixels inside the view.
 */
public class FrameOverlayView extends View {
    public int frameMargin;
    public final RectF frameRect = new RectF();

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
