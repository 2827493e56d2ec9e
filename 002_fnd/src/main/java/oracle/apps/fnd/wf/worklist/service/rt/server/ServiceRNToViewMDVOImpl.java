package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ServiceRNToViewMDVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: ServiceRNToViewMDVOImpl.java 120.0.12020000.2 2013/04/08 12:57:06 jsmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor
     */
    public ServiceRNToViewMDVOImpl() {
    }
    
    /**
     * Restricts the query to the given region and executes it.
     * @param regionid
     */
    public void  initQuery(String regionid){
      // Clearing first drops any clause left from an earlier call. The single bind :1 then takes
      // regionid at parameter index 0.
      setWhereClause(null);
      
      setWhereClause("REGION_ID = :1");
      setWhereClauseParam(0, regionid);
      executeQuery();      
    }

}
