package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's SHARE_MEDIA: the platforms the app shares to and logs in
 * with.
 */
public enum SHARE_MEDIA {
    /**
     * Only six platforms; the SDK's enum has many more.
     */
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, EMAIL, SMS
}
