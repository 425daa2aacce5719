/*
 * Checks LineParser against resources on the test classpath: splitting at the first "::", reading
 * lines with their CR LF ends stripped, rewinding with reset, and refusing a path that has no
 * resource.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LineParserTest {

    @Test
    public void splitTakesTheFieldsAroundTheFirstSeparatorOnly() {
        assertArrayEquals(new String[] {"a", "Acme SA"}, LineParser.split("a::Acme SA"));
        // indexOf finds the first separator at index 1, so the second "::" stays inside the value.
        assertArrayEquals(new String[] {"x", "Planos::/planos.png"},
                LineParser.split("x::Planos::/planos.png"));
        assertArrayEquals(new String[] {"", "Sin clave"}, LineParser.split("Sin clave"));
    }

    @Test
    public void readsLinesWithoutTheirCrLfEndsAndRewinds() throws Exception {
        LineParser parser = new LineParser("/t/xuno");
        assertEquals("t::Uno", parser.readLine());
        parser.readLine();
        parser.readLine();
        parser.readLine();
        parser.readLine();
        // The resource is expected to hold exactly six lines, the last without a separator, so the
        // next read returns null.
        assertEquals("Sin clave", parser.readLine());
        assertNull(parser.readLine());
        parser.reset();
        assertEquals("t::Uno", parser.readLine());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aMissingResourceIsRefused() {
        new LineParser("/t/xfalta");
    }
}
