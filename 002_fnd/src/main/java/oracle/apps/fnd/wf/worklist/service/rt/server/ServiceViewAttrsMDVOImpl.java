package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the attributes that belong to one view.
 */
public class ServiceViewAttrsMDVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: ServiceViewAttrsMDVOImpl.java 120.0.12020000.2 2013/04/08 19:32:29 jsmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor
     */
    public ServiceViewAttrsMDVOImpl() {
    }


    /**
     * Restricts the query to the attributes of the given view and executes it.
     * @param viewid
     */
    public void  initQuery(String viewid){
      setWhereClause(null);
      
      // WFATT must match the table alias used in the view object's query. viewid is bound as a
      // String to :1 at parameter index 0.
      setWhereClause(" WFATT.VIEW_ID = :1");
      setWhereClauseParam(0, viewid);
      executeQuery();      
             
    }

}
