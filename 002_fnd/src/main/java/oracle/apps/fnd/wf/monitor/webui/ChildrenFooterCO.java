package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/**
 * Controller for ...webui.ChildrenFooterPG
 */
public class ChildrenFooterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ChildrenFooterCO.java 120.0 2005/05/07 11:44:56 buildusr ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The region this controller is attached to must be a table layout, or the cast fails.
    OATableLayoutBean tableLayout = (OATableLayoutBean)webBean;
    // Full width, so the footer spans the page.
    tableLayout.setWidth("100%");

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // This footer has no form handling beyond the framework's own.
    super.processFormRequest(pageContext, webBean);
  }

}
