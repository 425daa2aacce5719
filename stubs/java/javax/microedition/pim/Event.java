/*
 * Stand-in for the phone's PIM (JSR-75, javax.microedition.pim), which is not on Maven Central
 * and which MicroEmulator does not implement. Only the members the project calls, with JSR-75's
 * values; its lists keep committed items in memory.
 */
package javax.microedition.pim;

public interface Event extends PIMItem {

    int ALARM = 100;

    int CLASS = 101;

    int END = 102;

    int LOCATION = 103;

    int NOTE = 104;

    int START = 106;

    int SUMMARY = 107;

    int CLASS_PUBLIC = 202;
}
