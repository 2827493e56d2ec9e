/*
 * Serves as a view object over routing rules whose query takes a role as its first bind parameter;
 * initQuery binds that role and runs the query in one step.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for routing rules.
 */
public class RoutingRulesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID="$Header: RoutingRulesVOImpl.java 120.0 2005/05/07 11:54:56 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    /**
     * Sort columns in priority order: type display first, then message display, then begin date.
     */
    private final static String mOrderBy = "TYPE_DISPLAY, MSG_DISPLAY, BEGIN_DATE";
  /**
   * This is the default constructor (do not remove)
   */
    public RoutingRulesVOImpl() {
    }

    public void initQuery(String role) {
        // Binding must come before executeQuery so the fetched rows reflect this role.
        this.setWhereClauseParam(0, role);
        this.executeQuery();
    }

  public void sampleRoutingRulesVOImplExportable()
  {
  }
  

   public void sampleRoutingRulesVOImplExportable2(String s2)
  {
  }
  
}
