/*
 * Renders the history page footer as a full-width table and hands the rest to FooterHelper.
 * processRequest passes the FndText and ExternalReturn text beans to doTopPageLayout, and every
 * form submission goes to handleExternalLink.
 */
package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

public class HistoryFooterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: HistoryFooterCO.java 120.0 2005/05/07 11:45:15 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    ((OATableLayoutBean)webBean).setWidth("100%");
    OAStaticStyledTextBean externalReturnLink =
      (OAStaticStyledTextBean) webBean.findIndexedChildRecursive("ExternalReturn");
    FooterHelper.doTopPageLayout(pageContext,
      (OAStaticStyledTextBean) webBean.findIndexedChildRecursive("FndText"), 
      externalReturnLink);
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Runs on every submission, after the base handling.
    FooterHelper.handleExternalLink(pageContext);
  }
}
