package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * GameMidlet's resource packs. A pack is a folder of the jar ("/go/on.go", "/go/font.go", "/main", "/icon"):
 * loadResource(pack) opens it, loadImage(name) reads pack/name.png, readBytes(name) a data file pack/name,
 * clearCache() lets it go.
 */
public final class ResourceLoader {
    /** The open pack, null when none is open. */
    public static ResourceLoader instance;
    /** The open pack's folder, null when none is open. */
    public static String bundle;

    static {
        CalraRel.classLoaded("do");
    }

    public static void loadResource(String pack) {
        // A pack name is normalised to one leading "/" and no trailing "/": "go/main/" becomes
        // "/go/main"; null or "" becomes "/".
        if (pack == null) {
            pack = "";
        }
        while (pack.endsWith("/")) {
            pack = pack.substring(0, pack.length() - 1);
        }
        if (!pack.startsWith("/")) {
            pack = "/" + pack;
        }
        bundle = pack;
        // A new loader every call; the one before is dropped.
        instance = new ResourceLoader();
    }

    private static String pathOf(String name) {
        // The root pack or none gives "/name" and never "//name"; "/main" with "icon" gives
        // "/main/icon".
        return (bundle == null || bundle.equals("/") ? "" : bundle) + "/" + name;
    }

    /** The image name of the open pack, or null (logged) where the pack has none. */
    public static Image loadImage(String name) {
        String path = pathOf(name) + ".png";
        try {
            return CalraRel.createImage(path, "do");
        } catch (IOException e) {
            CalraRel.out.println("ResourceLoader: no image " + path);
            return null;
        }
    }

    /** The bytes of the data file name of the open pack; none where the pack has no such file. */
    public final byte[] readBytes(String name) {
        String path = pathOf(name);
        try {
            InputStream in = CalraRel.getResourceAsStream(ResourceLoader.class, path, "do");
            // A missing file gives an empty array, never null, so callers test the length.
            if (in == null) {
                CalraRel.out.println("ResourceLoader: no data " + path);
                return new byte[0];
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int n;
            // Stops when read returns 0 or -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            // A read error also gives an empty array.
            return new byte[0];
        }
    }

    /**
     * Afterwards names resolve from the jar's root again.
     */
    public static void clearCache() {
        bundle = null;
        instance = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("do");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        bundle = null;
    }
}
