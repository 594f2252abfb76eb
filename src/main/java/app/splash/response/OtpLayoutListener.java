/*
 * Sizes the OtpView boxes to fill its measured width after the first layout, with 16 between
 * boxes.
 */
package app.splash.response;

import android.view.ViewTreeObserver;

import com.mukeshsolanki.OtpView;

public final class OtpLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final OtpView view;

    public OtpLayoutListener(OtpView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so the sizing runs once, at a point when getWidth is known.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        int totalWidth = view.getWidth();

        int otpCount = view.getItemCount();

        if (otpCount > 0) {
            // Example: width 600 with 6 items gives (600 - 80) / 6 = 86 per box, with the
            // remainder dropped.
            int availableWidth = totalWidth - (otpCount - 1) * 16;
            int boxWidth = availableWidth / otpCount;
            view.setItemWidth(boxWidth);
            view.setItemSpacing(16);
        }
    }
}
