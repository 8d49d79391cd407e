/*
 * Shows a side-by-side comparison of the communities whose ids arrive in the intent. onCreate
 * binds the views, hides the tips in landscape, attaches the header scroll listener and starts the
 * compare request. bindData builds one header column per community and a list of eleven attribute
 * rows, each row holding one cell per community inside its own horizontal scroll view. Every row's
 * scroll view is kept in scrollViews and moved with the header by scrollAllTo, and scrollX
 * remembers the offset for rows inflated later. All column widths come from computeColumnWidth.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.house.bean.CompareInfoBean;
import com.ralsanex.fj.house.bean.CompareInfoBean.CommunityBean;
import com.ralsanex.fj.house.bean.CompareInfoBean.ValueBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.PoiUtils;
import com.ralsanex.fj.utils.PoiUtils.PoiType;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区对比页面
 */
public class CommunityCompareActivity extends BaseActivity {

    private Context context;
    /**
     * Column width in pixels; 0 means not yet computed, so computeColumnWidth recalculates it on
     * the next call.
     */
    private int columnWidth;
    /**
     * Id string read from the "sinaids" extra and passed on unchanged, with the city code, to the
     * compare request.
     */
    private String sinaIds;

    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.scrollview)
    MyHorizontalScrollView topScrollView;
    @Bind(R.id.linear_add_pic)
    LinearLayout linear_add_pic;
    @Bind(R.id.listview)
    ListView listview;
    MyAdapter adapter;

    /**
     * Each row scroll view is added once, when getView inflates a new row; recycled rows reuse
     * their holder and are not added again.
     */
    private List<HorizontalScrollView> scrollViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_community_compare);
        // Binding must come before hideTipsIfLandscape and initViews, since both use bound views.
        ButterKnife.bind(this);
        this.sinaIds = getIntent().getStringExtra("sinaids");
        hideTipsIfLandscape();
        initViews();
        requestCompareInfo();
    }

    private void initViews() {

        topScrollView.setOnScrollChangeListener(new CompareScrollListener(this));
    }

    private void hideTipsIfLandscape() {
        // Only the orientation at creation is checked here; later changes are handled in
        // onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBar.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
        }
    }

    void bindData(CompareInfoBean compareInfoBean) {
        List<CommunityBean> dataList = compareInfoBean.getData();
        // The title shows the community count, e.g. three communities give "小区对比 (3)".
        setTitleText("小区对比 (" + dataList.size() + ")");
        // Each community starts four surrounding-facility searches and gets one header column, in
        // list order; column i here matches cell i in every row.
        for (CommunityBean bean : dataList) {
            loadPoi(bean, PoiUtils.PoiType.PrimarySchool);
            loadPoi(bean, PoiUtils.PoiType.SubWay);
            loadPoi(bean, PoiUtils.PoiType.Cate);
            loadPoi(bean, PoiUtils.PoiType.Hospital);

            View view = View.inflate(this, R.layout.item_compare_community, null);
            // The column width equals each row cell's width, so header and cells line up when
            // scrolled by the same x.
            view.setLayoutParams(new ViewGroup.LayoutParams(computeColumnWidth(), AppUtils.dip2px(this, 75)));
            view.setPadding(AppUtils.dip2px(this, 10), 0, AppUtils.dip2px(this, 10), 0);
            ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            new ImageLoaderHelper(context).displayImage(bean.getDefpic(), iv_cover);
            tv_name.setText(bean.getCommunityname_short());
            linear_add_pic.addView(view);
        }
        // The adapter shares dataList with the header loop, so its cell indices map to the same
        // communities.
        adapter = new MyAdapter(this, dataList);
        listview.setAdapter(adapter);
    }

    /**
     * 获取对应的周边配套数据
     *
     * @param bean         小区信息
     * @param poiTypePrice 周边配套类型
     */
    void loadPoi(CommunityBean bean, PoiType poiTypePrice) {
        // Latitude-like baidu_y is passed before baidu_x. The listener receives the type and bean
        // so the result can be matched to this community.
        PoiUtils.searchPoi(context, bean.getBaidu_y(), bean.getBaidu_x(), poiTypePrice,
                new CommunityPoiResultListener(this, poiTypePrice, bean));
    }

    /** 获取小区对比信息 **/
    private void requestCompareInfo() {
        // Any still-active earlier request is unsubscribed first, so only the newest observer
        // stays pending.
        if ((pendingSubscription != null) && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }
        pendingSubscription = new CommunityCompareObserver(this, context);
        ApiClient.getInstance(this).getCommunityCompare(pendingSubscription, AppContext.cityCode, sinaIds);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the activity handles orientation changes itself; otherwise
        // it is recreated and the check in onCreate applies.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBar.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
        }
    }

    int scrollX;

    /**
     * Moves every registered row and the header to the same x, so all columns stay aligned; null
     * entries are skipped.
     */
    final void scrollAllTo(int x) {
        // Stored so rows inflated after this scroll can catch up in getView.
        scrollX = x;
        for (HorizontalScrollView h : scrollViews) {
            if (h != null)
                h.scrollTo(x, 0);
        }
        topScrollView.scrollTo(x, 0);
    }

    class MyAdapter extends BaseAdapter {
        final CommunityCompareActivity activity = CommunityCompareActivity.this;
        Context context;
        List<CommunityBean> beans;

        MyAdapter(Context context, List<CommunityBean> beans) {
            this.context = context;
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // The row count is fixed: positions 0–6 show value fields, 7–10 show facility text.
            return 11;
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
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            if (view == null) {
                view = View.inflate(context, R.layout.item_compare_info, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
                // The number of cells is fixed at inflation from beans.size(); recycled rows keep
                // this count.
                for (int i = 0; i < beans.size(); i++) {
                    // 每个小区一个文字格
                    View child = View.inflate(context, R.layout.item_compare_text, null);
                    child.setLayoutParams(new ViewGroup.LayoutParams(computeColumnWidth(), AppUtils.dip2px(context, 55)));
                    holder.linear_add_text.addView(child);
                }
                scrollViews.add(holder.scrollview);
                // A new row starts at x 0, so when the list is already scrolled it is moved to
                // scrollX. The scroll is posted 100 ms later rather than applied at once.
                if (scrollX > 0) {
                    final ViewHolder newHolder = holder;
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            newHolder.scrollview.scrollTo(scrollX, 0);
                        }
                    }, 100);
                }
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The listener is set again on every bind, recycled or not.
            holder.scrollview.setOnScrollChangeListener(new CompareAdapterScrollListener(this));
            for (int i = 0; i < holder.linear_add_text.getChildCount(); i++) {
                View child = holder.linear_add_text.getChildAt(i);
                TextView textview = (TextView) child.findViewById(R.id.textview);
                ValueBean bean = null;
                // Child i shows community i, relying on the cell count equalling beans.size().
                CommunityBean b = beans.get(i);
                // Positions 7–10 match no case here, so bean stays null and the cell is first set
                // to "-".
                switch (position) {
                    case 0:
                        holder.tv_item_title.setText("小区均价");
                        bean = b.getAvgprice();
                        break;
                    case 1:
                        holder.tv_item_title.setText("建筑类型");
                        bean = b.getHousetype();
                        break;
                    case 2:
                        holder.tv_item_title.setText("年代");
                        bean = b.getDeliverdate();
                        break;
                    case 3:
                        holder.tv_item_title.setText("绿化率");
                        bean = b.getGreeningrate();
                        break;
                    case 4:
                        holder.tv_item_title.setText("容积率");
                        bean = b.getPlotratio();
                        break;
                    case 5:
                        holder.tv_item_title.setText("开发商");
                        bean = b.getDevelopername();
                        break;
                    case 6:
                        holder.tv_item_title.setText("物业");
                        bean = b.getPropertymanagement();
                        break;
                }
                if (bean != null) {
                    textview.setText(bean.getValue());
                    // Only an iscolor of "1" highlights the cell. Every other case sets white, so
                    // a recycled cell never keeps a previous row's highlight.
                    if ("1".equals(bean.getIscolor())) {
                        textview.setBackgroundColor(0xfffff1f1);
                    } else {
                        textview.setBackgroundColor(0xffffffff);
                    }
                } else {

                    textview.setText("-");
                    textview.setBackgroundColor(0xffffffff);
                }

                // 周边模块，有数据就显示，没有就显示'-'
                switch (position) {
                    case 7:
                        holder.tv_item_title.setText("教育资源");
                        if(!TextUtils.isEmpty(b.getEducation()))
                            textview.setText(b.getEducation());
                        else
                            textview.setText("-");
                        break;
                    case 8:
                        holder.tv_item_title.setText("交通通勤");
                        if(!TextUtils.isEmpty(b.getTraffic()))
                            textview.setText(b.getTraffic());
                        else
                            textview.setText("-");
                        break;
                    case 9:
                        holder.tv_item_title.setText("吃喝购物");
                        if(!TextUtils.isEmpty(b.getShopping()))
                            textview.setText(b.getShopping());
                        else
                            textview.setText("-");
                        break;
                    case 10:
                        holder.tv_item_title.setText("医疗保障");
                        if(!TextUtils.isEmpty(b.getMedical()))
                            textview.setText(b.getMedical());
                        else
                            textview.setText("-");
                        break;
                }
            }

            return view;
        }

        /**
         * Holds one row's views so recycled rows skip the lookups; its fields are filled by the
         * row binder.
         */
        class ViewHolder {
            @Bind(R.id.scrollview)
            MyHorizontalScrollView scrollview;
            @Bind(R.id.linear_add_text)
            LinearLayout linear_add_text;
            @Bind(R.id.tv_item_title)
            TextView tv_item_title;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Bound fields are released before the base class tears down the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Width for one community column, computed on the first call and reused. The screen width
     * minus the pixel value of 110 dp is split across two columns, so about two columns fit on
     * screen at once.
     */
    private int computeColumnWidth() {
        if (columnWidth == 0) {
            int screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
            // Example: a 1080-pixel screen where dip2px turns 110 into 330 gives (1080 - 330) / 2
            // = 375 pixels per column.
            columnWidth = (screenWidth - AppUtils.dip2px(this, 22 * 5))/2;
        }
        return columnWidth;
    }
}
