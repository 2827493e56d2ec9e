package oracle.apps.fnd.framework.navigate.webui;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Sends the browser a redirect to AppsNavigateFlatPG. The selected responsibility is passed in the
 * session and in the URL.
 */
public class OANavigatePageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OANavigatePageCO.java 120.6 2006/05/24 17:13:10 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.webui");

  /**
   *
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // we are just doing a client-side redirection from here.
    //
    OADBTransactionImpl dbtx =  (OADBTransactionImpl) pageContext.getApplicationModule(webBean).getOADBTransaction();
    WebAppsContext       wctx = (WebAppsContext) dbtx.getAppsContext();
    String cookieName = "NTDO_" + dbtx.getUserId() + pageContext.getReferencePath();
    StringBuffer redirectURL = new StringBuffer(200);
    String navRespId = pageContext.getParameter("navRespId");
    String navRespAppId = pageContext.getParameter("navRespAppId");
    String navSecGrpId = pageContext.getParameter("navSecGrpId");

    // clear the session values so that
    // AppsNavigateFlatPG does not reuse them.
    //
    pageContext.removeSessionValueRaw("navMenuId");
    pageContext.removeSessionValueRaw("navRespId");
    pageContext.removeSessionValueRaw("navRespAppId");
    pageContext.removeSessionValueRaw("navSecGrpId");
    //
    // delibrately removed so that the next Navigator page don't hit
    // this condition
    //
    pageContext.removeSessionValueRaw("homePage");

    // Get the servlet request
    DictionaryData sessionData = (DictionaryData)pageContext.getNamedDataObject("_SessionParameters");
    HttpServletRequest request = (HttpServletRequest)sessionData.selectValue(null, "HttpServletRequest");

    try
    {
      // Building a URL checks the home page server. If it is malformed, the redirect falls back to
      // a path from the server root. The OA_HTML path is appended directly after it.
      redirectURL.append(new URL(OAFrameworkProviderUtil.getHomePageServer(wctx)).toString());
    }
    catch (MalformedURLException err)
    {
      redirectURL.append('/');
    }
    // Now we will set the session values of respId
    // and respAppsId.
    redirectURL.append("OA_HTML/OA.jsp?page=/oracle/apps/fnd/framework/navigate/webui/AppsNavigateFlatPG&akRegionApplicationId=0");
    if (navRespId != null)
      pageContext.putSessionValueRaw("navRespId", navRespId);
    if (navRespAppId != null)
      pageContext.putSessionValueRaw("navRespAppId", navRespAppId);
    if (navSecGrpId != null)
      pageContext.putSessionValueRaw("navSecGrpId", navSecGrpId);

    redirectURL.append("&navRespId=");
    // If navRespId is missing, encodeParameter returns null and StringBuffer appends the text
    // "null".
    redirectURL.append(encodeParameter(navRespId));


    String respKey = pageContext.getParameter("RespKey");
    if (respKey != null)
    {
      redirectURL.append("&RespKey=");
      redirectURL.append(encodeParameter(respKey));

    }
    String refPath = (String)pageContext.getReferencePath();
    redirectURL.append("&_referencepath=").append(refPath);

    try
    {
      pageContext.sendRedirect(redirectURL.toString());
    }
    catch (IOException ioe)
    {
      // The IOException is rethrown wrapped in an OAException.
      throw OAException.wrapperException(ioe);
    }

  }

  /**
   *
   * Event handler method for a region. The method has to find out what
   * event was raised and then do the processing for the correponding event.
   * <br><b>If an addChild call is made in this method then it has to be
   * qualified with , <code>removeChildren(true) </code> call .</b>
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  /**
   * Null passes through unchanged. Other values are form-encoded in UTF-8, so "a b&c" becomes
   * "a+b%26c".
   */
  private static String encodeParameter(String value)
  {
    if (value == null)
      return null;
    try
    {
      return URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException uee)
    {
      // Java requires UTF-8 support, so this wrapper is not expected to run.
      throw OAException.wrapperException(uee);
    }
  }
}
