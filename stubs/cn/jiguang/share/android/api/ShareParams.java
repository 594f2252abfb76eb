// Stand-in for the JiGuang share SDK (cn.jiguang.share.android.api.ShareParams): what is to be shared.
package cn.jiguang.share.android.api;

public class ShareParams {
    int shareType;
    String title;
    String text;
    String url;
    String imagePath;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
