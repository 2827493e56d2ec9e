/*
 * Sets the destination of the footer's return button from the LogRetUrl request parameter. The
 * value is kept only when isWebUrl accepts it; otherwise the button gets a null destination.
 */
package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

/**
 * Controller for the log viewer footer; points the return button at the LogRetUrl parameter.
 */
public class OALogViewerFooterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OALogViewerFooterCO.java 120.1 2005/06/22 09:31:40 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAButtonBean button = (OAButtonBean)webBean.
                           findIndexedChildRecursive("return");

    String retUrl = pageContext.getParameter("LogRetUrl");
    // A missing parameter and a rejected URL both leave the destination null.
    if (retUrl != null && !isWebUrl(retUrl))
    {
      retUrl = null;
    }
    button.setDestination(retUrl);
  }

  /**
   * Returns true if the URL is relative or uses the http or https scheme.
   */
  public static boolean isWebUrl(String url)
  {
    // Characters at or below space, such as spaces, tabs and line breaks, are dropped before the
    // checks, so they cannot split or hide a scheme name.
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < url.length(); i++)
    {
      char c = url.charAt(i);
      if (c > ' ')
      {
        buf.append(c);
      }
    }
    String compact = buf.toString();
    int colon = compact.indexOf(':');
    // No colon means no scheme, so the URL is treated as relative and accepted.
    if (colon < 0)
    {
      return true;
    }
    // A '/', '?' or '#' before the first colon means the colon belongs to the path, query or
    // fragment; for example, "a/b:c" is accepted as relative.
    for (int i = 0; i < colon; i++)
    {
      char c = compact.charAt(i);
      if (c == '/' || c == '?' || c == '#')
      {
        return true;
      }
    }
    // Otherwise, the text before the colon is the scheme. Only http and https pass, in any letter
    // case, so "HTTP:x" is accepted and "ftp:x" is rejected.
    String scheme = compact.substring(0, colon);
    return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
  }
}
