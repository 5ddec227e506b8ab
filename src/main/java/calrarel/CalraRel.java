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
    public static final String[] PROGRAMS = {"GameMidlet", "GameMidlet2", "KDPlayer"};

    public static CalraRel instance;
    public static PrintStream out = System.out;
    /** The ids of the classes whose statics are set, in the order they were set. */
    public static Vector loadedIds = new Vector();
    public static FakeMIDlet current;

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
            if (program < 2 && server != null && server.length() > 0) {
                saveServerAddress(program, server);
            }
            midlet = (FakeMIDlet) Class.forName("unnamed." + name).newInstance();
            current = midlet;
            midlet.startApp();
        } catch (Throwable e) {
            if (midlet != null && current == midlet) {
                current = null;
            }
            String reason = name + " is not in the build yet.";
            if (!(e instanceof ClassNotFoundException)) {
                reason = name + " could not start: " + e;
                e.printStackTrace();
            }
            Alert alert = new Alert(name, reason, null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            Display.getDisplay(this).setCurrent(alert, list);
        }
    }

    /** The portal's setting of its server's address (the record vtTLIP, "host:port"), from -Dcalrarel.server. */
    static void saveServerAddress(int program, String address) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(PROGRAMS[program] + ".vtTLIP", true);
        byte[] data = address.getBytes();
        if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
        } else {
            store.addRecord(data, 0, data.length);
        }
        store.closeRecordStore();
    }

    static void programExited(FakeMIDlet midlet) {
        if (current == midlet) {
            current = null;
            Display.getDisplay(instance).setCurrent(instance.list);
        }
    }

    public static void classLoaded(String id) {
        if (!loadedIds.contains(id)) {
            loadedIds.addElement(id);
        }
    }

    /** The program that a class id belongs to: ids a .. kr and GameMidlet, ks .. wk, wl .. yc. */
    static int programOf(String id) {
        String key = id.length() == 1 ? " " + id : id;
        if (id.equals("GameMidlet") || key.compareTo("kr") <= 0) {
            return 0;
        }
        return key.compareTo("wk") <= 0 ? 1 : 2;
    }

    /** Opens the record store of the program that class id belongs to: the same name is kept apart per program. */
    public static RecordStore openRecordStore(String name, boolean create, String id) throws RecordStoreException {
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
