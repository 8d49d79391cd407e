/*
 * Confirms that a community has been followed, shows its name, and lets the user choose buyer or
 * seller, which swaps the form labels to match. Pressing the confirm button sends a follow request
 * with the chosen type and the entered area text. The back key only shows a toast asking the user
 * to press confirm. The pending request is kept in a field, so a second press cancels the first
 * and onDestroy cancels whatever remains.
 */
package com.ralsanex.fj.house.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;

import rx.Subscriber;

public class AttentionSuccessActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tv_community_name)
    TextView tv_community_name;
    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;
    @Bind(R.id.rb_buyer)
    RadioButton rb_buyer;
    @Bind(R.id.rb_seller)
    RadioButton rb_seller;
    @Bind(R.id.tv_buy)
    TextView tv_buy;
    @Bind(R.id.tv_unit)
    TextView tv_unit;
    @Bind(R.id.et_area)
    EditText et_area;
    @Bind(R.id.tv_unit_area)
    TextView tv_unit_area;
    @Bind(R.id.tv_attention_content)
    TextView tv_attention_content;
    @Bind(R.id.tv_confirm_back)
    TextView tv_confirm_back;

    private CommunityBean community;
    private Subscriber attentionSubscription;

    /**
     * Starts as "1" (buyer); onCheckedChanged sets it to "1" or "2", and the value is sent
     * unchanged to followCommunity.
     */
    private String attentionType = "1";  // 关注类型：1表示买房，2表示卖房

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_success);
        ButterKnife.bind(this);

        community = (CommunityBean) getIntent().getSerializableExtra("communityBean");

        setTitleText("关注成功");

        initViews();
        bindListeners();
    }

    private void initViews() {
        // Hides the title bar's left control, in line with onBackPressed, which does not leave the
        // screen.
        titleLeft.setVisibility(View.INVISIBLE);
        // Needs community from the intent extra; the name is shown inside quotes.
        tv_community_name.setText("您已成功关注 \"" + community.getCommunityname() + "\"");
    }

    private void bindListeners() {
        radiogroup.setOnCheckedChangeListener(this);
        // Clicks go to this activity's onClick, which first passes them to BaseActivity.
        tv_confirm_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_confirm_back:
                submitAttention();
                break;
        }
    }

    private void submitAttention() {
        if (attentionSubscription != null && !attentionSubscription.isUnsubscribed()) {
            attentionSubscription.unsubscribe();
            attentionSubscription = null;
        }
        attentionSubscription = new AttentionSuccessObserver(this, this);
        // Sends the device id, an empty string, the current city code, the community's sinaid,
        // attentionType and the raw et_area text; the area may be empty because the field is
        // optional.
        ApiClient.getInstance(this).followCommunity(attentionSubscription, AppUtils.getDeviceId(this), "", AppContext.cityCode, community.getSinaid(), attentionType, et_area.getText().toString(), "1", "1");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves the labels and attentionType unchanged.
        switch (checkedId) {
            case R.id.rb_buyer:
                tv_buy.setText("买入期望 (选填)");
                tv_unit.setText("单价");
                tv_unit_area.setText("元/㎡");
                tv_attention_content.setText("*我们将在小区挂牌价接近您的期望时通知您");
                attentionType = "1";
                break;
            case R.id.rb_seller:
                tv_buy.setText("房屋信息 (选填)");
                tv_unit.setText("买入价");
                tv_unit_area.setText("元/㎡");
                tv_attention_content.setText("*您的买入价格信息将完全保密,仅限您个人查看");
                attentionType = "2";
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled before unbinding views and calling super.onDestroy.
        if (attentionSubscription != null && !attentionSubscription.isUnsubscribed()) {
            attentionSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key never closes this screen.
        showToast("请点击确认并返回");
    }
}
