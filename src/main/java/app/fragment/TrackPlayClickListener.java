package app.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.PopupDismissListener;

import java.util.Timer;

import app.res.DrawableIds;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.text.StringBuilderUtil;

import net.renvonia.cmsv7.fragment.TrackPlayFragment;

/**
 * 轨迹回放点击监听器（统一处理轨迹类 Fragment 的按钮点击事件）。
 * <p>
 * 根据 {@code kind} 区分不同按钮的点击行为——保存回放设置、取消设置、
 * 播放/暂停切换、回放速度切换、打开设置面板、显示/隐藏信息面板等。
 */
public final class TrackPlayClickListener implements View.OnClickListener {

    /** 持有的 {@link TrackPlayFragment} 引用。 */
    public final TrackPlayFragment fragment;

    /**
     * 点击类型：
     * <ul>
     *   <li>0 = 保存回放设置（GPS 选择、轨迹线宽、轨迹线颜色）并关闭设置面板</li>
     *   <li>1 = 关闭设置面板</li>
     *   <li>其他值 = 按被点击的视图处理：播放/暂停、切换回放速度、打开设置面板、显示/隐藏信息面板</li>
     * </ul>
     */
    public final int kind;

    public TrackPlayClickListener(TrackPlayFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SharedPreferences.Editor edit = fragment.prefs.edit();
                edit.putBoolean("track_select_gps", fragment.selectGps);
                edit.putInt("track_line", fragment.trackLine);
                edit.putInt("track_line_color", fragment.lineColor);
                // commit writes synchronously on the calling thread. These keys must match the
                // ones read when the panel opens.
                edit.commit();
                fragment.popupWindow.dismiss();
                break;
            }
            case 1: {
                fragment.popupWindow.dismiss();
                break;
            }
            default: {
                if (view.equals(fragment.playButton)) {
                    // While running is set, the button starts playback instead of toggling pause.
                    if (!fragment.running) {
                        boolean playing = fragment.isPlaying = !fragment.isPlaying;
                        fragment.updatePlayButton();
                        if (fragment.isPlaying) {
                            // Any existing timer is cancelled before a new one is made, so only
                            // one 50 ms tick runs. A cancelled Timer cannot be scheduled again,
                            // which is why a fresh instance is created.
                            Timer refreshTimer = fragment.refreshTimer;
                            if (refreshTimer != null) {
                                refreshTimer.cancel();
                            }
                            fragment.refreshTimer = null;
                            fragment.refreshTimer = new Timer();
                            // The first tick comes after 50 ms and then every 50 ms, about 20
                            // ticks per second.
                            fragment.refreshTimer.schedule(new TrackDelayTask(fragment, 0),
                                    50L, 50L);
                        } else {
                            Timer refreshTimer = fragment.refreshTimer;
                            if (refreshTimer != null) {
                                refreshTimer.cancel();
                            }
                            fragment.refreshTimer = null;
                        }
                    } else {
                        fragment.startPlayback();
                    }
                } else if (view.equals(fragment.playStatusButton) || view.equals(fragment.playStatusLayout)) {
                    // The speed level cycles 0, 1, 2 and back to 0; e.g. level 2 plus one wraps to
                    // 0.
                    int i = fragment.playSpeedLevel + 1;
                    fragment.playSpeedLevel = i;
                    if (i > 2) {
                        fragment.playSpeedLevel = 0;
                    }
                    // The label is the speed caption, a space, then the slow, middle or fast text
                    // for the new level.
                    String speedLabel = fragment.getString(StringResourceIds.labelSpeed) + " ";
                    int speedLevel = fragment.playSpeedLevel;
                    if (speedLevel == 0) {
                        speedLabel = StringBuilderUtil.newBuilder(speedLabel)
                                .append(fragment.getString(StringResourceIds.track_play_slow)).toString();
                    } else if (speedLevel == 1) {
                        speedLabel = StringBuilderUtil.newBuilder(speedLabel)
                                .append(fragment.getString(StringResourceIds.track_play_middle)).toString();
                    } else if (speedLevel == 2) {
                        speedLabel = StringBuilderUtil.newBuilder(speedLabel)
                                .append(fragment.getString(StringResourceIds.track_play_fast)).toString();
                    }
                    fragment.playStatusButton.setText(speedLabel);
                } else if (view.equals(fragment.playSettingsView)) {
                    // The panel is built and shown only while popupWindow is null; if it is
                    // already set, this click does nothing.
                    if (fragment.popupWindow == null) {
                        fragment.popupView = fragment.getLayoutInflater()
                                .inflate(Layout2.track_playset_menu, null, false);
                        // -1 is MATCH_PARENT for both width and height, and true makes the popup
                        // focusable.
                        fragment.popupWindow = new PopupWindow(fragment.popupView, -1, -1, true);
                        fragment.popupWindow.setOnDismissListener(new PopupDismissListener(fragment, 1));
                        LinearLayout linearLayoutPatch = fragment.popupView
                                .findViewById(ViewIds.llayout_track_playset_patch);
                        ImageView ivPatch = fragment.popupView
                                .findViewById(ViewIds.iv_track_playset_patch);
                        LinearLayout linearLayoutLine = fragment.popupView
                                .findViewById(ViewIds.llayout_track_playset_line);
                        View vLine = fragment.popupView
                                .findViewById(ViewIds.vw_track_playset_line);
                        LinearLayout linearLayoutShowPark = fragment.popupView
                                .findViewById(ViewIds.llayout_track_playset_show_park);
                        linearLayoutShowPark.setVisibility(View.GONE);

                        Button btnSave = fragment.popupView
                                .findViewById(ViewIds.btn_playset_save);
                        Button btnCancel = fragment.popupView
                                .findViewById(ViewIds.btn_playset_cancel);

                        // When nothing is saved the defaults are GPS off, line value 0 and color
                        // 0.
                        fragment.selectGps = fragment.prefs.getBoolean("track_select_gps", false);
                        fragment.trackLine = fragment.prefs.getInt("track_line", 0);
                        fragment.lineColor = fragment.prefs.getInt("track_line_color", 0);
                        fragment.highlightView(ivPatch);
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) vLine.getLayoutParams();
                        // The preview line is trackLine + 1 dp high, converted to pixels with
                        // rounding; e.g. trackLine 2 at density 3.0 gives (int)(9 + 0.5) = 9.
                        int width = (fragment.trackLine * 1) + 1;
                        float scale = fragment.activity.getResources().getDisplayMetrics().density;
                        param.height = (int) ((width * scale) + 0.5f);
                        vLine.setLayoutParams(param);

                        linearLayoutPatch.setOnClickListener(new androidx.appcompat.widget.RowClickListener(4, fragment, ivPatch));
                        linearLayoutLine.setOnClickListener(new androidx.appcompat.widget.RowClickListener(5, fragment, vLine));
                        btnSave.setOnClickListener(new TrackPlayClickListener(fragment, 0));
                        btnCancel.setOnClickListener(new TrackPlayClickListener(fragment, 1));
                        // Gravity 80 is Gravity.BOTTOM, which places the panel at the bottom of
                        // the window.
                        fragment.popupWindow.showAtLocation(fragment.popupView, 80, 0, 0);
                    }
                } else if (view.equals(fragment.showInfoButton)) {
                    // Each click toggles the info panel; the up icon shows while the panel is
                    // visible, the down icon while it is hidden.
                    fragment.firstLoad = !fragment.firstLoad;
                    if (fragment.firstLoad) {
                        fragment.showInfoButton.setBackgroundResource(DrawableIds.icon_track_control_up);
                        fragment.statusContentLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.showInfoButton.setBackgroundResource(DrawableIds.icon_track_control_down);
                        fragment.statusContentLayout.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }
}
