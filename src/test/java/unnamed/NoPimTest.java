/*
 * Starts a phone profile without PIM and checks that the agenda key on an exhibitor page reports
 * the agenda as unavailable, and that the options menu leaves the agenda entry out.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import org.junit.Test;

/** A phone whose profile declares no PIM. */
public class NoPimTest {

    @Test
    public void agendaIsRefusedAndNotOffered() {
        start("motorola-nopim");
        waitForScreen(MainMenu.class, "Trade Fair 2009");
        choose("Expositores");
        waitForScreen(MainMenu.class, "Expositores");
        choose("Acme SA");
        waitForScreen(MainScreen.class, "Acme SA");
        press(KEY_5);
        waitForScreen(MessageScreen.class, "Agenda");
        assertTrue(text(), text().contains("No podra acceder"));
        press(SOFT_LEFT);
        waitForScreen(MainScreen.class, "Acme SA");
        press(SOFT_RIGHT);
        waitForScreen(OptionsMenu.class, null);
        // Llamar is followed directly by Volver a la lista, where the agenda entry sits on a phone
        // with PIM.
        assertTrue(text(), text().startsWith("Llamar\nVolver a la lista\n"));
        assertFalse(text(), text().contains("Agregar a la agenda"));
    }
}
