/*
 * Stand-in for the phone's PIM (JSR-75, javax.microedition.pim), which is not on Maven Central
 * and which MicroEmulator does not implement. Only the members the project calls, with JSR-75's
 * values; its lists keep committed items in memory.
 */
package javax.microedition.pim;

public interface EventList extends PIMList {

    Event createEvent();
}
