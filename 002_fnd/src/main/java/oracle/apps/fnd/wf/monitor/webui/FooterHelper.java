package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;

public class FooterHelper implements OAWebBeanConstants
{
  public static final String  RCS_ID      = "$Header: FooterHelper.java 120.0 2005/05/07 11:45:09 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Do top page layout functions.
   * @see #handleExternalLink(OAPageContext)
   * @param pageContext the current OA page context
   * @param returnLinkBean the return link
   * @param returnLabelBean the return label
   */
  public static void doTopPageLayout(OAPageContext pageContext,
                                     OAStaticStyledTextBean returnLinkBean,
                                     OAStaticStyledTextBean returnLabelBean)
  {
    // Guest mode: hide the return link
    if (MonitorUtils.isGuestMode(pageContext))
    {
      // In guest mode the return link is never rendered. The label takes its place only when
      // X_RETURN_LABEL holds text.
      returnLinkBean.setRendered(false);

      // Anonymous access: hide the return label too
      if (MonitorUtils.isAnonymous(pageContext))
      {
        returnLabelBean.setRendered(false);
      }
      else
      {
        String cP = (String)pageContext.getTransactionValue("X_RETURN_LABEL");
        // A null or empty label leaves both the link and the label hidden.
        if (cP != null && !"".equals(cP))
        {
          returnLabelBean.setText(pageContext, cP);
          returnLinkBean.setRendered(false);
        }
        else
        {
          returnLabelBean.setRendered(false);
        }
      }
    }
    // Casual access - default behaviour
    else
    {
      // Outside guest mode only the link is shown.
      returnLabelBean.setRendered(false);
    }
  }

  /**
   * In case we were launched in X mode, handle return to external access
   * Do actual context cleanup
   * @param pageContext the current OA page context
   * @see #doTopPageLayout(OAPageContext, OAStaticStyledTextBean, OAStaticStyledTextBean)
   */
  public static void handleExternalLink(OAPageContext pageContext)
  {
    // Only the RETURN event leaves the page; any other value does nothing.
    String e = pageContext.getParameter("WfReturnEvent");
    if ("RETURN".equals(e))
    {
      // Get the return URL
      String returnUrl = (String)pageContext.getTransactionValue("X_RETURN_URL");
      // Every "/OA_HTML/" is removed, so "/OA_HTML/Home.jsp" becomes "Home.jsp". The URL is read
      // before the root application module is released, which ends this transaction's values.
      returnUrl = OACommonUtils.replace(returnUrl, "/OA_HTML/",
                                                       "");

      // Do cleanup
      pageContext.releaseRootApplicationModule();

      pageContext.setRedirectURL(returnUrl, true);
    }
  }
}
