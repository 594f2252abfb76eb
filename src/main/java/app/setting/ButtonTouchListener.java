package app.setting;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.res.Color2;
import net.renvonia.cmsv7.view.Mine.SettingActivity;

/**
 * SettingActivity内的按键按下监听器
 */
public final class ButtonTouchListener implements View.OnTouchListener {
    public final int mode;
    public final SettingActivity activity;

    /**
     * 构造函数
     *
     * @param activity  应用设置 Activity的实例
     * @param mode 事件类型
     */
    public ButtonTouchListener(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Highlights the view while it is pressed in mode 0; other modes do nothing.
     */
    @Override
    public final boolean onTouch(View theView, MotionEvent theEvent) {
        switch (mode) {
            case 0:
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
                if (theEvent.getAction() == 0) {
                    theView.setBackgroundColor(activity.getResources().getColor(Color2.title_btn_select_color));
                } else if (theEvent.getAction() == 1 || theEvent.getAction() == 3) {
                    theView.setBackgroundColor(Color.TRANSPARENT);
                }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
