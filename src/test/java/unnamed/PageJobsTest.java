/*
 * Exercises the exhibitor page screen end to end in the headless emulator through the Phone
 * helpers: keys and taps go in, and titles, painted strings and drawn x positions come back. One
 * emulator, started once on the motorola profile, is shared by all tests, so each test first shows
 * the root menu or opens its own screen before checking anything.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import ar.com.solvevia.expo.ExpoMidlet;

/** Page view and paging. */
public class PageJobsTest {

    @BeforeClass
    public static void startPhone() {
        start("motorola");
        waitForScreen(MainMenu.class, "Trade Fair 2009");
    }

    /**
     * Shows the root menu again, whatever screen an earlier test left, then opens the exhibitor
     * list and returns it so a test can check that going back lands on this same instance.
     */
    private static MainMenu openExhibitors() {
        MainMenu.getRoot().show();
        waitForScreen(MainMenu.class, "Trade Fair 2009");
        choose("Expositores");
        return waitForScreen(MainMenu.class, "Expositores");
    }

    @Test
    public void pageShowsTitleImageAndLabelledFieldsScrollsAndGoesBack() throws Exception {
        MainMenu list = openExhibitors();
        choose("Acme SA");
        MainScreen page = waitForScreen(MainScreen.class, "Acme SA");
        String text = text();
        assertTrue(text, text.startsWith("Acme SA\n"));
        assertTrue(text, text.contains("Nombre: \nAcme SA\n"));
        // The address is wrapped over several lines.
        assertTrue(text, text.contains("Dirección: \nAv. Corrientes"));
        assertFalse(text, text.contains("Oficina B, Ciudad Autónoma de Buenos Aires, República"));
        assertTrue(text, text.endsWith("Atras\nMenu\n"));
        ImageItem image = (ImageItem) page.getItem(0);
        // On the 176-pixel-wide screen the image is expected to be 176 - 10 - 2 = 164 pixels wide
        // and 82 high.
        assertEquals(176 - 2 * 5 - 2, image.getImage().getWidth());
        assertEquals(image.getImage().getWidth() / 2, image.getImage().getHeight());

        assertFalse(text, text.contains("Tel: "));
        assertEquals("scrollbar takes 6 pixels", 176 - 2 * 5 - 6, page.getWidth());
        // This is the x recorded by the text() call above; the repaint after DOWN overwrites it,
        // so equal values mean the last address line did not move.
        int left = drawnAt.get(" Argentina");
        press(DOWN);
        assertTrue(text(), text().contains("Tel: \n+54 (11) 4555-1234\n"));
        // The address is scrolled half out: its last line stays where it was.
        assertEquals(left, (int) drawnAt.get(" Argentina"));
        press(UP);
        assertTrue(text(), text().contains("Nombre: \nAcme SA\n"));
        press(DOWN);
        // At x 165 the tap falls right of the 160-pixel page width asserted above; UP then
        // reaching the first field again expects the tap to change neither focus nor scrolling.
        tap(165, 60); // beside the fields: nothing is selected
        press(UP);
        assertTrue(text(), text().contains("Nombre: \nAcme SA\n"));

        // Paused (a call) and resumed, the phone shows the page still.
        MIDletAccess midlet = MIDletBridge.getMIDletAccess();
        // Calls the lifecycle directly; sync lets any screen change queued by startApp run before
        // the screen is compared by identity.
        midlet.pauseApp();
        midlet.startApp();
        sync();
        assertSame(page, screen());

        press(SOFT_LEFT);
        assertSame(list, waitForScreen(MainMenu.class, "Expositores"));
    }

    @Test
    public void pagingMovesWithinTheIndexAndStopsAtItsEnds() {
        openExhibitors();
        choose("Acme SA");
        MainScreen page = waitForScreen(MainScreen.class, "Acme SA");
        // RIGHT and POUND step forward and LEFT and STAR step back, and the same MainScreen object
        // is expected to be retitled rather than replaced.
        press(RIGHT);
        assertEquals("Agrotec SRL", page.getTitle());
        assertTrue(text().contains("Nombre: \nAgrotec SRL\n"));
        press(POUND);
        assertEquals("BioAgro", page.getTitle());
        press(LEFT);
        assertEquals("Agrotec SRL", page.getTitle());
        // From Agrotec SRL, STAR reaches Acme SA, the first entry, after which LEFT and STAR are
        // expected to leave it showing.
        press(STAR, LEFT, STAR);
        assertEquals("Acme SA", page.getTitle());
        assertTrue(text().contains("Nombre: \nAcme SA\n"));

        openExhibitors();
        choose("Tractorar");
        waitForScreen(MainScreen.class, "Tractorar");
        // Tractorar is the last entry, so neither key moves; asserting on the earlier page object
        // expects a freshly opened page to reuse it.
        press(RIGHT, POUND);
        assertEquals("Tractorar", page.getTitle());
        assertTrue(text().contains("Nombre: \nTractorar\n"));

        // In the root index, the entries before Planos are menu directories, not pages.
        MainMenu.getRoot().show();
        waitForScreen(MainMenu.class, "Trade Fair 2009");
        choose("Planos");
        waitForScreen(MainScreen.class, "Planos");
        // LEFT and STAR find only directories before Planos and stay; Anterior, chosen from the
        // menu that SOFT_RIGHT opens, is expected to do the same.
        press(LEFT, STAR, SOFT_RIGHT);
        choose("Anterior");
        assertSame(page, waitForScreen(MainScreen.class, "Planos"));
        assertTrue(text(), text().contains("Pabellón A:"));
        assertTrue(page.getItem(0) instanceof ImageItem);
        press(RIGHT);
        assertEquals("Información general", page.getTitle());
    }

    @Test
    public void aLabelThatWrapsHasItsValueAfterItsLastLine() {
        // callSerially runs the open on the display's event thread; entry 2 of /x is expected to
        // be the page titled Dos.
        Display.getDisplay(ExpoMidlet.getInstance()).callSerially(
                () -> MainScreen.open("/x", 2, MainMenu.getRoot()).show());
        waitForScreen(MainScreen.class, "Dos");
        // A wrapped label draws its last part, ending in ": ", as its own string, so the value
        // follows on the next drawn line.
        assertTrue(text(), text().contains(": \nde 9 a 18\n"));
    }

    @Test
    public void aPageThatCannotBeReadLeavesTheCurrentOneShowing() {
        // /x/_m lists a directory that does not exist, "xuno", "xdos" and the missing "xfalta".
        Display.getDisplay(ExpoMidlet.getInstance()).callSerially(
                () -> MainScreen.open("/x", 2, MainMenu.getRoot()).show());
        MainScreen page = waitForScreen(MainScreen.class, "Dos");
        // Going by the listed order, Dos sits between Uno and xfalta: RIGHT hits the unreadable
        // page and leaves Dos with its text, and the second LEFT hits the directory and stays on
        // Uno.
        press(RIGHT);
        assertEquals("Dos", page.getTitle());
        assertTrue(text(), text().contains("Título: \nSegunda charla\n"));
        press(LEFT, LEFT);
        assertEquals("Uno", page.getTitle());
        assertTrue(text(), text().contains("Nombre: \nUno SA\n"));
    }
}
