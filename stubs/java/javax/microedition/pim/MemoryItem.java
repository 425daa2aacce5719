/*
 * Stand-in for the phone's PIM (JSR-75, javax.microedition.pim), which is not on Maven Central
 * and which MicroEmulator does not implement. Only the members the project calls, with JSR-75's
 * values; its lists keep committed items in memory.
 */
package javax.microedition.pim;

import java.util.Date;
import java.util.Vector;

/** A contact or event: its fields in the order they were added. */
final class MemoryItem implements Contact, Event {

    private final MemoryList list;

    private final Vector fields = new Vector();

    MemoryItem(MemoryList list) {
        this.list = list;
    }

    public PIMList getPIMList() {
        return list;
    }

    private void add(int field, int attributes, String value) {
        fields.addElement(field + (attributes == ATTR_NONE ? "" : "/" + attributes) + "=" + value);
    }

    public void addString(int field, int attributes, String value) {
        add(field, attributes, value);
    }

    public void addDate(int field, int attributes, long value) {
        add(field, attributes, new Date(value).toString());
    }

    public void addInt(int field, int attributes, int value) {
        add(field, attributes, String.valueOf(value));
    }

    public void addStringArray(int field, int attributes, String[] value) {
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < value.length; i++) {
            joined.append(i == 0 ? "" : "|").append(value[i]);
        }
        add(field, attributes, joined.toString());
    }

    public void commit() {
        list.commit(this);
    }

    public String toString() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < fields.size(); i++) {
            text.append(i == 0 ? "" : ", ").append(fields.elementAt(i));
        }
        return text.toString();
    }
}
