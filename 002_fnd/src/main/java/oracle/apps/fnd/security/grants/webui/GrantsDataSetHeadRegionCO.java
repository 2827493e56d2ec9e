package oracle.apps.fnd.security.grants.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Header region controller for the data set step; it only blanks the label of one child bean.
 */
public class GrantsDataSetHeadRegionCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantsDataSetHeadRegionCO.java 120.0 2005/05/07 11:03:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // DataSHeadRegionDummy must exist in this region, or the lookup returns null and setLabel
    // throws. A single space gives it an empty-looking label.
    webBean.findIndexedChildRecursive("DataSHeadRegionDummy").setLabel(" ");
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
