/*
 * Checks that CReport turns its vector of user parameters into text-field text, writing each value
 * on its own line with a newline after the last one as well.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class CReportTest {

    @Test
    public void textFieldListsEveryParameter() {
        CReport rp = new CReport();
        rp.setUserParams(new Vector<String>(Arrays.asList("10", "20")));
        assertEquals("10\n20\n", rp.getUserParamsForTextField());
    }
}
