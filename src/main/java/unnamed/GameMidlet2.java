/*
 * Application entry point whose static fields hold the connection settings, the game loop object
 * and the logged-in session for the rest of the program. The constructor restores a saved server
 * address, wires the network client to the command dispatcher, then creates and starts the game
 * loop and sets the first screen. startApp later puts the canvas on the display.
 * staticSuperCleaningRoutine returns every static field to its zero value, while
 * staticClinitSuperClone sets the non-zero defaults.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import calrarel.FakeDisplay;
import calrarel.FakeMIDlet;
import calrarel.CalraRel;

public class GameMidlet2 extends FakeMIDlet {
	public static String serverHost;
	public static int serverPort;
	public static byte reserved1;
	public static byte reserved2;
	public static boolean autoLogin;
	public static String addressUrl;
	public static int gameMode;
	public static va gameScreen;
	public static GameMidlet2 instance;
	public static Player3 session;
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ra");
		GameMidlet2.serverHost = "";
		GameMidlet2.autoLogin = true;
		GameMidlet2.addressUrl = "";
		GameMidlet2.gameMode = 3;
	}
	public static void staticSuperCleaningRoutine() {
		GameMidlet2.serverHost = null;
		GameMidlet2.serverPort = 0;
		GameMidlet2.reserved1 = 0;
		GameMidlet2.reserved2 = 0;
		GameMidlet2.autoLogin = false;
		GameMidlet2.addressUrl = null;
		GameMidlet2.gameMode = 0;
		GameMidlet2.gameScreen = null;
		GameMidlet2.instance = null;
		GameMidlet2.session = null;
	}
	static {
		staticClinitSuperClone();
	}

	public GameMidlet2() {
		GameMidlet2.instance = this;

        String loaded;
        // stored value has the form "host:port"
        if ((loaded = GameActions.loadServerAddress()) != null) {
        	// Splits at the first colon. With no colon, indexOf gives -1 and substring throws
        	// before either field changes; with a bad port only serverHost is updated.
        	int colon = loaded.indexOf(":");
            try {
            	GameMidlet2.serverHost = loaded.substring(0, colon);
            	GameMidlet2.serverPort = Integer.parseInt(loaded.substring(colon + 1));
            }
            catch(Exception error) {
            }
        }
        
		// Packets received by the network client are passed to the command dispatcher.
		NetworkClient.getInstance().setListener(CommandDispatcher.getInstance());

		GameMidlet2.instance = this;
		GameMidlet2.gameScreen = new va();
		
		GameMidlet2.gameScreen.startLoop();
		va.currentScreen = new MainScreen2();
	}

	protected void destroyApp(final boolean unconditional) {}

	protected void pauseApp() {}

	protected void startApp() {
		FakeDisplay.getDisplay(this).setCurrent(GameCanvas2.instance);
	}
	
	public static void startTask(String text, String number, Action2 onSuccess, Action2 onFailure) {
		// Each call starts a new thread running the SMS task, which is given both the success and
		// the failure action.
		new Thread(new SendSmsTask(number, text, onSuccess, onFailure)).start();
	}
	
	public static void openPlatformUrl(final String url) {
		if (url == null || url.equals("")) {
			va.showMessage("Bạn chưa kết nối.");
			return;
		}
		try {
			// If platformRequest throws, notifyDestroyed is skipped and the app keeps running
			// after printing the error.
			instance.platformRequest(url);
			instance.notifyDestroyed();
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
}
