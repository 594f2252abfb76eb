package app.ui2;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import net.renvonia.cmsv7.widget.AutoVerticalScrollTextView;

/**
 * Vertical slide animation for AutoVerticalScrollTextView
 */
public final class VerticalScrollAnimation extends Animation {
    public final AutoVerticalScrollTextView view;
    /**
     * Always true, so sign is always 1.
     */
    public final boolean ascending;
    public final boolean reverse;

    public Camera camera;
    public float pivotX;
    public float pivotY;

    public VerticalScrollAnimation(AutoVerticalScrollTextView view, boolean reverse) {
        this.view = view;
        this.reverse = reverse;
        this.ascending = true;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        // Read when the animation starts, so the view must already be laid out; a height of 0
        // gives no movement.
        pivotY = view.getHeight();
        pivotX = view.getWidth();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float X = pivotX;
        final float Y = pivotY;
        Camera camera = this.camera;
        int sign = ((ascending) ? 1 : -1);

        Matrix matrix = t.getMatrix();

        // save/restore keeps each frame's translation from piling onto the next.
        camera.save();

        if (reverse) {
            // move from one view height away into place
            camera.translate(0.0f, sign * Y * (interpolatedTime - 1.0f), 0.0f);
        } else {
            // move out by up to one view height
            camera.translate(0.0f, sign * Y * interpolatedTime, 0.0f);
        }

        camera.getMatrix(matrix);
        camera.restore();
        // Shifting by (-X, -Y) before and (X, Y) after applies the camera transform around that
        // point.
        matrix.preTranslate(-X, -Y);
        matrix.postTranslate(X, Y);
    }
}
