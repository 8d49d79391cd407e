/*
 * Opens a single chat, reached either by a rong deep-link URI or by an intent carrying targetId
 * and title extras. When a deep link arrives before the city is known, it parks the target on
 * ImConversationManager, starts WelcomeActivity and closes. Otherwise it resolves the title from
 * the cached user record, attaches a conversation URI to the fragment when none came in, and may
 * insert a notice. SendMessageListener reads targetUser and stores verificationSubscription here,
 * and finishing asks for recent history for ClearNotificationCallback.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.WelcomeActivity;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.rongCloud.ImConversationManager;
import com.ralsanex.fj.rongCloud.ImUserInfo;
import com.ralsanex.fj.rongCloud.bean.ImVerBean;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import rx.Subscriber;

public class ConversationActivity extends BaseActivity {
    String targetId;
    ImUserInfo targetUser;
    Subscriber<ImVerBean> verificationSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        hideStatusBar();
        // The deep-link query parameter wins over the extra; with neither, targetId is null.
        targetId = getIntent().getData() == null ? getIntent().getStringExtra("targetId"): getIntent().getData().getQueryParameter("targetId");
        if(initViews()){
            finish();
        }else {
            initConversation(getIntent());
        }
        registerSendListener();
    }

    public boolean initViews(){
        boolean needfinish = false;
        // Both city fields unset means the city has not been chosen yet. Only deep-link launches
        // are redirected, and their target and title are kept as static pending values.
        if(AppContext.cityCode == null && AppContext.cityName == null && getIntent().getData() != null){
            startActivity(new Intent(ConversationActivity.this, WelcomeActivity.class));
            ImConversationManager.pendingTargetId = getIntent().getData().getQueryParameter("targetId");
            ImConversationManager.pendingTitle = getIntent().getData().getQueryParameter("title");
            needfinish = true;
        }
        return needfinish;
    }

    public void initConversation(Intent intent){
        String targetName;
        String companySuffix = "";
        // Title priority is a cached non-empty name, then the "title" parameter or extra. The
        // company suffix comes only from a cached record, e.g. name "Agent" and company "Co" give
        // "Agent - Co".
        targetUser = ImConversationManager.getInstance(this).queryUserInfo(targetId);
        if(targetUser != null){
            if(TextUtils.isEmpty(targetUser.getName())){
                targetName = intent.getData().getQueryParameter("title");
            }else {
                targetName = targetUser.getName();
            }
            companySuffix = TextUtils.isEmpty(targetUser.getCompanyName())?"":" - "+targetUser.getCompanyName();
        }else {
            targetName = intent.getData() !=null ? intent.getData().getQueryParameter("title"):intent.getStringExtra("title");
        }
        if(getIntent().getData() == null){
            ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.frm_conversation);
            Conversation.ConversationType type = ImConversationManager.getInstance(this).getConversationType(targetId);
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(type.getName().toLowerCase())
                    .appendQueryParameter("targetId", targetId).appendQueryParameter("title",targetName).build();
            fragment.setUri(uri);
        }
        setTitleText(targetName+companySuffix);
        String defaultMsg = intent.getStringExtra("defaultMsg");
        if(!TextUtils.isEmpty(defaultMsg)){
            ImConversationManager.getInstance(this).insertInfoMessage(defaultMsg, targetId);
        }
    }

    public void registerSendListener(){
        RongIM.getInstance().setSendMessageListener(new SendMessageListener(this));
    }

    /**
     * Unsubscribes any pending verification and clears the field so the next text send starts a
     * fresh one.
     */
    final void cancelVerification(){
        if(verificationSubscription != null && !verificationSubscription.isUnsubscribed()){
            verificationSubscription.unsubscribe();
            verificationSubscription = null;
        }
    }

    @Override
    public void finish() {
        // Errors from the history request are ignored so super.finish always runs.
        try {
            RongIM.getInstance().getRongIMClient().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 10, new ClearNotificationCallback(this));
        } catch (Exception e) {
        }
        super.finish();
    }
}
