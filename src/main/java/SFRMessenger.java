/*
 * Resets the static state held in a, then on startApp listens for SMS on a server connection and
 * shows an alert when receiving fails. The constructor runs before startApp, which calls
 * a.Code(this) before opening the connection. pauseApp and destroyApp unregister the listener and
 * close the connection; destroyApp first sets a.gc and waits for the threads a.Code_4 and
 * a.StackMap_7 to end.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public class SFRMessenger extends MIDlet implements MessageListener {
	MessageConnection messageConnection;
	
	/**
	 * Acts only on the connection this MIDlet opened. A SecurityException gets a permission alert;
	 * any other failure prints a trace and gets a generic alert; each alert is followed by a
	 * two-second sleep on the calling thread.
	 */
	public void notifyIncomingMessage(MessageConnection parMessageConnection) {
		try {
			if (parMessageConnection == messageConnection) {
				parMessageConnection.receive();
				a.Code_18();
			}
		} catch (SecurityException e) {
			try {
				Alert alert = new Alert("", " Permission refused to receive SMS\n", null, AlertType.INFO);
				alert.setTimeout(Alert.FOREVER);
				a.Code_2.setCurrent(alert);
				Thread.sleep(2000);
			} catch (Exception f) { }
		} catch (Exception e) { 
			e.printStackTrace();
			try {
				Alert alert = new Alert("", " Problem while receiving message\n", null, AlertType.INFO);
				alert.setTimeout(Alert.FOREVER);
				a.Code_2.setCurrent(alert);
				Thread.sleep(2000);
			} catch (Exception f) { } 
		}
	}

	public void destroyApp(boolean arg0) {
		a.gc = true;        // sending exit signal
		// Spins without sleeping until both threads finish, so a.Code_7 is cleared only after they
		// stop.
		while (a.Code_4 != null && a.Code_4.isAlive()) { }
		while (a.StackMap_7 != null && a.StackMap_7.isAlive()) { }
		a.Code_7 = null;

		if (messageConnection != null) try {
			// Removing the listener before closing stops further notifyIncomingMessage calls for
			// this connection.
			messageConnection.setMessageListener(null);
			messageConnection.close();
		} catch (IOException e) { }
	}

	public void pauseApp() {
		a.StackMap = true;     
		// Because the connection is closed here, startApp opens a new one and registers the
		// listener again each time it runs.
		if (messageConnection != null) try {
			messageConnection.setMessageListener(null);
			messageConnection.close();
		} catch (IOException e) {	}
	}

	/**
	 * Sets the static fields of a to fixed start values, such as empty vectors and arrays of
	 * length 8, before a.StackMap_8() runs.
	 */
	public SFRMessenger() {
		a.Code_2 = null;
		a.Code_3 = null;
		a.Code_4 = null;
		a.Code_7 = null;
		a.StackMap_7 = null;
		a.Code_18 = null;
		a.Code_19 = null;
		a.StackMap_3 = null;
		a.Code_8 = null;
		a.Code_12 = null;
		a.StackMap_4 = null;
		a.Code_9 = null;
		a.run = null;
		a.gc_3 = null;
		a.Code_11 = Font.getDefaultFont();
		a.isAlive = 0;
		a.insert = 0;
		a.getCurrent = 0; 
		a.length = 0;
		a.lastIndexOf = 0;
		a.getBytes = 0;
		a.open_5 = "";
		a.openInputStream = 0;
		a.Code_22 = 0;
		a.open_4 = false;
		a.run_4 = false;
		a.gc = false; 
		a.StackMap = false;
		a.getDefaultFont = -1;
		a.open_3 = new int[8];
		a.read_2 = new int[8];
		a.size_2 = new int[8];
		a.Code_15 = new int[7][];
		a.Code_17 = new String[7][];
		a.Code_16 = new c[8];
		a.Code_20 = new c[8][];
		a.StackMap_8 = new c[8];
		a.gc_7 = new c[16];
		a.Code_21 = new Vector();
		a.StackMap_10 = new Vector();
		a.openOutputStream = 5000;
		a.parseInt = -1;
		a.StackMap_8();
	}

	public void startApp() {		
		a.Code(this);
		try {
			// An address with no host opens a server-mode connection that receives SMS sent to
			// port 3716.
			messageConnection = (MessageConnection) Connector.open("sms://:3716");
			messageConnection.setMessageListener(this);
		} catch (Exception e) {
			a.Code_2.setCurrent(new Alert("", " Problem while opening SMS connection\n", null, AlertType.INFO));
		}
	}
}
