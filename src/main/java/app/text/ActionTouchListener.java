package app.text;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.petterp.floatingx.view.FxBasicContainerView;
import com.petterp.floatingx.view.FxSystemContainerView;

import app.monitor.MonitorFragment;
import app.res.Color2;
import app.res.DrawableIds;

import tasks.ViewPostTask;
import floatmanager.FxContainerRegistry;
import app.util.StringUtils2;
import floatcontrol.FxContainerHolder;
import listeners.ListenerSetterExtension;

import net.renvonia.cmsv7.view.Alarm.AlarmOneDetailActivity;
import net.renvonia.cmsv7.view.Mine.AlarmPushActivity;
import net.renvonia.cmsv7.view.Mine.DueReminderActivity;
import net.renvonia.cmsv7.view.Mine.MineInfoActivity;
import net.renvonia.cmsv7.view.Mine.ModifyPwdActivity;
import net.renvonia.cmsv7.view.Mine.PriStatementActivity;
import net.renvonia.cmsv7.view.Mine.UserAgreementActivity;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;
import net.renvonia.cmsv7.view.Monitor.CompanyListActivity;
import net.renvonia.cmsv7.view.Monitor.CompanyListActivityEx;
import net.renvonia.cmsv7.view.Monitor.DevCompanyListActivity;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;
import net.renvonia.cmsv7.view.Monitor.DevListParamActivity;
import net.renvonia.cmsv7.view.Monitor.DueReDevListActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.PlayFullScreenActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackListBDActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackSearchActivity;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivityNew;
import net.renvonia.cmsv7.view.Monitor.VehiDetailSaveActivity;
import net.renvonia.cmsv7.view.Monitor.VehicleTrackActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx;

/**
 * One listener type serves many screens: mode picks the branch, and each branch casts target to
 * the type it expects. Pairing a mode with a target of another type throws ClassCastException on
 * the first touch, not at construction.
 */
public final class ActionTouchListener implements View.OnTouchListener {
    // Selects which screen's touch behaviour this listener applies to.
    public int mode;
    public final Object target;

    /**
     * The caller must pass a target whose type matches the branch chosen by mode. No check is made
     * here.
     */
    public ActionTouchListener(Object critical, int mode) {
        this.mode = mode;
        this.target = critical;
    }

    /**
     * Mode 1 uses the string as a floating-container tag. A null tag fails the check inside
     * onTouch on the first DOWN, not here.
     */
    public ActionTouchListener(String tag) {
        this.mode = 1;
        this.target = tag;
    }

    /**
     * Fixes mode 19, so the PTZ branch always receives a PlayFullScreenActivity.
     */
    public ActionTouchListener(PlayFullScreenActivity activity) {
        this(activity, 19);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Holds the PTZ command for mode 19. It starts at 0, which is also the left-button
        // command, so matched decides whether a command is sent, not the value of pressCommand.
        int pressCommand = 0;
        switch (this.mode) {
            case 0:
                return false;
            case 1:
                // Unlike the other modes, this branch accepts a null event or view and does
                // nothing for them. It acts only on ACTION_DOWN (0).
                if ((event != null && event.getAction() == 0 ? (byte) 1 : (byte) 0) != 0 && view != null) {
                    String tag = (String) this.target;
                    StringUtils2.checkNotNull(tag, "fxTag");
                    // The target string is the key into FxContainerRegistry.controls. An unknown
                    // tag gives no holder and the touch is ignored.
                    ListenerSetterExtension fxContainerHolder = (ListenerSetterExtension) FxContainerRegistry.controls.get(tag);
                    FxSystemContainerView fxSystemContainerView = null;
                    if (fxContainerHolder != null) {
                        FrameLayout frameLayoutA = ((FxContainerHolder) fxContainerHolder).getContainerView();
                        // Only a container view that is an FxBasicContainerView continues. Any
                        // other view leaves the system container null and nothing happens.
                        FxBasicContainerView fxBasicContainerView = frameLayoutA instanceof FxBasicContainerView ? (FxBasicContainerView) frameLayoutA : null;
                        fxSystemContainerView = (FxSystemContainerView) fxBasicContainerView;
                    }
                    if (fxSystemContainerView != null) {
                        // The keyboard status is set first, and the follow-up task is posted so
                        // that it runs after the current touch dispatch finishes rather than
                        // inside it.
                        fxSystemContainerView.updateKeyBoardStatus$floatingx_release(true);
                        view.post(new ViewPostTask(2, view));
                        // Returns false even when handled, so the view's own touch handling still
                        // receives the event.
                        return false;
                    }
                }
                return false;
            case 2:
                // DOWN (0) paints the press highlight from the target's resources, and UP (1) or
                // CANCEL (3) restores transparency. Other actions leave the colour as it is.
                // Returning false lets the view's click handling run as usual.
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((AlarmOneDetailActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 3:
                if (event.getAction() == 0) {
                    // A fixed opaque colour (alpha 255, RGB 119, 197, 225) is used here instead of
                    // the resource colour used by the other highlight modes.
                    view.setBackgroundColor(Color.argb(255, 119, 197, 225));
                } else if (event.getAction() == 1 || event.getAction() == 3) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
                return false;
            case 4:
                ((MonitorFragment) this.target).gestureDetector.onTouchEvent(event);
                // Returning true consumes the touch, so the view's own click and long-click
                // listeners are not triggered by these events.
                return true;
            case 5:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((AlarmPushActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 6:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((DueReminderActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 7:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((MineInfoActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 8:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((ModifyPwdActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 9:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((PriStatementActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 10:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((UserAgreementActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 11:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((CertificateEnterActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 12:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((CompanyListActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 13:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((CompanyListActivityEx) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 14:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((DevCompanyListActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 15:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((DevInstallActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 16:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((DevListParamActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 17:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((DueReDevListActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 18:
                ((MonitorActivityBase) this.target).gestureDetector.onTouchEvent(event);
                return true;
            case 19:
                // Pressing a PTZ button sends its command; releasing it sends command 19.
                ImageView imageView = (ImageView) view;
                int action = event.getAction();
                // The press mapping is up 2, down 3, left 0, right 1, zoom in 13, zoom out 12,
                // near 9, far 8, circle add 11 and circle reduce 10. A view that matches none of
                // these gets no icon change and no command.
                if (action == 0) {
                    PlayFullScreenActivity playFullScreenActivity = (PlayFullScreenActivity) this.target;
                    boolean matched = true;
                    if (view.equals(playFullScreenActivity.ptzUpButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_top_active);
                        pressCommand = 2;
                    } else if (view.equals(playFullScreenActivity.ptzDownButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_down_active);
                        pressCommand = 3;
                    } else if (view.equals(playFullScreenActivity.ptzLeftButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_left_active);
                        pressCommand = 0;
                    } else if (view.equals(playFullScreenActivity.ptzRightButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_right_active);
                        pressCommand = 1;
                    } else if (view.equals(playFullScreenActivity.zoomInButton)) {
                        imageView.setImageResource(DrawableIds.ptz_zoomin_active);
                        pressCommand = 13;
                    } else if (view.equals(playFullScreenActivity.zoomOutButton)) {
                        imageView.setImageResource(DrawableIds.ptz_zoomout_active);
                        pressCommand = 12;
                    } else if (view.equals(playFullScreenActivity.nearButton)) {
                        imageView.setImageResource(DrawableIds.ptz_focus_add_active);
                        pressCommand = 9;
                    } else if (view.equals(playFullScreenActivity.farButton)) {
                        imageView.setImageResource(DrawableIds.ptz_focus_del_active);
                        pressCommand = 8;
                    } else if (view.equals(playFullScreenActivity.circleAddButton)) {
                        imageView.setImageResource(DrawableIds.ptz_circle_add_active);
                        pressCommand = 11;
                    } else if (view.equals(playFullScreenActivity.circleReduceButton)) {
                        imageView.setImageResource(DrawableIds.ptz_circle_del_active);
                        pressCommand = 10;
                    } else {
                        matched = false;
                    }
                    if (matched) {
                        playFullScreenActivity.controlPtz(pressCommand);
                        Log.d("PtzControl", "ptzControl down command:" + pressCommand + ", param:0");
                    }
                } else if (action == 1 || action == 3) {
                    PlayFullScreenActivity playFullScreenActivity2 = (PlayFullScreenActivity) this.target;
                    boolean matched = false;
                    if (view.equals(playFullScreenActivity2.ptzUpButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_top_normal);
                        matched = true;
                    } else if (view.equals(playFullScreenActivity2.ptzDownButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_down_normal);
                        matched = true;
                    } else if (view.equals(playFullScreenActivity2.ptzLeftButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_left_normal);
                        matched = true;
                    } else if (view.equals(playFullScreenActivity2.ptzRightButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_right_normal);
                        matched = true;
                    } else if (view.equals(playFullScreenActivity2.zoomInButton)) {
                        imageView.setImageResource(DrawableIds.ptz_zoomin_normal);
                        matched = true;
                    } else if (view.equals(playFullScreenActivity2.zoomOutButton)) {
                        imageView.setImageResource(DrawableIds.ptz_zoomout_normal);
                        matched = true;
                    } else if (view.equals(playFullScreenActivity2.nearButton)) {
                        imageView.setImageResource(DrawableIds.ptz_focus_add_normal);
                        matched = true;
                    } else if (view.equals(playFullScreenActivity2.farButton)) {
                        imageView.setImageResource(DrawableIds.ptz_focus_del_normal);
                        matched = true;
                    } else if (view.equals(playFullScreenActivity2.circleAddButton)) {
                        imageView.setImageResource(DrawableIds.ptz_circle_add_normal);
                        matched = true;
                    } else if (view.equals(playFullScreenActivity2.circleReduceButton)) {
                        imageView.setImageResource(DrawableIds.ptz_circle_del_normal);
                        matched = true;
                    }
                    // This repeats the button test above, so releaseCommand is 19 whenever matched is true. A
                    // release on any PTZ button always sends 19 whatever was sent on press; 0 is
                    // never sent because matched guards the call.
                    int releaseCommand = (view.equals(playFullScreenActivity2.ptzUpButton) || view.equals(playFullScreenActivity2.ptzDownButton) || view.equals(playFullScreenActivity2.ptzLeftButton) || view.equals(playFullScreenActivity2.ptzRightButton) || view.equals(playFullScreenActivity2.zoomInButton) || view.equals(playFullScreenActivity2.zoomOutButton) || view.equals(playFullScreenActivity2.nearButton) || view.equals(playFullScreenActivity2.farButton) || view.equals(playFullScreenActivity2.circleAddButton) || view.equals(playFullScreenActivity2.circleReduceButton)) ? 19 : 0;
                    if (matched) {
                        playFullScreenActivity2.controlPtz(releaseCommand);
                        Log.d("PtzControl", "ptzControl up command:" + releaseCommand + ", param:0");
                    }
                }
                // Consuming every event keeps this view as the touch target, so it receives the
                // later UP or CANCEL that sends the release command. Returning false on DOWN would
                // stop further events for this gesture.
                return true;
            case 20:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((PlaybackListActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                } else if (event.getAction() == 1 || event.getAction() == 3) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                    // Only a release over the back arrow closes the screen.
                    if (event.getAction() == 1 && event.getX() >= 0 && event.getX() < view.getWidth()
                            && event.getY() >= 0 && event.getY() < view.getHeight()) {
                        ((PlaybackListActivity) this.target).finish();
                    }
                }
                // Consumed, so the up or cancel event of the same touch arrives here.
                return true;
            case 21:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((PlaybackSearchActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 22:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((TrackPlayMPActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                } else if (event.getAction() == 1 || event.getAction() == 3) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                    // Only a release over the back arrow closes the screen.
                    if (event.getAction() == 1 && event.getX() >= 0 && event.getX() < view.getWidth()
                            && event.getY() >= 0 && event.getY() < view.getHeight()) {
                        ((TrackPlayMPActivity) this.target).finish();
                    }
                }
                // Consumed, so the up or cancel event of the same touch arrives here.
                return true;
            case 23:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((VehiDetailActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 24:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((VehiDetailActivityNew) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 25:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((VehiDetailSaveActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 26:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((VehicleTrackActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                } else if (event.getAction() == 1 || event.getAction() == 3) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                    // Only a release over the back arrow closes the screen.
                    if (event.getAction() == 1 && event.getX() >= 0 && event.getX() < view.getWidth()
                            && event.getY() >= 0 && event.getY() < view.getHeight()) {
                        ((VehicleTrackActivity) this.target).finish();
                    }
                }
                // Consumed, so the up or cancel event of the same touch arrives here.
                return true;
            case 27:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((WebViewActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
            case 28:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((PlaybackListBDActivity) this.target).getResources().getColor(Color2.title_btn_select_color));
                } else if (event.getAction() == 1 || event.getAction() == 3) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                    // Only a release over the back arrow closes the screen.
                    if (event.getAction() == 1 && event.getX() >= 0 && event.getX() < view.getWidth()
                            && event.getY() >= 0 && event.getY() < view.getHeight()) {
                        ((PlaybackListBDActivity) this.target).finish();
                    }
                }
                // Consumed, so the up or cancel event of the same touch arrives here.
                return true;
            // Every mode not listed above, including negative values and values above 28, ends up
            // here and requires a WebViewActivityEx target.
            default:
                if (event.getAction() == 0) {
                    view.setBackgroundColor(((WebViewActivityEx) this.target).getResources().getColor(Color2.title_btn_select_color));
                    return false;
                }
                if (event.getAction() != 1 && event.getAction() != 3) {
                    return false;
                }
                view.setBackgroundColor(Color.TRANSPARENT);
                return false;
        }
    }
}
