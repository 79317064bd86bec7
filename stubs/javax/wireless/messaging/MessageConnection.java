// Stand-in for the phone's Wireless Messaging API.
package javax.wireless.messaging;

public interface MessageConnection extends javax.microedition.io.Connection {
    Message receive() throws java.io.IOException;

    void setMessageListener(MessageListener listener) throws java.io.IOException;
}
