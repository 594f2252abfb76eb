// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction): open() shows the share board as a list of the
// display platforms and hands the one picked to the board listener; share() sends nothing anywhere, it keeps what is
// shared and reports success to the UMShareListener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMShareListener callback;
    private final ShareContent content = new ShareContent();
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity).setTitle(config.titleText).setNegativeButton(config.cancelButtonText, null)
                .setItems(names, (dialog, which) -> boardListener.onclick(new SnsPlatform(), displayList[which])).show();
    }

    public ShareAction withMedia(UMWeb web) {
        content.mMedia = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareContent getShareContent() {
        return content;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void share() {
        callback.onStart(platform);
        callback.onResult(platform);
    }
}
