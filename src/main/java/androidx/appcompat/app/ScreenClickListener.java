/*
 * Handles view clicks for many screens from one class. The kind picks a branch, and that branch
 * casts target to the screen or fragment it serves. Where one listener is set on several buttons,
 * the clicked view is compared with the screen's own button fields to choose the action. The
 * branches run playback controls, the login form, report edit mode and delete-all confirmations,
 * or close a screen after setting flags on the shared app object. Kinds 20 and 22 each serve two
 * screen types, told apart with instanceof, so every kind must be paired with a target of a
 * matching type or the cast throws.
 */
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import alarm.dialog.AlarmActionListener;

import app.adapter.LoginSearchAdapter;
import app.fragment.ServerFragment;
import app.monitor.AlarmTabFragment;
import app.res.Drawable2;
import app.res.DrawableIds;
import app.res.StringResourceIds;

import net.renvonia.cmsv7.fragment.PlaybackVodFragment;
import net.renvonia.cmsv7.view.Alarm.AlarmTabActivity;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Mine.DueReminderActivity;
import net.renvonia.cmsv7.view.Mine.MineInfoActivity;
import net.renvonia.cmsv7.view.Mine.PriStatementActivity;
import net.renvonia.cmsv7.view.Mine.UserAgreementActivity;
import net.renvonia.cmsv7.view.Monitor.CompanyListActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackVodActivity;
import net.renvonia.cmsv7.view.Monitor.StreetViewBDActivity;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivityNew;
import net.renvonia.cmsv7.view.Monitor.VehicleBDTrackActivity;
import net.renvonia.cmsv7.view.Monitor.VehicleTrackActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx;

/**
 * Click handler shared by many screens; kind selects what a click does on the screen or fragment
 * target.
 */
public final /* synthetic */ class ScreenClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed when the listener is built and never changes.
     */
    public final /* synthetic */ int kind;
    /**
     * The screen or fragment the click acts on; each branch casts it to the one type it expects.
     */
    public final /* synthetic */ Object target;

    /**
     * Target comes before kind here, so callers pass the screen first and the branch number
     * second.
     */
    public /* synthetic */ ScreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Shows the info panel when hidden and hides it when shown; the button's arrow follows. */
    public static void toggleInfoPanel(View button, View content) {
        // Visibility alone decides the direction, so the panel and the arrow stay in step even if
        // the panel was shown or hidden elsewhere.
        if (content.getVisibility() == View.VISIBLE) {
            button.setBackgroundResource(DrawableIds.icon_track_control_down);
            content.setVisibility(View.GONE);
        } else {
            button.setBackgroundResource(DrawableIds.icon_track_control_up);
            content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View view) {
        // Kinds not listed below, including any value under 4, fall through to the default branch
        // and are cast to WebViewActivityEx.
        switch (this.kind) {
            case 4: {
                PlaybackVodFragment fragment = (PlaybackVodFragment) this.target;
                // Play and stop share one action, so either button toggles playback based on the
                // player's current state, not on which button was pressed.
                if (view.equals(fragment.playButton) || view.equals(fragment.stopButton)) {
                    if (fragment.player.isPlaying()) {
                        fragment.stopPlayback();
                        // Removing the pending hide-controls task after stopping keeps it from
                        // firing later against a stopped player.
                        fragment.mHandler.removeCallbacks(fragment.hideControlsTask);
                    } else {
                        fragment.loadFile();
                    }
                } else if (view.equals(fragment.soundButton)) {
                    fragment.player.setSoundOn(!fragment.player.isSoundOn());
                    fragment.updateSoundIcon();
                } else if (view.equals(fragment.captureButton)) {
                    fragment.player.capture();
                } else if (view.equals(fragment.fastButton)) {
                    // The rate doubles up to 16X and halves down to 1X.
                    if (fragment.playRate < 16) {
                        // Starting from 1, repeated presses give 2, 4, 8 and 16; at 16 the rate
                        // stays at 16 but is still sent to the player again.
                        fragment.playRate = fragment.playRate * 2;
                    }
                    // The speed and the label are set on every press, even when the rate did not
                    // change, so both always show the current rate.
                    fragment.player.setPlaySpeed(fragment.playRate);
                    fragment.rateText.setText(String.valueOf(fragment.playRate) + "X");
                } else if (view.equals(fragment.slowButton)) {
                    if (fragment.playRate > 1) {
                        // Integer halving from 16 gives 8, 4, 2 and 1; at 1 the guard leaves the
                        // rate unchanged.
                        fragment.playRate = fragment.playRate / 2;
                    }
                    fragment.player.setPlaySpeed(fragment.playRate);
                    fragment.rateText.setText(String.valueOf(fragment.playRate) + "X");
                } else if (view.equals(fragment.frameButton)) {
                    fragment.player.playFrame();
                } else if (view.equals(fragment.fullScreenButton)) {
                    // Landscape is full screen; the main screen hides its tabs while it lasts.
                    boolean fullScreen = fragment.activity.getRequestedOrientation() != 0;
                    // Orientation 0 is the platform's landscape value and 1 is portrait. If the
                    // screen is not yet landscape it switches to landscape and broadcasts true; if
                    // it is, it returns to portrait and broadcasts false.
                    fragment.activity.setRequestedOrientation(fullScreen ? 0 : 1);
                    Intent intent = new Intent("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN");
                    intent.putExtra("fullScreen_message", fullScreen);
                    fragment.activity.sendBroadcast(intent);
                } else if (view.equals(fragment.trackButton)) {
                    // Without vehicle info there is no ID to hand over, so the click does nothing.
                    if (fragment.vehicleInfo != null) {
                        Intent intent = new Intent();
                        intent.putExtra("velIdno", fragment.vehicleInfo.getVehiIDNO());
                        intent.setClass(fragment.activity, TrackPlayMPActivity.class);
                        fragment.startActivity(intent);
                    }
                }
                return;
            }
            case 5: {
                // Edit mode of the collected reports: toggled by the collect title, shown on it.
                ServerFragment fragment = (ServerFragment) this.target;
                // The flag is copied to the app object so that code outside this fragment sees the
                // same edit state.
                fragment.reportEditing = !fragment.reportEditing;
                fragment.app.reportEditing = fragment.reportEditing;
                if (fragment.reportEditing) {
                    fragment.editIcon.setVisibility(View.GONE);
                    fragment.editTitle.setText(StringResourceIds.n_finish);
                } else {
                    fragment.editIcon.setVisibility(View.VISIBLE);
                    fragment.editTitle.setText(StringResourceIds.vel_detail_edit);
                }
                // All five report adapters are refreshed so every list redraws its rows in the new
                // mode.
                fragment.collectAdapter.notifyDataSetChanged();
                fragment.alarmHandleAdapter.notifyDataSetChanged();
                fragment.commonAdapter.notifyDataSetChanged();
                fragment.analyseAdapter.notifyDataSetChanged();
                fragment.manageAdapter.notifyDataSetChanged();
                return;
            }
            case 7: {
                // Delete-all icon: asks first; AlarmActionListener kind 0 clears both lists.
                AlarmTabActivity activity = (AlarmTabActivity) this.target;
                // This listener is passed to the OK action so the dialog callback can reach the
                // target; a null cancel listener simply dismisses the dialog.
                new AlertDialog.Builder(activity).setTitle(StringResourceIds.push_alarm_notice)
                        .setMessage(StringResourceIds.push_alarm_del_all_info)
                        .setPositiveButton(activity.getString(android.R.string.ok), new AlarmActionListener(this, 0))
                        .setNegativeButton(activity.getString(StringResourceIds.cancel), null).create().show();
                return;
            }
            case 9: {
                AlarmTabFragment fragment = (AlarmTabFragment) this.target;
                // Same confirmation as the activity case, but built from the fragment's host
                // activity and answered by AlarmActionListener kind 1.
                new AlertDialog.Builder(fragment.getActivity()).setTitle(StringResourceIds.push_alarm_notice)
                        .setMessage(StringResourceIds.push_alarm_del_all_info)
                        .setPositiveButton(fragment.getString(android.R.string.ok), new AlarmActionListener(this, 1))
                        .setNegativeButton(fragment.getString(StringResourceIds.cancel), null).create().show();
                return;
            }
            case 10: {
                LoginActivity activity = (LoginActivity) this.target;
                // Tapping the save panel starts the login itself.
                if (view.equals(activity.savePanel)) {
                    activity.login();
                } else if (view.equals(activity.lanPanel)) {
                    activity.startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
                } else if (view.equals(activity.accountToggle)) {
                    // Saved logins drop down under the account field; a pick goes to the
                    // account handler (message 1), the delete icon asks first (message 2).
                    if (activity.savedLogins.size() > 0) {
                        // The list view, adapter and popup are built only on the first open and
                        // reused afterwards. The popup's width is taken from the account field at
                        // that first build.
                        if (activity.popupWindow == null) {
                            activity.serverListView = new ListView(activity);
                            activity.pendingTask = new LoginSearchAdapter(activity, activity.accountAdapter, activity.savedLogins);
                            activity.serverListView.setAdapter(activity.pendingTask);
                            activity.popupWindow = new PopupWindow(activity.serverListView, activity.accountEdit.getWidth(),
                                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            activity.popupWindow.setOutsideTouchable(true);
                            activity.popupWindow.setOnDismissListener(activity.activityHelper);
                        }
                        // The list is refreshed on each open because saved logins may have changed
                        // since the popup was built.
                        activity.pendingTask.notifyDataSetChanged();
                        activity.accountToggle.setImageResource(Drawable2.iv_up);
                        activity.popupWindow.showAsDropDown(activity.accountEdit);
                    }
                } else if (view.equals(activity.pwdEye)) {
                    // The field flips between masked and plain text based on its current
                    // transformation.
                    if (activity.pwdEdit.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        activity.pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        activity.pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Replacing the transformation can move the cursor, so it is put back after
                    // the last character.
                    activity.pwdEdit.setSelection(activity.pwdEdit.getText().length());
                } else if (view.equals(activity.privacyText2)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, UserAgreementActivity.class);
                    activity.startActivity(intent);
                } else if (view.equals(activity.privacyText4)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, PriStatementActivity.class);
                    activity.startActivity(intent);
                }
                return;
            }
            case 11:
                ((DueReminderActivity) this.target).finish();
                return;
            case 12:
                ((MineInfoActivity) this.target).finish();
                return;
            case 13:
                ((PriStatementActivity) this.target).finish();
                return;
            case 14:
                ((UserAgreementActivity) this.target).finish();
                return;
            case 15:
                ((CompanyListActivity) this.target).finish();
                return;
            // Kind 18 is a no-op.
            case 18:
                // The web map handles its own touches; a plain click on it does nothing more.
                return;
            case 19: {
                PlaybackVodActivity activity = (PlaybackVodActivity) this.target;
                if (view.equals(activity.playButton) || view.equals(activity.stopButton)) {
                    // Both buttons go through one toggle, as in the fragment's playback branch.
                    activity.togglePlay();
                } else if (view.equals(activity.backButton)) {
                    // The app flag is set before stopping and finishing so other screens can see
                    // that playback was closed by the user.
                    activity.app.playbackClosed = true;
                    activity.stopPlayback();
                    activity.finish();
                } else if (view.equals(activity.titleText)) {
                    activity.onPlayerClick();
                } else if (view.equals(activity.captureButton)) {
                    activity.player.capture();
                } else if (view.equals(activity.soundButton)) {
                    activity.player.setSoundOn(!activity.player.isSoundOn());
                    // The icon is chosen from the state read back from the player after the
                    // toggle.
                    if (activity.player.isSoundOn()) {
                        activity.soundButton.setImageResource(DrawableIds.preview_btn_sound_open);
                    } else {
                        activity.soundButton.setImageResource(DrawableIds.preview_btn_sound_close);
                    }
                }
                return;
            }
            case 20:
                // Kind 20 serves two screens; anything that is not StreetViewBDActivity is cast to
                // VehiDetailActivityNew.
                if (this.target instanceof StreetViewBDActivity) {
                    ((StreetViewBDActivity) this.target).finish();
                    return;
                }
                VehiDetailActivityNew detail = (VehiDetailActivityNew) this.target;
                detail.finish();
                detail.setResult(0, null);
                // Sets a flag on the shared app so other code can tell the detail screen was
                // closed.
                detail.app.vehiDetailClosed = true;
                return;
            case 21: {
                VehicleTrackActivity activity = (VehicleTrackActivity) this.target;
                // Shares toggleInfoPanel with the other track screen in kind 22.
                toggleInfoPanel(activity.btnShowInfo, activity.llayoutStatusContent);
                return;
            }
            case 22:
                // Kind 22 serves two screens: the track screen toggles its info panel, and any
                // other target is cast to WebViewActivity and closed.
                if (this.target instanceof VehicleBDTrackActivity) {
                    VehicleBDTrackActivity activity = (VehicleBDTrackActivity) this.target;
                    toggleInfoPanel(activity.showInfoButton, activity.statusContentLayout);
                    return;
                }
                WebViewActivity web = (WebViewActivity) this.target;
                web.app.ready = true;
                // The page's key-back state is copied to the app before the activity finishes.
                web.app.popupKeyBack = web.popupKeyBack;
                web.finish();
                return;
            default:
                // Same close steps as the WebViewActivity branch, for the extended web screen.
                WebViewActivityEx webEx = (WebViewActivityEx) this.target;
                webEx.app.ready = true;
                webEx.app.popupKeyBack = webEx.popupKeyBack;
                webEx.finish();
                return;
        }
    }
}
