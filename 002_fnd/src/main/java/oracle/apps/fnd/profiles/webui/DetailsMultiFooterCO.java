package oracle.apps.fnd.profiles.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

/**
 * Footer region controller for the multi-row details page.
 */
public class DetailsMultiFooterCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DetailsMultiFooterCO.java 120.0 2005/05/07 10:45:58 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /***
   * Framework extension point.
   * Called by the framework before rendering takes place.
   * @param pageContext - the Page Context.
   * @param webBean - Component that represents the region corresponding to this controller.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // After the default processing, the footer is stretched to full width. Cancel then goes to the
    // destination held under the transaction key FND_PROFILES_ADMIN, which must be stored earlier
    // in the same transaction.
    super.processRequest(pageContext, webBean);

    // Stretch the footer to the full width
    ((OATableLayoutBean)webBean).setWidth("100%");

    // Override destination for the cancel button with the one
    // stored in the transaction.
    String destination = (String)pageContext.getTransactionValue("FND_PROFILES_ADMIN");
    ((OAButtonBean)webBean.findIndexedChildRecursive("Cancel")).setDestination(destination);
  }

  /***
   * Framework extension point.
   * Called by the framework when form is submitted.
   * @param pageContext - the Page Context.
   * @param webBean - Component that represents the region corresponding to this controller.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
