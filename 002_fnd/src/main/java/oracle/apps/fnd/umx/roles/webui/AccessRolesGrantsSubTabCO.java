package oracle.apps.fnd.umx.roles.webui;

import com.sun.java.util.collections.ArrayList;

import java.net.URLEncoder;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.umx.util.PageEvent;
import oracle.apps.fnd.umx.util.SaveModelRegistry;

/**
 * This controller is used by Access Roles Grants SubTab Region
 */
public class AccessRolesGrantsSubTabCO extends OAControllerImpl
{
  /**
   * Prefix for diagnostic module names, e.g.
   * "fnd.umx.AccessRolesGrantsSubTabCO.processRequest.begin".
   */
  private final String   gClassName  = "fnd.umx.AccessRolesGrantsSubTabCO";

/**
 * Constant Strings for XTR Version information
 */
  public static final String RCS_ID = 
  "$Header: AccessRolesGrantsSubTabCO.java 120.2 2007/04/23 10:03:08 jdoe ship $";
  /**
   * Evaluated once when the class is initialized, which records RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
  * 
  * @param pageContext
  *     OAPageContext contain all information about page context
  * @param oawebbean
  *     OAWebBean is repository of different components
  *
  */
  public void processRequest(OAPageContext pageContext,
                             OAWebBean oawebbean)
  {
    // methodName is set only when level-2 logging is enabled, and it is read only under the same
    // check.
    String methodName = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processRequest";
      pageContext.writeDiagnostics(methodName + ".begin", "Entering Method " +
                                   methodName,
                                   OAFwkConstants.PROCEDURE);
    }

    super.processRequest(pageContext, oawebbean);

    // Retrieve the role name from the request parameter. If the role name is
    // passed as
    // null, 'lowercaserolename' is used to avoid error in later part of the flow.
    String accessRoleName = pageContext.getParameter("AccessRoleName");
    String encodedRoleName;
    String rawRoleName = accessRoleName;
    // With no AccessRoleName, the literal "lowercaserolename" becomes both the grantee key and the
    // URL value. It goes into the URL unencoded because it holds only lowercase letters.
    if (null == accessRoleName)
    {
      accessRoleName = "lowercaserolename";
      encodedRoleName = accessRoleName;
    }
    else
    {
        {
          try
          {
            // Encoding keeps characters such as '&', '=' or spaces in the role name from splitting
            // the query string. For example, "HR & IT" becomes "HR+%26+IT".
            encodedRoleName = URLEncoder.encode(accessRoleName, "UTF-8");
          }
          catch (Exception e)
          {
            // Any encoding failure is reported as the generic UMX unexpected-error message, and
            // the caught exception is not passed on.
            throw new OAException("FND","UMX_COMMON_UNEXPECTED_ERR_MSG");
          }
        }
    }

    // constructs the target url.
    String umxTargetPageUrl = "OA.jsp?OAFunc=UMX_CREATE_ROLE&UmxPageMode=EDIT&AccessRoleName=" + encodedRoleName;

    // TARGET_URL carries the encoded name, while GRANTEE_KEY carries the unencoded name.
    pageContext.putParameter("TARGET_URL", umxTargetPageUrl);
    pageContext.putParameter("GRANTEE_KEY", accessRoleName);

    pageContext.putParameter("SEARCH_SOURCE",
                             "UMX");

    // Only the exact, case-sensitive name "GLOBAL" gives grantee type GLOBAL. Every other name,
    // including the "lowercaserolename" fallback, gives GROUP.
    if ("GLOBAL".equals(accessRoleName))
      pageContext.putParameter("GRANTEE_TYPE",
                               "GLOBAL");
    else
      pageContext.putParameter("GRANTEE_TYPE",
                               "GROUP");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName, "TargetURL - " +
                                   pageContext.getParameter("TARGET_URL"),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName, "GranteeKey - " +
                                   pageContext.getParameter("GRANTEE_KEY"),
                                   OAFwkConstants.PROCEDURE);
    }

    // Event registration is skipped when no registry exists for this page context.
    SaveModelRegistry saveModelRegistry =
      SaveModelRegistry.getSaveModelRegistry(pageContext);
    // Register the keys from this page.
    if (null != saveModelRegistry)
    {
      // This one list instance is handed to all four page events.
      ArrayList roleKeyAttributeList = new ArrayList();
      roleKeyAttributeList.add("AccessRoleName");


      PageEvent pageEvent = new PageEvent("CreateGrant");
      pageEvent.setAttributeList(roleKeyAttributeList);
      saveModelRegistry.registerPageEvent(pageEvent);

      // grantID is appended after CreateGrant is registered. The three grantEvent registrations
      // key on AccessRoleName and grantID.
      roleKeyAttributeList.add("grantID");

      pageEvent = new PageEvent("grantEvent",
                                "VIEW");
      pageEvent.setAttributeList(roleKeyAttributeList);
      saveModelRegistry.registerPageEvent(pageEvent);

      pageEvent = new PageEvent("grantEvent",
                                "UPDATE");
      pageEvent.setAttributeList(roleKeyAttributeList);
      saveModelRegistry.registerPageEvent(pageEvent);

      pageEvent = new PageEvent("grantEvent",
                                "DUPLICATE");
      pageEvent.setAttributeList(roleKeyAttributeList);
      saveModelRegistry.registerPageEvent(pageEvent);

    } // if saveModelRegistry

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName + ".end", "Exiting Method " +
                                   methodName,
                                   OAFwkConstants.PROCEDURE);
    }
  } // processRequest


  /**
    * Procedure to handle form submissions for form elements in
    * a region.
    *
    * @param pageContext
    *         OAPageContext contain all information about page context
    * @param oawebbean
    *         OAWebBean is repository of different components
    */

  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean oawebbean)
  {
    String methodName = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processFormRequest";
      pageContext.writeDiagnostics(methodName + ".begin", "Entering Method " +
                                   methodName,
                                   OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, oawebbean);

    // Retrieve the role name from the request parameter. If the role name is
    // passed as
    // null, 'lowercaserolename' is used to avoid error in later part of the flow.
    String accessRoleName = pageContext.getParameter("AccessRoleName");
    String encodedRoleName;
    String rawRoleName = accessRoleName;
    // Repeats the request-time setup so the grantee and target parameters are also present on form
    // submission. Page events are not registered here.
    if (null == accessRoleName)
    {
      accessRoleName = "lowercaserolename";
      encodedRoleName = accessRoleName;
    }
    else
    {
        {
          try
          {
            encodedRoleName = URLEncoder.encode(accessRoleName, "UTF-8");
          }
          catch (Exception e)
          {
            throw new OAException("FND","UMX_COMMON_UNEXPECTED_ERR_MSG");
          }
        }
    }

    // constructs the target url.
    String umxTargetPageUrl =
      "OA.jsp?OAFunc=UMX_CREATE_ROLE&UmxPageMode=EDIT&AccessRoleName=" +
      encodedRoleName;

    pageContext.putParameter("TARGET_URL", umxTargetPageUrl);
    pageContext.putParameter("GRANTEE_KEY", accessRoleName);

    pageContext.putParameter("SEARCH_SOURCE",
                             "UMX");

    if ("GLOBAL".equals(accessRoleName))
      pageContext.putParameter("GRANTEE_TYPE",
                               "GLOBAL");
    else
      pageContext.putParameter("GRANTEE_TYPE",
                               "GROUP");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName + ".end", "Exiting Method " +
                                   methodName,
                                   OAFwkConstants.PROCEDURE);
    }
  }

}
