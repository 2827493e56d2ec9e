/*
 * Runs a query filtered by the bind parameter named defnName. initVO sets the parameter and then
 * executes the query, while the getter and setter only read or change the parameter and do not
 * re-run the query.
 */
package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
View object queried by SIF definition name.
*/
public class SIFDefnVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: SIFDefnVOImpl.java 120.0.12020000.2 2013/05/03 15:09:45 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public void initVO(String defnName) {
        // The value must be set before executeQuery so that this execution uses it.
        setNamedWhereClauseParam("defnName", defnName);
        executeQuery();         
    }

    public String getdefnName() {
        return (String)getNamedWhereClauseParam("defnName");
    }

    public void setdefnName(String defnName) {
        setNamedWhereClauseParam("defnName", defnName);
    }
}
