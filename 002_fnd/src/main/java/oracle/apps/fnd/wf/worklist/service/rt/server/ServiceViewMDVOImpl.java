package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the metadata of a single view.
 */
public class ServiceViewMDVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ServiceViewMDVOImpl.java 120.0.12020000.1 2013/04/08 19:20:37 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public ServiceViewMDVOImpl() 
  {
  }

  /**
   * Restricts the query to the given view and executes it.
   * @param viewid
   */
  public void initQuery(String viewid) 
  {
    // Clearing first drops any clause from an earlier call. WFV must match the query's table
    // alias, and viewid binds to :1.
    setWhereClause(null);      
    setWhereClause("WFV.VIEW_ID = :1" );
    setWhereClauseParam(0, viewid);
    executeQuery();      
   }
  
}
