/*
 * Controller for the user list of values: on each request it reads the LOV criteria, runs the user
 * query for the chosen user type and then records that type as the user's preference. The query is
 * invoked before the preference is stored, and neither happens unless a user type was supplied.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OrigSysUserLOVCO extends OAControllerImpl
{
  public static final String  RCS_ID =
    "$Header: OrigSysUserLOVCO.java 120.7.12020000.2 2015/05/15 06:01:52 wfdev01 ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  public OrigSysUserLOVCO()
  {
  }

  /**
   * Runs the user LOV query for the chosen user type and stores
   * the user type preference
   * @param pageContext pageContext of the OAWebBean
   * @param webBean OAWebBean being primed
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule appMod = pageContext.getApplicationModule(webBean);
    OADBTransaction trx = appMod.getOADBTransaction();
    NtfUtil ntfUtil = new NtfUtil(appMod, trx);
    // Each criteria item is read by key; a key that was not supplied reads as null and is passed
    // on as null, except wfUserOrigSys, which is checked below.
    Dictionary dict = pageContext.getLovCriteriaItems();
    String origSys1 = (String)dict.get("wfUserOrigSys");
    String searchVal = (String)dict.get("wfUserNameDefaultValue");
    String reassign = (String)pageContext.getSessionValue("WFNotificationReassignLOV");
    String userName = pageContext.getUserName();
    String user = ntfUtil.getWorklistUser(pageContext);
    String isAdmin = ntfUtil.isWorkflowAdminRole(pageContext);
    String excludedPartition = (String)dict.get("wfExcludedPartition");
    String excludedUser = (String)dict.get("wfExcludedUser");

    // Without a user type nothing is queried or stored; the request ends with the
    // WF_SELECT_USER_TYPE message instead.
    if(origSys1 == null)
      throw new OAException("FND", "WF_SELECT_USER_TYPE");

    //Execute the Query
    Serializable[] params = { origSys1, searchVal, reassign, userName, user, isAdmin, excludedPartition, excludedUser };
    // Argument order must match executeNtfUserQuery: user type, search text, reassign flag from
    // the session, login user, worklist user, admin flag, excluded partition and excluded user.
    appMod.invokeMethod("executeNtfUserQuery", params);

    //store the user type preference

    String respId = ""+pageContext.getResponsibilityId();
    String respAppId = pageContext.getApplicationShortName();

    String amRegConLovOrigSys = (String)dict.get("wfUserLovRootRegionCode");
    String amDefConLovOrigSys = (String)dict.get("wfUserLovRootAMDef");
    String instVal = (String)dict.get("wfUserLovInstVal");

    // The chosen type is also kept as a transaction value under wfUserOrigSys1 before the
    // preference is stored together with the responsibility and LOV root region, AM definition and
    // instance value.
    pageContext.putTransactionValue("wfUserOrigSys1", origSys1);
    appMod.invokeMethod("storeUserTypePreference", new Serializable[]{origSys1, userName, respAppId, respId, amDefConLovOrigSys, amRegConLovOrigSys, instVal });
  }
}
