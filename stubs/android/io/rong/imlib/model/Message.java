// Stand-in for the RongCloud IM SDK's message (the SDK is not served by a package registry).
package io.rong.imlib.model;

public class Message {
    private final String content;

    public Message(String content) {
        this.content = content;
    }

    /**
     * Returns plain text, where the SDK's getContent returns a MessageContent object.
     */
    public String getContent() {
        return content;
    }
}
