/*
 * Signs a user in through QQ, WeChat or Weibo using the Umeng social SDK. onClick picks the
 * platform, records the login type in AppContext and in preferences, and asks the SDK for the
 * user's platform info; onActivityResult must forward results to the SDK for that request to
 * complete. loginWithCode and loginWithBean each start a server request through ApiClient and
 * share one subscriber field, so a new request cancels the previous one, and onDestroy cancels
 * whatever is still pending. buildLoginKey derives the key that is sent alongside the user id.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.house.bean.HousePicBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.com.quademex.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class AuthLoginActivity extends BaseActivity {
    private Subscriber subscription;
    /**
     * 1 = WeChat, 2 = QQ, 3 = Weibo, set in onClick; it stays 0 until a platform is chosen, and
     * loginWithBean sends nothing while it is 0.
     */
    private int loginType = 0;
    String fromPage;
    Map<String, String> userInfo = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_login);
        setTitleText("登录");
        fromPage = this.getIntent().getStringExtra("from");
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick({ R.id.auth_login_qq_iv, R.id.auth_login_weibo_iv, R.id.auth_login_weixin_iv })
    public void onClick(View v) {
        SHARE_MEDIA platform = null;
        switch (v.getId()) {
            case R.id.auth_login_qq_iv:
                platform = SHARE_MEDIA.QQ;
                loginType = 2;
                break;
            case R.id.auth_login_weixin_iv:
                platform = SHARE_MEDIA.WEIXIN;
                loginType = 1;
                break;
            case R.id.auth_login_weibo_iv:
                platform = SHARE_MEDIA.SINA;
                loginType = 3;
                break;
        }
        // Saved both globally and in preferences under "loginType", so the choice outlives this
        // activity.
        AppContext.loginType = loginType;
        PreferenceUtils.putInt(this, "loginType", loginType);
        UMShareAPI.get(AuthLoginActivity.this).getPlatformInfo(AuthLoginActivity.this, platform, new SocialAuthListener(AuthLoginActivity.this));
    }

    void loginWithBean(final HousePicBean bean) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new LoginSuccessSubscriber(this, this);
        // Requires userInfo to hold "openid" and "screen_name", since a missing key makes toString
        // throw. WeChat and QQ send the same fields, while Weibo uses "uid" in place of "openid".
        if (loginType == 1) {// 微信登录
            ApiClient.getInstance(this).loginByAuth(subscription, userInfo.get("openid").toString(), userInfo.get("screen_name").toString(), bean.getMd5(), AuthLoginActivity.buildLoginKey(userInfo.get("openid").toString()), AppContext.cityCode);
        } else if (loginType == 2) {// QQ登录
            ApiClient.getInstance(this).loginByAuth(subscription, userInfo.get("openid").toString(), userInfo.get("screen_name").toString(), bean.getMd5(), AuthLoginActivity.buildLoginKey(userInfo.get("openid").toString()), AppContext.cityCode);
        } else if (loginType == 3) {// 新浪登录
            ApiClient.getInstance(this).loginByAuth(subscription, userInfo.get("uid").toString(), userInfo.get("screen_name").toString(), bean.getMd5(), AuthLoginActivity.buildLoginKey(userInfo.get("uid").toString()), AppContext.cityCode);
        }
    }

    final void loginWithCode(String values) {
        // Cancel before reassigning so that a late response from the earlier request can no longer
        // reach its subscriber.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new AuthLoginPicSubscriber(this, this);
        ApiClient.getInstance(this).uploadHousePic(subscription, AppContext.cityCode, values, true);
    }

    /**
     * Builds the key from uid in four steps. It takes the first 8 characters of md5(uid), appends
     * the last 6 characters of uid's Base64 form, hashes that with AppUtils.md5, and
     * Base64-encodes the bytes of the resulting string. uid must encode to at least 6 Base64
     * characters, which means at least 4 bytes: for "abc" the Base64 form has only 4 characters,
     * so substring throws.
     */
    public static String buildLoginKey(String uid) {
        String md5uid = AppUtils.md5(uid);
        String md5first8 = md5uid.substring(0, 8);
        String base64uid = Base64.encodeToString(uid.getBytes(), Base64.NO_WRAP);
        String base64uidLast6 = base64uid.substring(base64uid.length() - 6, base64uid.length());
        String md5 = AppUtils.md5(md5first8 + base64uidLast6);
        String finalKey = Base64.encodeToString(md5.getBytes(), Base64.NO_WRAP);
        return finalKey;
    }
}
