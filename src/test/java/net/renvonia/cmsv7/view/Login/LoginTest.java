/*
 * Tests login end to end against the server held by AppRun. A good login passes through
 * SplashActivity to MainActivity with the vehicles and four tabs, and an offered update is
 * downloaded and handed to the package installer. Logout from the Mine tab ends the session on the
 * server, the shared HTTP client sends a renewed session cookie, and a wrong password or an empty
 * account is refused. call queries the server through the app's OkHttp client and its cookies;
 * answer uses a plain URL connection that carries only the session parameter.
 */
package net.renvonia.cmsv7.view.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;

import android.content.Intent;
import android.os.Environment;

import app.res.StringResourceIds;
import app.res.ViewIds;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Main.MainActivity;
import net.renvonia.cmsv7.view.Mine.MineActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void loginLoadsTheVehiclesAndOpensTheFourTabs() {
        LoginActivity login = run.openLogin();
        // typeLogin fills in the address, account and password and submits them.
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        assertTrue(splash instanceof SplashActivity);
        // The splash finishes once it has loaded what login needs, within up to 30 s.
        assertTrue(AppRun.waitFor(splash::isFinishing, 30000));
        // the server's map centre "114.0579,22.5431" (longitude first) is stored as latitude and longitude
        assertEquals("22.5431", ((GViewerApp) splash.getApplication()).mapCenterLat);
        assertEquals("114.0579", ((GViewerApp) splash.getApplication()).mapCenterLng);
        // a server (above version 6) that shields Tiandi, the last map type: Google tiles still comes second
        ((SplashActivity) splash).mapTypes.clear();
        SplashActivity.parseMapShield((SplashActivity) splash, new com.alibaba.fastjson.JSONObject().fluentPut("mapShield", 1 << 10));
        // The second entry left after the mask must have map type 11.
        assertEquals(11, ((SplashActivity) splash).mapTypes.get(1).getMapType());
        Activity main = AppRun.follow(splash);
        assertTrue(main instanceof MainActivity);
        GViewerApp app = (GViewerApp) main.getApplication();
        // Three vehicles come from the server's account, and MainActivity shows four tabs.
        assertEquals(3, app.vehicleMap.size());
        assertEquals(4, ((TabActivity) main).getTabHost().getTabWidget().getTabCount());
    }

    @Test
    public void newerVersionOfferedOnLoadingIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The server offers a version string and code, and the splash then shows a dialog naming
        // that version.
        run.server.offerUpdate("6.8.0.1 2026-10-01", 68001);
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        SplashActivity splash = (SplashActivity) AppRun.follow(login);
        assertTrue(AppRun.waitFor(() -> splash.alertDialog != null && splash.alertDialog.isShowing(), 20000));
        assertTrue(String.valueOf(shadowOf(splash.alertDialog).getMessage()).contains("6.8.0.1"));
        // Accepting the offer downloads the package and then finishes the splash.
        splash.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(splash::isFinishing, 20000));
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install data is a FileProvider content URI for the file in the app's external
        // Download directory, not a file path.
        assertEquals("content://" + splash.getPackageName() + ".fileprovider/external_files/Download/" + splash.verFile, install.getData().toString());
        File apk = new File(splash.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), splash.verFile);
        // The saved bytes are exactly what the server sends for that version.
        assertEquals("package of version 6.8.0.1 2026-10-01", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void logoutFromTheMineTabReturnsToLogin() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        AppRun.waitFor(splash::isFinishing, 30000);
        TabActivity main = (TabActivity) AppRun.follow(splash);
        main.getTabHost().setCurrentTabByTag("setting");
        Activity mine = main.getLocalActivityManager().getCurrentActivity();
        assertTrue(mine instanceof MineActivity);
        String session = ((GViewerApp) main.getApplication()).jsessionId;
        // Before logout, the session still answers without result 5.
        assertFalse(answer(session).contains("\"result\":5"));
        // Logout starts LoginActivity with auto_login set to false, so the login screen does not
        // sign straight back in, and it finishes MainActivity.
        mine.findViewById(ViewIds.layout_logout).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("auto_login", true));
        assertTrue(main.isFinishing());
        // the stand-in ended the session: a request with it is refused as expired
        assertTrue(AppRun.waitFor(() -> answer(session).contains("\"result\":5"), 10000));
    }

    @Test
    public void aRenewedSessionCookieIsSentOnLaterRequests() throws Exception {
        Activity main = run.logIn("admin", "admin123");
        String first = ((GViewerApp) main.getApplication()).jsessionId;
        String base = "http://" + run.address() + "/";
        StringBuilder pwd = new StringBuilder();
        // The password is sent as the lowercase hex MD5 of its UTF-8 bytes: a 16-byte digest gives
        // 32 characters.
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest("admin123".getBytes(StandardCharsets.UTF_8))) {
            pwd.append(String.format("%02x", b));
        }
        // signing in again through the app's client answers a new session cookie; the first session then ends
        assertTrue(call(base + "LoginAction_loginMobile.action?userAccount=admin&encryptPwd=" + pwd).contains("\"result\":0"));
        // Ends the first session explicitly, so only the renewed cookie can make the next request
        // succeed.
        call(base + "LoginAction_logout.action?jsession=" + first);
        // a request without a session parameter carries the jar's cookie, now the renewed session
        assertTrue(call(base + "StandardApiAction_getFixedTtsInfoList.action").contains("\"result\":0"));
    }

    /** The stand-in's answer to a request sent through the app's own client (and so its cookie jar). */
    private static String call(String url) throws java.io.IOException {
        // try-with-resources closes the response and so frees its connection; the body is read
        // once as text.
        try (okhttp3.Response response = app.http.HttpUtil.client.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** The stand-in's answer to a request that carries the session, as the app's session check sends it. */
    private String answer(String session) {
        try (java.io.InputStream in = new java.net.URL("http://" + run.address()
                + "/StandardApiAction_getFixedTtsInfoList.action?jsession=" + session).openStream()) {
            return new String(in.readAllBytes());
        } catch (java.io.IOException e) {
            // A failed request returns the exception text, which counts as not expired in the
            // checks that search for result 5.
            return e.toString();
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysOnLogin() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "wrong");
        Activity splash = AppRun.follow(login);
        // The refusal is matched against the exact message text of the latest alert dialog.
        String refusal = login.getString(StringResourceIds.splash_login_user_password_error);
        assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && refusal.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 20000));
        // The splash started no further activity, and the login screen stays open.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnyRequest() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "", "admin123");
        // No splash is started: the empty account is caught on the login screen and reported in a
        // toast.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(login.getString(StringResourceIds.login_account_empty), ShadowToast.getTextOfLatestToast());
    }
}
