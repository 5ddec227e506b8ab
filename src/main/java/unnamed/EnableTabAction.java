/*
 * Turns repeat mode on for the login screen and moves focus to the name field alone. It makes that
 * field's command the centre command, then re-lays out the fields.
 */
package unnamed;

import calrarel.CalraRel;

final class EnableTabAction implements Action2 {

	static {
		CalraRel.classLoaded("sv");
	}
	
	EnableTabAction(LoginScreen2 screen) {
		host = screen;
	}

	
	
	public final void execute() {
		host.repeatMode = true;
		host.repeatField.focused = false;
		host.passwordField.focused = false;
		host.nameField.focused = true;		
		host.centerCommand = host.nameField.command;
		host.layoutFields();							
	}
	
	private LoginScreen2 host;

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sv");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
