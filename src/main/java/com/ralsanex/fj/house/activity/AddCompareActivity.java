/*
 * Lets the user pick communities to compare with the one passed in. That community is added,
 * already checked, to compareBeans, which CompareAdapter shows in listview1. A nearby-communities
 * request is then started, and communities picked on another screen come back through
 * onActivityResult and are appended. The request and the event-bus subscription are both kept in
 * fields so onDestroy can unsubscribe them. Clicks and check changes are handled by separate
 * listener classes that are given this activity or adapter.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.search.bean.AddCompareBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.NoSlideListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class AddCompareActivity extends BaseActivity {

    @Bind(R.id.listview1)
    NoSlideListView listview1;
    @Bind(R.id.listview2)
    NoSlideListView listview2;
    @Bind(R.id.layout_add_community)
    View layout_add_community;
    @Bind(R.id.tv_compare)
    TextView tv_compare;

    /**
     * Event-bus subscription made in bindListeners and ended in onDestroy.
     */
    private Subscription compareSubscription;
    private CommunityBean community;

    CompareAdapter compareAdapter;
    /**
     * The list behind CompareAdapter: the passed community comes first when one is given, followed
     * by entries returned through onActivityResult.
     */
    List<AddCompareBean> compareBeans = new ArrayList<>();
    List<String> communityNames = new ArrayList<>();
    /**
     * At most one nearby request is live at a time, because requestCompareData cancels the
     * previous one before creating another.
     */
    private Subscriber compareRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_compare);
        ButterKnife.bind(this);

        // The community arrives as a Serializable under "communityBean" and may be null.
        community = (CommunityBean) getIntent().getSerializableExtra("communityBean");

        setTitleText("添加对比");

        // initViews runs before bindListeners, so the adapter and the first request exist before
        // the event-bus subscription is made.
        initViews();
        bindListeners();
    }

    private void initViews() {

        if (community != null) {
            AddCompareBean compareBean = new AddCompareBean();
            compareBean.setCommunityId(community.getSinaid());
            compareBean.setCommunityName(community.getCommunityname());
            compareBean.setChecked(true);
            compareBeans.add(compareBean);  // 当前小区默认添加到列表中
        }

        compareAdapter = new CompareAdapter(this);
        listview1.setAdapter(compareAdapter);

        // requestCompareData reads the community's sinaid, district and block, so it needs
        // community to be non-null.
        requestCompareData();
    }

    private void bindListeners() {
        tv_compare.setOnClickListener(new AddCompareClickListener(this));
        layout_add_community.setOnClickListener(new AddCompareSearchClickListener(this));
        compareSubscription = RxBus.getInstance().toObservable().subscribe(
                new AddCompareEventSubscriber(this));
    }

    private void requestCompareData() {
        if (compareRequest != null && !compareRequest.isUnsubscribed()) {
            compareRequest.unsubscribe();
            compareRequest = null;
        }
        // Results go to AddCompareNearObserver, which receives this activity both as the owner and
        // as the context.
        compareRequest = new AddCompareNearObserver(this, this);
        ApiClient.getInstance(this).getNearCommunities(compareRequest, AppContext.cityCode, community.getSinaid(), community.getDistrict(), community.getBlock(), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only results with request code 100 and non-null data are used. The "list" extra must
            // hold AddCompareBean items, and they are appended after the existing entries with no
            // duplicate check.
            if (requestCode == 100 && data != null) {
                List<AddCompareBean> list = (List<AddCompareBean>) data.getSerializableExtra("list");
                compareBeans.addAll(list);
                compareAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unsubscribing stops bus events and request callbacks from reaching the activity after it
        // is destroyed.
        if (compareSubscription != null && !compareSubscription.isUnsubscribed()) {
            compareSubscription.unsubscribe();
        }
        if (compareRequest != null && !compareRequest.isUnsubscribed()) {
            compareRequest.unsubscribe();
            compareRequest = null;
        }
    }

    // 对比小区列表适配器
    class CompareAdapter extends BaseAdapter {

        final AddCompareActivity activity = AddCompareActivity.this;
        Context context;

        CompareAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count is the size of compareBeans, or 0 if the list is null.
            return compareBeans == null ? 0 : compareBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so each row's
            // checkbox and listener are rebuilt from its bean.
            View view = View.inflate(context, R.layout.item_add_compare1, null);
            CheckBox chk = (CheckBox) view.findViewById(R.id.checkbox);
            // API 16 及以下固定 checkbox 左边距
            int paddingLeft = 0;
            if (Build.VERSION.SDK_INT <= 16) {
                // On API 16 and below the left padding is 33dp converted to pixels; on newer
                // versions it is 0.
                paddingLeft = AppUtils.dip2px(context, 33);
            }
            chk.setPadding(paddingLeft, 0, 0, 0);
            AddCompareBean bean = compareBeans.get(position);
            chk.setText(bean.getCommunityName());
            // The listener is attached before setChecked. For a checked bean, setChecked(true)
            // therefore fires it with the bean's own value; for an unchecked bean the new box
            // stays unchecked and nothing fires.
            chk.setOnCheckedChangeListener(new CompareCheckChangeListener(this, bean));
            chk.setChecked(bean.isChecked());

            return view;
        }
    }
}
