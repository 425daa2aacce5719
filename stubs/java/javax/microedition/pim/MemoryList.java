/*
 * Stand-in for the phone's PIM (JSR-75, javax.microedition.pim), which is not on Maven Central
 * and which MicroEmulator does not implement. Only the members the project calls, with JSR-75's
 * values; its lists keep committed items in memory.
 */
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Vector;

/** A contact or event list over an in-memory store. */
final class MemoryList implements ContactList, EventList {

    private static final int[] CONTACT_FIELDS = {Contact.ADDR, Contact.EMAIL, Contact.NAME,
        Contact.ORG, Contact.TEL, Contact.TITLE, Contact.URL};

    private static final int[] EVENT_FIELDS = {Event.ALARM, Event.CLASS, Event.END, Event.LOCATION,
        Event.NOTE, Event.START, Event.SUMMARY};

    private final int type;

    private final Vector store;

    MemoryList(int type, Vector store) {
        this.type = type;
        this.store = store;
    }

    public boolean isSupportedField(int field) {
        int[] fields = type == PIM.CONTACT_LIST ? CONTACT_FIELDS : EVENT_FIELDS;
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] == field) {
                return true;
            }
        }
        return false;
    }

    public boolean isSupportedArrayElement(int stringArrayField, int arrayElement) {
        return arrayElement >= 0 && arrayElement < stringArraySize(stringArrayField);
    }

    /** NAME has 5 elements and ADDR 7; other fields are no string arrays. */
    public int stringArraySize(int stringArrayField) {
        if (type == PIM.CONTACT_LIST && stringArrayField == Contact.NAME) {
            return 5;
        } else if (type == PIM.CONTACT_LIST && stringArrayField == Contact.ADDR) {
            return 7;
        }
        return 0;
    }

    public Enumeration items() {
        return store.elements();
    }

    public Contact createContact() {
        return new MemoryItem(this);
    }

    public Event createEvent() {
        return new MemoryItem(this);
    }

    /** Stores the item once and prints it on one line. */
    void commit(MemoryItem item) {
        if (!store.contains(item)) {
            store.addElement(item);
        }
        System.out.println("PIM " + (type == PIM.CONTACT_LIST ? "contact" : "event") + " stored: "
                + item);
    }
}
