/*
 * Limits the view object's query to rows whose VIEW_ID equals a given id, binds that id and runs
 * the query at once.
 */
package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * vvw_view_parameter_vl
 *
 */
public class ServiceViewParamsMDVOImpl extends OAViewObjectImpl {
    
    public static final String RCS_ID = "$Header: ServiceViewParamsMDVOImpl.java 120.0.12020000.2 2013/04/08 19:53:25 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    public void initQuery(String viewID)
    {
        setWhereClause(null);
        setWhereClause("VIEW_ID = :1");
        // The id is bound as a String at index 0, which fills the :1 placeholder.
        setWhereClauseParam(0, viewID);
        executeQuery();
    }

}
