/*
 * Builds a MIDP Form with a phone-number TextField, a hint line, an OK command and a back command.
 * It attaches a TextSubmitListener that gets this action, the OK command and the field, then makes
 * the form current on the display of GameMidlet2.instance.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import calrarel.FakeDisplay;
import calrarel.CalraRel;

final class GiftGameAction implements Action2
{
    static
    {
        CalraRel.classLoaded("oi");
    }

    GiftGameAction(ItemGridScreen menu)
    {
    }

    public final void execute()
    {
        Form form = new Form("Gui cho ban be");
        // Starts empty; PHONENUMBER limits entry to phone-number input, and 50 is the maximum
        // length.
        TextField phoneField = new TextField("So dien thoai", "", 50, TextField.PHONENUMBER);
        form.append(phoneField);
        form.append("Ban co the chon so dien thoai tu Menu / Danh ba");
        Command command = new Command("OK", Command.OK, 1);
        form.addCommand(command);
        form.addCommand(new Command("\u0110\u00f3ng", Command.BACK, 1));
        // Only the OK command and the field go to the listener; the back command is not passed to
        // it.
        form.setCommandListener(new TextSubmitListener(this, command, phoneField));
        FakeDisplay.getDisplay(GameMidlet2.instance).setCurrent(form);
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("oi");}
    public static void staticSuperCleaningRoutine() {}

}
