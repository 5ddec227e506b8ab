/*
 * Handles the commands of a form with a phone-number text field. OK sends the typed number through
 * Bank.sendRequest with request type 2, then restores full-screen mode and shows the game canvas
 * again. Any other command returns to the canvas without sending anything.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;
import calrarel.FakeDisplay;

// The "give the game to a friend" form: OK sends the phone number typed; either command goes back to the game
final class PhoneNumberCommandListener implements CommandListener {
    private final PhoneNumberFormAction action;
    private final Command okCommand;
    private final TextField textField;

    PhoneNumberCommandListener(PhoneNumberFormAction action, Command okCommand, TextField textField) {
        this.action = action;
        this.okCommand = okCommand;
        this.textField = textField;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // When CalraRel.previewCommandAction returns true, the command is treated as consumed and
        // nothing below runs.
        if (CalraRel.previewCommandAction(this, command, displayable)) {
            return;
        }
        if (command == this.okCommand) {
            // An empty field under OK returns early, so the form stays on screen and no request
            // goes out.
            if (this.textField.getString().equals("")) {
                return;
            }
            Bank.getInstance().sendRequest((byte) 2, this.textField.getString());
        }
        GameCanvas.instance.setFullScreenMode(true);
        FakeDisplay.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
    }
}
