package app.upload;

import android.os.AsyncTask;

import java.io.File;

import app.http.HttpUtil;

import net.renvonia.cmsv7.app.GViewerApp;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the zipped app log to the fleet server the user is logged in to, as the multipart part
 * "file". The result is true when the server accepted it.
 */
public final class UploadLogTask extends AsyncTask<Void, Void, Boolean> {
    public final File file;

    public UploadLogTask(File file) {
        this.file = file;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        GViewerApp app = HttpUtil.viewerApp;
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/zip")))
                .build();
        Request request = new Request.Builder()
                .url(app.baseUrl + "StandardApiAction_uploadAppLog.action?jsession=" + app.jsessionId)
                .post(body).build();
        try (Response response = HttpUtil.client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }
}
