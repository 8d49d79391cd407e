package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng social SDK's ShareContent: what one platform is to share.
 */
public class ShareContent {
    public String title;
    public String text;
    public String targetUrl;
    public UMImage media;
}
