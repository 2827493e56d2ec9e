/*
 * Builds an alert that lists the roles affected when one role is removed from another, using four
 * values an earlier step left in the session. processRequest reads and logs those values. It fills
 * the TopMessage text from a message that takes both display names as tokens. It then asks the
 * application module for the list of related role names and adds one formatted-text item per name
 * to the ListOfRoles bulleted list. The session values are removed at the end so a later render
 * does not reuse them, and processFormRequest adds nothing beyond the superclass.
 */
package oracle.apps.fnd.umx.accessRoles.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OABulletedListBean;

public class DeleteRoleAlertCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DeleteRoleAlertCO.java 120.1 2007/08/20 13:08:27 adeveloper ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Prefix for diagnostic module names, so processRequest logs under
   * fnd.umx.DeleteRoleAlertCO.processRequest.
   */
  private final String gClassName = "fnd.umx.DeleteRoleAlertCO";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String fName = gClassName +".processRequest";
    // Retrieve session values
    String roleRemoved = null;
    String roleRemovedFrom = null;
    String roleRemovedDisplayName = null;
    String roleRemovedFromDisplayName = null;
    // The application module bound to this region, which supplies the role list through
    // invokeMethod below.
    OAApplicationModule OHRAM = pageContext.getApplicationModule(webBean);

    // All four casts assume the session holds Strings; a missing key gives null, which is logged
    // and passed on unchanged into the message tokens.
    roleRemoved = (String)pageContext.getSessionValue("_umxRoleRemoved");
    roleRemovedFrom = (String)pageContext.getSessionValue("_umxRoleRemovedFrom");
    roleRemovedDisplayName = (String)pageContext.getSessionValue("_umxRoleRemovedDisplayName");
    roleRemovedFromDisplayName =
      (String)pageContext.getSessionValue("_umxRoleRemovedFromDisplayName");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
    {
       pageContext.writeDiagnostics(fName, "roleRemoved: " + roleRemoved,OAFwkConstants.PROCEDURE);
       pageContext.writeDiagnostics(fName,"roleRemovedFrom: " + roleRemovedFrom,OAFwkConstants.PROCEDURE);
       pageContext.writeDiagnostics(fName,"roleRemovedDisplayName: " + roleRemovedDisplayName,OAFwkConstants.PROCEDURE);
       pageContext.writeDiagnostics(fName,"roleRemovedFromDisplayName: " + roleRemovedFromDisplayName,OAFwkConstants.PROCEDURE);
    }

    // Set the top message
    String messageParam = pageContext.getMessage("FND", "UMX_ROLE_DELETE_ALERT_LIST",
      new MessageToken[]  { new MessageToken("ROLE_REMOVED", roleRemovedDisplayName),
      new MessageToken("ROLE_REMOVED_FROM", roleRemovedFromDisplayName) });
    OAFormattedTextBean TopMessage = (OAFormattedTextBean)webBean.findChildRecursive("TopMessage");
    TopMessage.setText(messageParam);

    // Retrieve the list of roles where the role to be deleted is assigned
    String[] listOfRoles = null;
    Serializable[] theParams1 = { roleRemovedFrom};
    // The method is found by name on the application module and gets roleRemovedFrom as its only
    // argument; a null result leaves the bulleted list empty.
    listOfRoles = (String[])OHRAM.invokeMethod("getListOfRolesForDeleteAlert",
      theParams1);
    // Replace roleRemovedFrom with roleRemovedFromDisplayName. roleRemovedFrom is
    // used to exclude it from the select when we select all the other roles
    if (listOfRoles != null)
       listOfRoles[0] = roleRemovedFromDisplayName;

    // Create the bulleted list which shows the list of all role names
    OABulletedListBean ListOfRoles = (OABulletedListBean)webBean.findChildRecursive("ListOfRoles");
    OAFormattedTextBean roleName = null;
    // By this point slot 0 holds roleRemovedFromDisplayName, not what the method returned there,
    // so that name is always the first bullet when any list came back.
    if ((listOfRoles != null) && (listOfRoles.length != 0))
    {
      // The loop stops at the first null entry, so for a returned array of length 4 whose index 2
      // is null, bullets are made for indexes 0 and 1 only and index 3 is never shown.
      for (int i=0; (i< listOfRoles.length && listOfRoles[i] != null); i++)
      {
        // Ids are built from the loop index as Role0, Role1 and so on, so each child added to the
        // list has its own id.
        StringBuffer roleNameStr = new StringBuffer("Role");
        roleNameStr.append(i);

        // Dynamically create the FORMATTED_TEXT_BEAN and add to the bulleted list
        roleName = (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN", null,
         roleNameStr.toString());
        roleName.setText(listOfRoles[i]);
        ListOfRoles.addIndexedChild(roleName);
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
           pageContext.writeDiagnostics(fName, "listOfRoles_n: "
                       + listOfRoles[i],OAFwkConstants.PROCEDURE);
      }
    }
    // Clear the session values
    pageContext.removeSessionValue("_umxRoleRemoved");
    // The session keys are cleared after the page is set up, whether or not any roles were found,
    // so the alert data is used for one render only.
    pageContext.removeSessionValue("_umxRoleRemovedFrom");
    pageContext.removeSessionValue("_umxRoleRemovedDisplayName");
    pageContext.removeSessionValue("_umxRoleRemovedFromDisplayName");
  }

  /*
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No form events are handled here; submissions go only to the superclass.
    super.processFormRequest(pageContext, webBean);
  }
}
