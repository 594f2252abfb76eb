// Stand-in for the Umeng share SDK (com.umeng.socialize.shareboard.ShareBoardConfig): how the share board looks.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public String titleText;
    public String cancelButtonText;
    int position = SHAREBOARD_POSITION_BOTTOM;

    public ShareBoardConfig setTitleText(String text) {
        titleText = text;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        cancelButtonText = text;
        return this;
    }

    public ShareBoardConfig setShareboardPostion(int position) {
        // Stored only: ShareAction.open ignores it; Umeng's board is positioned by it.
        this.position = position;
        return this;
    }
}
