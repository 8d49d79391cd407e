/*
 * Handles one page of topic results for MineThemeFragment. It keeps the latest response and
 * appends its items to the list adapter. Load-more stays on only while pages have items, and the
 * refresh indicator stops when the request ends.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.mine.bean.TopicBean;

class ThemeTopicCallback extends BaseSubscriber {
    final MineThemeFragment fragment;

    ThemeTopicCallback(MineThemeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleTopic((TopicBean) o);
    }

    public void handleTopic(TopicBean bean) {
        fragment.topics = bean;
        if (bean.getList() != null) {
            // Items are appended, so a reload from the first page needs the adapter data emptied
            // first.
            fragment.adapter.getData().addAll(bean.getList());
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.theme_listview.setLoadMoreEnable(bean.getList() != null && bean.getList().size() != 0);
    }

    @Override
    public void onCompleted() {
        fragment.refresh.setRefreshing(false);
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // The page counter steps back one, e.g. from 3 to 2. A stream ends in either onError or
        // onCompleted, so the indicator is stopped here as well.
        fragment.page--;
        fragment.refresh.setRefreshing(false);
        super.onError(e);
    }
}
