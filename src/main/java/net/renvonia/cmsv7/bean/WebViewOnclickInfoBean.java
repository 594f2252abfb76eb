package net.renvonia.cmsv7.bean;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

import q6.ChatSession;
import q6.CookieStore;
import q6.CommandQueue;

import x3.AppConfig;

public class WebViewOnclickInfoBean {
    protected String devIdNo;
    private Context mContext;
    private CommandQueue mHttpFileUtil = null;
    protected String localFile;
    protected String localPath;
    protected String saveName;
    protected String selectType;
    protected String url;

    public String getDevIdNo() {
        return this.devIdNo;
    }

    public CommandQueue getHttpFileUtil() {
        return this.mHttpFileUtil;
    }

    public String getLocalFile() {
        return this.localFile;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getSaveName() {
        return this.saveName;
    }

    public String getSelectType() {
        return this.selectType;
    }

    public String getUrl() {
        return this.url;
    }

    public void setDevIdNo(String devIdNo) {
        this.devIdNo = devIdNo;
    }

    public void setHttpFileUtil(CommandQueue httpFileUtil) {
        this.mHttpFileUtil = httpFileUtil;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * Builds and starts the download only on the first call. Later calls just replace the context
     * used by the callback. url, localPath and localFile are read at this moment, so set them
     * first.
     */
    public void setStartHttpFileUtil(Context context) {
        this.mContext = context;
        if (this.mHttpFileUtil == null) {
            this.mHttpFileUtil = new CommandQueue("", this.url, this.localPath, this.localFile, "");
            // Set before start() so the transfer runs with these values.
            this.mHttpFileUtil.retryCount = 3;
            this.mHttpFileUtil.threadCount = 1;
            this.mHttpFileUtil.start();
            // once the download finishes, add the file to the media store and scan it
            this.mHttpFileUtil.callback = new CookieStore() {
                @Override
                public void finshed(int status) {
                    // Read when the download finishes, so the context from the latest call here is
                    // the one used.
                    Context context = WebViewOnclickInfoBean.this.mContext;
                    // Also read at finish time. Changing localFile after the download starts makes
                    // the callback handle a different path from the one being written.
                    String filePath = WebViewOnclickInfoBean.this.localFile;
                    int i = AppConfig.saveMode;
                    try {
                        // The status argument is not checked, so this runs on every finish. A
                        // missing file only logs a stack trace, and the scan below still runs.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, "name",
                          "description");
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    MediaScannerConnection.scanFile(context,
                            new String[] { new File(filePath).getAbsolutePath() },
                            new String[] { "video/*" }, new ChatSession());
                }
            };
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
