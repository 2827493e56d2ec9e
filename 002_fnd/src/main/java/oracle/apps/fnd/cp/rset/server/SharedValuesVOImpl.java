/*
 * Runs this view object's query for one request set program and one shared parameter id. It first
 * clears earlier bind values, then binds the program id at position 0 and the parameter id at
 * position 1.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SharedValuesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: SharedValuesVOImpl.java 120.0 2005/08/19 10:13:22 userc noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public SharedValuesVOImpl() {
    }

    public void initQuery(oracle.jbo.domain.Number reqSetProgId, oracle.jbo.domain.Number sharedParamId) {
        setWhereClauseParams(null);
        // The order of the two bind positions must follow the query's placeholders. Otherwise each
        // value filters the other's column.
        setWhereClauseParam(0,reqSetProgId);
        setWhereClauseParam(1,sharedParamId);
        executeQuery();
    }
}
