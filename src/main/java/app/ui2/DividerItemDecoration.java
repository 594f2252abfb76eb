package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;

/**
 * RecyclerView列表的分隔线
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
	public final Drawable divider;
	
	public DividerItemDecoration(Context context) {
		super();
		divider = context.getResources().getDrawable(DrawableIds.line_divider);
	}
	
	/**
	 * Draws one divider under each attached child, spanning the list width inside its horizontal
	 * padding.
	 */
	@Override
	public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
			// The divider starts below the child's bottom margin and is as tall as the drawable's
			// intrinsic height.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

}
