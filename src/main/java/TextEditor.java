/*
 * Full-screen text editor for one item of type c. It opens with the item's title, text and length
 * limit, and shows a password field when the item's Code is 2. On OK it writes the edited text
 * back to the item, and on either command it returns to a.Code_7.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

final class TextEditor extends TextBox implements CommandListener {
    static boolean cancel;                          //flag indicating if editing should be canceled
    /**
     * Static, so each new editor replaces it, and commandAction always writes to the item of the
     * most recently built editor.
     */
    static c owner;         //reference to the input item whose text is being edited

    TextEditor(final c poco) {
        super(poco.Code_3, poco.StackMap_3, poco.run, TextField.ANY);
        owner = poco;
        if (poco.Code == 2) {
            this.setConstraints(TextField.PASSWORD);
        }
        this.addCommand(new Command(a.run_3[0], Command.OK, 1));
        this.addCommand(new Command(a.run_3[4], Command.CANCEL, 1));
        this.setCommandListener(this);
    }

    public final void commandAction(final Command command, final Displayable displayable) {
        // Writes back only on a non-Cancel command with changed text. For example, with owner.run
        // at 5, "ab|cdef" is cut to the limit and has '|' replaced by U+00A6, giving "ab¦cd".
        if (!(cancel = command.getCommandType() == Command.CANCEL) && !owner.StackMap_3.equals(this.getString())) {
         if (this.getString().length() <= owner.run) {
          owner.StackMap_3 = this.getString().replace('|', '\u00A6');
         } else {
             owner.StackMap_3 = this.getString().substring(0, owner.run).replace('|', '\u00A6');
         }
        }
        // Returns to a.Code_7 on both OK and Cancel.
        a.Code_2.setCurrent(a.Code_7);
    }
}
