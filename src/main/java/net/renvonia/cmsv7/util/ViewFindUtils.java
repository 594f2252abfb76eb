package net.renvonia.cmsv7.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Find Views in Different Ways
 */
public class ViewFindUtils {

    /**
     * 代替findViewById<br/>
     * 优点:简洁,效率高
     * 
     * @param view
     *            parent view
     * @param viewID
     *            view id
     * @param <T>
     *            View and it's children
     * @return View
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int viewID) {
        // Found children are cached in a SparseArray kept as the parent's tag. The tag must be
        // unused or already such an array, or the cast throws ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(viewID);
        // A child that was not found is stored as null, so it is searched for again on every call.
        if (childView == null) {
            childView = view.findViewById(viewID);
            viewHolder.put(viewID, childView);
        }
        return (T) childView;
    }

    /**
     * 增强findViewById<br/>
     * 优点:简洁,<br/>
     * 缺点:重复查找,效率低
     * 
     * @param view
     *            parent view
     * @param viewID
     *            view id
     * @param <T>
     *            View and it's children
     * @return View
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int viewID) {
        // Nothing is cached; the view tree is searched on every call.
        return (T) view.findViewById(viewID);
    }
    
}
