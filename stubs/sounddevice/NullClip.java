/*
 * Stand-in for a sound card (see NullMixerProvider): a clip that plays its frames in real time to nowhere,
 * keeps its position and tells its listeners when it starts and stops, at the end of the data too.
 */
package sounddevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Plays nothing: the frame position comes from the wall clock since the last start. On start, a
 * daemon thread sleeps for the rest of the data, then marks the end and sends STOP, unless stop or
 * a new start came first.
 */
public class NullClip implements Clip {
    private final Vector listeners = new Vector();
    private AudioFormat format;
    private int frames;
    private boolean open;
    private boolean running;
    /** The frame where the current run started, and when (in ms). */
    private long startFrame;
    private long startTime;
    private int run;

    /**
     * Only the length counts: data and offset are never read, unlike Java Sound's Clip, which
     * loads those bytes to play them.
     */
    public void open(AudioFormat format, byte[] data, int offset, int bufferSize) {
        this.format = format;
        this.frames = bufferSize / Math.max(1, format.getFrameSize());
        this.startFrame = 0;
        this.open = true;
        send(LineEvent.Type.OPEN);
    }

    public void open(AudioInputStream stream) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = stream.read(buffer)) > 0;) {
            data.write(buffer, 0, n);
        }
        open(stream.getFormat(), data.toByteArray(), 0, data.size());
    }

    public void open() {
        open(new AudioFormat(8000, 8, 1, true, false), new byte[0], 0, 0);
    }

    private float frameRate() {
        return format.getFrameRate() > 0 ? format.getFrameRate() : format.getSampleRate();
    }

    public synchronized long getLongFramePosition() {
        if (!running) {
            return startFrame;
        }
        long played = (long) ((System.currentTimeMillis() - startTime) * frameRate() / 1000);
        return Math.min(frames, startFrame + played);
    }

    public int getFramePosition() {
        return (int) getLongFramePosition();
    }

    public long getMicrosecondPosition() {
        return (long) (getLongFramePosition() * 1000000L / frameRate());
    }

    public synchronized void setFramePosition(int position) {
        startFrame = Math.max(0, Math.min(frames, position));
        startTime = System.currentTimeMillis();
    }

    public void setMicrosecondPosition(long microseconds) {
        setFramePosition((int) (microseconds * frameRate() / 1000000L));
    }

    public int getFrameLength() {
        return frames;
    }

    public long getMicrosecondLength() {
        return (long) (frames * 1000000L / frameRate());
    }

    public synchronized void start() {
        if (!open || running) {
            return;
        }
        if (startFrame >= frames) {
            startFrame = 0;
        }
        running = true;
        startTime = System.currentTimeMillis();
        final int thisRun = ++run;
        final long remaining = (long) ((frames - startFrame) * 1000 / frameRate());
        send(LineEvent.Type.START);
        Thread end = new Thread() {
            public void run() {
                try {
                    Thread.sleep(remaining);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (NullClip.this) {
                    if (run != thisRun || !running) {
                        return;
                    }
                    startFrame = frames;
                    running = false;
                }
                send(LineEvent.Type.STOP);
            }
        };
        end.setDaemon(true);
        end.start();
    }

    public void stop() {
        synchronized (this) {
            if (!running) {
                return;
            }
            startFrame = getLongFramePosition();
            running = false;
            run++;
        }
        send(LineEvent.Type.STOP);
    }

    /** Plays once: the programs never ask for loops. */
    public void loop(int count) {
        start();
    }

    /**
     * Loop points are dropped and never checked, unlike Java Sound's Clip, which stores them for
     * loop and rejects invalid ones.
     */
    public void setLoopPoints(int start, int end) {
    }

    public void drain() {
        while (isRunning()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public synchronized void flush() {
        if (!running) {
            return;
        }
        startFrame = getLongFramePosition();
        startTime = System.currentTimeMillis();
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public boolean isActive() {
        return isRunning();
    }

    public AudioFormat getFormat() {
        return format;
    }

    public int getBufferSize() {
        return frames * (format == null ? 1 : Math.max(1, format.getFrameSize()));
    }

    public int available() {
        return 0;
    }

    public float getLevel() {
        return javax.sound.sampled.AudioSystem.NOT_SPECIFIED;
    }

    public DataLine.Info getLineInfo() {
        return new DataLine.Info(Clip.class, format);
    }

    public void close() {
        stop();
        if (open) {
            open = false;
            send(LineEvent.Type.CLOSE);
        }
    }

    public boolean isOpen() {
        return open;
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
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeLineListener(LineListener listener) {
        listeners.removeElement(listener);
    }

    private void send(LineEvent.Type type) {
        LineEvent event = new LineEvent(this, type, getLongFramePosition());
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((LineListener) all[i]).update(event);
        }
    }
}
