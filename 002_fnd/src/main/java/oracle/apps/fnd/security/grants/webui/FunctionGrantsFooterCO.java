/*
 * Controls the footer of a function grant page. Rendering sets the ReturnToGrantsLink destination
 * to the TARGET_URL request parameter, falling back to the grants summary region when it is absent
 * or rejected by isNavigableURL. A submit carrying DataFooterUpdateButton forwards to
 * FND_GRANTS_CFG_G with ACTION UPDATE, GRANT_TYPE FUNCTION_GRANT, the request's grantID and
 * grantsStep 1.
 */
package oracle.apps.fnd.security.grants.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

public class FunctionGrantsFooterCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FunctionGrantsFooterCO.java 120.0 2005/05/07 11:02:44 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The cast requires the region to be an OATableLayoutBean, or ClassCastException is thrown.
    OATableLayoutBean table = (OATableLayoutBean) webBean;

    table.setWidth("100%");

    String targetURL = pageContext.getParameter("TARGET_URL");
    // set the default return url
    if(targetURL == null || !isNavigableURL(targetURL))
    {
      targetURL = "OA.jsp?akRegionCode=FND_GRANTSUI_SUMMARY_PAGE&akRegionApplicationId=0&retainAM=Y";
    }

    // set up return destinaitos
    OAStaticStyledTextBean mAboutLink =(OAStaticStyledTextBean)webBean.findIndexedChildRecursive("ReturnToGrantsLink");
    mAboutLink.setDestination(targetURL);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // forward to the update flow when the update button was pressed
    String mButton = pageContext.getParameter("DataFooterUpdateButton");
    if(mButton != null)
    {
      HashMap returnValues = new HashMap();
      String targetURL = pageContext.getParameter("TARGET_URL");
      // A URL that fails the check is dropped to null rather than replaced by the summary default
      // used at render time.
      if(targetURL != null && !isNavigableURL(targetURL))
      {
        targetURL = null;
      }

      returnValues.put("TARGET_URL", targetURL);
      returnValues.put("ACTION", "UPDATE");
      returnValues.put("grantID", pageContext.getParameter("grantID"));
      returnValues.put("GRANT_TYPE", "FUNCTION_GRANT");
      // grantsStep 1 is read by GrantContentFooterCO as the navigation bar's current step, so the
      // update wizard starts on its first page.
      returnValues.put("grantsStep", "1");
      pageContext.setForwardURL("FND_GRANTS_CFG_G", 
              OAWebBeanConstants.KEEP_MENU_CONTEXT, null, returnValues, true, "N", 
              OAWebBeanConstants.IGNORE_MESSAGES);    
    }
  }

  private static boolean isNavigableURL(String url)
  {
    int colon = url.indexOf(':');
    if(colon < 0)
    {
      return true;
    }
    for(int i = 0; i < colon; i++)
    {
      char c = url.charAt(i);
      if(c == '/' || c == '?' || c == '#')
      {
        return true;
      }
    }
    String scheme = url.substring(0, colon).trim().toLowerCase();
    return "http".equals(scheme) || "https".equals(scheme);
  }
}
