package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import calrarel.FakeDisplay;
import calrarel.CalraRel;

final class PhoneNumberFormAction implements Action {
    static {
        CalraRel.classLoaded("dm");
    }

    PhoneNumberFormAction(MainMenuScreen screen) {
    }

    public final void execute() {
        Form form = new Form("Gui cho ban be");
        TextField field = new TextField("So dien thoai", "", 50, 3);
        form.append(field);
        form.append("Ban co the chon so dien thoai tu Menu / Danh ba");
        Command command = new Command("OK", 4, 1);
        ((Displayable) form).addCommand(command);
        ((Displayable) form).addCommand(new Command("Đóng", 2, 1));
        ((Displayable) form).setCommandListener(new PhoneNumberCommandListener(this, command, field));
        FakeDisplay.getDisplay(GameMidlet.instance).setCurrent(form);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dm");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
