/*
 * Draws a two-field form (a login and a masked password, each a title row over a value row) with a
 * message count below, and lets the user move a selection box and open an editor on a field.
 * Code(midlet) must run first: it creates the single screen and starts two threads that share
 * run(). One thread repaints every 100 ms. The other moves the pending count (Code_22, raised by
 * Code_18) into the shown count (length) under the class lock. While StackMap is set, both threads
 * idle, and setting gc ends them.
 */
import java.util.Vector;

import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;

final class a extends Canvas implements Runnable {
    static Display Code_2;
    static Displayable Code_7;                      //main screen
    static Thread Code_4, StackMap_7;               //painting thread, message thread
    static Font Code_11;
    static boolean StackMap, gc, open_4, run_4;     //pause flag, exit signal
    static int insert, length, Code_22;             //selected item, messages shown, messages not yet shown
    static int isAlive, getCurrent, lastIndexOf, getBytes, openInputStream, getDefaultFont, openOutputStream, parseInt;
    static String open_5;
    static Object Code_3, Code_18, Code_19, StackMap_3, Code_8, Code_12, StackMap_4, Code_9, run, gc_3;
    static int[] open_3, read_2, size_2;
    static int[][] Code_15;
    static String[][] Code_17;
    static c[] Code_16, StackMap_8, gc_7;
    static c[][] Code_20;
    static Vector Code_21, StackMap_10;
    static final String[] run_3 = {"OK", null, null, null, "Cancel"};

    static void StackMap_8() {
        // paint and keyPressed stop at the first null entry, so Code_16 must keep a null slot
        // after the last field; kind 2 makes paint mask the password.
        Code_16[0] = new c("Login", 20, 0);
        Code_16[1] = new c("Password", 16, 2);
    }

    /**
     * Only the first call builds the screen and threads; later calls just clear the pause flag and
     * show the screen again.
     */
    static void Code(final MIDlet midlet) {
        if (Code_7 == null) {
            Code_2 = Display.getDisplay(midlet);
            final a screen = new a();
            Code_7 = screen;
            (Code_4 = new Thread(screen)).start();
            (StackMap_7 = new Thread(screen)).start();
        }
        StackMap = false;
        Code_2.setCurrent(Code_7);
    }

    /**
     * As a static synchronized method it locks a.class, the same monitor as the transfer in run,
     * so an increment cannot fall between reading Code_22 and zeroing it.
     */
    static synchronized void Code_18() {
        Code_22++;
    }

    public final void run() {
        while (!gc) {
            if (!StackMap) {
                // The thread's identity picks its job. While paused, increments pile up in
                // Code_22: two calls give Code_22 = 2, and length grows by 2 within about 100 ms
                // of resuming.
                if (Thread.currentThread() == Code_4) {
                    repaint();
                } else synchronized (a.class) {
                    length += Code_22;
                    Code_22 = 0;
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) { }
        }
    }

    protected final void paint(final Graphics g) {
        final int h = Code_11.getHeight();
        int y = 0;
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        g.setFont(Code_11);
        // Each field takes two rows of height h, so with h = 16 the fields start at y 0 and 32 and
        // the message line at 64; anchor 20 is TOP | LEFT.
        for (int i = 0; Code_16[i] != null; i++, y += 2 * h) {
            final String text = Code_16[i].StackMap_3;
            g.drawString(Code_16[i].Code_3, 2, y, 20);
            // new String(char[n]) holds n NUL characters, turned into '*', so "abc" shows as
            // "***".
            g.drawString(Code_16[i].Code == 2 ? new String(new char[text.length()]).replace('\0', '*') : text, 2, y + h, 20);
            if (i == insert) {
                g.drawRect(0, y + h, getWidth() - 1, h);
            }
        }
        g.drawString("Messages: " + length, 2, y, 20);
    }

    protected final void keyPressed(final int key) {
        final int action = getGameAction(key);
        if (action == UP && insert > 0) {
            insert--;
        } else if (action == DOWN && Code_16[insert + 1] != null) {
            insert++;
        } else if (action == FIRE) {
            Code_2.setCurrent(new TextEditor(Code_16[insert]));
        }
        repaint();
    }
}
