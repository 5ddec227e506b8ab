/*
 * Handles commands from a text box. Unless the preview hook takes the command, an "OK" label
 * copies the text into the owning BoxLayout, and the display then returns to the full-screen
 * canvas.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import calrarel.FakeDisplay;
import calrarel.CalraRel;

final class TextBoxListener implements CommandListener {	

	static {
		CalraRel.classLoaded("t");
	}

	TextBoxListener(BoxLayout box, TextBox input) {
		owner = box;
		textBox = input;
	}
	
	public final void commandAction(Command command, Displayable displayable) {	
		// A true result means the command is handled and nothing below runs.
		if (CalraRel.previewCommandAction(this, command, displayable))
			return;		
		if (command.getLabel().equals("OK")) {
			owner.setText(textBox.getString());			
		}
		FakeDisplay.getDisplay(BoxLayout.midlet).setCurrent(BoxLayout.canvas);
		BoxLayout.canvas.setFullScreenMode(true);		
	}
	
	private BoxLayout owner;
	
	private final TextBox textBox;
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("t");
	}

	public static void staticSuperCleaningRoutine() {
	}	
}
