/*
 * Turns the rows of this view object into an array of their Meaning strings, in row order. The
 * array gets one entry per row the view object reports, so an empty row set yields an empty array.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class ScheduleWeekDayVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: ScheduleWeekDayVOImpl.java 120.2 2005/11/28 02:29:00 userb noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public ScheduleWeekDayVOImpl() {
    }


    public String[] getValuesArray() {
        String[] values = new String[this.getRowCount()];
        // Rewinding makes the loop start at the first row even if the current row had been moved.
        this.reset();
        int count = 0;
        while (this.hasNext()) {
            Row r = this.next();
            values[count++] = (String)r.getAttribute("Meaning");
        }

        return values;
    }
}
