/*
 * Checks that setSpecificDate reports text that is not a date, such as next Monday, as a
 * WorkshiftDataException.
 */
package oracle.apps.fnd.oam.bobj.workshift;

import org.junit.Test;

public class WorkshiftTest {

    @Test(expected = WorkshiftDataException.class)
    public void unparseableSpecificDateIsADataError() throws Exception {
        new Workshift().setSpecificDate("next Monday");
    }
}
