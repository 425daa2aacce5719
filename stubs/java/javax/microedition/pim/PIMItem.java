/*
 * Stand-in for the phone's PIM (JSR-75, javax.microedition.pim), which is not on Maven Central
 * and which MicroEmulator does not implement. Only the members the project calls, with JSR-75's
 * values; its lists keep committed items in memory.
 */
package javax.microedition.pim;

public interface PIMItem {

    int ATTR_NONE = 0;

    PIMList getPIMList();

    void addString(int field, int attributes, String value);

    void addDate(int field, int attributes, long value);

    void addInt(int field, int attributes, int value);

    void addStringArray(int field, int attributes, String[] value);

    /** Stores the item in its list. */
    void commit() throws PIMException;
}
