package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * GameMidlet2's image packs. A pack is a folder of the jar ("/main", "/icon", "/img.on", a card pack):
 * open(pack) chooses it, loadImage(name) reads pack/name.png, close() lets it go.
 */
public final class ResourceLoader2 {
    /** The open pack's folder; null when none is open. */
    public static String folder;

    static {
        CalraRel.classLoaded("ok");
    }

    /**
     * Normalizes the name to one leading slash and no trailing one: "img.on/" becomes "/img.on",
     * while null or "" becomes "/".
     */
    public static void open(String pack) {
        if (pack == null) {
            pack = "";
        }
        while (pack.endsWith("/")) {
            pack = pack.substring(0, pack.length() - 1);
        }
        if (!pack.startsWith("/")) {
            pack = "/" + pack;
        }
        folder = pack;
    }

    /** The image name of the open pack, or null (logged) where the pack has none. */
    public static Image loadImage(String name) {
        // With no pack open, or the root "/", the path is "/name.png" rather than "//name.png".
        String path = (folder == null || folder.equals("/") ? "" : folder) + "/" + name + ".png";
        try {
            return CalraRel.createImage(path, "ok");
        } catch (IOException e) {
            CalraRel.out.println("ResourceLoader2: no image " + path);
            return null;
        }
    }

    public static void close() {
        folder = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ok");
    }

    public static void staticSuperCleaningRoutine() {
        folder = null;
    }
}
