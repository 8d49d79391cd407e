package com.ralsanex.fj.search.adapter;

import android.content.Intent;

import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.AttentionSuccessActivity;
import com.ralsanex.fj.search.bean.SearchResultBean;
import com.ralsanex.fj.utils.SubscriptionHelper;

class AttentionCallback implements SubscriptionHelper.ResultCallback {
    final AddCompareClickListener parent;
    /**
     * The tapped result, taken at the tap: by the answer the row and the list may show others.
     */
    final SearchResultBean result;

    AttentionCallback(AddCompareClickListener parent) {
        this.parent = parent;
        // attentionMode can only be set by the search-mode constructor, so searchResults is the
        // active list here.
        this.result = parent.adapter.searchResults.get(parent.position);
    }

    @Override
    public void onResult(boolean success, String msg) {
        // On failure the row stays unchanged and msg is not used.
        if (success) {
            // The rows are drawn again from the items, so the tapped one shows as added wherever
            // it is now.
            result.setChecked(true);
            parent.adapter.notifyDataSetChanged();

            CommunityBean communityBean = new CommunityBean();
            communityBean.setSinaid(result.getSina_id());
            communityBean.setCommunityname(result.getCommunityname());

            // Opens the success screen with a CommunityBean built from the result's sina id and
            // name.
            Intent intent = new Intent(parent.adapter.context, AttentionSuccessActivity.class);
            intent.putExtra("communityBean", communityBean);
            parent.adapter.context.startActivity(intent);

        }
    }
}
