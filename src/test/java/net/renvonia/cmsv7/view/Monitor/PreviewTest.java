package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;

import java.lang.reflect.Field;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        GViewerApp.useNewUi = false;
        run.stop();
    }

    static void nulls(Object o) throws Exception {
        for (Class<?> c = o.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (View.class.isAssignableFrom(f.getType()) && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.get(o) == null) System.out.println("DBG null view field " + c.getSimpleName() + "." + f.getName());
                }
            }
        }
    }

    static void click(String name, View v) {
        System.out.println("DBG click " + name);
        try {
            v.performClick();
            AppRun.waitFor(() -> false, 200);
        } catch (Throwable t) {
            System.out.println("DBG FAIL " + name + " " + t);
            t.printStackTrace(System.out);
        }
        System.out.println("DBG toast=" + ShadowToast.getTextOfLatestToast());
    }

    static int visible(VideoGroupLayout g) {
        int n = 0;
        for (View v : g.videoViews) if (v.getVisibility() == View.VISIBLE) n++;
        return n;
    }

    @Test
    public void probe2() throws Exception {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        assertTrue(AppRun.waitFor(splash::isFinishing, 30000));
        Activity main = AppRun.follow(splash);
        MonitorActivityBase monitor = (MonitorActivityBase) ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
        GViewerApp app = (GViewerApp) main.getApplication();
        VehicleInfo v = (VehicleInfo) monitor.vehicleList.get(0);
        monitor.selectDeviceById(v.getVehiIDNO());
        monitor.deviceAdapter.listener.onSelect(0);
        PreviewActivityBaseWeb p = (PreviewActivityBaseWeb) AppRun.follow(monitor);
        System.out.println("DBG visible=" + visible(p.videoGroup) + " w0=" + p.videoGroup.videoViews[0].getWidth());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        System.out.println("DBG visible=" + visible(p.videoGroup) + " w0=" + p.videoGroup.videoViews[0].getWidth() + " gw=" + p.videoGroup.getWidth()+ " gh=" + p.videoGroup.getHeight());
        click("capture", p.captureButton);
        System.out.println("DBG pics=" + java.util.Arrays.toString(new java.io.File(app.getPicturesPath()).list()));
        click("full", p.fullscreenButton);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        System.out.println("DBG full visible=" + visible(p.videoGroup) + " w=" + p.videoGroup.videoViews[p.videoGroup.focusIndex].getWidth());
        click("full", p.fullscreenButton);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        System.out.println("DBG back visible=" + visible(p.videoGroup));
        p.finish();
        VehicleInfo off = (VehicleInfo) monitor.vehicleList.get(2);
        monitor.selectDeviceById(off.getVehiIDNO());
        System.out.println("DBG sel=" + monitor.selectedIndex);
        monitor.deviceAdapter.listener.onSelect(0);
        Activity o = AppRun.follow(monitor);
        System.out.println("DBG off=" + o + " toast=" + ShadowToast.getTextOfLatestToast() + " playing=" + app.workers[0].isPlaying());
    }

    @Test
    public void probe() throws Exception {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        assertTrue(AppRun.waitFor(splash::isFinishing, 30000));
        Activity main = AppRun.follow(splash);
        MonitorActivityBase monitor = (MonitorActivityBase) ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
        GViewerApp app = (GViewerApp) main.getApplication();
        for (Object o : monitor.vehicleList) {
            VehicleInfo v = (VehicleInfo) o;
            System.out.println("DBG v=" + v.getVehiIDNO() + " online=" + v.isOnline() + " dev=" + v.getVideoDevIdno() + " chn=" + v.getChnCount() + " vel=" + v.getStatusVel());
        }
        VehicleInfo v = (VehicleInfo) monitor.vehicleList.get(0);
        monitor.selectDeviceById(v.getVehiIDNO());
        monitor.deviceAdapter.listener.onSelect(0);
        PreviewActivityBaseWeb p = (PreviewActivityBaseWeb) AppRun.follow(monitor);
        AppRun.waitFor(() -> false, 500);
        nulls(p);
        for (int i = 0; i < 5; i++) System.out.println("DBG worker" + i + " dev=" + app.workers[i].devIdno + " playing=" + app.workers[i].isPlaying());
        System.out.println("DBG rows=" + p.videoGroup.rows + " full=" + p.videoGroup.fullScreen + " w=" + p.videoGroup.getWidth());
        click("stop", p.stopButton);
        System.out.println("DBG playing0=" + app.workers[0].isPlaying());
        click("stop", p.stopButton);
        System.out.println("DBG playing0=" + app.workers[0].isPlaying());
        click("sound", p.soundButton);
        click("record", p.recordButton);
        System.out.println("DBG rec0=" + app.workers[0].recording + " " + app.workers[0].recordFile);
        click("record", p.recordButton);
        click("capture", p.captureButton);
        click("ptz", p.ptzButton);
        p.ptzUpButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        p.ptzUpButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, 1, 1, 0));
        click("light", p.ptzLightButton);
        click("wiper", p.ptzWiperButton);
        shadowOf(p).grantPermissions("android.permission.RECORD_AUDIO");
        click("talk", p.talkbackButton);
        click("talk", p.talkbackButton);
        click("settings", p.settingButton);
        click("next", p.nextButton);
        click("prev", p.prevButton);
        click("info", p.showInfoButton);
        click("full", p.fullscreenButton);
        System.out.println("DBG full=" + p.videoGroup.fullScreen);
        click("root", p.rootLayout);
        click("full", p.fullscreenButton);
        System.out.println("DBG full=" + p.videoGroup.fullScreen);
        click("wake", p.wakeButton);
        click("dorm", p.dormancyButton);
        p.finish();
        AppRun.waitFor(() -> false, 300);

        GViewerApp.useNewUi = true;
        monitor.deviceAdapter.listener.onSelect(0);
        Activity b = AppRun.follow(monitor);
        System.out.println("DBG before=" + b);
        nulls(b);
        net.renvonia.cmsv7.view.PreviewActivityBefore pb = (net.renvonia.cmsv7.view.PreviewActivityBefore) b;
        for (int i = 0; i < 5; i++) System.out.println("DBG worker" + i + " dev=" + app.workers[i].devIdno + " playing=" + app.workers[i].isPlaying());
        click("stop", pb.stopButton);
        click("stop", pb.stopButton);
        click("sound", pb.soundButton);
        click("record", pb.recordButton);
        click("capture", pb.captureButton);
        click("ptz", pb.ptzButton);
        click("light", pb.ptzLightButton);
        shadowOf(pb).grantPermissions("android.permission.RECORD_AUDIO");
        click("talk", pb.talkbackButton);
        click("talk", pb.talkbackButton);
        click("info", pb.showInfoButton);
        click("full", pb.fullscreenButton);
        Activity f = AppRun.follow(pb);
        System.out.println("DBG full=" + f);
        nulls(f);
        PlayFullScreenActivity pf = (PlayFullScreenActivity) f;
        click("stop", pf.stopButton);
        click("sound", pf.soundButton);
        click("record", pf.recordButton);
        click("capture", pf.captureButton);
        click("ptz", pf.ptzButton);
        click("light", pf.lightButton);
        shadowOf(pf).grantPermissions("android.permission.RECORD_AUDIO");
        click("talk", pf.talkButton);
        click("full", pf.fullscreenButton);
        System.out.println("DBG fin=" + pf.isFinishing());
    }
}
