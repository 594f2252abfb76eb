package util;

import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches svrAddr + fileUrl into a local file on its own thread. With fileMode 1 localFile is the
 * full path of that file, otherwise a name inside localPath. With runMode 1 md5 is only a tag and
 * a file already there is kept; otherwise the file is fetched unless its MD5 equals md5. When the
 * file is in place, handler (if set) gets an empty message whose what is delayTime, the code the
 * owner waits for. Clearing and interrupting thread stops a fetch and leaves no partial file.
 */
public class CommandQueue implements Runnable {
    public final String svrAddr;
    public final String fileUrl;
    public final String localPath;
    public final String localFile;
    public final String md5;
    public int runMode;
    public int fileMode;
    public Handler handler;
    public int delayTime;
    public Thread thread;

    public CommandQueue(String svrAddr, String fileUrl, String localPath, String localFile, String md5) {
        this.svrAddr = svrAddr;
        this.fileUrl = fileUrl;
        this.localPath = localPath;
        this.localFile = localFile;
        this.md5 = md5;
    }

    public void start() {
        thread = new Thread(this);
        thread.start();
    }

    private static String fileMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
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

    private boolean stopped() {
        return thread == null || Thread.currentThread().isInterrupted();
    }

    @Override
    public void run() {
        File target = fileMode == 1 ? new File(localFile) : new File(localPath, localFile);
        File temp = new File(target.getPath() + ".tmp");
        try {
            boolean keep = target.exists() && (runMode == 1 || (md5 != null && md5.equalsIgnoreCase(fileMd5(target))));
            if (!keep) {
                new File(localPath).mkdirs();
                Response response = new OkHttpClient().newCall(new Request.Builder().url(svrAddr + fileUrl).build()).execute();
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while (!stopped() && (len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    response.close();
                }
                if (stopped()) {
                    temp.delete();
                    return;
                }
                target.delete();
                temp.renameTo(target);
            }
            if (handler != null) {
                handler.sendEmptyMessage(delayTime);
            }
        } catch (Exception e) {
            temp.delete();
        }
    }
}
