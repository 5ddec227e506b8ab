package unnamed;

import calrarel.CalraRel;

/** How TrackPlayer opens a file and reads its track info; set from the settings form (GameState2.applySettings). */
public final class Settings {
    /** Players are made from a file URL (true) or from the file's stream (false). */
    public static boolean directFileUrl;
    /** 0: track info from the file name only; 1: from the player's metadata; 2: from the file's tags. */
    public static int metadataMode;
    /** Missing titles and artists are taken from a file name "artist - title". */
    public static boolean parseFileNames;
    /** The phone's file URL form: 0 encoded file:///path, 2 file:/path, others file://path; 4 gives durations in ms. */
    public static int platformType;

    static {
        // Defaults are set through staticClinitSuperClone: metadataMode 2 and parseFileNames true.
        staticClinitSuperClone();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wl");
        metadataMode = 2;
        parseFileNames = true;
    }

    /**
     * Resets everything to 0 or false, not to the defaults; those return only with
     * staticClinitSuperClone.
     */
    public static void staticSuperCleaningRoutine() {
        directFileUrl = false;
        metadataMode = 0;
        parseFileNames = false;
        platformType = 0;
    }
}
