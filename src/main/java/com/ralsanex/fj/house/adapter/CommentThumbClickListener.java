/*
 * Turns a tap on a comment's thumb area into a like request through the adapter's submitThumb,
 * passing the row's holder and bean. An already checked box sends "0" to withdraw the like, and an
 * unchecked one sends "1".
 */
package com.ralsanex.fj.house.adapter;

import android.view.View;

import com.ralsanex.fj.house.bean.CommentBean;

class CommentThumbClickListener implements View.OnClickListener {
    final CommentAdapter.ViewHolder holder;
    final CommentBean.EvaluationBean bean;
    final CommentAdapter adapter;

    CommentThumbClickListener(CommentAdapter adapter, CommentAdapter.ViewHolder holder, CommentBean.EvaluationBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (holder.cb_like.isChecked()) {
            adapter.submitThumb(bean, "0", holder);
        } else {
            adapter.submitThumb(bean, "1", holder);
        }
    }
}
