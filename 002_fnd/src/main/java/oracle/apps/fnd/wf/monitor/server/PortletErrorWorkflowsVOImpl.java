/*
 * Queries error workflows for a portlet, either with the filter already in place or limited to one
 * owner role.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:        PortletErrorWorkflowsVOImpl.java
// ---    Description: View Object Implementation
// ---------------------------------------------------------------------

public class PortletErrorWorkflowsVOImpl extends OAViewObjectImpl
{

  /**
   * Re-executes with whatever where clause and bind values are set now, so after a call to
   * initQuery(String) the owner-role filter still applies.
   */
  public void initQuery() 
  {
    executeQuery();
  }

  public void initQuery(String ownerRole) 
  {
    // Both the clause and the values are cleared first so that an earlier filter is not combined
    // with the new one.
    setWhereClause(null);
    setWhereClauseParams(null);
    // Placeholder :1 receives the value bound at position 0 on the next line.
    setWhereClause("OWNER_ROLE = :1");
    setWhereClauseParam(0, ownerRole);      
    executeQuery();
  }

  /**This is the default constructor (do not remove)
   */
  public PortletErrorWorkflowsVOImpl()
  {
  }

  public static final String RCS_ID =
            "$Header: PortletErrorWorkflowsVOImpl.java 120.0 2005/05/07 11:42:23 tkhan ship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");
}
