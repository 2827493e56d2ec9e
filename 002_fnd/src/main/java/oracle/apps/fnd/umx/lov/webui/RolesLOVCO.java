/*
 * Controls a roles LOV region. On render, processRequest sets the search-criteria rule, stores the
 * current user name in the transaction and calls the application module's setRoleDefaults with the
 * source page read from the transaction. On each form submit, processFormRequest turns the LOV's
 * filter choice and search text into a role type and passes both to setRoleType.
 */
package oracle.apps.fnd.umx.lov.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAChoiceBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.umx.util.UiUtil;

public class RolesLOVCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RolesLOVCO.java 120.3 2009/05/07 15:20:06 devtwo ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = "fnd.umx.RolesLOVCO.processRequest";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
              "Entering Method processRequest of RolesLOVCO", OAFwkConstants.PROCEDURE);
    }
    
    super.processRequest(pageContext, webBean);

    // Require search criteria on the LOV unless blind queries are allowed.

    if (!UiUtil.allowBlindQueryOnLOV(pageContext)) 
    {
        // A missing RoleDisplayName child is skipped silently, so the region still renders without
        // the flag.
        OAWebBean orgNameWebBean =
           webBean.findChildRecursive("RoleDisplayName");
        if (orgNameWebBean != null)
        {
            orgNameWebBean.setAttributeValue(
              OAWebBeanConstants.SELECTIVE_SEARCH_CRITERIA, Boolean.TRUE);
        }
    }
        
    // Null when no source page was recorded in the transaction; the value is passed to
    // setRoleDefaults unchanged.
    String fromPage = (String)pageContext.getTransactionValue("_umxSourcePage"); 
    
    // The user name is put in the transaction before setRoleDefaults is invoked, so it is already
    // there while that method runs.
    pageContext.putTransactionValue("_umxAppsUserName",
                        pageContext.getUserName());
    OAApplicationModule am = pageContext.getApplicationModule(webBean);    
    am.invokeMethod("setRoleDefaults", new Serializable[] {fromPage});
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".end",
              "Exiting Method processRequest of RolesLOVCO", OAFwkConstants.PROCEDURE);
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
           "fnd.umx.RolesLOVCO.processFormRequest";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
              "Entering Method processFormRequest of RolesLOVCO", OAFwkConstants.PROCEDURE);
    }
    super.processFormRequest(pageContext, webBean);
      String roleType;
      // The controller assumes its bean is a list-of-values bean; any other bean type fails here
      // with a ClassCastException.
      OAListOfValuesBean lovBean = (OAListOfValuesBean) webBean;
      OAChoiceBean bean = (OAChoiceBean)lovBean.getFilterChoice();
      String selectedChoice = null;
      String searchText = null;
      if (bean != null)
      {
        selectedChoice =  (String) bean.getValue(pageContext);
        searchText = lovBean.getSearchText();
        // Maps the filter choice to a role type: RESP becomes FND_RESP, ROLE becomes UMX, ROLECODE
        // stays ROLECODE, and any other value, including null, becomes ROLERESP. For example,
        // choice RESP with the search text Sys leads to setRoleType(FND_RESP, Sys).
        if ("RESP".equals(selectedChoice))
        {
          roleType = "FND_RESP";
        }

        else if ("ROLE".equals(selectedChoice))
        {
          roleType = "UMX";
        }
        else if ("ROLECODE".equals(selectedChoice))
        {
          roleType = "ROLECODE";
        }
        else
        {
          roleType = "ROLERESP";
        }
      }
      else
      {
        // Without a filter choice the search text is never read and stays null, so setRoleType
        // receives ROLERESP and null.
        roleType = "ROLERESP";
      }
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // Runs on every form submission, whatever event caused it, so the application module's role
      // type and text are set again each time.
      am.invokeMethod("setRoleType",
        new Serializable[] { roleType, searchText });
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(METHOD_NAME + ".end",
                "Exiting Method processFormRequest of RolesLOVCO", OAFwkConstants.PROCEDURE);
      }
    }

}
