package oracle.apps.fnd.profiles.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Controller for the details table. It only turns off row navigation.
 */
public class DetailsMultiTableCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DetailsMultiTableCO.java 120.0 2005/05/07 10:46:03 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");

  /**
   * Procedure to set up the table before it is rendered.
   * @param pageContext The current OA page's context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

      // Don't render the table navigation buttons
    OATableBean table = (OATableBean)webBean;
    table.setTableNavigationDisplayed(false);


    // Navigation is switched off before prepareForRendering, so the table is prepared without it.
    table.prepareForRendering(pageContext);


  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The current OA page's context
   * @param webBean The web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }


}
