/*
 * Checks the text form of Duration. 3723004 ms is 3600000 + 120000 + 3000 + 4, which prints as 1
 * hr 2 min 3 sec 4 millisec, each part followed by a space. Parts that are zero are left out, and
 * a zero duration prints 0 sec.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationTest {

    @Test
    public void printsEachNonZeroPartAndZeroAsSeconds() {
        Duration d = new Duration(3723004L);
        assertEquals("1 hr 2 min 3 sec 4 millisec ", d.toString());
        assertEquals("1 min ", new Duration(60000L).toString());
        assertEquals("0 sec", new Duration(0L).toString());
    }
}
