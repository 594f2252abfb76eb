/*
 * Stand-in for com.flyco.tablayout.CommonTabLayout (FlycoTabLayout, served by no registry): a row
 * of tabs, each an icon above a title with an unread badge (MsgView) at its top right.
 * The app reads tabsContainer (the row), tabCount, iconVisible (icons shown), iconGravity,
 * fragmentChangeManager (the fragment switcher the caller hands in; setCurrentTab shows the tab's
 * fragment through it, as setFragmentChange does) and initSetMap (tabs whose badge margin is
 * set), and calls setMsgMargin and notifyDataSetChanged (rebuilds the tabs).
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.renvonia.cmsv7baidu.R;

import java.util.ArrayList;

/**
 * Unlike FlycoTabLayout, reads no XML attributes and draws no indicator, underline or divider;
 * colours, paddings and badge sizes are fixed in code.
 */
public class CommonTabLayout extends FrameLayout {

    public final LinearLayout tabsContainer;
    public int tabCount;
    public boolean iconVisible = true;
    public int iconGravity = Gravity.TOP;
    public androidx.activity.result.FragmentChangeManager fragmentChangeManager;
    public final SparseArray<Boolean> initSetMap = new SparseArray<>();

    private final ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private int currentTab;
    private boolean tabSpaceEqual = true;
    private int textSelectColor = 0xFFFFFFFF;
    private int textUnselectColor = 0xAAFFFFFF;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Empty data gives no tabs and null fails with NullPointerException, where FlycoTabLayout
     * throws IllegalStateException for either.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        this.tabEntitys.clear();
        this.tabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /** One tab view per entity. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = tabEntitys.size();
        for (int i = 0; i < tabCount; i++) {
            Context context = getContext();
            RelativeLayout tab = new RelativeLayout(context);
            LinearLayout tap = new LinearLayout(context);
            tap.setId(View.generateViewId());
            // The icon always sits above the title; FlycoTabLayout picks the icon's side from
            // iconGravity, which here only changes the badge margin in showMsg.
            tap.setOrientation(LinearLayout.VERTICAL);
            tap.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            tap.addView(icon);
            TextView title = new TextView(context);
            title.setId(R.id.tv_tab_title);
            title.setGravity(Gravity.CENTER);
            tap.addView(title);
            RelativeLayout.LayoutParams tapParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tapParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(tap, tapParams);
            MsgView tip = new MsgView(context);
            tip.setId(R.id.rtv_msg_tip);
            tip.setVisibility(View.GONE);
            RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tipParams.addRule(RelativeLayout.RIGHT_OF, tap.getId());
            tipParams.addRule(RelativeLayout.ALIGN_TOP, tap.getId());
            tab.addView(tip, tipParams);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab);
        }
        updateTabs();
    }

    /** Titles, icons, colours and widths of the tabs, from the entities and the current tab. */
    public void updateTabs() {
        for (int i = 0; i < tabCount; i++) {
            RelativeLayout tab = (RelativeLayout) tabsContainer.getChildAt(i);
            LinearLayout tap = (LinearLayout) tab.getChildAt(0);
            ImageView icon = (ImageView) tap.getChildAt(0);
            TextView title = (TextView) tap.getChildAt(1);
            CustomTabEntity entity = tabEntitys.get(i);
            boolean selected = i == currentTab;
            title.setText(entity.getTabTitle());
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (iconVisible && iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            int padding = tabSpaceEqual ? 0 : dp(10);
            tab.setPadding(padding, 0, padding, 0);
            tab.setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
        if (fragmentChangeManager != null) {
            fragmentChangeManager.setFragments(currentTab);
        }
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the badge of a tab: a dot for num <= 0, the number up to 99, "99+" above. */
    public void showMsg(int position, int num) {
        if (position >= tabCount) {
            position = tabCount - 1;
        }
        MsgView tip = (MsgView) tabsContainer.getChildAt(position).findViewById(R.id.rtv_msg_tip);
        tip.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tip.getLayoutParams();
        if (num <= 0) {
            tip.setStrokeWidth(0);
            tip.setText("");
            lp.width = dp(5);
            lp.height = dp(5);
        } else {
            lp.height = dp(18);
            if (num < 10) {
                lp.width = dp(18);
                tip.setText(String.valueOf(num));
            } else {
                lp.width = LayoutParams.WRAP_CONTENT;
                tip.setPadding(dp(6), 0, dp(6), 0);
                tip.setText(num < 100 ? String.valueOf(num) : "99+");
            }
        }
        tip.setLayoutParams(lp);
        Boolean set = initSetMap.get(position);
        if (set == null || !set) {
            if (!iconVisible) {
                setMsgMargin(position, 2, 2);
            } else {
                setMsgMargin(position, 0, iconGravity == Gravity.LEFT || iconGravity == Gravity.RIGHT ? 4 : 0);
            }
            initSetMap.put(position, true);
        }
    }

    /** Moves a tab's badge right by leftPadding dp and up by bottomPadding dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position >= tabCount) {
            position = tabCount - 1;
        }
        MsgView tip = (MsgView) tabsContainer.getChildAt(position).findViewById(R.id.rtv_msg_tip);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tip.getLayoutParams();
        lp.leftMargin = dp(leftPadding);
        lp.topMargin = -dp(bottomPadding);
        tip.setLayoutParams(lp);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
