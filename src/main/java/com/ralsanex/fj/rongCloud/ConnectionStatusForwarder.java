package com.ralsanex.fj.rongCloud;

import io.rong.imlib.RongIMClient;

/**
 * 连接状态转发器
 */
class ConnectionStatusForwarder implements RongIMClient.ConnectionStatusListener {

    final ImConversationManager manager;

    ConnectionStatusForwarder(ImConversationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        // Setting a listener is optional and status changes are dropped without one. The field is
        // read on each change, so replacing the listener takes effect at once.
        if (manager.connectionStatusListener != null) {
            manager.connectionStatusListener.onChanged(connectionStatus);
        }
    }
}
