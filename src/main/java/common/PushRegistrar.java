package common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.http.HttpUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a file of the server in the background. Mode 1 is the company logo: server + url is
 * saved as file (a full path inside dir), where the login and splash screens read it next time.
 * A file whose MD5 already equals tag is kept.
 */
public final class PushRegistrar implements Runnable {
    public final String server;
    public final String url;
    public final String dir;
    public final String file;
    public final String tag;
    public int mode;
    public Thread thread;

    public PushRegistrar(String server, String url, String dir, String file, String tag) {
        this.server = server;
        this.url = url;
        this.dir = dir;
        this.file = file;
        this.tag = tag;
    }

    public final void register() {
        this.thread = new Thread(this);
        this.thread.start();
    }

    @Override
    public final void run() {
        File target = new File(this.file);
        File temp = new File(this.file + ".tmp");
        try {
            if (target.exists() && this.tag != null && this.tag.equalsIgnoreCase(md5Of(target))) {
                return;
            }
            new File(this.dir).mkdirs();
            Response response = HttpUtil.client.newCall(new Request.Builder().url(this.server + this.url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while (this.thread != null && (len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            // A stopped fetch (thread cleared by the owner) leaves the old file as it was.
            if (this.thread == null) {
                temp.delete();
            } else {
                target.delete();
                temp.renameTo(target);
            }
        } catch (Exception e) {
            temp.delete();
        }
    }

    private static String md5Of(File f) throws Exception {
        java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
        InputStream in = new java.io.FileInputStream(f);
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
}
