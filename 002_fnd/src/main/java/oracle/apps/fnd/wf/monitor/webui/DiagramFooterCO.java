package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/**
 * Controller for ...webui.DiagramFooterPG
 */
public class DiagramFooterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DiagramFooterCO.java 120.0 2005/05/07 11:44:59 buildusr ship $";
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
     
    // The region must be a table layout, and it is stretched to the full page width.
    OATableLayoutBean tableLayout = (OATableLayoutBean)webBean;
    tableLayout.setWidth("100%");
    
    // Both text beans are looked up anywhere under the region by name. FooterHelper lays out the
    // top-of-page and external-return links with them.
    OAStaticStyledTextBean staticText = 
    (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("ExternalReturn");

    FooterHelper.doTopPageLayout(pageContext, 
                          (OAStaticStyledTextBean) 
                          webBean.findIndexedChildRecursive("FndText"),
                          staticText);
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

    // Every submit is passed to FooterHelper to handle the external return link.
    FooterHelper.handleExternalLink(pageContext);
  }

}
