/*
 * Checks that PsetList.retrieveList throws ParseException for a start date written as 31.01.2008,
 * with every other argument null.
 */
package oracle.apps.fnd.oam.bobj.dscram;

import java.text.ParseException;

import org.junit.Test;

public class PsetListTest {

    @Test(expected = ParseException.class)
    public void startDateInOtherFormatIsRejected() throws Exception {
        new PsetList().retrieveList(null, null, null, null, "31.01.2008", null);
    }
}
