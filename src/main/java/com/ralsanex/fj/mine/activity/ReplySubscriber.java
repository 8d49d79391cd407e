/*
 * After a successful reply, shows a toast, clears and hides the input, and broadcasts
 * SendReplyEvent so that listening lists reload. It also appends a local ChildReplyBean with the
 * current nickname, so the reply appears without a refetch.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;

import cn.com.quademex.base.BaseBean;
import cn.com.quademex.utils.rxbus.RxBus;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.mine.bean.ChildReplyBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.Event.SendReplyEvent;

class ReplySubscriber extends BaseSubscriber {

    final ReplyDetailActivity replyActivity;
    /**
     * The sent text, captured here because the input is cleared on success.
     */
    final String replyContent;

    ReplySubscriber(ReplyDetailActivity replyActivity, Context context, String replyContent) {
        super(context);
        this.replyActivity = replyActivity;
        this.replyContent = replyContent;
    }

    @Override
    public void onNext(Object t) {
        handleReplySuccess((BaseBean) t);
    }

    public void handleReplySuccess(BaseBean baseBean) {
        replyActivity.showToast("回复成功!");
        replyActivity.inputEdit.setText("");
        AppUtils.hideSoftInput(replyActivity.inputEdit);
        RxBus.getInstance().post(new SendReplyEvent(true));
        ChildReplyBean bean = new ChildReplyBean();
        bean.setNickname(AppContext.currentUser.getNickname());
        // Each newline becomes a backslash followed by n, so a two-line reply is stored on one
        // line.
        bean.setContent(replyContent.replace("\n", "\\n"));
        replyActivity.childReplies.add(bean);
        replyActivity.replyAdapter.setReplies(replyActivity.childReplies);
    }
}
