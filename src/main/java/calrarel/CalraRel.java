package calrarel;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import calrarel.misc.PublicKeys;

/** The MIDlet that the host starts: a list of the three programs, each run as a FakeMIDlet. */
public class CalraRel extends MIDlet implements CommandListener {
    /**
     * The index of a program here is its number everywhere else: programOf's id ranges, cleaned[]
     * and the check that only programs 0 and 1 get a server address all depend on this order.
     */
    public static final String[] PROGRAMS = {"GameMidlet", "GameMidlet2", "KDPlayer"};

    public static CalraRel instance;
    public static PrintStream out = System.out;
    /** The ids of the classes whose statics are set, in the order they were set. */
    public static Vector loadedIds = new Vector();
    public static FakeMIDlet current;
    /** Per program: its classes' statics were cleaned when it exited, so they are set again when it starts again. */
    static final boolean[] cleaned = new boolean[PROGRAMS.length];
    /** The program that has exited and whose statics are still to be cleaned (-1: none). */
    static int exited = -1;
    /** When the statics of the program that exited last were cleaned. */
    static long cleanedAt;
    /**
     * GameMidlet's ids whose statics a first start makes from the screen's size, which its MIDlet takes as it is
     * created (ScreenPainter, BaseScreen, Resources): when it starts again, they are set again once it is created.
     */
    static final String[] SIZED_IDS = {"cm", "di", "eh"};

    final List list;

    public CalraRel() {
        instance = this;
        list = new List("CalraRel", List.IMPLICIT, PROGRAMS, null);
        list.setCommandListener(this);
    }

    protected void startApp() {
        if (current == null) {
            Display.getDisplay(this).setCurrent(list);
        } else {
            current.startApp();
        }
    }

    protected void pauseApp() {
        if (current != null) {
            current.pauseApp();
        }
    }

    protected void destroyApp(boolean unconditional) {
        if (current != null) {
            current.destroyApp(unconditional);
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        if (displayable == list && command == List.SELECT_COMMAND) {
            start(list.getSelectedIndex());
        }
    }

    /** Creates the chosen program's MIDlet and starts it; a program that can't be had is reported. */
    public void start(int program) {
        String name = PROGRAMS[program];
        FakeMIDlet midlet = null;
        try {
            String server = System.getProperty("calrarel.server");
            // Only GameMidlet and GameMidlet2 get the address record, and an empty property is
            // ignored.
            if (program < 2 && server != null && server.length() > 0) {
                saveServerAddress(program, server);
            }
            // A program that exited may still be waiting for its cleaning from callSerially; doing
            // it now keeps cleaned[] right before it is read.
            cleanExited();
            boolean again = cleaned[program];
            // On a first start nothing is set here: the classes are loaded fresh, so their own
            // static blocks run.
            Vector failed = again ? reinitProgram(program) : new Vector();
            Class type = Class.forName("unnamed." + name);
            try {
                midlet = (FakeMIDlet) type.newInstance();
            } catch (RuntimeException e) {
                if (failed.isEmpty()) {
                    throw e;
                }
                // statics it needs could not be set before it set up the state they are made from: now they can
                failed = reinit(failed);
                midlet = (FakeMIDlet) type.newInstance();
            }
            // Only on GameMidlet's second or later start, and only after its MIDlet is created,
            // because these statics are made from the screen's size.
            for (int i = 0; again && program == 0 && i < SIZED_IDS.length; i++) {
                ClassManager.reinitClass(SIZED_IDS[i]);
            }
            // Set before startApp, so a notifyDestroyed during startApp still matches current in
            // programExited.
            current = midlet;
            midlet.startApp();
            if (!failed.isEmpty()) {
                reinitLater(failed, midlet);
            }
        } catch (Throwable e) {
            // Clears current only if it is still this program, so a program that took over is not
            // dropped.
            if (midlet != null && current == midlet) {
                current = null;
            }
            String reason = name + " is not in the build yet.";
            // A missing class means the program is not built in; any other failure is shown with
            // its exception.
            if (!(e instanceof ClassNotFoundException)) {
                reason = name + " could not start: " + e;
                e.printStackTrace();
            }
            Alert alert = new Alert(name, reason, null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            Display.getDisplay(this).setCurrent(alert, list);
        }
    }

    /** The ids that classLoaded recorded for that program, in load order. */
    static Vector idsOf(int program) {
        Vector ids = new Vector();
        synchronized (loadedIds) {
            for (int i = 0; i < loadedIds.size(); i++) {
                String id = (String) loadedIds.elementAt(i);
                if (programOf(id) == program) {
                    ids.addElement(id);
                }
            }
        }
        return ids;
    }

    /**
     * Sets the statics of a program that exited again, before its MIDlet is created, and returns the ids that could
     * not be set yet. By then its threads have seen their statics cleaned and ended; what they set while ending is
     * cleaned first.
     */
    static Vector reinitProgram(int program) throws InterruptedException {
        cleaned[program] = false;
        // Waits until 200 ms after the last cleaning; for example, if it was 50 ms ago this sleeps
        // 150 ms, and if it is already past, it does not sleep.
        Thread.sleep(Math.max(0, cleanedAt + 200 - System.currentTimeMillis()));
        // Cleans again whatever the ending threads set after the first cleaning.
        clean(program);
        return reinit(idsOf(program));
    }

    /**
     * Sets the statics of those classes again, in load order; a class whose static work needs another's state that
     * is set later (a class further on) is tried again after the others. The ids still failing are returned.
     */
    static Vector reinit(Vector ids) {
        Vector failed = reinitEach(ids);
        // The rounds stop when all are set or a round sets none more. before starts at -1, so the
        // ids that failed get at least one more round.
        for (int before = -1; !failed.isEmpty() && failed.size() != before;) {
            before = failed.size();
            failed = reinitEach(failed);
        }
        return failed;
    }

    private static Vector reinitEach(Vector ids) {
        Vector failed = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            String id = (String) ids.elementAt(i);
            try {
                ClassManager.reinitClass(id);
            } catch (Throwable e) {
                failed.addElement(id);
            }
        }
        return failed;
    }

    /**
     * The ids whose statics need state that the MIDlet sets up as it runs (after its splash) are tried again until
     * they are set, while the program runs; then once more a second later, as the state they are made from may have
     * been mid-way when they were first set (the MIDlet setting itself up on its own thread).
     */
    private static void reinitLater(final Vector ids, final FakeMIDlet midlet) {
        Thread retry = new Thread() {
            public void run() {
                Vector failed = ids;
                try {
                    // At most 600 tries 100 ms apart (about a minute), stopping early once the
                    // program is no longer current.
                    for (int i = 0; i < 600 && !failed.isEmpty() && current == midlet; i++) {
                        Thread.sleep(100);
                        failed = reinitEach(failed);
                    }
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                if (current == midlet) {
                    // Every id is set once more, including those already set in the loop.
                    reinitEach(ids);
                }
                // Reports the ids still failing when the loop ended.
                for (int i = 0; i < failed.size(); i++) {
                    out.println("statics of " + failed.elementAt(i) + " not set again");
                }
            }
        };
        retry.start();
    }

    /** The portal's setting of its server's address (the record vtTLIP, "host:port"), from -Dcalrarel.server. */
    static void saveServerAddress(int program, String address) throws RecordStoreException {
        // The store name is prefixed with the program, as openRecordStore does for the program's
        // own classes.
        RecordStore store = RecordStore.openRecordStore(PROGRAMS[program] + ".vtTLIP", true);
        byte[] data = address.getBytes();
        try {
            // The first record added to a store gets id 1, so the address is kept in record 1.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } finally {
            // Closed even when the write fails.
            store.closeRecordStore();
        }
    }

    /**
     * The program has ended: the list comes back, and its classes' statics are cleaned once the event that ended it
     * is done (the code after notifyDestroyed still runs on them).
     */
    static void programExited(FakeMIDlet midlet) {
        // Only the running program's exit counts, so a second notifyDestroyed does nothing.
        if (current == midlet) {
            current = null;
            // cleanExited reads exited under this same lock.
            synchronized (CalraRel.class) {
                exited = programOf(midlet);
            }
            Display display = Display.getDisplay(instance);
            display.setCurrent(instance.list);
            // callSerially runs after the event that called notifyDestroyed has returned, so that
            // event's remaining code still sees the statics set.
            display.callSerially(new Runnable() {
                public void run() {
                    cleanExited();
                }
            });
        }
    }

    /** Cleans the statics of each class of the program that exited, if not done yet; says whether it did. */
    static synchronized boolean cleanExited() {
        // Returns false when nothing is pending, so the second of the two calls (this one and the
        // one in start) does nothing.
        if (exited < 0) {
            return false;
        }
        clean(exited);
        cleaned[exited] = true;
        cleanedAt = System.currentTimeMillis();
        exited = -1;
        return true;
    }

    /** Cleans the statics of each class of that program. */
    static void clean(int program) {
        Vector ids = idsOf(program);
        for (int i = 0; i < ids.size(); i++) {
            try {
                ClassManager.cleanClass((String) ids.elementAt(i));
            } catch (Throwable e) {
                out.println("statics of " + ids.elementAt(i) + " not cleaned: " + e);
            }
        }
    }

    /** The program that MIDlet is. */
    static int programOf(FakeMIDlet midlet) {
        String name = midlet.getClass().getName();
        // The class's simple name, matched against PROGRAMS.
        return programOf(name.substring(name.lastIndexOf('.') + 1));
    }

    public static void classLoaded(String id) {
        synchronized (loadedIds) {
            // Only the first load of an id is kept, so the order of first loads is kept too.
            if (!loadedIds.contains(id)) {
                loadedIds.addElement(id);
            }
        }
    }

    /** The program that a class id belongs to: ids a .. kr and GameMidlet, ks .. wk and GameMidlet2, wl .. yc and KDPlayer. */
    static int programOf(String id) {
        for (int i = 0; i < PROGRAMS.length; i++) {
            if (id.equals(PROGRAMS[i])) {
                return i;
            }
        }
        // One-letter ids get a leading space so they sort before all two-letter ones: "w" becomes
        // " w" and belongs to program 0; without the space it would sort after "wk".
        String key = id.length() == 1 ? " " + id : id;
        // Plain string order: "kq" and "kr" give 0, "ks" and "nh" give 1, "wl" gives 2.
        if (key.compareTo("kr") <= 0) {
            return 0;
        }
        return key.compareTo("wk") <= 0 ? 1 : 2;
    }

    /** Opens the record store of the program that class id belongs to: the same name is kept apart per program. */
    public static RecordStore openRecordStore(String name, boolean create, String id) throws RecordStoreException {
        // For example, "vtTLIP" opened by class "w" is the store "GameMidlet.vtTLIP".
        return RecordStore.openRecordStore(PROGRAMS[programOf(id)] + "." + name, create);
    }

    public static Image createImage(String path, String id) throws IOException {
        return Image.createImage(path);
    }

    public static InputStream getResourceAsStream(Class cls, String path, String id) {
        return cls.getResourceAsStream(path);
    }

    /** The launcher takes no command of the programs' for itself. */
    public static boolean previewCommandAction(CommandListener listener, Command command, Displayable displayable) {
        return false;
    }

    /**
     * The canvas must implement PublicKeys, otherwise this throws ClassCastException.
     */
    public static void globalKeyPressed(Canvas canvas, int keyCode) {
        ((PublicKeys) canvas).__keyPressed(keyCode);
    }

    public static void globalKeyReleased(Canvas canvas, int keyCode) {
        ((PublicKeys) canvas).__keyReleased(keyCode);
    }

    public static void globalKeyRepeated(Canvas canvas, int keyCode) {
        ((PublicKeys) canvas).__keyRepeated(keyCode);
    }
}
