/*
 * Page controller that leaves page rendering entirely to its superclass and, after the superclass
 * has handled each form submission, stores OA_BASE_PAGE with value Y as a transaction value on the
 * page context.
 */
package oracle.apps.fnd.framework.attachments.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class FndAttachDocCatalogPGCO extends OAControllerImpl {
  public static final String RCS_ID =
      "$Header: FndAttachDocCatalogPGCO.java 120.0.12020000.2 2014/12/08 04:50:08 rbrown noship $";
  /**
   * Computed when the class is initialized, so the version string is recorded as soon as this
   * controller is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public FndAttachDocCatalogPGCO() {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
  }

  /**
   * Handles form submissions and marks the page as an OA base page.
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    // Written only after the superclass handling runs, and only on form submissions, since
    // processRequest never sets it.
    pageContext.putTransactionValue("OA_BASE_PAGE", "Y");
  }
}
