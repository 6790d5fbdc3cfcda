// Stand-in for the RongCloud IM kit (the SDK and its IM server are not available here). connect answers
// onTokenIncorrect for a blank token and onSuccess otherwise; deliver hands a message to the receive
// listener, as the IM server would.
package io.rong.imkit;

import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class RongIM {
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onTokenIncorrect();
        } else {
            // Passes the token as the user id; the SDK passes the id of the connected user.
            callback.onSuccess(token);
        }
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void deliver(Message message) {
        if (receiveMessageListener != null) {
            receiveMessageListener.onReceived(message, 0);
        }
    }
}
