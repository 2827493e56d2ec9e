/*
 * Sets up the subtabs of the user details page. When the HR-source transaction flag is "Y" it
 * hides the business relationship region, and otherwise it hides the employee contact region. With
 * no person party id it removes the business relationships subtab. The first subtab is selected
 * from _umxActiveTab, except when the request is itself a subtab click.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;

public class UserDetailsSubTabCO extends OAControllerImpl {

  public static final String RCS_ID="$Header: UserDetailsSubTabCO.java 120.0 2005/05/07 12:19:05 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Subtab positions; index 1 is removed when there is no person and selected when _umxActiveTab
   * asks for business relationships.
   */
  public static final int  ADMIN_ROLES = 0;
  public static final int BUSINESS_RELATIONSHIPS =1;

  /**
   * Page setup logic for the user details subtabs.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      pageContext.writeDiagnostics(
        "fnd.umx.UserDetailsSubTabCO.processRequest.begin",
        "Entering Method processRequest of UserDetailsSubTabCO",
         OAFwkConstants.PROCEDURE);
    }
    super.processRequest(pageContext, webBean);
    OASubTabLayoutBean bean = (OASubTabLayoutBean)webBean;
    String activeTabID = pageContext.getParameter("_umxActiveTab");
    String personId = pageContext.getParameter("_umxPersonPartyId");
    boolean isEmployee =false;
    if("Y".equals((String)pageContext.getTransactionValue("_umxPersonSourceHR") )) {
         isEmployee = true;
    }
    if(isEmployee) {
         webBean.findChildRecursive("BusinessRelatioshipExtRN").setRendered(false);
    }
    else {
         webBean.findChildRecursive("EmployeeContactExt").setRendered(false);
    }
    boolean hasPerson=false;
    if(personId !=null && !personId.equals(""))
        hasPerson=true;


     // With no person and no HR source, the business relationships subtab is removed by index
     // instead of hiding its region.
     if (isEmployee) {
             webBean.findChildRecursive("BusinessRelatioshipExtRN").setRendered(false);
     }
     else if (hasPerson) {
          webBean.findChildRecursive("EmployeeContactExt").setRendered(false);
     }
    else
    {
        bean.removeIndexedChild(BUSINESS_RELATIONSHIPS);

    }
    int selectedTab = 0;
    // An explicit tab request is applied only when the user did not just click a subtab.
    // "BUSINESS_RELATIONSHIPS" selects index 1, and any other value selects 0.
    if (activeTabID != null && !bean.isSubTabClicked(pageContext)) {
      if ("BUSINESS_RELATIONSHIPS".equals(activeTabID)) {
        selectedTab = 1;
      }
      bean.setSelectedIndex(pageContext, selectedTab);
    }

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      pageContext.writeDiagnostics(
        "fnd.umx.UserDetailsSubTabCO.processRequest.end",
        "Exiting Method processRequest of UserDetailsSubTabCO",
         OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Adds nothing to the framework's default form handling.
   */
  public void processFormRequest(OAPageContext pageContext,OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);


  }

}
