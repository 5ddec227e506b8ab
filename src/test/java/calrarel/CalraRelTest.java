package calrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class CalraRelTest {

    @BeforeClass
    public static void startHost() throws Exception {
        Host.start();
    }

    @Test
    public void listsTheThreePrograms() {
        List list = (List) CalraRel.instance.list;
        assertEquals(3, list.size());
        assertEquals("GameMidlet", list.getString(0));
        assertEquals("GameMidlet2", list.getString(1));
        assertEquals("KDPlayer", list.getString(2));
    }

    @Test
    public void aProgramChosenIsStartedAndShown() throws Exception {
        Host.startKDPlayer();
        assertTrue(CalraRel.current instanceof unnamed.KDPlayer);
        assertTrue(Host.firstShown instanceof unnamed.MainCanvas);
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
