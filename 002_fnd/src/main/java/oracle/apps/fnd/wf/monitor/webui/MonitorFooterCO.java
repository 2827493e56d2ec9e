package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

public class MonitorFooterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MonitorFooterCO.java 120.0 2005/05/07 11:45:29 appldev ship $";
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


    // Set the footer table width to 100%
    OATableLayoutBean fT = (OATableLayoutBean)
        webBean.findIndexedChildRecursive("FooterTable");
    fT.setWidth("100%");

    // check if the page runs in an external appl
    OAStaticStyledTextBean externalReturn = (OAStaticStyledTextBean)
    webBean.findIndexedChildRecursive("ExternalReturn");
    // The return link shows only for external access with a non-empty X_RETURN_LABEL transaction
    // value. A missing or empty label hides it, and internal access always hides it.
    if (MonitorUtils.isExternalAccess(pageContext)) {
        String returnLabel = (String)pageContext.getTransactionValue(
            "X_RETURN_LABEL");
        if (returnLabel == null || "".equals(returnLabel))
            externalReturn.setRendered(false);
        else
            externalReturn.setText(pageContext, returnLabel);

    }
    else {
        // not external, remove it
        externalReturn.setRendered(false);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        
        // Submissions on the footer are passed to FooterHelper.handleExternalLink after the
        // framework handling.
        FooterHelper.handleExternalLink(pageContext);
    }




}
