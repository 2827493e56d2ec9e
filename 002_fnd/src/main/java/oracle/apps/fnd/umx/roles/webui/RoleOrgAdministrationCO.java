package oracle.apps.fnd.umx.roles.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALovActionButtonBean;
import oracle.apps.fnd.umx.util.SaveModelRegistry;

/**
 * This controller is used by the create role page. This controller is
 * responsible for initializing the User-Org
 * slices.
 */
public class RoleOrgAdministrationCO extends OAControllerImpl
{
  private final String  gClassName = "fnd.umx.RoleOrgAdministrationCO";

  /**
   * Constant Strings for XTR Version information
   */
  public static final String RCS_ID = 
   "$Header: RoleOrgAdministrationCO.java 120.0 2005/05/07 12:11:21 cbuilder noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public RoleOrgAdministrationCO()
  {
  }

  /**
   * Procedure to handle processRequest call.
   * 
   * @param pageContext
   *          OAPageContext contain all information about page context
   * @param oawebbean
   *          OAWebBean is repository of different components
   */
  public void processRequest(OAPageContext pageContext, OAWebBean oawebbean)
  {
    String methodName = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processRequest";
      pageContext.writeDiagnostics(methodName + ".begin",
          "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    super.processRequest(pageContext, oawebbean);
    OAApplicationModule oaapplicationmodule = pageContext.
                                                getApplicationModule(oawebbean);
    // The same role name drives queryOrgSlice and is stored as the transaction value
    // _umxOrgSliceRoleName. Without AccessRoleName the query runs for "lowercaserolename".
    String accessRoleName = getRoleName(pageContext);
    // do a query on user-org slice view object.
    oaapplicationmodule.invokeMethod("queryOrgSlice",
                                    new Serializable[] { accessRoleName });

    // register the key.
    SaveModelRegistry saveModelRegistry = SaveModelRegistry.
                                            getSaveModelRegistry(pageContext);
    if (saveModelRegistry != null)
    {
      // Only when a registry exists is OrgSliceVO registered under UserOrgAdminAM.
      saveModelRegistry.registerVO("UserOrgAdminAM",
                                   "OrgSliceVO");
    }

    // get the reference of the button bean.
    OALovActionButtonBean btnEvent = (OALovActionButtonBean)oawebbean.
                                       findChildRecursive("AddOrgSliceButton");

    // set the transaction value.
    pageContext.putTransactionValue("_umxOrgSliceRoleName",
                                                             accessRoleName);

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName + ".end",
                                   "Exiting Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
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
  public void processFormRequest(OAPageContext pageContext, OAWebBean oawebbean)
  {
    String methodName = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processFormRequest";
      pageContext.writeDiagnostics(methodName + ".begin",
          "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, oawebbean);

     OAApplicationModule oaapplicationmodule = pageContext.
                               getApplicationModule(oawebbean);

     String orgSliceEvent =
               pageContext.getParameter("UmxOrgSliceEvent");
     // Only REMOVE_ORG_SLICE is acted on, and other event values are ignored. The slice is
     // identified by UmxOrgSliceName, which is passed even when null.
     if(null != orgSliceEvent)
     {
     /*
      * Handling of the REMOVE_ORG_SLICE event.
      */
     if ("REMOVE_ORG_SLICE".equals(orgSliceEvent))
       {
         // remove the current row
         oaapplicationmodule.invokeMethod("removeOrgSlice",
                    new Serializable[] {pageContext.getParameter("UmxOrgSliceName")});
       }
     }
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName + ".end",
          "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /***
   * Private method to retrieve the role name from the request parameter.
   * 
   * @param pageContext
   *          OAPageContext contain all information about page context
   * @return the role name, or 'lowercaserolename' if none was passed
   */
  private String getRoleName(OAPageContext pageContext)
  {
    String methodName = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getRoleName";
      pageContext.writeDiagnostics(methodName + ".begin",
          "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    // Retrieve the role name from the request parameter. If the role name is
    // passed as null, 'lowercaserolename' is used to
    // avoid error in later part of the flow.
    String accessRoleName = pageContext
        .getParameter("AccessRoleName");
    // Only null is replaced. An empty AccessRoleName is returned as "".
    if (null == accessRoleName)
    {
      accessRoleName = "lowercaserolename";
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName + ".end",
          "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    return accessRoleName;
  }

}
