/*
 * Opens an instant-messaging conversation with one agent when the chat button of a list row is
 * tapped.
 */
package com.ralsanex.fj.agent.adapter;

import android.view.View;

import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.rongCloud.ImConversationManager;

/**聊天
 */

 class ChatClickListener implements View.OnClickListener {
    final AgentListAdapter adapter;
    final AgentDetailBean bean;

    ChatClickListener(AgentListAdapter adapter, AgentDetailBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {

        String customText = "为你全程解答：购房资格、选房看房、贷款缴税、政策等问题";
        // Passes the agent's IM id, name, photo, company and mobile together with a fixed
        // introductory text, using the adapter's context.
        ImConversationManager.startConversationWithInfo(adapter.context, bean.getImid(), bean.getRealname(), bean.getPicurl(), bean.getCompany(), bean.getMobile(), customText);
    }
}
