/*
 * Action that asks the platform to open its stored URL and then ends the MIDlet; if the connection
 * is not found, it only prints the trace and the game keeps running.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import calrarel.CalraRel;

final class OpenUrlAction implements Action {
    private final String url;

    static {
        CalraRel.classLoaded("ag");
    }

    /**
     * The shop argument is not kept.
     */
    OpenUrlAction(Painter shop, String url) {
        this.url = url;
    }

    public final void execute() {
        try {
            GameMidlet.instance.platformRequest(this.url);
            GameMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ag");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
