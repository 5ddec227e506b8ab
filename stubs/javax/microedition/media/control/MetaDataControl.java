/*
 * Stand-in for JSR-135's MetaDataControl, which the host (MicroEmulator) doesn't serve: the interface only,
 * with the member that the programs call. No player of the host hands one out, so getControl returns null.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Lacks the getKeys method and key constants of JSR-135's MetaDataControl.
 */
public interface MetaDataControl extends Control {
    /** The value of a metadata key ("title", "author", "album", ...), or null. */
    String getKeyValue(String key);
}
