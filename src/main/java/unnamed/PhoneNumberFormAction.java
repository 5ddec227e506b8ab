/*
 * Replaces the current display with a form that asks for a phone number and offers an OK command
 * and a close command. Both commands go to one PhoneNumberCommandListener, which also receives
 * this action, the OK command and the text field.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import calrarel.FakeDisplay;
import calrarel.CalraRel;

final class PhoneNumberFormAction implements Action {
    static {
        CalraRel.classLoaded("dm");
    }

    PhoneNumberFormAction(MainMenuScreen mainMenu) {
    }

    public final void execute() {
        Form form = new Form("Gui cho ban be");
        // The field starts empty, takes up to 50 characters, and accepts input only in
        // phone-number mode.
        TextField field = new TextField("So dien thoai", "", 50, TextField.PHONENUMBER);
        form.append(field);
        form.append("Ban co the chon so dien thoai tu Menu / Danh ba");
        Command command = new Command("OK", Command.OK, 1);
        form.addCommand(command);
        form.addCommand(new Command("Đóng", Command.BACK, 1));
        form.setCommandListener(new PhoneNumberCommandListener(this, command, field));
        // The form is shown through FakeDisplay for GameMidlet.instance, not through the standard
        // Display.
        FakeDisplay.getDisplay(GameMidlet.instance).setCurrent(form);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dm");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
