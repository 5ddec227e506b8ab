package calrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class CalraRelTest {

    /** Starts the launcher in the host once, with no window and record stores in memory. */
    @BeforeClass
    public static void startHost() throws Exception {
        if (CalraRel.instance == null) {
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "calrarel.CalraRel"});
        }
        for (int i = 0; i < 100 && shown() == null; i++) {
            Thread.sleep(50);
        }
    }

    static Displayable shown() {
        return CalraRel.instance == null ? null : Display.getDisplay(CalraRel.instance).getCurrent();
    }

    @Test
    public void listsTheThreePrograms() {
        List list = (List) shown();
        assertEquals(3, list.size());
        assertEquals("GameMidlet", list.getString(0));
        assertEquals("GameMidlet2", list.getString(1));
        assertEquals("KDPlayer", list.getString(2));
    }

    @Test
    public void aProgramNotInTheBuildIsReported() throws Exception {
        CalraRel.instance.start(0);
        Thread.sleep(300);
        Alert alert = (Alert) shown();
        assertTrue(alert.getString(), alert.getString().startsWith("GameMidlet is not in the build"));
    }

    @Test
    public void aRecordStoreIsKeptApartPerProgram() throws Exception {
        RecordStore first = CalraRel.openRecordStore("vtTLIP", true, "dt");
        byte[] address = "127.0.0.1:9000".getBytes();
        first.addRecord(address, 0, address.length);
        first.closeRecordStore();
        RecordStore second = CalraRel.openRecordStore("vtTLIP", true, "op");
        assertEquals(0, second.getNumRecords());
        second.closeRecordStore();
        assertEquals(1, CalraRel.openRecordStore("vtTLIP", false, "GameMidlet").getNumRecords());
    }
}
