package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/**
 * Controller for the footer of the responses page.
 * 
 */
public class ResponsesFooterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ResponsesFooterCO.java 120.0 2005/05/07 11:45:53 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");
  
/**
 * Controller for the footer of the responses page. It sizes the table and hands the footer text
 * and return link to FooterHelper.
 */
public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Lock the main table to the width of the parent layout.
    ((OATableLayoutBean)webBean).setWidth("100%");

    // This link and the FndText bean are both passed to FooterHelper, which lays them out.
    OAStaticStyledTextBean externalLink  = (OAStaticStyledTextBean)
      webBean.findIndexedChildRecursive("ExternalReturn");

    // Lay out the footer text and the return link.
    FooterHelper.doTopPageLayout(pageContext, (OAStaticStyledTextBean)
                                 webBean.findIndexedChildRecursive("FndText"), externalLink);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // FooterHelper is called on every submission of this region with no check here, so any test
    // for a used return link is left to it.
    super.processFormRequest(pageContext, webBean);

    // Forward the page if a return link was used.
    FooterHelper.handleExternalLink(pageContext);
  }
}
