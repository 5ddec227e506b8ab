/*
 * Stand-in for a sound card (see NullMixerProvider): a mixer that hands out clips playing to nowhere.
 */
package sounddevice;

import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;

/**
 * Hands out a new NullClip for each clip line asked for and keeps no track of them.
 */
public class NullMixer implements Mixer {
    private static final Line.Info CLIP_INFO = new Line.Info(Clip.class);
    private final Mixer.Info info = new Mixer.Info("Null audio", "calrarel", "A sound output that discards what it plays", "1.0") {
    };

    public Mixer.Info getMixerInfo() {
        return info;
    }

    public Line.Info[] getSourceLineInfo() {
        return new Line.Info[] {CLIP_INFO};
    }

    public Line.Info[] getTargetLineInfo() {
        return new Line.Info[0];
    }

    public Line.Info[] getSourceLineInfo(Line.Info requested) {
        return isLineSupported(requested) ? getSourceLineInfo() : new Line.Info[0];
    }

    public Line.Info[] getTargetLineInfo(Line.Info requested) {
        return new Line.Info[0];
    }

    /** Any clip, in any format: nothing is heard anyway. */
    public boolean isLineSupported(Line.Info requested) {
        return requested.getLineClass().isAssignableFrom(Clip.class);
    }

    public Line getLine(Line.Info requested) throws LineUnavailableException {
        if (!isLineSupported(requested)) {
            throw new IllegalArgumentException("not supported: " + requested);
        }
        return new NullClip();
    }

    public int getMaxLines(Line.Info requested) {
        return isLineSupported(requested) ? javax.sound.sampled.AudioSystem.NOT_SPECIFIED : 0;
    }

    /**
     * Always empty, unlike Java Sound's Mixer, which lists the source lines currently open.
     */
    public Line[] getSourceLines() {
        return new Line[0];
    }

    public Line[] getTargetLines() {
        return new Line[0];
    }

    public void synchronize(Line[] lines, boolean maintainSync) {
        throw new IllegalArgumentException("synchronization is not supported");
    }

    public void unsynchronize(Line[] lines) {
        throw new IllegalArgumentException("synchronization is not supported");
    }

    public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
        return false;
    }

    public Line.Info getLineInfo() {
        return new Line.Info(Mixer.class);
    }

    /**
     * Open and close do nothing and isOpen stays true, unlike Java Sound's Mixer, whose open state
     * follows these calls.
     */
    public void open() {
    }

    public void close() {
    }

    public boolean isOpen() {
        return true;
    }

    public Control[] getControls() {
        return new Control[0];
    }

    public boolean isControlSupported(Control.Type type) {
        return false;
    }

    public Control getControl(Control.Type type) {
        throw new IllegalArgumentException("no controls");
    }

    public void addLineListener(LineListener listener) {
    }

    public void removeLineListener(LineListener listener) {
    }
}
