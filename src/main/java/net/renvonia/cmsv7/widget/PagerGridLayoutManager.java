/*
 * Keeps one scroll offset (offsetX or offsetY) into a strip of equal pages, each the size of the
 * RecyclerView's padded area, and rebuilds the visible children from that offset in fill on every
 * layout and scroll. Each item's cell comes only from arithmetic on its position: page = position
 * / perPageCount, then row and column inside the page. The scroll callbacks clamp the offset to
 * the page range, and getSnapOffset and computeScrollVectorForPosition report how far a target
 * page lies. currentPageIndex and selectedPage are recomputed after layout, when scrolling goes
 * idle, or on scrollToPosition.
 */
package net.renvonia.cmsv7.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the adapter's items out in pages of rows x columns cells and scrolls a page at a time
 * (together with app.ui2.PagerSnapHelper). Within a page items fill the rows left to right.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
		implements RecyclerView.SmoothScroller.ScrollVectorProvider {
	public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1;

	public final int rows;
	public final int columns;
	/**
	 * Rows and columns must be positive: perPageCount and the cell sizes divide by them.
	 */
	public final int perPageCount;
	public int orientation;
	// Page the list rests on, and the page the indicator shows (-1 for none).
	public int currentPageIndex = 0;
	public int selectedPage = 0;
	/**
	 * Pixels scrolled from the start of the first page. Only the paging axis's offset moves; the
	 * other one stays 0.
	 */
	public int offsetX = 0;
	public int offsetY = 0;

	public PagerGridLayoutManager(int rows, int columns) {
		this(rows, columns, VERTICAL);
	}

	public PagerGridLayoutManager(int rows, int columns, int orientation) {
		this.rows = rows;
		this.columns = columns;
		this.perPageCount = rows * columns;
		this.orientation = orientation;
	}

	/**
	 * Pages run side by side.
	 */
	public final void init() {
		setOrientationType(HORIZONTAL);
	}

	public final void setOrientationType(int orientation) {
		// An unchanged orientation keeps the offsets and skips the relayout.
		if (this.orientation == orientation) {
			return;
		}
		this.orientation = orientation;
		// An offset along the old axis means nothing on the new one, so both restart at the first
		// page.
		this.offsetX = 0;
		this.offsetY = 0;
		requestLayout();
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		// Only a default: fill measures every child exactly to its cell.
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean canScrollHorizontally() {
		return this.orientation == HORIZONTAL;
	}

	@Override
	public boolean canScrollVertically() {
		return this.orientation == VERTICAL;
	}

	public final int pageWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	public final int pageHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	public final int getTotalPageCount() {
		int count = getItemCount();
		// Ceiling division: 7 items in 2x2 pages give (7 + 3) / 4 = 2 pages; no items give 0.
		return (count + this.perPageCount - 1) / this.perPageCount;
	}

	/**
	 * The page nearest to the current scroll position.
	 */
	public final int findPageIndex() {
		int size = this.orientation == HORIZONTAL ? pageWidth() : pageHeight();
		// Before the first layout the size is 0, and dividing by it would throw.
		if (size <= 0) {
			return 0;
		}
		int offset = this.orientation == HORIZONTAL ? this.offsetX : this.offsetY;
		// Rounds to the nearest page: with a 1000 px page, offset 1499 gives (1499 + 500) / 1000 =
		// 1, and 1500 gives 2.
		int page = (offset + size / 2) / size;
		int last = Math.max(0, getTotalPageCount() - 1);
		return Math.min(page, last);
	}

	/**
	 * Distance {dx, dy} from the current scroll position to the start of the item's page.
	 */
	public final int[] getSnapOffset(int position) {
		int page = position < 0 ? 0 : position / this.perPageCount;
		int[] out = new int[2];
		if (this.orientation == HORIZONTAL) {
			// Positive means forward. Page width 1000, offsetX 1200, item on page 2: 2000 - 1200 =
			// 800.
			out[0] = page * pageWidth() - this.offsetX;
		} else {
			out[1] = page * pageHeight() - this.offsetY;
		}
		return out;
	}

	@Override
	public PointF computeScrollVectorForPosition(int targetPosition) {
		int[] offset = getSnapOffset(targetPosition);
		// Only the direction is reported; the smooth scroller works out the distance itself.
		return new PointF(Integer.signum(offset[0]), Integer.signum(offset[1]));
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		if (getItemCount() == 0) {
			removeAndRecycleAllViews(recycler);
			this.offsetX = 0;
			this.offsetY = 0;
			return;
		}
		// The pre-layout pass of predictive animations lays nothing out.
		if (state.isPreLayout()) {
			return;
		}
		// Keeps the scroll position within the pages that still exist.
		int pages = getTotalPageCount();
		// If items were removed, the offset is pulled back: 3 pages of 1000 px allow at most 2000.
		this.offsetX = Math.min(this.offsetX, Math.max(0, (pages - 1) * pageWidth()));
		this.offsetY = Math.min(this.offsetY, Math.max(0, (pages - 1) * pageHeight()));
		fill(recycler);
		this.currentPageIndex = findPageIndex();
	}

	/**
	 * Lays out the items whose cells are on screen at the current scroll position.
	 */
	public final void fill(RecyclerView.Recycler recycler) {
		// Every attached view goes to scrap first, so fill can reuse the views that are still
		// visible.
		detachAndScrapAttachedViews(recycler);
		int pageWidth = pageWidth();
		int pageHeight = pageHeight();
		// Integer division: 1000 px over 3 columns gives 333 px cells and leaves 1 px unused.
		int itemWidth = pageWidth / this.columns;
		int itemHeight = pageHeight / this.rows;
		Rect visible = new Rect(this.offsetX, this.offsetY, this.offsetX + pageWidth, this.offsetY + pageHeight);
		Rect cell = new Rect();
		Rect insets = new Rect();
		for (int position = 0; position < getItemCount(); position++) {
			int page = position / this.perPageCount;
			int index = position % this.perPageCount;
			// Columns 3, index 4: column 1, row 1.
			int left = (index % this.columns) * itemWidth;
			int top = (index / this.columns) * itemHeight;
			if (this.orientation == HORIZONTAL) {
				left += page * pageWidth;
			} else {
				top += page * pageHeight;
			}
			cell.set(left, top, left + itemWidth, top + itemHeight);
			// Rect.intersects needs real overlap, so a cell that only touches the visible edge
			// gets no view.
			if (!Rect.intersects(visible, cell)) {
				continue;
			}
			View child = recycler.getViewForPosition(position);
			addView(child);
			calculateItemDecorationsForChild(child, insets);
			// Decoration insets are taken off, so the child plus its decoration exactly fills the
			// cell; Math.max keeps the size from going negative.
			child.measure(
					View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - insets.left - insets.right), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(Math.max(0, itemHeight - insets.top - insets.bottom), View.MeasureSpec.EXACTLY));
			// Converts the cell's content coordinates to coordinates on screen.
			int x = getPaddingLeft() + left - this.offsetX;
			int y = getPaddingTop() + top - this.offsetY;
			layoutDecorated(child, x, y, x + itemWidth, y + itemHeight);
		}
		// Views that scrolled out of sight go back to the pool.
		for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
			// Iterates over a copy because recycleView takes each view out of the scrap list.
			recycler.recycleView(holder.itemView);
		}
	}

	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		// The largest offset is the start of the last page: 3 pages of 1000 px give 2000.
		int max = Math.max(0, (getTotalPageCount() - 1) * pageWidth());
		int target = Math.max(0, Math.min(max, this.offsetX + dx));
		// Returning less than dx at either end tells RecyclerView the edge was reached.
		int consumed = target - this.offsetX;
		this.offsetX = target;
		fill(recycler);
		return consumed;
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		int max = Math.max(0, (getTotalPageCount() - 1) * pageHeight());
		int target = Math.max(0, Math.min(max, this.offsetY + dy));
		int consumed = target - this.offsetY;
		this.offsetY = target;
		fill(recycler);
		return consumed;
	}

	@Override
	public void scrollToPosition(int position) {
		int page = position / this.perPageCount;
		// Jumps to the item's page with no animation; the children are placed in the layout pass
		// that requestLayout starts.
		this.offsetX = this.orientation == HORIZONTAL ? page * pageWidth() : 0;
		this.offsetY = this.orientation == VERTICAL ? page * pageHeight() : 0;
		this.currentPageIndex = page;
		this.selectedPage = page;
		requestLayout();
	}

	@Override
	public void onScrollStateChanged(int state) {
		// Once the scroll comes to rest, the page it rests on becomes both current and selected.
		if (state == RecyclerView.SCROLL_STATE_IDLE) {
			this.currentPageIndex = findPageIndex();
			this.selectedPage = this.currentPageIndex;
		}
	}
}
