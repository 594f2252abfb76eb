/*
 * Downloads a URL into the app's external Downloads directory on a background thread and reports
 * progress and outcome by posting runnables to the owning activity's handler. The mode picks the
 * activity type: 0 treats it as a SplashActivity and names the file by its verFile, and any other
 * value treats it as a SettingActivity and names the file by its serverName. Both branches do the
 * same steps. They store the total size and zero progress on the activity and post code 2, stream
 * the body while posting code 3 about every 20 KB, then post 0 on success or 1 on failure. The
 * activity's startTime and endTime fields carry the byte counts that the posted runnables read on
 * the UI thread.
 */
package app.splash.response;

import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.setting.UpdateRunnable;

import net.renvonia.cmsv7.view.Login.SplashActivity;
import net.renvonia.cmsv7.view.Mine.SettingActivity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class FileDownloadThread extends Thread {

    /**
     * Must match the activity's runtime type: 0 needs a SplashActivity and any other value a
     * SettingActivity, or the casts in run fail.
     */
    public final int mode;
    public final AppCompatActivity activity;
    public final String url;

    public FileDownloadThread(AppCompatActivity activity, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        HttpClient httpClient;
        InputStream inputStream;

        switch (mode) {

            case 0:
                // Stays 0, meaning failure, unless the whole body is written and the stream is
                // closed without an exception.
                int result = 0;
                httpClient = new DefaultHttpClient();
                InputStream content = null;
                FileOutputStream outputStream = null;

                try {
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse execute = httpClient.execute(httpGet);
                    HttpEntity entity = execute.getEntity();
                    long contentLength = entity.getContentLength();
                    // An unknown length, which HttpEntity reports as a negative value, or an empty
                    // body skips the download and leaves result at 0, so failure is posted.
                    if (contentLength > 0) {
                        SplashActivity splashActivity = (SplashActivity) activity;
                        // startTime holds the total byte count and endTime the bytes written so
                        // far. SplashUpdateRunnable mode 2 reads both to set the progress bar's
                        // maximum and position.
                        splashActivity.startTime = contentLength;
                        splashActivity.endTime = 0L;
                        splashActivity.handler.post(new SplashUpdateRunnable((SplashActivity) activity, 2));
                        content = entity.getContent();
                        outputStream = null;
                        if (content != null) {

                            // The target is the app-specific external Downloads directory, with
                            // verFile as the file name.
                            File downloadDir = ((SplashActivity) activity).appContext.getExternalFilesDir(
                                    Environment.DIRECTORY_DOWNLOADS);

                            File downFile = new File(downloadDir, ((SplashActivity) activity).verFile);

                            outputStream = new FileOutputStream(downFile);
                            // 1 KB buffer. A read may return fewer bytes than that, so only len
                            // bytes are written and counted.
                            byte[] buf = new byte[1024];
                            int readSize = 0;

                            while (true) {
                                int len = content.read(buf);
                                if (len == -1) {
                                    break;
                                } else {
                                    outputStream.write(buf, 0, len);
                                    ((SplashActivity) activity).endTime += len;
                                    readSize += len;
                                    // Progress is posted only after more than 20480 bytes have
                                    // built up since the last post, which limits UI messages.
                                    // Example: with full 1024-byte reads, the 21st read brings
                                    // readSize to 21504 and posts code 3. endTime grows on every
                                    // read, so each post shows the latest total.
                                    if (readSize > 20480) {
                                        readSize = 0;

                                        ((SplashActivity) activity).handler.post(
                                                new SplashUpdateRunnable((SplashActivity) activity, 3));
                                    }
                                }
                            }
                        }
                        // without content the stream stays null and the download ends as failed
                        outputStream.flush();
                        outputStream.close();
                        // Reached only after a flush and close that throw nothing.
                        result = 1;
                    }

                } catch (ClientProtocolException e) {
                    // Each caught failure is logged and leaves the result at 0. The finally block
                    // still closes both streams.
                    SplashActivity.LOG.debug("downFile ClientProtocolException " + e.getMessage());
                    result = 0;
                } catch (IllegalArgumentException e) {
                    SplashActivity.LOG.debug("downFile IllegalArgumentException " + e.getMessage());
                    result = 0;
                } catch (Exception e) {
                    SplashActivity.LOG.debug("downFile IOException " + e.getMessage());
                    result = 0;
                } finally {
                    // Runs on every path. After a normal close the second close has no effect
                    // under the Closeable contract, and any error it raises is swallowed.
                    closeQuietly(outputStream);
                    closeQuietly(content);
                }
                // The outcome goes to the UI thread through the handler. In SplashUpdateRunnable,
                // code 0 opens the installer for the file and code 1 shows the failure dialog.
                if (result != 0) {
                    ((SplashActivity) activity).handler.post(new SplashUpdateRunnable((SplashActivity) activity, 0));
                    return;
                }
                ((SplashActivity) activity).handler.post(new SplashUpdateRunnable((SplashActivity) activity, 1));
                return;
            // Same flow for a SettingActivity: UpdateRunnable codes 2, 3, 0 and 1 are posted at
            // the same points as in mode 0.
            default:
                int downFile = 0;
                httpClient = new DefaultHttpClient();
                inputStream = null;
                FileOutputStream fileOutputStream = null;

                try {
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse execute = httpClient.execute(httpGet);
                    HttpEntity entity = execute.getEntity();
                    long contentLength = entity.getContentLength();
                    if (contentLength > 0) {

                        SettingActivity settingActivity = (SettingActivity) activity;
                        settingActivity.startTime = contentLength;
                        settingActivity.endTime = 0L;

                        settingActivity.handler.post(new UpdateRunnable(settingActivity, 2));

                        inputStream = entity.getContent();
                        fileOutputStream = null;
                        if (inputStream != null) {

                            // Uses the application context's external Downloads directory, with
                            // serverName as the file name.
                            File downloadDir = ((SettingActivity) activity).getApplicationContext().getExternalFilesDir(
                                    Environment.DIRECTORY_DOWNLOADS);
                            File targetFile = new File(downloadDir, ((SettingActivity) activity).serverName);
                            fileOutputStream = new FileOutputStream(targetFile);
                            byte[] buf = new byte[1024];
                            int readSize = 0;
                            while (true) {
                                int len = inputStream.read(buf);
                                if (len == -1) {
                                    break;
                                } else {
                                    fileOutputStream.write(buf, 0, len);
                                    ((SettingActivity) activity).endTime += len;
                                    readSize += len;
                                    if (readSize > 20480) {
                                        readSize = 0;

                                        ((SettingActivity) activity).handler.post(
                                                new UpdateRunnable((SettingActivity) activity, 3));
                                    }
                                }
                            }
                        }
                        // without content the stream stays null and the download ends as failed
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        downFile = 1;
                    }

                } catch (ClientProtocolException e) {
                    SettingActivity.logger.debug("downFile ClientProtocolException " + e.getMessage());
                    downFile = 0;
                } catch (IllegalArgumentException e) {
                    SettingActivity.logger.debug("downFile IllegalArgumentException " + e.getMessage());
                    downFile = 0;
                } catch (Exception e) {
                    SettingActivity.logger.debug("downFile IOException " + e.getMessage());
                    downFile = 0;
                } finally {
                    closeQuietly(fileOutputStream);
                    closeQuietly(inputStream);
                }
                if (downFile != 0) {
                    ((SettingActivity) activity).handler.post(new UpdateRunnable((SettingActivity) activity, 0));
                    return;
                }
                ((SettingActivity) activity).handler.post(new UpdateRunnable((SettingActivity) activity, 1));
                return;
        }
    }

    /**
     * Null-tolerant close used by the finally blocks, so a failing close can neither replace the
     * download result nor escape the thread.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
