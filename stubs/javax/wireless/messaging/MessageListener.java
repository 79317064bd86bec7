// Stand-in for the phone's Wireless Messaging API.
package javax.wireless.messaging;

public interface MessageListener {
    void notifyIncomingMessage(MessageConnection connection);
}
