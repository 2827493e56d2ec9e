package oracle.apps.fnd.umx.lov.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the org slice LOV. On each render it hands a role name to the application
 * module's initializeOrgSlices.
 */
public class OrgSliceLovCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OrgSliceLovCO.java 120.0 2005/05/07 12:12:29 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Get the client proxy for the Application Module.
    OAApplicationModule proxy = 
      pageContext.getApplicationModule(webBean);
    // The role name comes from the transaction, so it must be stored there before this region
    // renders.
    String roleName = 
      (String)pageContext.getTransactionValue("_umxOrgSliceRoleName");
    // A missing value falls back to the fixed name below, so initializeOrgSlices never receives
    // null.
    if (null == roleName)
      roleName = "lowercaserolename";
    proxy.invokeMethod("initializeOrgSlices", 
        new Serializable[] { roleName });

  }



  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }


}
