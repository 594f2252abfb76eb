package net.renvonia.cmsv7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

//可嵌套在ScrollView中使用的ExpandableListView，测量时展开全部高度
public class NestedExpandaleListView extends ExpandableListView {

    public NestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a measure spec can hold. With AT_MOST it lets
        // the list measure all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
