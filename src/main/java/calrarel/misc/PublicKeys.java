package calrarel.misc;

/** A program's canvas: the launcher hands each key on to it through these. */
public interface PublicKeys {
    /**
     * Called by CalraRel.globalKeyPressed for each key the host sends the canvas.
     */
    void __keyPressed(int keyCode);

    void __keyReleased(int keyCode);

    void __keyRepeated(int keyCode);
}
