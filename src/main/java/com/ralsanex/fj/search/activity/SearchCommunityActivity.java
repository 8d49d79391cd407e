/*
 * Search screen for picking communities: searchCommunity sends a keyword search for the current
 * city, and markChecked flags results already in the caller's list. The intent's "from" extra
 * decides which kind of list arrives under "list", attention communities or compare entries, and
 * markChecked matches against that one. Only one search request is live at a time. Leaving with
 * back returns selectedList to the caller.
 */
package com.ralsanex.fj.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.search.adapter.SearchCommunityAdapter;
import com.ralsanex.fj.search.bean.AddCompareBean;
import com.ralsanex.fj.search.bean.SearchResultBean;
import com.ralsanex.fj.utils.http.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchCommunityActivity extends BaseActivity {
    private BaseSubscriber searchSubscriber;
   
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_tips)
    TextView tv_tips;

    SearchCommunityAdapter adapter;
    List<AddCompareBean> selectedList = new ArrayList<AddCompareBean>();
    List<SearchResultBean> searchResults;

    /* 是否是从关注页面进来 */
    boolean fromAttention;
    private List<CommunityBean> communityList;
    private List<AddCompareBean> compareList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewDirect(R.layout.activity_search_community);
        ButterKnife.bind(this);
        String from = getIntent().getStringExtra("from");
        // Any other or missing value for "from" selects the compare-list mode.
        fromAttention = "AttentionCommunityActivity".equals(from);

        if (fromAttention) {
            communityList = (List<CommunityBean>) getIntent().getSerializableExtra("list");
        } else {
            compareList = (List<AddCompareBean>) getIntent().getSerializableExtra("list");
        }

        initViews();
    }

    private void initViews() {
        et_search.addTextChangedListener(new SearchTextWatcher(this));
       
        View clickView = findViewById(R.id.iv_left);
        clickView.setOnClickListener(new CommunityConfirmListener(SearchCommunityActivity.this));

    }

    /**
     * Unsubscribes a search that is still running before starting the next, so results of an older
     * keyword are not delivered once a new one is sent; the request uses AppContext.cityCode.
     */
    final void searchCommunity(String keyword) {
        if (searchSubscriber != null && !searchSubscriber.isUnsubscribed()) {
            searchSubscriber.unsubscribe();
            searchSubscriber = null;
        }
        searchSubscriber = new CommunitySearchSubscriber(this, this);
        ApiClient.getInstance(SearchCommunityActivity.this).getSearchResults(searchSubscriber, keyword, AppContext.cityCode, "1");

    }

    /* 标记已经被添加过的小区 */
    void markChecked(List<SearchResultBean> list) {
        if (fromAttention) {
            if (communityList != null && communityList.size() > 0) {
                // Each result is compared with every entry by sina id, so the work grows with
                // results times entries; a result with no match keeps its checked flag as it was.
                for (SearchResultBean bean : list) {
                    for (CommunityBean community : communityList) {
                        if (bean.getSina_id().equals(community.getSinaid())) {
                            bean.setChecked(true);
                        }
                    }
                }
            }
        } else {
            if (compareList != null && compareList.size() > 0) {
                for (SearchResultBean bean : list) {
                    for (AddCompareBean addCompareBean : compareList) {
                        if (bean.getSina_id().equals(addCompareBean.getCommunityId())) {
                            bean.setChecked(true);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK with selectedList, even when nothing was selected, and skips
        // the default back handling.
        Intent data = new Intent();
        data.putExtra("list", (Serializable) selectedList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels a pending search so its response is not handled after the activity is gone.
        if (searchSubscriber != null && !searchSubscriber.isUnsubscribed()) {
            searchSubscriber.unsubscribe();
            searchSubscriber = null;
        }

    }

}
