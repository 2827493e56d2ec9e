package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ServiceRegionMDVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: ServiceRegionMDVOImpl.java 120.0.12020000.1 2013/03/26 06:12:09 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public ServiceRegionMDVOImpl() 
  {
  }
  
  /**
   * Binds the query parameters and executes the query.
   * @param itemType
   * @param serviceName
   */
  public void  initQuery(String itemType, String serviceName)
  {
    // No extra clause is set here. Index 0 (item type) and index 1 (service name) must match the
    // bind order already in the view object's own query.
    setWhereClause(null);
    setWhereClauseParam(0, itemType);
    setWhereClauseParam(1, serviceName);
    executeQuery();      
  }
  
}
