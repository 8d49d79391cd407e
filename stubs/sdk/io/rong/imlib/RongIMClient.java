package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for the RongCloud SDK's RongIMClient: here only its callback and listener types; the
 * kit's RongIMClientWrapper keeps the messages.
 */
public class RongIMClient {
    private RongIMClient() {
    }

    public enum ErrorCode {
        /** e.g. an empty token */
        PARAMETER_ERROR,
        /** sending while not connected */
        NOT_CONNECTED
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * The SDK's ConnectionStatus has more states, such as CONNECTING and
         * KICKED_OFFLINE_BY_OTHER_CLIENT; this stub keeps only two.
         */
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }

    public interface OnReceiveMessageListener {
        /** left: how many more received messages follow this one */
        boolean onReceived(Message message, int left);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }
}
