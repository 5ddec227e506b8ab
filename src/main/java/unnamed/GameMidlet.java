/*
 * MIDlet entry point whose static fields hold the game's global state. The constructor restores a
 * saved server address, sets the socket listener, creates and initializes the Game, then builds
 * the main screen; startApp shows the game canvas. openUrl hands a URL to the platform and ends
 * the application, and runInBackground starts an AsyncTask on a new thread.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import calrarel.FakeDisplay;
import calrarel.FakeMIDlet;
import calrarel.CalraRel;

public class GameMidlet extends FakeMIDlet {
    public static String serverHost;
    public static int serverPort;
    public static byte byteSetting1;
    public static byte byteSetting2;

    public static boolean active;
    public static String addressUrl;
    public static int gameMode;

    public static Game gameCore;
    public static GameMidlet instance;
    public static Player2 localPlayer;

    static {
        CalraRel.classLoaded("GameMidlet");
        serverHost = "";
        active = true;
        addressUrl = "";
        gameMode = 3;
    }


    public GameMidlet() {
        instance = this;

        // the stored server address has the form host:port
        String serverAddress;

        // The address is split at the first colon; without a colon, substring throws and the
        // defaults stay. serverHost is set before the port is parsed, so a bad port leaves the new
        // host paired with the old port.
        if ((serverAddress = GameNetwork.loadServerAddress()) != null) {
            try {
                int colonIndex = serverAddress.indexOf(":");
                String host = serverAddress.substring(0, colonIndex);
                String portStr = serverAddress.substring(colonIndex + 1);
                serverHost = host;
                serverPort = Integer.parseInt(portStr);
            } catch (Exception e) {
            }
        }

        GameSocket.getInstance().setListener(CommandHandler.getInstance());

        instance = this;
        gameCore = new Game();


        gameCore.init();

        Game.mainScreen = new MainScreen();
    }


    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        FakeDisplay.getDisplay(this).setCurrent(GameCanvas.instance);
    }

    public static void runInBackground(String text, String address, Action successAction, Action errorAction) {
        // The AsyncTask receives the address before the text, the reverse of this method's
        // parameter order.
        new Thread(new AsyncTask(address, text, successAction, errorAction)).start();
    }

    public static void openUrl(String url) {
        if (url != null && !url.equals("")) {
            try {
                // A successful platform request is followed by notifyDestroyed, which closes the
                // game; if the connection is not found, only the trace is printed and the game
                // keeps running.
                instance.platformRequest(url);
                instance.notifyDestroyed();
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Game.showMessage("Bạn chưa kết nối.");
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("GameMidlet");
        serverHost = "";
        active = true;
        addressUrl = "";
        gameMode = 3;
    }

    public static void staticSuperCleaningRoutine() {
        serverHost = null;
        serverPort = 0;
        byteSetting1 = 0;
        byteSetting2 = 0;
        active = false;
        addressUrl = null;
        gameMode = 0;
        gameCore = null;
        instance = null;
        localPlayer = null;
    }
}
