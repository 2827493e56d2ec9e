/*
 * Controller for the saved-search management popup. On each request it marks the session through
 * OAQueryUtils. It then sets the redirectUrl parameter as the page's redirect URL, but only when
 * isSameSiteUrl accepts it.
 */
package oracle.apps.fnd.framework.webui;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * ControllerClass for ManageSavedSearchPopup.
 * It displays the personalization Dialog with preBuilt Seeded Queries  which can be Personalized(Create/Delete/Modify)
 *
 */
public class ManageSavedSearchPopupRNCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: ManageSavedSearchPopupRNCO.java 120.0.12020000.2 2016/11/08 05:21:25 spunam noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  public ManageSavedSearchPopupRNCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);    
    
      String mRedirectUrl = pageContext.getParameter("redirectUrl");  
    
      OAQueryUtils.markManageSavedSearchEntryInSession(pageContext);
      
      if (isSameSiteUrl(pageContext, mRedirectUrl))
      {
        pageContext.setRedirectURL(mRedirectUrl);      
      }
    
  }

  /**
   * Returns true if the given URL is relative to this site, or is an
   * absolute http(s) URL pointing to the host serving the current request.
   */
  private static boolean isSameSiteUrl(OAPageContext pageContext, String url)
  {
    if (url == null)
      return true;
    // Characters at or below space, including control characters, are dropped and backslashes
    // become slashes before any test. So "\\host" is judged as "//host" and rejected.
    StringBuffer sb = new StringBuffer(url.length());
    for (int i = 0; i < url.length(); i++)
    {
      char c = url.charAt(i);
      if (c > ' ')
        sb.append(c == '\\' ? '/' : c);
    }
    String norm = sb.toString();
    if (norm.startsWith("//"))
      return false;
    int end = norm.length();
    // A URL is relative when no colon comes before the first /, ? or #. "/OA_HTML/x.jsp" and
    // "page?a=b:c" return true, while "javascript:x" goes on to URI parsing.
    for (int i = 0; i < norm.length(); i++)
    {
      char c = norm.charAt(i);
      if (c == ':' || c == '/' || c == '?' || c == '#')
      {
        end = i;
        break;
      }
    }
    if (end >= norm.length() || norm.charAt(end) != ':')
      return true;
    try
    {
      URI uri = new URI(norm);
      String scheme = uri.getScheme();
      String host = uri.getHost();
      // Only absolute http or https URLs with a host qualify. "mailto:x" has no host and is
      // rejected.
      if (scheme == null || host == null
          || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)))
        return false;
      PageContext jspContext = ((OAPageContextImpl)pageContext).getJSPPageContext();
      if (jspContext == null || jspContext.getRequest() == null)
        return false;
      // Hosts are compared case-insensitively with the request's server name. The port is not
      // compared.
      return host.equalsIgnoreCase(jspContext.getRequest().getServerName());
    }
    catch (URISyntaxException e)
    {
      return false;
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
     
  }
}
