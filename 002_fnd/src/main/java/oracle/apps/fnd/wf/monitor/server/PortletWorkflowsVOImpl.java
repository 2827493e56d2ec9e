/*
 * Runs the portlet workflow query for one owner role. initQuery clears earlier bind values, binds
 * the role and executes at once.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:        PortletWorkflowsVOImpl.java
// ---    Description: View Object Implementation
// ---------------------------------------------------------------------

public class PortletWorkflowsVOImpl extends OAViewObjectImpl
{

  public void initQuery(String ownerRole) 
  {
    // No where clause is added here, so the role fills the first bind placeholder of the view
    // object's own query.
    setWhereClauseParams(null);
    setWhereClauseParam(0, ownerRole);      
    executeQuery();
  }

  /**This is the default constructor (do not remove)
   */
  public PortletWorkflowsVOImpl()
  {
  }

  public static final String RCS_ID =
            "$Header: PortletWorkflowsVOImpl.java 120.0 2005/05/07 11:42:28 tkhan ship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");
}
