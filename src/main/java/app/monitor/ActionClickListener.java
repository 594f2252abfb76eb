/*
 * Routes a tap in one of many dialogs to the screen that showed it, choosing the behaviour from
 * the integer kind fixed at construction. Each branch casts owner and payload to the types it
 * expects, uses the tapped index to pick from the payload, and updates state on the owner. Most
 * branches then close the owner's own dialog field rather than the DialogInterface passed in. The
 * branches cover flash-interval and push-channel settings, route intents to a map app,
 * due-reminder filtering, keyboard hiding, an assistant launch, a multi-choice result and a
 * runtime permission request, so a kind paired with the wrong owner fails with a
 * ClassCastException on the first tap.
 */
package app.monitor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.media.StringConcat;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.chat.AiAssistantManager;
import app.dialog.MultiChoiceBuilder;
import app.http.CompatHelper;
import app.http.HttpUtil;
import androidx.core.app.ActivityCompat;
import app.res.StringResourceIds;
import app.setting.PushAlarmResponseListener;
import app.ui2.TextDeliveryDialog;
import app.util.ToastUtil;
import app.webmap.AddressResult;

import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.MapLstBean;
import net.renvonia.cmsv7.push.PushMegBase;
import net.renvonia.cmsv7.view.Mine.SettingActivity;
import net.renvonia.cmsv7.view.Monitor.DueReDevListActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Data the branch reads or indexes: an int[] of values, a List of items, an EditText, an
     * Activity or a MultiChoiceBuilder, depending on kind.
     */
    public final Object payload;
    /**
     * Selects the switch branch; 0 to 9 each have a case, and any other value, including the 10
     * set by the permission constructor, runs the default permission request.
     */
    public final int kind;
    /**
     * The screen or helper whose fields the branch changes; for kind 10 it holds the String[] of
     * permissions instead.
     */
    public final Object owner;

    public ActionClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * The activity goes into payload and the permissions into owner, which is the order in which
     * the default branch casts them back.
     */
    public ActionClickListener(Activity activity, String[] permissions) {
        this.kind = 10;
        this.payload =  activity;
        this.owner = permissions;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String url = null;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                MonitorFragment fragment = (MonitorFragment) owner;
                // The int[] lists the interval values in dialog-row order, so which maps straight
                // to a value; for example, which 2 of {5, 10, 30} gives 30.
                fragment.flashInterval = ((int[])payload)[which];
                // While paused, the running countdown and its label are left untouched; otherwise
                // the countdown restarts from the new interval and the label is redrawn at once.
                if(!fragment.pausedFlag) {
                    fragment.flashCountdown = fragment.flashInterval;
                    fragment.updateFlashText();
                }

                // commit writes synchronously, so the value is stored before the dialog closes;
                // kind 5 writes the same key name for the activity screen.
                SharedPreferences.Editor editor = fragment.prefs.edit();
                editor.putInt("flash_interval", fragment.flashInterval);
                editor.commit();
                fragment.deleteDialog.dismiss();
                break;
            case 1:
                // The list holds one map-app entry per dialog row; its map type decides how the
                // route request is built, and any type other than 2, 4 or 1 launches nothing.
                MapLstBean bean = (MapLstBean)((List)payload).get(which);
                AddressResult fragmentTarget = null;
                Uri uri;
                Intent intent;
                if (bean.getnMapType() == 2) {
                    // With no current status entry there is no destination, so nothing is
                    // launched, but the dialog below is still dismissed.
                    fragmentTarget = ((MonitorFragment)owner).currentStatusEntry();
                    if (fragmentTarget != null) {
                        try {
                            // The destination is the entry's latitude and longitude;
                            // Intent.getIntent parses this intent: URI, and a malformed one throws
                            // URISyntaxException, which is only printed.
                            url = "intent://map/direction?origin=我的位置&destination=latlng:"
                                    + fragmentTarget.latitude + "," + fragmentTarget.longitude + "|name=目的地&mode=driving&region=&coord_type=wgs84&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                            ((MonitorFragment)owner).startActivity(Intent.getIntent(url));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (bean.getnMapType() == 4) {
                    fragmentTarget = ((MonitorFragment)owner).currentStatusEntry();
                    if (fragmentTarget != null) {
                        try {
                            // Only the destination coordinates are filled in this custom-scheme
                            // route URI; the start fields stay blank.
                            url = "amapuri://route/plan/?sourceApplication=cmsv7&sid=&slat=&slon=&sname=&did=&dlat="
                                    + fragmentTarget.latitude + "&dlon=" + fragmentTarget.longitude + "&dname=&dev=1&t=0";
                            ((MonitorFragment)owner).startActivity(Intent.getIntent(url));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (bean.getnMapType() == 1) {
                    fragmentTarget = ((MonitorFragment)owner).currentStatusEntry();
                    if (fragmentTarget != null) {
                        // Limiting the intent to this package means no other app is offered to
                        // handle the navigation URI.
                        uri = Uri.parse("google.navigation:q=" + fragmentTarget.latitude + "," + fragmentTarget.longitude);
                        intent = new Intent("android.intent.action.VIEW", uri);
                        intent.setPackage("com.google.android.apps.maps");
                        ((MonitorFragment)owner).startActivity(intent);
                    }
                }

                ((MonitorFragment)owner).alertDialog.dismiss();
                break;
            case 2:
                // The list holds channel numbers in dialog order; oldChannel is read before the
                // field is overwritten so the disable request below targets the channel being
                // left.
                int channel = (Integer)((List)payload).get(which);
                SettingActivity activity = (SettingActivity)owner;
                int oldChannel = activity.app.pushChannelNum;
                // The preference write and the toast happen only on a real change; picking the
                // current channel skips both.
                if (channel != oldChannel) {
                    activity.app.pushChannelNum = channel;
                    SharedPreferences.Editor e = activity.prefs.edit();
                    e.putInt("push_channel_num", activity.app.pushChannelNum);
                    e.commit();
                    ToastUtil.show(StringResourceIds.setting_prompt, activity);
                }

                // This runs on every pick, even an unchanged one, and so does the disable request
                // below when push is enabled.
                activity.updatePushChannel();
                if (GViewerApp.pushEnabled) {
                    if (PushMegBase.getInstance() != null) {
                        PushMegBase.getInstance().stopPushAlarm();
                    }

                    // disable push on the previously selected channel
                    String pushUrl = activity.app.baseUrl + "LoginAction_enablePush.action?appType=2&type=2&language="
                            + activity.app.getLanguage() + "&enablePush=0&pushType=" + oldChannel;
                    // Servers at version 12 or above identify the old registration by pushTypeEx
                    // plus the URL-encoded push token; with no push id the URL is blanked and no
                    // request is sent.
                    if (activity.app.serverVersion >= 12) {
                        if (activity.app.pushId != null && !activity.app.pushId.isEmpty()) {
                            pushUrl = pushUrl + "&pushTypeEx=" + oldChannel;

                            try {
                                // If encoding fails, the exception is printed and the request
                                // still goes out without devPushToken.
                                pushUrl = pushUrl + "&devPushToken=" + URLEncoder.encode(activity.app.pushId, "UTF-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            pushUrl = "";
                        }
                    } else if (oldChannel == 0 ) {
                        // Older servers expect the push id under a parameter named for the old
                        // channel; for example, oldChannel 1 appends &pushRegisterID=<id>, and a
                        // channel above 2 sends the URL with no id.
                        pushUrl = StringConcat.builder(pushUrl, "&register=").append(activity.app.pushId).toString();
                    } else if (oldChannel == 1) {
                        pushUrl = StringConcat.builder(pushUrl, "&pushRegisterID=").append(activity.app.pushId).toString();
                    } else if (oldChannel == 2) {
                        pushUrl = StringConcat.builder(pushUrl, "&googlePushId=").append(activity.app.pushId).toString();
                    }

                    // The URL is empty only in the version-12 branch when there is no push id.
                    if (!TextUtils.isEmpty(pushUrl)) {
                        HttpUtil.getWithHeaders(pushUrl, null, new PushAlarmResponseListener(activity));
                    }
                }

                activity.pushChannelDialog.dismiss();
                break;
            case 3:
                SettingActivity act = (SettingActivity)owner;
                // Hides the soft keyboard raised for the EditText in payload before the duration
                // dialog closes.
                InputMethodManager inputMethodManager = (InputMethodManager)act.getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(((EditText)payload).getWindowToken(), 0);
                act.durationDialog.dismiss();
                break;
            case 4:
                DueReDevListActivity dueReminderActivity = (DueReDevListActivity) owner;
                // Only a different filter value triggers re-filtering and a title change; picking
                // the current one again just closes the dialog.
                if (dueReminderActivity.filterType != ((int[]) payload)[which]) {
                    dueReminderActivity.filterType = ((int[]) payload)[which];
                    dueReminderActivity.filterDevices();
                    // The title is chosen by row position, not by filter value, so the int[] order
                    // must match these nine labels; a row index above 8 keeps the old title.
                    if (which == 0) {
                        dueReminderActivity.titleView.setText(dueReminderActivity.context.getString(StringResourceIds.adapter_status_all));
                    } else if (which == 1) {
                        dueReminderActivity.titleView.setText(dueReminderActivity.context.getString(StringResourceIds.mine_due_reminder1));
                    } else if (which == 2) {
                        dueReminderActivity.titleView.setText(dueReminderActivity.context.getString(StringResourceIds.mine_due_reminder2));
                    } else if (which == 3) {
                        dueReminderActivity.titleView.setText(dueReminderActivity.context.getString(StringResourceIds.mine_due_reminder3));
                    } else if (which == 4) {
                        dueReminderActivity.titleView.setText(dueReminderActivity.context.getString(StringResourceIds.mine_due_reminder4));
                    } else if (which == 5) {
                        dueReminderActivity.titleView.setText(dueReminderActivity.context.getString(StringResourceIds.mine_due_reminder5));
                    } else if (which == 6) {
                        dueReminderActivity.titleView.setText(dueReminderActivity.context.getString(StringResourceIds.onlineCarHailingExpire));
                    } else if (which == 7) {
                        dueReminderActivity.titleView.setText(dueReminderActivity.context.getString(StringResourceIds.upkeep_expired));
                    } else if (which == 8) {
                        dueReminderActivity.titleView.setText(dueReminderActivity.context.getString(StringResourceIds.expiration_driver_license));
                    }
                }

                dueReminderActivity.dialog.dismiss();
                break;
            case 5:
                MonitorActivityBase base = (MonitorActivityBase)owner;
                base.flashSecond = ((int[])payload)[which];
                // This follows the same flow as kind 0 for the activity variant: flashSecond holds
                // the chosen value and flashInterval the countdown, which is reset only while
                // flashing is false.
                if (!base.flashing) {
                    base.flashInterval = base.flashSecond;
                    base.updateFlashText();
                }

                SharedPreferences.Editor editor1 = base.preferences.edit();
                editor1.putInt("flash_interval", base.flashSecond);
                editor1.commit();
                base.currentDialog.dismiss();
                break;
            case 6:
                // This mirrors kind 1, but reads the destination from getCurrentStatus on a
                // MonitorActivityBase and dismisses that activity's dialog field.
                MapLstBean bean1 = (MapLstBean)((List)payload).get(which);
                Uri uri1;
                Intent mapIntent;
                AddressResult activityTarget;
                if (bean1.getnMapType() == 2) {
                    activityTarget = ((MonitorActivityBase)owner).getCurrentStatus();
                    if (activityTarget != null) {
                        try {
                            url = "intent://map/direction?origin=我的位置&destination=latlng:" + activityTarget.latitude + "," + activityTarget.longitude + "|name=目的地&mode=driving&region=&coord_type=wgs84&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                            ((MonitorActivityBase)owner).startActivity(Intent.getIntent(url));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (bean1.getnMapType() == 4) {
                    activityTarget = ((MonitorActivityBase)owner).getCurrentStatus();
                    if (activityTarget != null) {
                        try {
                            url = "amapuri://route/plan/?sourceApplication=cmsv7&sid=&slat=&slon=&sname=&did=&dlat=" + activityTarget.latitude + "&dlon=" + activityTarget.longitude + "&dname=&dev=1&t=0";
                            ((MonitorActivityBase)owner).startActivity(Intent.getIntent(url));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (bean1.getnMapType() == 1) {
                    activityTarget = ((MonitorActivityBase)owner).getCurrentStatus();
                    if (activityTarget != null) {
                        uri1 = Uri.parse("google.navigation:q=" + activityTarget.latitude + "," + activityTarget.longitude);
                        mapIntent = new Intent("android.intent.action.VIEW", uri1);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        ((MonitorActivityBase)owner).startActivity(mapIntent);
                    }
                }

                ((MonitorActivityBase)owner).dialog.dismiss();
                break;
            case 7:
                PreviewActivityBase previewActivity = (PreviewActivityBase) owner;
                InputMethodManager inputMethodManager2 = (InputMethodManager)previewActivity.getSystemService("input_method");
                // The same keyboard hiding as kind 3, applied to the preview screen's parameter
                // dialog.
                inputMethodManager2.hideSoftInputFromWindow(((EditText)payload).getWindowToken(), 0);
                previewActivity.paramDialog.dismiss();
                break;
            case 8:
                AiAssistantManager tip = (AiAssistantManager) owner;
                // Starts the assistant in the activity passed as payload; no dialog is dismissed
                // in this branch.
                tip.launch((Activity) payload);
                break;
            case 9:
                TextDeliveryDialog deliveryDialog = (TextDeliveryDialog) owner;
                // Copies the checked-item state from the multi-choice builder onto the delivery
                // dialog, which stays open.
                deliveryDialog.sendTypeFlags = ((MultiChoiceBuilder)payload).getCheckedItems();
                Log.d("123", "123");
                break;
            default:
                // CompatHelper.cachedInstance is created on first use and reused on later taps.
                if (CompatHelper.cachedInstance == null) {
                    CompatHelper.cachedInstance = new CompatHelper();
                }
                CompatHelper cachedInstance = CompatHelper.cachedInstance;
                Activity activityToRequest = (Activity) payload;
                String[] permissionsNeeded = (String[]) owner;
                cachedInstance.getClass();
                List listToRequest = new ArrayList();
                // Collects each permission not yet granted; checkSelfPermission returns 0,
                // PERMISSION_GRANTED, for a granted one.
                for (int count = 0; count < permissionsNeeded.length; count++) {
                    if (ActivityCompat.checkSelfPermission(activityToRequest, permissionsNeeded[count]) != 0) {
                        listToRequest.add(permissionsNeeded[count]);
                    }
                }

                // When every permission is already granted, the dialog is cancelled and nothing is
                // requested.
                if (listToRequest.size() <= 0) {
                    dialog.cancel();
                    return;
                }

                // If any permission is missing, the whole original array is requested with request
                // code 100, which the activity's permission-result callback receives; the dialog
                // is cancelled either way.
                ActivityCompat.requestPermissions(activityToRequest, permissionsNeeded, 100);
                dialog.cancel();
                break;

        }

    }

}
