/*
 * Shows a summary of one house passed in through the launching intent and sends a report about it
 * to the server. onCreate inflates the layout, binds the views, reads the HouseBean extra and then
 * fills the views. A click on the submit view is handled by HouseReportSubmitClickListener.
 * submitReport starts the request and replaces any request that is still pending. The house field
 * read in onCreate is used both by the view setup and by the request.
 */
package com.ralsanex.fj.house.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.house.bean.HousePicBean;
import com.ralsanex.fj.utils.http.ApiClient;

import cn.com.quademex.utils.ImageLoaderHelper;
import rx.Subscriber;

/**
 * 举报
 */
public class HouseReportActivity extends BaseActivity {
    @Bind(R.id.iv_cover)
    ImageView iv_cover;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.rb2)
    RadioButton rb2;
    @Bind(R.id.rb3)
    RadioButton rb3;
    private HouseBean house;
    int reportType;
    private Subscriber subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_report);
        ButterKnife.bind(this);
        // The intent must carry a HouseBean under "houseBean", because initViews and submitReport
        // dereference it without a null check.
        house = (HouseBean) getIntent().getSerializableExtra("houseBean");
        initViews();
    }

    private void initViews() {
        setTitleText("举报");
        // Checking for null and for size first means a house with no roll pictures leaves the
        // cover image unset instead of failing on get(0).
        if (house.getRollpic() != null && house.getRollpic().size()>0) {
            new ImageLoaderHelper(this).displayImage(((HousePicBean) house.getRollpic().get(0)).getMidd_url(), iv_cover);
        }
        tv_name.setText(house.getHousetitle());
        tv_price.setText(house.getPrice() + house.getPriceunit());
        tv_area.setText(house.getBuildingarea() + "平");
        tv_submit.setOnClickListener(new HouseReportSubmitClickListener(this));
    }

    final void submitReport() {
        // Unsubscribing the previous subscriber means a repeated submit drops the earlier
        // response, and only the newest request reaches a subscriber.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new HouseReportSubscriber(this, this);
        ApiClient.getInstance(this).reportHouse(subscription, house.getId(), AppContext.cityCode, reportType+"", et_content.getText().toString());
    }
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
