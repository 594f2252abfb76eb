// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareContent): what a ShareAction shares.
package com.umeng.socialize;

import com.umeng.socialize.media.UMWeb;

public class ShareContent {
    public UMWeb mMedia;
}
