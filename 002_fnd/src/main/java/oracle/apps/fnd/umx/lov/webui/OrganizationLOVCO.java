package oracle.apps.fnd.umx.lov.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.umx.util.SecurityUtil;
import oracle.apps.fnd.umx.util.UiUtil;

/**
 * Controller for the organization LOV. It requires search criteria when blind queries are off and
 * narrows the rows for non-admin users.
 */
public class OrganizationLOVCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OrganizationLOVCO.java 120.0 2005/05/07 12:12:31 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = "fnd.umx.OrganizationLOVCO.processRequest";
    // Guarded so the entry message is built only when level-2 diagnostics are on.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
              "Entering Method processRequest of OrganizationLOVCO", OAFwkConstants.PROCEDURE);
    }
    
    super.processRequest(pageContext, webBean);
    
    // Require search criteria on the LOV unless blind queries are allowed.

    if (!UiUtil.allowBlindQueryOnLOV(pageContext)) 
    {
        OAWebBean organizationNameWebBean = 
           webBean.findChildRecursive("OrgName");
        // If the region has no OrgName item, no criteria rule is applied and the LOV still
        // renders.
        if (organizationNameWebBean != null)
        {
            organizationNameWebBean.setAttributeValue(
              OAWebBeanConstants.SELECTIVE_SEARCH_CRITERIA, Boolean.TRUE);
        }
    }

    // Restrict the organizations shown to non-admin users
    if(!SecurityUtil.isAdmin(pageContext, webBean, null)) {
      // Only non-admin users reach this. For admins, this controller never calls
      // setSecurityWhereClause.
      String whereClause = SecurityUtil.getWhereClauseRelationships(pageContext);
      // The clause is logged at level 1, and the message is built only when that level is enabled.
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))   
          pageContext.writeDiagnostics("UMX", "The where clause for the org LOV is:" + whereClause, OAFwkConstants.STATEMENT);
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.invokeMethod("setSecurityWhereClause", new Serializable[] {whereClause});
    } 

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".end",
              "Exiting Method processRequest of OrganizationLOVCO", OAFwkConstants.PROCEDURE);
    }
  }



  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME =
           "fnd.umx.OrganizationLOVCO.processFormRequest";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
              "Entering Method processFormRequest of OrganizationLOVCO", OAFwkConstants.PROCEDURE);
    }
    super.processFormRequest(pageContext, webBean);
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(METHOD_NAME + ".end",
                "Exiting Method processFormRequest of OrganizationLOVCO", OAFwkConstants.PROCEDURE);
      }
  }


}
