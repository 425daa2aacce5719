/*
 * Checks that MenuIndex turns a menu index file into entries, taking the "i::" line as the splash
 * image rather than as an entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuIndexTest {

    @Test
    public void readsSplashDirectoriesAndPagesSkippingBlankLines() {
        // i::/charlas.png, a blank line, /sub::/Sub, xuno::Uno, ::xdos, xfalta::Falta
        MenuIndex index = new MenuIndex("/x");
        // Six lines give three entries: the splash line and the blank line are not entries, and
        // the entry whose page resource is missing is expected to be dropped as well.
        assertEquals(3, index.getCount());
        assertEquals("/charlas.png", index.getSplash());
        assertTrue(index.isDirectory(0));
        assertEquals("/x/sub", index.getPath(0));
        assertEquals("Sub", index.getLabel(0));
        assertFalse(index.isDirectory(1));
        assertEquals("/t/xuno", index.getPath(1));
        assertEquals("Uno", index.getLabel(1));
        assertEquals("/t/xdos", index.getPath(2));
        assertEquals("xdos", index.getLabel(2));
    }
}
