package com.ralsanex.fj.search.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.AttentionSuccessActivity;
import com.ralsanex.fj.utils.SubscriptionHelper;

class AttentionCallback implements SubscriptionHelper.ResultCallback {
    final AddCompareClickListener parent;

    AttentionCallback(AddCompareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, String msg) {
        // On failure the row stays unchanged and msg is not used.
        if (success) {
            parent.holder.iv_add.setVisibility(View.GONE);
            parent.holder.tv_already_add.setVisibility(View.VISIBLE);

            // attentionMode can only be set by the search-mode constructor, so searchResults is
            // the active list here.
            parent.adapter.searchResults.get(parent.position).setChecked(true);

            CommunityBean communityBean = new CommunityBean();
            communityBean.setSinaid(parent.adapter.searchResults.get(parent.position).getSina_id());
            communityBean.setCommunityname(parent.adapter.searchResults.get(parent.position).getCommunityname());

            // Opens the success screen with a CommunityBean built from the result's sina id and
            // name.
            Intent intent = new Intent(parent.adapter.context, AttentionSuccessActivity.class);
            intent.putExtra("communityBean", communityBean);
            parent.adapter.context.startActivity(intent);

        }
    }
}
