package net.renvonia.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads serverAddress + url into localPath + localFile in the background, unless the file
 * there already has the given MD5. stopDown ends a download that is still running and leaves no
 * partial file.
 */
public class HttpFileUtil {
    private final String serverAddress;
    private final String url;
    private final String localPath;
    private final String localFile;
    private final String md5;
    private volatile boolean stopped;

    public HttpFileUtil(String serverAddress, String url, String localPath, String localFile, String md5) {
        this.serverAddress = serverAddress;
        this.url = url;
        this.localPath = localPath;
        this.localFile = localFile;
        this.md5 = md5;
    }

    public void startDown() {
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    public void stopDown() {
        stopped = true;
    }

    private static String fileMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new java.io.FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    private void download() {
        File target = new File(localPath, localFile);
        File temp = new File(localPath, localFile + ".tmp");
        try {
            if (target.exists() && md5 != null && md5.equalsIgnoreCase(fileMd5(target))) {
                return;
            }
            new File(localPath).mkdirs();
            Response response = new OkHttpClient().newCall(new Request.Builder().url(serverAddress + url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while (!stopped && (len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            if (stopped) {
                temp.delete();
            } else {
                target.delete();
                temp.renameTo(target);
            }
        } catch (Exception e) {
            temp.delete();
        }
    }
}
