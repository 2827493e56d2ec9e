package oracle.apps.fnd.framework.navigate.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.AttributeSet;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAHomePageHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPortletControllerImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAButtonSpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Portlet controller for the hide/show responsibilities page. Both request phases build the same
 * hidden-responsibility key from the reference path, so the two derivations must stay identical.
 */
public class CustomizeNavigateCO extends OAPortletControllerImpl
{
  public static final String RCS_ID =
    "$Header: CustomizeNavigateCO.java 120.9 2011/03/14 08:48:55 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Suffix of the reference path key for hidden responsibilities
   */
  private static final String HIDERESP = "HIDERESP";

  public CustomizeNavigateCO()
  {
  }

  /**
   * Sets up the region for rendering.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    //call super for correct behavior
    super.processRequest(pageContext, webBean);

    // only handle the request when it was not reached by back navigation
    if (!pageContext.isBackNavigationFired(true))
    {
      // Copy portlet information from request parameters onto the transaction.
      // This is done even when the reference path is null or empty.
      savePortletParamsOnTransaction(pageContext);
      
      String referencePath = (String)pageContext.getReferencePath();

      // An empty reference path falls back to the user's home page path. For user 1234 this gives
      // "HOMEPAGE:1234", and the key built below becomes "HOMEPAGE:1234:HIDERESP".
      if (referencePath == null || "".equals(referencePath))
      {
        StringBuffer path = new StringBuffer(64);
        path.append("HOMEPAGE:").append(Integer.toString(pageContext.getUserId()));
        referencePath = path.toString();
      }

      OAFlowLayoutBean flowLayout =
        (OAFlowLayoutBean)createWebBean(pageContext, "FORM",
                                        null, "flowLayout");
      OASubmitButtonBean goButton =
        (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT",
                                          null, "Go");

      AttributeSet toolTipASet =
        new AttributeSet(pageContext, "/oracle/apps/fnd/attributesets/Buttons/Go");
      goButton.setText((String)toolTipASet.getAttributeValue(pageContext,
                                                             PROMPT_ATTR));

      OAButtonSpacerBean spacer =
        (OAButtonSpacerBean)createWebBean(pageContext, "BUTTON_SPACER",
                                          null, "buttonSpacer");
      flowLayout.addIndexedChild(spacer);
      flowLayout.addIndexedChild(goButton);

      // The region must contain a "HideShow" child, because setEnd is called on the lookup result
      // without a null check.
      OAMessageChoiceBean hideShow =
        (OAMessageChoiceBean)webBean.findChildRecursive("HideShow");
      // Places the spacer and Go button after the HideShow choice; the spacer is added first, so
      // it sits before the button.
      hideShow.setEnd(flowLayout);

      //create one record in the AppsNavHiddenRespsVO for this content
      String refPathKey = referencePath + ":" + HIDERESP;
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.invokeMethod("initAppsNavHiddenRespsVO", new Serializable[] {refPathKey});
      am.invokeMethod("initHideShowVO");
    }
    else
    {
      // go to the Done dialog page, which closes the dialog
      pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
    }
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

    // Set when called from a JSR 168 consumer
    String jsr = pageContext.getParameter("jsr168");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Runs on every submit, before any button is handled.
    am.invokeMethod("initRespStatusVO");

    //HOMEPAGE:<user_id>
    String referencePath = (String)pageContext.getReferencePath();
    if (referencePath == null || "".equals(referencePath))
    {
      StringBuffer path = new StringBuffer(64);
      path.append("HOMEPAGE:").append(Integer.toString(pageContext.getUserId()));
      referencePath = path.toString();
    }
    String refPathKey = referencePath + ":" + HIDERESP;

    // Only the first button parameter found is acted on, so the order of these checks decides
    // which action wins.
    if (pageContext.getParameter("Go") != null)
    {
      String respName = pageContext.getParameter("RespName");
      String hideShow = pageContext.getParameter("HideShow");
      am.invokeMethod("initResponsibilitySearchVO", new Serializable[] {respName, hideShow});
    }
    else if (pageContext.getParameter("Hide") != null)
    {
      String portletID= pageContext.getParameter("_portletid");
      am.invokeMethod("hideResponsibilities", new Serializable[] {refPathKey, portletID});
    }
    else if (pageContext.getParameter("Show") != null)
    {
      am.invokeMethod("showResponsibilities");
    }
    else if (pageContext.getParameter("ShowAll") != null)
    {
      am.invokeMethod("showAllResponsibilities");
    }
    else if (pageContext.getParameter("HideAll") != null)
    {
      String portletID= pageContext.getParameter("_portletid");
      am.invokeMethod("hideAllResponsibilities", new Serializable[] {refPathKey, portletID});
    }
    else if (pageContext.getParameter("Cancel") != null || pageContext.getParameter("Apply") != null) {
      String returnURL = null;
      
      // String.valueOf turns a missing session value into the text "null", which is why the check
      // below compares against that text.
      returnURL = String.valueOf(pageContext.getSessionValueDirect("NAV_BACK_URL"));
          
      try
      {
        if (returnURL == null || "null".equalsIgnoreCase(returnURL))
        {
          // A key that differs from the user's home key means the page was opened from a portlet,
          // so the portal URL is the return target. An empty or home key returns to the home page
          // function.
          if (refPathKey != null && !"".equals(refPathKey) &&
              refPathKey.compareTo("HOMEPAGE:" + pageContext.getUserId() + ":" +
                                   HIDERESP) !=
              0)
          {
            //Get the returned URL for the case user launching the customize resp.
            //from a portlet.
            returnURL = getPortalURLOnTransaction(pageContext);
          }
          else
          {
            String homeURL = "OA.jsp?OAFunc=OAHOMEPAGE";

            returnURL = homeURL;
          }

        }
        
        //Only on Apply: invalidate cached navigation data and commit
        if(pageContext.getParameter("Apply") != null) {
          // Cached navigator data is cleared before the commit so the next render rebuilds it with
          // the new visibility.
          invalidateNavigateSessionData(pageContext);
          // The caching key is updated only for portlet paths, and not when called from a JSR 168
          // consumer.
          if (refPathKey != null && refPathKey.indexOf("HOMEPAGE:") == -1 && jsr==null)
          {
            updateCachingKeyFromTransaction(pageContext, webBean);
          }
          String portletID= pageContext.getParameter("_portletid");
          Serializable params[] = {refPathKey, portletID};

          OADBTransaction transaction =
          pageContext.getApplicationModule(webBean).getOADBTransaction();
          transaction.commit();

          //Clear the cached responsibility entry for this user
          pageContext.removeSessionValueDirect("CustResp_AR"+pageContext.getUserId());
        }

    // Under a JSR 168 consumer no redirect is sent; both Cancel and Apply otherwise redirect to
    // returnURL.
    if ( jsr == null )
    {
      pageContext.sendRedirect(returnURL);
    }
    }
    catch (Exception e)
    {
      // Any failure here, including the commit, reaches the caller as an OAException.
      throw OAException.wrapperException(e);
    }
    }
  }
  
    /**
     * When each responsibility is set visible/invisible a cached data is not updated after Apply.
     * This method invalidates the cached data.     
     * @param pageContext
     */
    private final void invalidateNavigateSessionData(OAPageContext pageContext) {
        OADBTransaction transaction = pageContext.getRootApplicationModule().getOADBTransaction();

        // Uses the raw reference path, not the home page fallback. For user 1234 and path "P1" the
        // keys are "NTDO_1234P1" and "NTP1".
        String navigateDOKey = 
            "NTDO_" + transaction.getUserId() + pageContext.getReferencePath();
        String navigateBaseDOKey = 
            "NT" + pageContext.getReferencePath();
                
        OAHomePageHelper.removeCachedHomeNavigatorValue(pageContext, navigateDOKey);
        pageContext.removeSessionValueRaw(navigateDOKey);            
        
        // The tree state, node and selection entries share the base key under these three
        // prefixes.
        pageContext.removeSessionValueRaw("state" + navigateBaseDOKey);
        pageContext.removeSessionValueRaw("node" + navigateBaseDOKey);
        pageContext.removeSessionValueRaw("selection" + navigateBaseDOKey);

        // Clears the selected responsibility from both the session and the request, so the next
        // render does not reuse it.
        pageContext.removeSessionValueRaw("navRespId");
        pageContext.removeSessionValueRaw("navRespAppId");
        pageContext.removeParameter("navRespId");
        pageContext.removeParameter("navRespAppId");
    }
}
