/*
 * Tests two static parameter readers of OAMSQLHandler on hand-built PageEvents. One splits a
 * text-area value into lines and drops the carriage returns. The other gathers the parameters that
 * share a prefix and must stop when a suffix is not numeric.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import oracle.cabo.servlet.event.PageEvent;

import org.junit.Test;

public class OAMSQLHandlerTest {

    @Test
    public void textAreaLinesLoseTheCarriageReturn() {
        PageEvent ev = new PageEvent("run", Collections.singletonMap("p", new String[] {"10\r\n20"}));
        assertEquals(Arrays.asList("10", "20"), OAMSQLHandler.getInputParametersFromTxtField(ev, "p"));
    }

    /**
     * The timeout turns a loop that never ends into a failure instead of a run that hangs.
     */
    @Test(timeout = 5000)
    public void nonNumericSuffixEndsTheLoop() {
        PageEvent ev = new PageEvent("run", Collections.singletonMap("param:x", new String[] {"10"}));
        assertEquals(1, OAMSQLHandler.getInputParametersFromEvent(ev, "param:").size());
    }
}
