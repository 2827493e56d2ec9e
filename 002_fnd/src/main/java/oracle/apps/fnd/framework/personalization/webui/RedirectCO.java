/*
 * Sends the user from the personalization tool to its exit page. The exit URL is read from an
 * applications session attribute whose name comes from the personalization configuration. When an
 * exit page is found, accessibility is neither "Y" nor "S" and no local reference is focused, the
 * request is forwarded there in WYSIWYG mode; otherwise the page renders normally. The helper is
 * released whether or not the forward happens.
 */
package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Controller that forwards to the personalization tool exit page.
 */
public class RedirectCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RedirectCO.java 120.10 2009/08/24 10:27:20 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Marks the current request as a framework personalization page before any lookup is done.
    pageContext.putParameter("fwkPersonalizationPage", "TRUE");
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    
    String toolExitURI = helper.getConfiguration().toolExitURI;
    String toolExitPage = null;
    if(toolExitURI != null)
    {
      OADBTransactionImpl dbTxn = (OADBTransactionImpl)
        getApplicationModule(pageContext, webBean).getOADBTransaction();
      WebAppsContext wctx = (WebAppsContext) dbTxn.getAppsContext();
      // Stays null, so no forward happens, when either the configuration has no attribute name or
      // the session has no value under it.
      toolExitPage = wctx.getSessionAttribute(toolExitURI);
    }
    try
    {
      if(toolExitPage != null)
      {
    	String accValue = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");		
        // Profile values "Y" and "S" suppress the forward.
        if (!("Y".equals(accValue) || "S".equals(accValue)))
        {
          if (helper.getFocusedLocalReference() == null)
          {
            // replace the personalization parameter in the exit URL
            toolExitPage = OACommonUtils.replace(toolExitPage, "PersonalizationParam", "_JUNK");
            // The mode is added with "&", which assumes the exit URL already has a query string.
            // For example, "page?a=1" becomes "page?a=1&persMode=wysiwygMode".
            pageContext.forwardImmediately(
            toolExitPage + "&"+"persMode"+"="+"wysiwygMode",null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,null, true, "S");
          }
        }
      }
    }
    finally{ helper.release(); }
  }

  
  /**
   * Only delegates to the superclass; no form events are handled here.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}
