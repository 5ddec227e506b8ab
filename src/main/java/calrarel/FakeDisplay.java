/*
 * Gives a program's code the host Display of the launcher MIDlet, wrapped so that setCurrent and
 * vibrate go straight through to it.
 */
package calrarel;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/** A program's Display: the host's Display of the launcher's MIDlet. */
public class FakeDisplay {
    private final Display display;

    private FakeDisplay(Display display) {
        this.display = display;
    }

    /**
     * Each call wraps CalraRel.instance's Display in a new FakeDisplay, so the launcher must
     * already be constructed.
     */
    public static FakeDisplay getDisplay(FakeMIDlet midlet) {
        return new FakeDisplay(Display.getDisplay(CalraRel.instance));
    }

    public void setCurrent(Displayable displayable) {
        display.setCurrent(displayable);
    }

    public boolean vibrate(int duration) {
        return display.vibrate(duration);
    }
}
