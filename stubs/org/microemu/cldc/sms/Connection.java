// Stand-in for the SMS network: "sms://:PORT" binds UDP 127.0.0.1:PORT, each datagram one SMS.
package org.microemu.cldc.sms;

import java.io.IOException;
import java.net.*;
import java.util.Vector;
import javax.wireless.messaging.*;

public class Connection implements org.microemu.cldc.ClosedConnection, MessageConnection, Runnable {
    private final Vector messages = new Vector();
    private DatagramSocket socket;
    private MessageListener listener;

    public javax.microedition.io.Connection open(String name) throws IOException {
        socket = new DatagramSocket(Integer.parseInt(name.substring(name.lastIndexOf(':') + 1)), InetAddress.getByName("127.0.0.1"));
        new Thread(this).start();
        return this;
    }

    public void run() {
        try {
            while (true) {
                socket.receive(new DatagramPacket(new byte[160], 160));
                messages.addElement(new Message() { });
                MessageListener l = listener;
                if (l != null) l.notifyIncomingMessage(this);
            }
        } catch (IOException closed) { }
    }

    /**
     * With nothing queued, this stub throws IOException at once, unlike the Wireless Messaging
     * API, whose receive blocks until a message arrives or the connection closes.
     */
    public synchronized Message receive() throws IOException {
        if (socket.isClosed() || messages.isEmpty()) throw new IOException("no message");
        Message m = (Message) messages.firstElement();
        messages.removeElementAt(0);
        return m;
    }

    public void setMessageListener(MessageListener l) {
        listener = l;
    }

    public void close() {
        socket.close();
    }
}
