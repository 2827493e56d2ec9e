/*
 * Runs the view hierarchy query for one view, language and item type, binding them as three
 * positional parameters without adding any where clause text.
 */
package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ServiceViewHierarchyVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ServiceViewHierarchyVOImpl.java 120.0.12020000.2 2015/03/04 19:15:42 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public ServiceViewHierarchyVOImpl() 
  {
  }
  
  /**
   * Initialize the VO query
   */
  public void initQuery(String viewid, String lang, String itemtype)
  {
    // Clearing any dynamic where clause leaves only the base query, whose bind positions 0 to 2
    // must receive view id, language and item type in this order.
    setWhereClause(null);
    setWhereClauseParam(0, viewid);
    setWhereClauseParam(1, lang);
    setWhereClauseParam(2, itemtype);
    executeQuery();
   }
  
}
