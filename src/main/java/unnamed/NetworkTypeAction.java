/*
 * Opens a two-entry menu, GPRS then Wifi, whose actions set va.useWifi to false or true
 * respectively.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class NetworkTypeAction implements Action2 {	

	static {
		CalraRel.classLoaded("su");
	}

	NetworkTypeAction(LoginScreen2 loginScreen) {
		screen = loginScreen;
	}

	
	public final void execute() {

		LoginScreen2 loginScreen = screen;
		
		Vector items = new Vector();
		
		// Each entry gets its own action built on the same login screen.
		items.addElement(new Message3("GPRS", new SetFlagFalseAction(loginScreen)));		
        items.addElement(new Message3("Wifi", new SetFlagTrueAction(loginScreen)));		
		
		va.menu.init(items, 0);

	}

	private LoginScreen2 screen;
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("su");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
