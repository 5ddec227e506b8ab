package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class NetworkTypeAction implements Action2 {	

	static {
		CalraRel.classLoaded("su");
	}

	NetworkTypeAction(LoginScreen2 loginscreen) {
		screen = loginscreen;
	}

	
	public final void execute() {

		LoginScreen2 menuscreen = screen;
		
		Vector vectore = new Vector();
		
		vectore.addElement(new Message3("GPRS", new SetFlagFalseAction(menuscreen)));		
        vectore.addElement(new Message3("Wifi", new SetFlagTrueAction(menuscreen)));		
		
		va.menu.init(vectore, 0);

	}

	private LoginScreen2 screen;
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("su");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
