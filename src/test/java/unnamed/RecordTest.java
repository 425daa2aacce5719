/*
 * Reads records through LineParser from test resources and checks the Record accessors: field
 * lookup by key, and dates written day first as dd/MM/yyyy HH:mm turned into epoch milliseconds
 * held as strings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class RecordTest {

    @Test
    public void keysMatchInAnyCaseAndDatesBecomeMillis() {
        // t::Uno, a::Uno SA, E::+54 11 1234, h::05/03/2009 09:15, j::05/03/2009 10:45, Sin clave
        Record record = new Record(new LineParser("/t/xuno"));
        assertTrue(record.hasName());
        assertEquals("+54 11 1234", record.getPhone());
        assertTrue(record.hasStartTime());
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2009, Calendar.MARCH, 5, 10, 45);
        // The cleared calendar has zero seconds and milliseconds and the default time zone, so the
        // value of j, 05/03/2009 10:45, must equal that instant's millis written in decimal.
        assertEquals(String.valueOf(calendar.getTime().getTime()), record.getFirstValue("j"));
        assertNull(record.getFirstValue("k"));
    }

    @Test
    public void aTalkHasNoNameAndAPageWithoutFieldsNothing() {
        assertFalse(new Record(new LineParser("/t/c1")).hasName());
        Record plain = new Record(new LineParser("/t/info"));
        assertFalse(plain.hasName() || plain.hasStartTime());
    }
}
