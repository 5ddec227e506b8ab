/*
 * Starts a headless MicroEmulator running CalraRel once, then builds a temporary directory of WAV
 * and WMA files and registers it as the emulated file system. Tests then start KDPlayer through
 * the launcher, read the displayable that is current, and run code on the emulator's event thread.
 * onEventThread queues a runnable with callSerially, blocks until it finishes and rethrows what it
 * threw. waitFor polls a Condition every 25 ms for about five seconds. The wav and wma builders
 * assemble their little-endian bytes in memory.
 */
package calrarel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/** The host for the tests: MicroEmulator without a window, record stores in memory, a file root of test tracks. */
public final class Host {
    /**
     * Set by start to a fresh temporary directory whose "music" subtree holds the four test files.
     */
    public static File fileRoot;
    /**
     * The displayable current once the KDPlayer canvas was shown at its latest start; left as it
     * was when KDPlayer is already running.
     */
    public static Displayable firstShown;
    /**
     * Stays -1 until startKDPlayer first starts KDPlayer; the canvas mode is read before the
     * canvas is shown.
     */
    public static int firstMode = -1;

    private Host() {
    }

    /**
     * Synchronized, and a non-null CalraRel.instance means the emulator already runs, so
     * concurrent or repeated callers boot it only once.
     */
    public static synchronized void start() throws Exception {
        if (CalraRel.instance != null) {
            return;
        }
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "calrarel.CalraRel"});
        waitFor(new Condition() {
            public boolean met() {
                return shown() != null;
            }
        });
        // createTempFile reserves a unique name; deleting that file lets mkdirs below create a
        // directory under the same name.
        fileRoot = File.createTempFile("fileroot", "");
        fileRoot.delete();
        File music = new File(fileRoot, "music");
        new File(music, "more").mkdirs();
        // 8000 samples at 8 kHz make one second of sound; the two 4000-sample files last half a
        // second.
        write(new File(music, "Alpha - One.wav"), wav(8000, null));
        write(new File(music, "tagged.wav"), wav(4000, new String[] {"INAM", "Tagged Title", "IART", "Tag Artist", "IPRD", "Odd"}));
        write(new File(music, "more/Beta_-_Two.wav"), wav(4000, null));
        write(new File(music, "bad.wma"), wma("Wma Title", "Wma Author"));
        Map parameters = new HashMap();
        // fsRoot points MicroEmulator's file connection implementation at the temporary directory,
        // registered only after the files exist.
        parameters.put("fsRoot", fileRoot.getAbsolutePath());
        new org.microemu.cldc.file.FileSystem().registerImplementation(parameters);
    }

    /** Chooses KDPlayer in the launcher, once (again after it exited); what it showed first at that start is kept. */
    public static synchronized void startKDPlayer() throws Exception {
        start();
        // Lets a previous KDPlayer exit finish its cleanup on the event thread, so the instance
        // check below sees null after an exit.
        afterEvents();
        if (unnamed.KDPlayer.instance != null) {
            return;
        }
        CalraRel.instance.start(2);
        // Read at once after start(2), before waiting, so it records the mode the canvas had
        // before it was shown.
        firstMode = ((unnamed.MainCanvas) kdPlayerCanvas()).mode;
        waitFor(new Condition() {
            public boolean met() {
                return shown() == kdPlayerCanvas();
            }
        });
        firstShown = shown();
    }

    /** Waits for the events queued so far on the host's event thread (a program's exit and its cleaning). */
    public static void afterEvents() throws Exception {
        // callSerially runs runnables in queue order, so an empty one finishing means everything
        // queued before it has run.
        onEventThread(new Runnable() {
            public void run() {
            }
        });
    }

    private static Displayable kdPlayerCanvas() {
        return unnamed.KDPlayer.state.canvas;
    }

    public static Displayable shown() {
        return CalraRel.instance == null ? null : Display.getDisplay(CalraRel.instance).getCurrent();
    }

    /**
     * Runs on the host's event thread, as a key or a paint does, and waits for it; what it throws is thrown here
     * (it would end the host's event thread).
     */
    public static void onEventThread(final Runnable runnable) throws Exception {
        // One-element arrays let the anonymous runnable hand back its flag and failure.
        final boolean[] done = new boolean[1];
        final Throwable[] thrown = new Throwable[1];
        Display.getDisplay(CalraRel.instance).callSerially(new Runnable() {
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    thrown[0] = e;
                } finally {
                    // Set in finally, so the waiting thread wakes even when the runnable throws.
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            }
        });
        // The loop guards against spurious wakeups; the 5000 ms wait only re-checks the flag, so
        // there is no overall time limit.
        synchronized (done) {
            while (!done[0]) {
                done.wait(5000);
            }
        }
        if (thrown[0] instanceof Exception) {
            throw (Exception) thrown[0];
        } else if (thrown[0] != null) {
            throw (Error) thrown[0];
        }
    }

    public interface Condition {
        boolean met();
    }

    public static void waitFor(Condition condition) throws InterruptedException {
        // 200 tries of 25 ms come to about 5 s; the condition is checked once more after the loop,
        // so one met during the last sleep still passes.
        for (int i = 0; i < 200 && !condition.met(); i++) {
            Thread.sleep(25);
        }
        if (!condition.met()) {
            throw new AssertionError("timed out");
        }
    }

    static void write(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Lowest byte first: 16000 (0x3E80) in 4 bytes gives 0x80, 0x3E, 0, 0.
            out.write(value >> (8 * i) & 0xFF);
        }
    }

    /** A mono 16-bit 8 kHz WAV of so many samples, with INFO tags (id, value, ...) where given. */
    public static byte[] wav(int samples, String[] tags) {
        ByteArrayOutputStream chunks = new ByteArrayOutputStream();
        chunks.write('f');
        chunks.write('m');
        chunks.write('t');
        chunks.write(' ');
        // The fmt chunk: 16-byte body, PCM format 1, one channel, 8000 Hz, 16000 bytes per second
        // (8000 × 2), block align 2, 16 bits per sample.
        writeLittleEndian(chunks, 16, 4);
        writeLittleEndian(chunks, 1, 2);
        writeLittleEndian(chunks, 1, 2);
        writeLittleEndian(chunks, 8000, 4);
        writeLittleEndian(chunks, 16000, 4);
        writeLittleEndian(chunks, 2, 2);
        writeLittleEndian(chunks, 16, 2);
        if (tags != null) {
            ByteArrayOutputStream info = new ByteArrayOutputStream();
            info.write('I');
            info.write('N');
            info.write('F');
            info.write('O');
            // Tags come in id/value pairs; each value is NUL-terminated and padded to an even
            // length, so "Tagged Title" gives 13 bytes plus one pad byte, while "Odd" gives 4 and
            // no pad.
            for (int i = 0; i < tags.length; i += 2) {
                info.write(tags[i].getBytes(), 0, 4);
                byte[] value = (tags[i + 1] + "\0").getBytes();
                writeLittleEndian(info, value.length, 4);
                info.write(value, 0, value.length);
                if (value.length % 2 == 1) {
                    info.write(0);
                }
            }
            chunks.write('L');
            chunks.write('I');
            chunks.write('S');
            chunks.write('T');
            // The LIST size counts "INFO" and any pad bytes.
            writeLittleEndian(chunks, info.size(), 4);
            chunks.write(info.toByteArray(), 0, info.size());
        }
        chunks.write('d');
        chunks.write('a');
        chunks.write('t');
        chunks.write('a');
        // Two bytes per sample: 4000 samples give a size of 8000.
        writeLittleEndian(chunks, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            // A sine of amplitude 3000; the low two bytes of a negative int are its signed 16-bit
            // sample.
            writeLittleEndian(chunks, (int) (3000 * Math.sin(i / 8.0)), 2);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('R');
        out.write('I');
        out.write('F');
        out.write('F');
        // The RIFF size counts "WAVE" plus all chunks, not the 8-byte RIFF header itself.
        writeLittleEndian(out, 4 + chunks.size(), 4);
        out.write('W');
        out.write('A');
        out.write('V');
        out.write('E');
        out.write(chunks.toByteArray(), 0, chunks.size());
        return out.toByteArray();
    }

    /** An ASF header with one content description object: title and author. */
    public static byte[] wma(String title, String author) throws IOException {
        int[] headerGuid = {48, 38, 178, 117, 142, 102, 207, 17, 166, 217, 0, 170, 0, 98, 206, 108};
        byte[] titleBytes = (title + "\0").getBytes("UTF-16LE");
        byte[] authorBytes = (author + "\0").getBytes("UTF-16LE");
        ByteArrayOutputStream description = new ByteArrayOutputStream();
        for (int i = 0; i < 16; i++) {
            // The description object's 16-byte id repeats headerGuid with only byte 0 set to 51.
            description.write(i == 0 ? 51 : headerGuid[i]);
        }
        // 24 is the 16-byte id plus this 8-byte size, 10 is the five 2-byte lengths; "Wma Title"
        // and "Wma Author" with NULs take 20 and 22 bytes, giving 76.
        writeLittleEndian(description, 24 + 10 + titleBytes.length + authorBytes.length, 8);
        writeLittleEndian(description, titleBytes.length, 2);
        writeLittleEndian(description, authorBytes.length, 2);
        writeLittleEndian(description, 0, 6);
        description.write(titleBytes);
        description.write(authorBytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 16; i++) {
            out.write(headerGuid[i]);
        }
        // 30 is the 16-byte id, the 8-byte size, the 4-byte object count (1) and the 2 bytes
        // written next; with the example above the size is 106.
        writeLittleEndian(out, 30 + description.size(), 8);
        writeLittleEndian(out, 1, 4);
        writeLittleEndian(out, 0x0201, 2);
        out.write(description.toByteArray());
        // 64 zero bytes follow, outside the header's declared size.
        out.write(new byte[64]);
        return out.toByteArray();
    }
}
