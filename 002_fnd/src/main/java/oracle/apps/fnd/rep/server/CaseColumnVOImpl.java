/*
 * Looks up the description stored for one column of one view by running this view object's query
 * with both names bound as parameters.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CaseColumnVOImpl extends OAViewObjectImpl {

    public String getCaseDescription(String viewName, String columnName) {
        // Earlier bind values are cleared, then both names are bound upper-cased: the column as
        // parameter 0 and the view as parameter 1.
        setWhereClauseParams(null);
        setWhereClauseParam(0, columnName.toUpperCase());
        setWhereClauseParam(1, viewName.toUpperCase());
        executeQuery();
        CaseColumnVORowImpl row = (CaseColumnVORowImpl)this.first();
        String desc = null;
        // Only the first row is read; when the query returns no rows the method returns an empty
        // string, not null.
        if (row != null) {
            desc = row.getDescription();
        } else
            desc = "";

        return desc;
    }
    public static final String RCS_ID = 
        "$Header: CaseColumnVOImpl.java 120.0 2005/05/07 08:36:12 builduser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
