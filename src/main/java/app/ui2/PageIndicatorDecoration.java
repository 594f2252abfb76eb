package app.ui2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import net.renvonia.cmsv7.widget.PagerGridLayoutManager;

public final class PageIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read once at class load, from the system display metrics.
     */
    public final static float density = Resources.getSystem().getDisplayMetrics().density;
    public final int offset = (int) (8 * density);
    public final float dotSize = 8 * density;
    public final float spacing = 4 * density * 1;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public final Paint paint;
    public PageIndicatorDecoration() {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves an offset-high band under each item where the indicator lines are drawn.
        outRect.bottom = offset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Needs a PagerGridLayoutManager and an adapter, or this throws. rows * columns must not
        // be 0.
        PagerGridLayoutManager layoutManager = (PagerGridLayoutManager) parent.getLayoutManager();
        int dataCount = parent.getAdapter().getItemCount();
        int itemCountPerPage = layoutManager.rows * layoutManager.columns;
        int page = dataCount / itemCountPerPage;

        // Rounds the page count up. For example, 10 items at 6 per page give 2 pages.
        if (dataCount % itemCountPerPage > 0) {
            page += 1;
        }
        int pageCount = page;
        // Centres the row of lines. At density 1 with 2 pages, the row is 8 + 4 + 8 = 20 px wide.
        float startX = (parent.getWidth() - (Math.max(0, pageCount - 1) * spacing + pageCount * dotSize)) / 2;
        // Vertical middle of the reserved bottom band.
        float posY = parent.getHeight() - (offset / 2f);
        paint.setColor(Color.BLACK);

        float left = startX;
        for (int i = 0; i < pageCount; i++) {
            c.drawLine(left, posY, left + dotSize, posY, paint);
            left += spacing + dotSize;
        }

        // -1 means no page is selected
        int currentPage = layoutManager.selectedPage;
        if (currentPage == -1) {
            return;
        }
        interpolator.getInterpolation((float) -12 / 107);
        paint.setColor(0xFF388CE4);
        // currentPage is 0-based, so page 1 starts one line plus one gap to the right.
        float highlightStart = startX + ((spacing + dotSize) * currentPage);
        c.drawLine(highlightStart, posY, highlightStart + dotSize, posY, paint);
    }
}
