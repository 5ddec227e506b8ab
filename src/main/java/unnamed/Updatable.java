/*
 * Callback through which a caller passes one String to an implementer.
 */
package unnamed;

public interface Updatable {
    void handleText(String text);
}
