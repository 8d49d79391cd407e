/*
 * Routes handler messages from an agent info fragment to ImConversationManager.requestHistory.
 * Each call passes the agent's IM id and the community name, read from the fragment when the
 * message is handled rather than when it was sent.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.os.Handler;
import android.os.Message;

import com.ralsanex.fj.rongCloud.ImConversationManager;

/**
 * Handler for agent info fragment message handling
 */
class AgentInfoHandler extends Handler {
    final AgentInfoFragment fragment;

    AgentInfoHandler(AgentInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // A what of 1 passes an empty third argument and the fragment's picExtra as the last
            // one. A what of 2 passes the community touch URL third and an empty string last.
            case 1:
                ImConversationManager.requestHistory(
                    fragment.agentBean.getImid(),
                    fragment.communityBean.getCommunityname(),
                    "",
                    fragment.picExtra
                );
                break;
            case 2:
                ImConversationManager.requestHistory(
                    fragment.agentBean.getImid(),
                    fragment.communityBean.getCommunityname(),
                    fragment.communityBean.getTouchurl(),
                    ""
                );
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
