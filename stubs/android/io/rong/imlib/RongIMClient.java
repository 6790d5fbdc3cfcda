// Stand-in for the RongCloud IM SDK's client types (the SDK and its IM server are not available here).
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    /**
     * Only one of the SDK's many error codes is defined here.
     */
    public enum ErrorCode {
        RC_CONN_REFUSED
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userid);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
