/*
 * Filters the comment list by a tapped tag. It logs an analytics event, sets tagId from the tag at
 * the clicked position in the captured response, resets page to 1 and reloads. markFilter is left
 * as it is, so the tag and mark filters combine.
 */
package com.ralsanex.fj.house.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.house.bean.CommentBean;
import com.umeng.analytics.MobclickAgent;

class TagItemClickListener implements AdapterView.OnItemClickListener {

    final CommentListFragment fragment;
    final CommentBean bean;

    TagItemClickListener(CommentListFragment fragment, CommentBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        MobclickAgent.onEvent(fragment.getActivity(), "Xqdetail_pjbq_tap");
        fragment.tagId = bean.getTagsinfo().get(position).getTag_id();
        fragment.page = 1;
        fragment.loadComments();
    }
}
