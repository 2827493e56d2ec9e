/*
 * Loads lookup rows for one lookup type and flattens their Meaning attribute into a string array.
 * Callers run initQuery first; getValuesArray then reads the fetched rows into an array sized from
 * the row count.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class ScheduleLookupVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: ScheduleLookupVOImpl.java 120.1 2005/11/28 02:27:53 userb noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public ScheduleLookupVOImpl() {
    }

    public void initQuery(String lookupType) {
        setWhereClauseParams(null);
        setWhereClauseParam(0, lookupType);
        executeQuery();
    }

    public String[] getValuesArray() {
        String[] values = new String[this.getRowCount()];
        // reset puts the iterator before the first row, so the loop visits every row from the
        // start whatever the current row was.
        this.reset();
        int count = 0;
        while (this.hasNext()) {
            Row r = this.next();
            // Each row's Meaning is cast to String. Two rows give a two-element array in row-set
            // order.
            values[count++] = (String)r.getAttribute("Meaning");
        }

        return values;
    }
}
