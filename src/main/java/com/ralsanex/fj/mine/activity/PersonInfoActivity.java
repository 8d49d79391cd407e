/*
 * Lets the user edit their nickname and save it. initViews fills the field from
 * AppContext.currentUser, which must be non-null, and adds a title-bar save button. saveUserName
 * sends the field's text with the user's uid through ApiClient, cancelling any earlier save still
 * pending. onDestroy cancels a pending save before unbinding views.
 */
package com.ralsanex.fj.mine.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.utils.http.ApiClient;

import rx.Subscriber;

public class PersonInfoActivity extends BaseActivity {
    private Subscriber subscription;
    @Bind(R.id.user_name_et)
    EditText user_name_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        setTitleText("个人中心");
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        user_name_et.setText(AppContext.currentUser.getNickname());
        // Places the cursor after the last character of the prefilled nickname.
        user_name_et.setSelection(AppContext.currentUser.getNickname().length());
        setTitleRight1Text("保存", new PersonInfoSaveClickListener(this));
    }

    /**
     * 保存用户信息
     */
    final void saveUserName() {
        // Only one save request runs at a time.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new PersonInfoSaveSubscriber(this, this);
        ApiClient.getInstance(this).updateUserInfo(subscription, AppContext.cityCode, AppContext.currentUser.getUid(),
        user_name_et.getText().toString(), "");
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
