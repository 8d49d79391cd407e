/*
 * Handles a tap on a community row's add button. In attention mode it starts a subscription
 * request for the community and leaves the outcome to AttentionCallback. Otherwise it marks the
 * row as added at once and records the choice: community lists post an AddCompareEvent on the bus,
 * and search lists append to the adapter's list of added entries. The mode flags and lists are
 * read from the adapter at the moment of the tap.
 */
package com.ralsanex.fj.search.adapter;

import android.view.View;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.search.bean.AddCompareBean;
import com.ralsanex.fj.utils.Event.AddCompareEvent;
import com.ralsanex.fj.utils.SubscriptionHelper;

class AddCompareClickListener implements View.OnClickListener {

    final SearchCommunityAdapter adapter;
    final String communityId;
    final SearchCommunityAdapter.ViewHolder holder;
    final int position;
    final String communityName;

    AddCompareClickListener(SearchCommunityAdapter adapter, String communityId,
                            SearchCommunityAdapter.ViewHolder holder, int position, String communityName) {
        this.adapter = adapter;
        this.communityId = communityId;
        this.holder = holder;
        this.position = position;
        this.communityName = communityName;
    }

    @Override
    public void onClick(View v) {


        if (adapter.attentionMode) {
            SubscriptionHelper.subscribeWithCallback(adapter.context, null, communityId,
                    "1", "1", new AttentionCallback(this));
        } else {
            // The row's views switch right away, and the item's checked flag set below keeps them
            // that way when the row is drawn again.
            holder.iv_add.setVisibility(View.GONE);
            holder.tv_already_add.setVisibility(View.VISIBLE);

            AddCompareBean addCompareBean = new AddCompareBean();
            addCompareBean.setCommunityId(communityId);
            addCompareBean.setCommunityName(communityName);
            addCompareBean.setChecked(true);

            if (!adapter.searchMode) {
                adapter.communityBeans.get(position).setChecked(true);

                AddCompareEvent event = new AddCompareEvent(addCompareBean);
                RxBus.getInstance().post(event);
            } else {
                adapter.searchResults.get(position).setChecked(true);

                // The list of added entries may be null, and then the choice is kept only as the
                // item's checked flag.
                if (adapter.addCompareBeans != null) {
                    adapter.addCompareBeans.add(addCompareBean);
                }
            }


        }

    }
}
