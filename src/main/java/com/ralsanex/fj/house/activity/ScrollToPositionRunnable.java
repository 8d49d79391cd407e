/*
 * Task that scrolls one comparison row's scroll view horizontally to the activity's shared
 * scrollX, with y fixed at 0, reading scrollX when it runs.
 */
package com.ralsanex.fj.house.activity;

class ScrollToPositionRunnable implements Runnable{

    final CommunityCompareActivity.MyAdapter adapter;
    final CommunityCompareActivity.MyAdapter.ViewHolder holder;

    ScrollToPositionRunnable(CommunityCompareActivity.MyAdapter adapter, CommunityCompareActivity.MyAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.scrollview.scrollTo(adapter.activity.scrollX, 0);
    }


}
