package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

// Title       : Reassign TO User LOV Controller
// Purpose     : Query a list of valid roles to reassign to. Excludes the current user
//               unless the user has the workflow admin role.
//
public class LovReassignToCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: LovReassignToCO.java 120.0 2005/05/07 11:56:36 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Layout and page setup logic for a region.
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction dbtx = am.getOADBTransaction();
    OAViewObjectImpl vo  = (OAViewObjectImpl)am.findViewObject("LovReassignToVO");
    // A non-empty session value limits candidates to members of that role. Because it is matched
    // with LIKE, wildcards in the value apply.
    String roleName      = (String)pageContext.getSessionValue("WFNotificationReassignLOV");
    String whereClause   = null;

    NtfUtil util = new NtfUtil(am, dbtx);
    String isWorkflowRole = util.isWorkflowAdminRole(pageContext);

    // Users who are not workflow admins never see themselves in the list.
    if ( !isWorkflowRole.equals("Y"))
    {   // This is the default where clause. Exclude current user, they're
        // acting on the role.
        whereClause= " NAME <> :1 ";
        vo.clearCache();
        // Bind index 0 fills :1 and index 1 fills :2.
        vo.setWhereClauseParam(0, dbtx.getUserName());

        if (roleName != null && !"".equals(roleName.trim())) {
          whereClause += " AND NAME " +
                         "IN (SELECT USER_NAME FROM WF_USER_ROLES " +
                             "WHERE ROLE_NAME like :2) ";
          vo.setWhereClauseParam(1, roleName);
        }

    } else {  // Include current user for workflowRole.
        if (roleName != null && !"".equals(roleName.trim())) {
          whereClause= " NAME " +
                       "IN (SELECT USER_NAME FROM WF_USER_ROLES " +
                           "WHERE ROLE_NAME like :1) ";
          vo.clearCache();
          // For an admin the role name is the only bind, at :1.
          vo.setWhereClauseParam(0, roleName);
        }
    }

    // Reset the where clause from the VO Def.
    vo.setWhereClause(null);
    vo.addWhereClause(whereClause);
  }
}
