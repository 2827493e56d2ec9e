package oracle.apps.fnd.ecc.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class FndECCDeveloperPGCO extends OAControllerImpl {

   public static final String RCS_ID=
       "$Header: FndECCDeveloperPGCO.java 120.0.12020000.3 2018/08/10 09:57:04 asmith noship $";
   public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    // Default region setup runs first, so the attribute set below is applied on top of it.
    super.processRequest(pageContext, webBean);
    // Set on the root bean, not on this region's bean, so the flag covers the whole page.
    pageContext.getRootWebBean().setAttributeValue("ieEdgeModeEnabled", Boolean.TRUE);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    // Only delegates to the superclass; this region adds no submission handling of its own.
    super.processFormRequest(pageContext, webBean);
  }
}
