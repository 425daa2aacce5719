/*
 * Stand-in for the phone's PIM (JSR-75, javax.microedition.pim), which is not on Maven Central
 * and which MicroEmulator does not implement. Only the members the project calls, with JSR-75's
 * values; its lists keep committed items in memory.
 */
package javax.microedition.pim;

public interface Contact extends PIMItem {

    int ATTR_WORK = 512;

    int NAME_FAMILY = 0;

    int NAME_GIVEN = 1;

    int ADDR = 100;

    int EMAIL = 103;

    int NAME = 106;

    int ORG = 109;

    int TEL = 115;

    int TITLE = 116;

    int URL = 118;
}
