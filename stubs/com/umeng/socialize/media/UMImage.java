// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage): an image to share, kept as its resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
