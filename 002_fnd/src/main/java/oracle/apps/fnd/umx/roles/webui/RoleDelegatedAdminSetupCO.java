/*
 * Shows and saves the delegated administration setup for one role. On render, processRequest takes
 * the role name and display name from the transaction, falling back to the GRANTEE_KEY and
 * GRANTEE_NAME request parameters. It republishes them as AccessRoleName, AccessRoleDisplayName
 * and UmxPageMode=EDIT, and copies them into the RoleName, RoleDisplayName and AccessRoleName
 * beans. On submit, processFormRequest rolls back for Cancel, or commits for Apply and Save. It
 * then forwards in EDIT mode with the role name kept in the transaction, so processRequest must
 * have stored that name earlier in the same transaction.
 */
package oracle.apps.fnd.umx.roles.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/***
 * Controller for the delegated administration setup of a role.
 * */
public class RoleDelegatedAdminSetupCO extends OAControllerImpl
{

  /**
   * Constant Strings for XTR Version information
   */
  public static final String          RCS_ID          =
    "$Header: RoleDelegatedAdminSetupCO.java 120.6 2009/07/22 12:39:40 asmith ship $";
  /**
   * recordClassVersion runs when the class is loaded, registering RCS_ID; the boolean only holds
   * the result of that call.
   */
  public static final boolean         RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Prefix for diagnostic module names, e.g. "fnd.umx.RoleDelegatedAdminSetupCO" +
   * ".processFormRequest" + ".begin".
   */
  private final String                gClassName      =
    "fnd.umx.RoleDelegatedAdminSetupCO";

  /**
   * Setting the target function
   */
  private static final String         TARGET_FUNCTION_NAME =
    "UMX_CREATE_ROLE";

  /**
   * 
   * @param pageContext
   *          OAPageContext contain all information about page context
   * @param oawebbean
   *          OAWebBean is repository of different components
   */
  public void processRequest(OAPageContext pageContext, OAWebBean oawebbean)
  {
    // Calling the framework first lets it finish its own setup before the parameters and beans
    // below are changed.
    super.processRequest(pageContext, oawebbean);

    /*
     * Retrieve the Role Name and display name from the transaction, falling
     * back to the grantee request parameters and storing them in the
     * transaction when found.
     */
    String roleName =
      (String)pageContext.getTransactionTransientValue("_UMXRoleName");
    // The transaction values win over request parameters, so the role named when the page was
    // first entered stays in force on later requests of the same transaction.
    String roleDisplayName =
      (String)pageContext.getTransactionTransientValue("_UMXRoleDisplayName");

    // The name is stored only when GRANTEE_KEY is present; a later request without it then still
    // finds the name in the transaction. GRANTEE_KEY is the parameter the grants sub-tab
    // controller fills with the role name.
    if(null == roleName)
    {
      roleName = pageContext.getParameter("GRANTEE_KEY");
      if (null != roleName)
        pageContext.putTransactionTransientValue("_UMXRoleName", roleName);
    }
   
    // Handled separately from the role name, so one value may come from the transaction and the
    // other from the request.
    if (null == roleDisplayName)
    {
      roleDisplayName = pageContext.getParameter("GRANTEE_NAME");
      if (null != roleDisplayName)
        pageContext.putTransactionTransientValue("_UMXRoleDisplayName",
                                                 roleDisplayName);
    }

    // These are republished under the names that controllers in this package read with
    // getParameter. If neither source had a role name, null is put for AccessRoleName.
    pageContext.putParameter("UmxPageMode",
                             "EDIT");
    pageContext.putParameter("AccessRoleName", roleName);

    pageContext.putParameter("AccessRoleDisplayName",
                             roleDisplayName);

    // Each bean lookup is by ID, and a bean missing from this region is skipped rather than
    // failing.
    OAMessageStyledTextBean roleNameBean =
      (OAMessageStyledTextBean)oawebbean.findChildRecursive("RoleName");
    if (null != roleNameBean)
    {
      roleNameBean.setValue(pageContext, roleName);
    }

    OAMessageStyledTextBean displayNameBean =
      (OAMessageStyledTextBean)oawebbean.findChildRecursive("RoleDisplayName");

    if (null != displayNameBean)
    {
      displayNameBean.setValue(pageContext, roleDisplayName);
    }
    // The hidden field carries the role name back with the submitted form.
    OAFormValueBean roleNameHiddenFld =
      (OAFormValueBean)oawebbean.findChildRecursive("AccessRoleName");

    if (null != roleNameHiddenFld)
    {
      roleNameHiddenFld.setValue(roleName);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in region.
   * 
   * @param pageContext
   *          OAPageContext contain all information about page context
   * @param oawebbean
   *          OAWebBean is repository of different components
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean oawebbean)
  {
    // methodName is only built when PROCEDURE logging is on, so the begin and end diagnostics name
    // the same method.
    String methodName = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processFormRequest";
      pageContext.writeDiagnostics(methodName + ".begin", "Entering Method " +
                                   methodName,
                                   OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, oawebbean);

    // Set by whichever button branch runs, then used as the function to forward to.
    String targetPageName = null;

    /** ************** Handling Cancel Event ***************** */
    if (pageContext.getParameter("Cancel") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(methodName, "cancel button pressed ",
                                     OAFwkConstants.STATEMENT);
      }
      // Rolling back before navigation discards any pending changes made on this page.
      pageContext.getRootApplicationModule().getTransaction().rollback();

      // A missing or blank target falls back to UMX_CREATE_ROLE; e.g. "  " trims to "" and becomes
      // UMX_CREATE_ROLE.
      targetPageName = pageContext.getParameter("UmxTargetPage");
      if (null != targetPageName)
      {
        if ("".equals(targetPageName.trim()) == true)
        {
          targetPageName = TARGET_FUNCTION_NAME;
        }
      }
      else
      {
        targetPageName = TARGET_FUNCTION_NAME;
      }

      // build target map.
      HashMap paramsTarget = new HashMap();

      // set the transaction value in the paramsTarget.
      String accessRoleName =
        (String)pageContext.getTransactionTransientValue("_UMXRoleName");
      // The role name comes from the transaction, as stored by processRequest, not from the
      // request.
      paramsTarget.put("AccessRoleName", accessRoleName);
      paramsTarget.put("UmxPageMode", "EDIT");

      // navigate to the target function.
      pageContext.forwardImmediately(targetPageName, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null, paramsTarget, false,
                                     "RP");
    }
    // Apply uses the same target resolution as Cancel, but commits instead of rolling back.
    if (pageContext.getParameter("Apply") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(methodName, "apply button pressed ",
                                     OAFwkConstants.STATEMENT);
      }
      // The role name is read before the commit and then passed on to the target page.
      String accessRoleName =
        (String)pageContext.getTransactionTransientValue("_UMXRoleName");
      pageContext.getRootApplicationModule().getTransaction().commit();
      targetPageName = pageContext.getParameter("UmxTargetPage");
      if (null != targetPageName)
      {
        if ("".equals(targetPageName.trim()) == true)
        {
          targetPageName = TARGET_FUNCTION_NAME;
        }
      }
      else
      {
        targetPageName = TARGET_FUNCTION_NAME;
      }

      // build target map.
      HashMap paramsTarget = new HashMap();
      paramsTarget.put("AccessRoleName", accessRoleName);

      paramsTarget.put("UmxPageMode", "EDIT");

      // navigate to the target function.
      pageContext.forwardImmediately(targetPageName, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null, paramsTarget, false,
                                     "RP");
    }

    // Save commits but stays on this page instead of going to a target function.
    if (pageContext.getParameter("Save") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(methodName, "save button pressed ",
                                     OAFwkConstants.STATEMENT);
      }
      String accessRoleName =
        (String)pageContext.getTransactionTransientValue("_UMXRoleName");
      // Commits the pending changes of the root application module's transaction before reloading
      // the page.
      pageContext.getRootApplicationModule().getTransaction().commit();

      // build target map.
      HashMap paramsTarget = new HashMap();
      paramsTarget.put("AccessRoleName", accessRoleName);
      paramsTarget.put("UmxPageMode", "EDIT");

      // navigate to the current page.
      pageContext.forwardImmediatelyToCurrentPage(paramsTarget, false,
                                                  "Y");
    }

    // Written only when the begin entry was, since both depend on the same PROCEDURE check.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName + ".end", "Exiting Method " +
                                   methodName,
                                   OAFwkConstants.PROCEDURE);
    }
  }
}
