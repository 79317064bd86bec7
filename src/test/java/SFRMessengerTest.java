/*
 * Starts the emulator headless with the SFRMessenger MIDlet, waits for the main screen, then
 * drives it through key presses, the editor and UDP datagrams posing as SMS. The tests share
 * static state, so each relies on the ones before it.
 */
import static org.junit.Assert.*;

import java.net.*;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.*;
import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * Name order is required: c_sms expects a count of 1 and d_pauseAndResume builds on it to reach 3.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SFRMessengerTest {
    static MIDletAccess host;
    static a s;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "SFRMessenger"});
        waitFor(() -> a.Code_2 != null && a.Code_2.getCurrent() == a.Code_7);
        host = MIDletBridge.getMIDletAccess();
        s = (a) a.Code_7;
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 50 times at 100 ms, about 5 s, then asserts the final check.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(done.getAsBoolean());
    }

    static void sms() throws Exception {
        // A one-byte datagram to port 3716, which the SMS connection counts as one message.
        new DatagramSocket().send(new DatagramPacket(new byte[1], 1, InetAddress.getByName("127.0.0.1"), 3716));
    }

    static TextEditor edit(String text, int type) throws Exception {
        s.keyPressed(s.getKeyCode(Canvas.FIRE));
        waitFor(() -> a.Code_2.getCurrent() instanceof TextEditor);
        TextEditor e = (TextEditor) a.Code_2.getCurrent();
        // Raising the limit to 99 lets text longer than the field's own limit reach commit, so
        // truncation is tested.
        e.setMaxSize(99);
        e.setString(text);
        e.commandAction(new Command("", type, 1), e);
        waitFor(() -> a.Code_2.getCurrent() == s);
        return e;
    }

    @Test
    public void a_start() {
        assertTrue(a.Code_4.isAlive() && a.StackMap_7.isAlive());
    }

    @Test
    public void b_edit() throws Exception {
        edit("a|b", Command.OK);
        edit("xyz", Command.CANCEL);
        assertEquals("a\u00A6b", a.Code_16[0].StackMap_3);
        s.keyPressed(s.getKeyCode(Canvas.DOWN));
        // The second DOWN is ignored because only two fields exist.
        s.keyPressed(s.getKeyCode(Canvas.DOWN));
        assertEquals(TextField.PASSWORD, edit("12345678901234567", Command.OK).getConstraints());
        // The 17 digits are cut to the password's limit of 16.
        assertEquals("1234567890123456", a.Code_16[1].StackMap_3);
    }

    @Test
    public void c_sms() throws Exception {
        sms();
        waitFor(() -> a.length == 1);
    }

    @Test
    public void d_pauseAndResume() throws Exception {
        host.pauseApp();
        a.Code_18();
        Thread.sleep(300);
        // While paused, the pending increment is not moved into length.
        assertEquals(1, a.length);
        SFRMessenger m = (SFRMessenger) host.midlet;
        m.notifyIncomingMessage(m.messageConnection);
        assertTrue(a.Code_2.getCurrent() instanceof Alert);
        host.startApp();
        assertSame(s, a.Code_2.getCurrent());
        sms();
        // Resume moves the pending message, and the new SMS brings the count to 3.
        waitFor(() -> a.length == 3);
    }

    @Test
    public void e_exit() throws Exception {
        host.destroyApp(true);
        assertFalse(a.Code_4.isAlive() || a.StackMap_7.isAlive() || a.Code_7 != null);
        // Binding port 3716 again succeeds only if exiting closed the connection's socket.
        new DatagramSocket(3716, InetAddress.getByName("127.0.0.1")).close();
    }
}
