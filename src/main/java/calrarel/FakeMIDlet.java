package calrarel;

import javax.microedition.io.ConnectionNotFoundException;

/** What each program extends in place of MIDlet: the launcher's MIDlet serves it. */
public abstract class FakeMIDlet {

    protected abstract void startApp();

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional);

    public final boolean platformRequest(String url) throws ConnectionNotFoundException {
        // Goes through the launcher, as only a real MIDlet can make platform requests.
        return CalraRel.instance.platformRequest(url);
    }

    /** The program has ended: the launcher's list comes back. */
    public final void notifyDestroyed() {
        // Ends only the program; the host MIDlet keeps running and shows its list.
        CalraRel.programExited(this);
    }
}
