/*
 * Stand-in for the phone's PIM (JSR-75, javax.microedition.pim), which is not on Maven Central
 * and which MicroEmulator does not implement. Only the members the project calls, with JSR-75's
 * values; its lists keep committed items in memory.
 */
package javax.microedition.pim;

import java.util.Vector;

public abstract class PIM {

    public static final int CONTACT_LIST = 1;

    public static final int EVENT_LIST = 2;

    public static final int READ_ONLY = 1;

    public static final int WRITE_ONLY = 2;

    public static final int READ_WRITE = 3;

    private static final PIM instance = new PIM() {
    };

    private final Vector contacts = new Vector();

    private final Vector events = new Vector();

    protected PIM() {
    }

    public static PIM getInstance() {
        return instance;
    }

    /** Each list handed out reads and writes the one store of its type; the mode is not checked. */
    public PIMList openPIMList(int pimListType, int mode) throws PIMException {
        if (pimListType == CONTACT_LIST) {
            return new MemoryList(pimListType, contacts);
        } else if (pimListType == EVENT_LIST) {
            return new MemoryList(pimListType, events);
        }
        throw new PIMException("Unsupported list type " + pimListType);
    }
}
