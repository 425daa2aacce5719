/*
 * Opens exhibitor and talk pages from the root menu and checks the options each page offers,
 * dialling through tel: requests, and the contact and event that the agenda action commits.
 * Platform requests are read from the emulator's messages collected in requests, and the PIM lists
 * are read back to see what was committed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.microedition.pim.PIM;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

/** The options menu of a page, dialling, and adding to the phone's agenda. */
public class OptionsJobsTest {

    /**
     * Texts of every emulator message since startPhone; the tests look in it for the tel: URL
     * requests.
     */
    private static final List<String> requests = new Vector<String>();

    @BeforeClass
    public static void startPhone() {
        Message.addListener((level, title, text, throwable) -> requests.add(text));
        start("motorola");
        waitForScreen(MainMenu.class, "Trade Fair 2009");
    }

    /**
     * Always starts from the root menu, so a page opens the same way whatever the previous test
     * left showing.
     */
    private static MainScreen openPage(String menu, String entry) {
        MainMenu.getRoot().show();
        waitForScreen(MainMenu.class, "Trade Fair 2009");
        choose(menu);
        waitForScreen(MainMenu.class, menu);
        choose(entry);
        return waitForScreen(MainScreen.class, entry);
    }

    /**
     * Returns the string of the last item the list enumerates, taken as the one just committed, or
     * null for an empty list.
     */
    private static String lastItem(int list) throws Exception {
        String last = null;
        for (Enumeration e = PIM.getInstance().openPIMList(list, PIM.READ_ONLY).items();
                e.hasMoreElements();) {
            last = e.nextElement().toString();
        }
        return last;
    }

    @Test
    public void optionsMenuOffersWhatTheRecordAllowsAndEachEntryActs() {
        MainScreen page = openPage("Expositores", "Acme SA");
        press(SOFT_RIGHT);
        waitForScreen(OptionsMenu.class, null);
        // An exhibitor page's menu starts with these seven entries, in this order.
        assertTrue(text(), text().startsWith("Llamar\nAgregar a la agenda\nVolver a la lista\n"
                + "Siguiente\nAnterior\nMenu principal\nVolver\n"));
        choose("Siguiente");
        // Siguiente keeps the same MainScreen instance, now titled with the next exhibitor.
        assertSame(page, waitForScreen(MainScreen.class, "Agrotec SRL"));
        press(SOFT_RIGHT);
        choose("Anterior");
        waitForScreen(MainScreen.class, "Acme SA");
        press(SOFT_RIGHT);
        choose("Volver");
        waitForScreen(MainScreen.class, "Acme SA");
        // Two taps at the same point of the page are expected to open the options menu.
        tap(80, 100);
        tap(80, 100);
        waitForScreen(OptionsMenu.class, null);
        choose("Volver a la lista");
        waitForScreen(MainMenu.class, "Expositores");
        choose("Acme SA");
        press(SOFT_RIGHT);
        choose("Menu principal");
        waitForScreen(MainMenu.class, "Trade Fair 2009");

        openPage("Charlas", "Riego por goteo");
        press(SOFT_RIGHT);
        waitForScreen(OptionsMenu.class, null);
        // The talk page's menu starts with the agenda entry, without Llamar.
        assertTrue(text(), text().startsWith("Agregar a la agenda\nVolver a la lista\n"));
    }

    @Test
    public void dialRequestsTheNormalizedNumberOrNothingWithoutOne() {
        openPage("Expositores", "Acme SA");
        press(Phone.KEY_0);
        // The URL holds only digits and the leading '+', as normalizePhone builds the number.
        waitFor("tel: request", () -> requests.toString().contains("URL: tel:+541145551234"));
        press(RIGHT, SOFT_RIGHT);
        choose("Llamar");
        waitFor("tel: request", () -> requests.toString().contains("URL: tel:03414567890"));

        // A page without a phone must log to System.err and add no request; err is restored in
        // finally so a failure here does not swallow later output.
        int before = requests.size();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream original = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            openPage("Expositores", "El Trébol");
            press(Phone.KEY_0);
        } finally {
            System.setErr(original);
        }
        assertTrue(err.toString().contains("No phone to call"));
        assertEquals(before, requests.size());
    }

    @Test
    public void keyFiveOnAnExhibitorAddsAContact() throws Exception {
        openPage("Expositores", "Acme SA");
        press(Phone.KEY_5);
        waitForScreen(MessageScreen.class, "Agenda");
        assertTrue(text(), text().contains("El contacto fue agregado"));
        // Contact fields as the PIM list prints them; the phone appears normalized and no address
        // is stored.
        assertEquals("106=Acme SA||||, 100=||||||, 103=ventas@acme.com.ar, "
                + "109=Maquinaria agrícola, 115/512=+541145551234, 118=www.acme.com.ar, "
                + "116=Stand 10, Pabellón A", lastItem(PIM.CONTACT_LIST));
        press(SOFT_LEFT);
        waitForScreen(MainScreen.class, "Acme SA");
    }

    @Test
    public void agendaOptionOnATalkAddsAnEvent() throws Exception {
        openPage("Charlas", "Agricultura de precisión");
        press(SOFT_RIGHT);
        choose("Agregar a la agenda");
        waitForScreen(MessageScreen.class, "Agenda");
        assertTrue(text(), text().contains("La charla fue agregada"));
        // Start and end are printed as Date strings, so the expected values are built with date
        // rather than written out.
        assertEquals("106=" + date(10, 0) + ", 102=" + date(11, 30)
                + ", 107=Agricultura de precisión, 103=Sala A, "
                + "104=Sensores, mapas de rendimiento y dosis variable., 101=202, 100=100",
                lastItem(PIM.EVENT_LIST));
    }

    /** 12/10/2009 at the given time, as the stand-in prints dates. */
    private static Date date(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes seconds and milliseconds, which would otherwise come from the current time
        // and break the string comparison.
        calendar.clear();
        calendar.set(2009, Calendar.OCTOBER, 12, hour, minute);
        return calendar.getTime();
    }
}
