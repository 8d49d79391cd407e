/*
 * Receives the reply to one like or unlike request for a single comment and applies it to the
 * comment's bean and to its row's checkbox. The action string decides the direction: "1" means
 * like, and any other value means unlike.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.CommentBean;

class CommentLikeSubscriber extends BaseSubscriber {
    final CommentBean.EvaluationBean bean;
    final String action;
    final CommentAdapter.ViewHolder holder;
    final CommentAdapter adapter;

    CommentLikeSubscriber(CommentAdapter adapter, Context context, String act, CommentAdapter.ViewHolder holder, CommentBean.EvaluationBean bean) {
        super(context);
        this.adapter = adapter;
        this.action = act;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onNext(Object o) {
        // On success, a like checks the box, marks the bean and adds one to its count; an unlike
        // does the reverse. So 5 thumbs becomes 6 or 4.
        if (action.equals("1")) {
            holder.cb_like.setChecked(true);
            bean.setCheck(true);
            bean.setThumbs(bean.getThumbs() + 1);
        } else {
            holder.cb_like.setChecked(false);
            bean.setCheck(false);
            bean.setThumbs(bean.getThumbs() - 1);
        }
        // Redraws the list so tv_number picks up the changed count from the bean.
        adapter.notifyDataSetChanged();
    }

    /**
     * On failure, the checkbox and the bean return to their state before the tap. The count is
     * left alone because only onNext changes it.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (action.equals("1")) {
            holder.cb_like.setChecked(false);
            bean.setCheck(false);
        } else {
            holder.cb_like.setChecked(true);
            bean.setCheck(true);
        }
    }
}
