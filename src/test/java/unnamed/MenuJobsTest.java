/*
 * Drives one start of the application in the emulated phone through the main menu: splash,
 * wrapping and scrolling selection, taps, submenus, the periodic menu splash, icon highlighting
 * and exit. The jobs share what startPhone captured and run in name order, so each relies on the
 * MIDlet still running from the one before, and the exit job must sort last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import ar.com.solvevia.expo.ExpoMidlet;
import ar.com.solvevia.expo.LogoMenuScreen;
import ar.com.solvevia.expo.SplashScreen;

/** The menu jobs, run in order on one start of the MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuJobsTest {

    private static Screen first;

    private static boolean firstHasBars;

    private static long splashMillis;

    private static MainMenu root;

    @BeforeClass
    public static void startPhone() {
        long started = System.currentTimeMillis();
        start("motorola");
        first = screen();
        firstHasBars = first.hasTitleBar() || first.hasSoftKeys();
        root = waitForScreen(MainMenu.class, "Trade Fair 2009");
        // Time from start until the main menu appears, which job1 expects to cover a splash of at
        // least 1.9 seconds.
        splashMillis = System.currentTimeMillis() - started;
    }

    /**
     * Returns to the root menu from whatever an earlier job left showing, calling show only when
     * another screen is current.
     */
    private static MainMenu showRoot() {
        if (screen() != root) {
            root.show();
        }
        return waitForScreen(MainMenu.class, "Trade Fair 2009");
    }

    @Test
    public void job1StartShowsTheSplashThenTheMainMenu() {
        assertTrue(first instanceof SplashScreen);
        assertFalse(firstHasBars);
        assertTrue(splashMillis >= 1900);
        String text = text();
        for (String entry : new String[] {"Trade Fair 2009", "Expositores", "Charlas", "Planos",
            "Información general", "Horarios y accesos", "Salir", "OK"}) {
            // Appending the newline requires each label to end a line of the screen text.
            assertTrue(entry, text.contains(entry + "\n"));
        }
    }

    @Test
    public void job2BrowseWrapsScrollsAndSelectsByTap() {
        MainMenu menu = showRoot();
        select("Expositores");
        press(DOWN);
        assertEquals("Charlas", selectedLabel(menu));
        // Selection wraps: from Charlas, two presses up pass Expositores at the top and land on
        // Salir at the bottom, and one press down wraps back.
        press(UP, UP);
        assertEquals("Salir", selectedLabel(menu));
        press(DOWN);
        assertEquals("Expositores", selectedLabel(menu));

        press(SOFT_RIGHT);
        MainMenu list = waitForScreen(MainMenu.class, "Expositores");
        assertTrue(text().contains("Acme SA\n"));
        assertFalse(text().contains("Tractorar\n"));
        // The 176-pixel display, less 5 on each side and the scrollbar, leaves 176 - 10 - 6 = 160
        // for the list.
        assertEquals("scrollbar takes 6 pixels", 176 - 2 * 5 - 6, list.getWidth());
        // Up from the first entry wraps to the last one and scrolls, so the first leaves the
        // screen text.
        press(UP);
        assertEquals("Tractorar", selectedLabel(list));
        assertTrue(text().contains("Tractorar\n"));
        assertFalse(text().contains("Acme SA\n"));

        // Tapping the entry just above the selection selects it, and soft right then opens its
        // page.
        tap(list.getItem(list.getSelectedIndex() - 1));
        assertEquals("Solvía", selectedLabel(list));
        press(SOFT_RIGHT);
        waitForScreen(MainScreen.class, "Solvía");
    }

    @Test
    public void job3SubmenuIsBuiltOnceAndGoesBack() {
        showRoot();
        choose("Charlas");
        MainMenu charlas = waitForScreen(MainMenu.class, "Charlas");
        assertEquals("Atras", charlas.getLeftLabel());
        String text = text();
        assertTrue(text.contains("Agricultura de precisión\nRiego por goteo\nMercados de granos\n"));
        assertFalse(text.contains("Salir"));
        press(SOFT_LEFT);
        // Back returns to the very same root instance, and reopening Charlas gives the submenu
        // built the first time.
        assertSame(root, waitForScreen(MainMenu.class, "Trade Fair 2009"));
        choose("Charlas");
        assertSame(charlas, waitForScreen(MainMenu.class, "Charlas"));
    }

    @Test
    public void job4MenuSplashShowsOnEveryFourthShowing() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            showRoot();
            choose("Charlas");
            long opened = System.currentTimeMillis();
            if (screen() instanceof LogoMenuScreen) {
                BaseScreen splash = (BaseScreen) screen();
                assertFalse(splash.hasTitleBar() || splash.hasSoftKeys());
                // The 240x300 image is shrunk to fit, keeping its shape.
                ImageItem logo = (ImageItem) splash.getItem(splash.getItemCount() - 1);
                int w = logo.getImage().getWidth();
                int h = logo.getImage().getHeight();
                // The scaled logo must fit under 176x220 and keep the 240:300 shape to within
                // rounding; 160x200, for example, gives 160*300 - 200*240 = 0.
                assertTrue(w + "x" + h, w < 176 && h < 220 && Math.abs(w * 300 - h * 240) <= 300);
                waitForScreen(MainMenu.class, "Charlas");
                // The splash must stay up at least 1.8 seconds before the submenu replaces it.
                assertTrue(System.currentTimeMillis() - opened >= 1800);
                shown.append('S');
            } else {
                assertEquals("Charlas", screen().getTitle());
                shown.append('-');
            }
        }
        // Across eight openings there must be exactly two splashes, three plain openings apart,
        // whatever count earlier jobs left.
        assertTrue(shown.toString(), shown.toString().matches("-*S---S-*"));
    }

    @Test
    public void job5IconEntryIsHighlightedAndOpensItsPage() {
        MainMenu menu = showRoot();
        select("Planos");
        Item entry = menu.getItem(menu.getSelectedIndex());
        assertTrue(text().contains("Planos\n"));
        assertTrue("icon", rowHas(entry, 0xDDDDDD));
        assertTrue("highlight", rowHas(entry, 0x0080FF));
        press(DOWN);
        text();
        assertFalse("highlight", rowHas(entry, 0x0080FF));
        press(UP, SOFT_RIGHT);
        waitForScreen(MainScreen.class, "Planos");
        press(SOFT_LEFT);
        waitForScreen(MainMenu.class, "Trade Fair 2009");
        tap(entry);
        waitForScreen(MainScreen.class, "Planos");
    }

    private static boolean rowHas(Item item, int rgb) {
        // getY is in content coordinates, which leave out the title bar, so its height is added to
        // reach display rows; the scan covers the full 176-pixel width.
        int top = item.getY() + ScreenManager.getTheme().getTitleHeight();
        for (int y = top; y < top + item.getHeight(); y++) {
            for (int x = 0; x < 176; x++) {
                if ((pixels.getRGB(x, y) & 0xFFFFFF) == rgb) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void job6ExitEndsTheMidlet() {
        showRoot();
        choose("Salir");
        // Exit is judged by the current MIDlet no longer being the application's.
        waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof ExpoMidlet));
    }
}
