/*
 * Handles the first page of the user's topics: it keeps the returned bean, shows its list through
 * a fresh adapter and stops the refresh indicator when the request ends.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Context;

import com.ralsanex.fj.mine.adapter.MineThemeAdapter;
import com.ralsanex.fj.mine.bean.TopicBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class ThemeListSubscriber extends BaseSubscriber {

    final MineThemeFragment fragment;

    ThemeListSubscriber(MineThemeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        showThemes((TopicBean) o);
    }

    public void showThemes(TopicBean t) {
        fragment.topics = t;
        // A new adapter replaces the old one, so earlier pages are discarded.
        fragment.adapter = new MineThemeAdapter(fragment.getActivity(), t.getList());
        fragment.theme_listview.setAdapter(fragment.adapter);
        fragment.theme_listview.setEmptyView(fragment.tv_no_data);
        // Load more needs a full page, meaning a list size of at least pageSize. A shorter or null
        // list disables it.
        fragment.theme_listview.setLoadMoreEnable(t.getList() != null && t.getList().size() >= fragment.pageSize ? true : false);
    }

    @Override
    public void onCompleted() {
        fragment.refresh.setRefreshing(false);
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // A failed request steps the shared page counter back by one.
        fragment.page--;
        fragment.refresh.setRefreshing(false);
        super.onError(e);
    }
}
