/*
 * Checks that setURL picks out the page parameter /a/b as the previously accessed page even when
 * it is neither first nor last in the query string.
 */
package oracle.apps.fnd.oam.pat.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PatInfoTest {

    @Test
    public void pageAfterOtherParameterIsRecorded() {
        PatInfo info = new PatInfo();
        info.setURL("OA.jsp?x=1&page=/a/b&y=2");

        assertEquals("/a/b", info.getPreviousAccessedPageURL());
    }
}
