package oracle.apps.fnd.framework.webui;

import java.math.BigDecimal;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalHeaderBean;
import oracle.apps.fnd.framework.webui.mobile.GlobalButtonRenderedBoundValue;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.sso.SSOManager;
import oracle.cabo.ui.UINode;

/**
 * Builds the global button bar of a page layout bean from a function security menu.
 */
public class OAPageLayoutHelper extends OAWebBeanContainerHelper
{
  private static String mOAPB = null;

  /**
   * Adds global buttons to the page layout bean
   */
  protected boolean addGlobalButtons(
    OAPageContextImpl  pageContext,
    OAPageLayoutBean   pageLayoutBean,
    Node               funcNode,
    Node               selectedNode,
    String             helpUrl,
    boolean            includeSubMenu
    )
  {
    boolean selected = false;

    // "_undoUrl" is cleared first, so after this call it holds a URL only if the personalize
    // button set it at 233.
    pageContext.removeSessionValueDirect("_undoUrl");

    UINode gButtons = pageLayoutBean.getGlobalButtons();
    OAGlobalHeaderBean oaGlobalHeaderBean = new OAGlobalHeaderBean();

    // A bar of any other type is replaced, because the code below casts it to
    // OAGlobalButtonBarBean and adds buttons to it.
    if ((gButtons == null) ||
        (!(gButtons instanceof OAGlobalButtonBarBean)))
    {
      gButtons = pageContext.getWebBeanFactory().
        createWebBean(pageContext, "GLOBAL_BUTTON_BAR_BEAN");
      pageLayoutBean.setGlobalButtons(gButtons);
    }

    OAGlobalButtonBarBean buttonBar =
                             (OAGlobalButtonBarBean) gButtons;

    pageContext.putSessionValueDirect("_logoutFlag", "True");

    // Added for slide menu utilities
    OASlideMenuUtil.prepareNavAndFavList(pageContext,(OAGlobalButtonBarBean)buttonBar,mOAPB, true);

    //Entries of the global menus skip the function access check.
    String mainFunc = getNodeName(pageContext, funcNode);

    boolean accessibilityMode = false;
    // For these three global menus, accessibilityMode lets every entry through the check at 124.
    if("ICX_GLOBAL_MENU_INTERNAL".equals(mainFunc) || "ICX_GLOBAL_MENU".equals(mainFunc) || "ICX_PLOGIN_MENU".equals(mainFunc))
    {
      accessibilityMode = true;
    }

    HttpServletRequest request = pageContext.getRequest();
    pageContext.getServletContext();
    Node[] children;
    String name;
    String prompt;
    long id;
    String url;
    Node tempNode;
    boolean guestUser = pageContext.isGuestUser();

    FunctionSecurity functionSecurity = pageContext.getFunctionSecurity();
    OADBTransactionImpl oadbtransaction =
      (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    WebAppsContext wabContext = (WebAppsContext)oadbtransaction.getAppsContext();
    String oaFrameworkAgent = wabContext.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");

    // Trims the agent and ensures it ends with "/", since 372 appends "OA_HTML/..." directly after
    // it.
    if(oaFrameworkAgent != null && !oaFrameworkAgent.trim().endsWith("/"))
    {
      oaFrameworkAgent = oaFrameworkAgent.trim();
      oaFrameworkAgent = oaFrameworkAgent.concat("/");
    }

    String displayUserAlerts = pageContext.getProfile("OAM_UALERT_SHOW_ICON");

    // Icon of the last global button that had one.
    String helpImg = null;

    if (includeSubMenu)
    {
      children = getAllMenuLeaves(pageContext, funcNode);
    }
    else
    {
      children = getMenuChildren(funcNode);
    }

    //Get the custom definition profile
    String customDefintion = oadbtransaction.getProfile("FND_CUSTOM_OA_DEFINTION");

    // Null children add no buttons, and the method returns false.
    for (int i = 0; ((children != null) && (i < children.length)); i++)
    {
      Node globButton = children[i];
      name = getNodeName(pageContext, globButton);
      prompt = globButton.getPrompt();
      id = globButton.getFunctionID();

      if (pageContext.isLoggingEnabled(1))
      {
        pageContext.writeDiagnostics(this, "Global menu entry: name=" +
               name + ", id=" + id + ", prompt=" + prompt,
               1 );
      }
      // Non-function entries, entries without a prompt, and all entries of the global menus skip
      // the function access check.
      if (((prompt == null) || (!globButton.isFunction())) ||
          (accessibilityMode) || (isFunctionAccessible(pageContext, name)))
      {
        // On the processing page only the logout, return and close buttons are shown.
        String requestUrl = pageContext.getRequestUrlForRedirect();
        String processUrl = OAProcessingManager.getProcessingPageUrl();
        int biLoc = requestUrl.indexOf(processUrl);
        if ((biLoc == -1) ||
             "ICX_LOGOUT".equals(name) || "ICX_RETURN_TO_PORTAL".equals(name) || "ICX_CLOSE".equals(name))
        {
          // When a tab id is present, only Logout and Close pass.
          if( (OAJSPApplicationRegistry.getTabId(pageContext) == null) ||
               "ICX_LOGOUT".equals(name) || "ICX_CLOSE".equals(name))
          {
          //Custom definition check for the custom global button
          boolean bCustDefValue = "Y".equals(customDefintion);
          boolean isDiagnosticMode = oadbtransaction.isDiagnosticMode();
          boolean bIsEDIT = "ICX_REGION_EDIT".equals(name);
          boolean bIsDiagnostic = "ICX_DIAGNOSTICS".equals(name);
          boolean bIsCustE = "ICX_CUSTOM_EDIT".equals(name);
          boolean bIsHelp = "ICX_HELP".equals(name);
          boolean isFormFunction = pageContext.isCalledFromForm();
          boolean convertToForm = false;
          // Diagnostics needs diagnostic mode, Custom Edit needs the profile set to "Y", and Help
          // needs a helpUrl. Entries without a prompt were let through the access check at 124 but
          // are dropped here.
          if (prompt != null &&
              (!bIsDiagnostic || (bIsDiagnostic && isDiagnosticMode)) &&
              (!bIsCustE || (bIsCustE && bCustDefValue)) &&
              (!bIsHelp || (bIsHelp && helpUrl != null)))
          {
            // Generate the URL for the global button setting the default
            // URL to the global button's web html call.
            String imgDirectory = pageContext.getAppsHtmlDirectory();
            String webHTMLCall = getNodeWebHTMLCall(pageContext, globButton);

            // An empty web HTML call on a leaf menu drops the entry. Otherwise the first
            // accessible function under it replaces globButton for the URL, icon, popup and
            // selection, while name and prompt keep the values of the original entry.
            if ("".equals(webHTMLCall))
            {
              if (globButton.isMenu() && globButton.isLeaf())
              {
                continue;
              }
              else
              {
                //Use a function under this menu entry that the user can access.
                tempNode = this.getEntryAccessibleFunctionObj(pageContext, globButton);

                //Omit the node
                if (tempNode == null)
                {
                  continue;
                }
                //If we can access some function,Reset globButton
                else
                  globButton = tempNode;

                webHTMLCall = getNodeWebHTMLCall(pageContext, globButton);
              }
            }

            if (bIsDiagnostic == true)
            {
              // The parameters are joined with "&", so the web HTML call is expected to carry a
              // query string already.
              webHTMLCall = webHTMLCall + "&retainAM=Y&LogRetUrl=" +
                OAUrl.encode(pageContext, pageContext.getCurrentUrl());
            }

            if (bIsCustE)
            {
              final String match = "x.jsp?x=x";
              final int len = match.length();

              boolean isPersonalize = true;

              // check if there is a global button parameter string associated with
              // custom definition global button.
              String paramString = addGlobalInternalMenuInfo(pageContext,
                                                             globButton,
                                                             match);
              // The first len (9) characters are cut off, so a result of "x.jsp?x=x&a=1" leaves
              // "&a=1". A result no longer than match is ignored.
              if ((paramString != null) && (paramString.length() > len))
              {
                pageContext.putParameter("FND_P13N_GLOBAL_BUTTON_PARAMS",
                                         paramString.substring(len));
              }

              // check here if application pages exists.
              boolean flowAndPageCodesExists = ((pageContext.getParameter(
                    "flowCode") != null) && (pageContext.getParameter(
                    "pageCode") != null));
              String finalURI = null;

              OAWebBeanMetaData metadata =
                pageContext.getWebBeanMetaData(pageLayoutBean);
              boolean _isJRADFlow =
                ((metadata != null) && (metadata.isJRADInstance()));

              if (!flowAndPageCodesExists && isPersonalize && _isJRADFlow)
              {
                // JRAD page without flow and page codes: go to the
                // Personalize Page.
                prompt     = pageContext.getMessage(
                                "FND",
                                "FND_MENU_PERSONALIZE_PAGE",
                                null);
                url        = getUrlWithSessionInfo(pageContext,
                                                   globButton,
                                                   imgDirectory,
                                                   P13NWebUIHelper.getPersonalizePageURI(pageContext, pageLayoutBean, true),
                                                   includeSubMenu,
                                                   0);

                Object undoPerZCount = pageContext.getSessionValueDirect("undoPerzCount:" + pageContext.getRootRegionCode());
                // The undo URL is published only when the undo count stored for the root region
                // code is above zero. The stored value must be an Integer.
                if(undoPerZCount != null && (((Integer)undoPerZCount).intValue() > 0))
                {
                  pageContext.putSessionValueDirect("_undoUrl", url);
                }
                 // save here the page layout bean.
                if (pageLayoutBean != null)
                  pageContext.savePageLayout(pageLayoutBean);
              }
              else
              {
                // Otherwise go to the custom region page of the current
                // region; a JRAD instance also passes its ":jradRef".
                OAWebBeanMetaData _jradMetadata =
                  pageContext.getWebBeanMetaData(pageLayoutBean);
                String akRegionCode = pageContext.getParameter("akRegionCode");
                String akRegionApplId =
                  pageContext.getParameter("akRegionApplicationId");

                //pass custRegionCode and custRegionApplId, and the current
                // URL as back URL.
                finalURI    = webHTMLCall +
              "&custRegionCode=" +
              akRegionCode +
              '&' +
              "custRegionApplId" +
              '=' +
              akRegionApplId +
                "&isFromGlobalButton" +
                '=' +
                'Y' +
                '&' +
                "_backurl" +
                '=' +
                OAUrl.encode(pageContext,
                                pageContext.getCurrentUrlForRedirect());

                if ((_jradMetadata != null) &&
                    (_jradMetadata.isJRADInstance()))
                {
                  // For a JRAD instance, the system-level page name is swapped and a jradRef
                  // pointing to the actual page of the nested region is appended.
                  finalURI              =
                    OACommonUtils.replace(finalURI,
                                          "FNDCUSTOMSYSLEVELPAGE",
                                          "CustomJRADSysLevelPage");

                  // Point to the actual page of the nested JRAD region.
                  finalURI =
                      finalURI + "&jradRef=" +

                      P13NWebUIHelper.findActualPage(pageContext.getMDSContext(),
                                                     _jradMetadata.getJRADNestedRegionCode(pageContext));
                }

                String _aftFlowCode = pageContext.getParameter("flowCode");
                String _aftPageCode = pageContext.getParameter("pageCode");

                // Pass the flow and page parameters on when both codes are present.
                if ((_aftFlowCode != null) && (_aftPageCode != null))
                {
                  String _aftFlowAppId =
                    pageContext.getParameter("flowApplicationId");

                  String _aftPageAppId =
                    pageContext.getParameter("pageApplicationId");

                  String _aftChoiceType =
                    pageContext.getParameter("searchType");

                  // add parameters for AFT Flow support
                  finalURI            = finalURI +
                                        "&flowCode=" +
                                        _aftFlowCode +
                                        '&' +
                                        "flowApplicationId" +
                                        '=' +
                                        _aftFlowAppId +
                                        '&' +
                                        "pageCode" +
                                        '=' +
                                        _aftPageCode +
                                        '&' +
                                        "pageApplicationId" +
                                        '=' +
                                        _aftPageAppId +
                                        '&' +
                                        "searchType" +
                                        '=' +
                                        _aftChoiceType;
                }

                url = getUrlWithSessionInfo(pageContext,
                                            globButton,
                                            imgDirectory,
                                            finalURI,
                                            includeSubMenu,
                                            0);

                // save here the page layout bean.
                if (pageLayoutBean != null)
                  pageContext.savePageLayout(pageLayoutBean);
              }

              // Leaving the page for customization does not warn about changes.
              convertToForm  = true;
            }
            else if (bIsHelp)
            {
              url  = "javascript:top.help_window()";
              // If there are backslashes in the url, this escapes them.
              String temp = OACommonUtils.replace(getiHelpUrl(pageContext, pageLayoutBean, oadbtransaction, helpUrl),
                                                  "\\", "\\\\");
              pageContext.putJavaScriptFunction("help_window",
                                                ("function help_window() { help_win = window.open(\"" +
                                                 temp +
                                                 "\", \"help_win\",\"resizable=yes,scrollbars=yes,toolbar=yes,width=600,height=500\")}"));
            }
            else if ("ICX_LOGOUT".equals(name))
            {
              // The SSO logout URL is kept in the session.
              url                = getUrlWithSessionInfo(pageContext, globButton, imgDirectory, webHTMLCall, includeSubMenu,  0);
              String logoutUrl = SSOManager.getLogoutUrl(request, wabContext);
              // getSession(true) creates an HTTP session when none exists.
              request.getSession(true).putValue("FWK_ICX_LOGOUT_URL", logoutUrl);
            }
            else if ("ICX_RETURN_TO_PORTAL".equals(name))
            {

              String lUrl=null;
              String tempUrl = (String)pageContext.getSessionValue("PV_SESSION_MODE");
              String returnLinkUrl  = (String)pageContext.getSessionValue("_returnLinkUrl");
              String returnLinkPrompt = (String)pageContext.getSessionValue("_returnLinkPrompt");

              // Precedence is: the session return link, then the portal release region, then the
              // PDA landing page, then the SSO home page. The session prompt replaces the menu
              // prompt only when it is set.
              if(returnLinkUrl != null)
              {
                prompt  = returnLinkPrompt!=null?returnLinkPrompt:prompt;
                lUrl    = returnLinkUrl;
              }
              else if(pageContext.isPortal())
              {
                lUrl    = getUrlWithSessionInfo(pageContext,globButton,  null,  "/OA_HTML/"+pageContext.getApplicationJSP()+"?akRegionCode=FNDPORTALRELEASEAM&akRegionApplicationId=0", includeSubMenu, 0);
              }
              else if(MobileUtils.getMobileUtils().isAgentPDA(pageContext))
              {
                String landingURL = oaFrameworkAgent+"OA_HTML/OA.jsp?page=/oracle/apps/fnd/framework/navigate/webui/AppsNavigateMobilePG&homePage=Y";
                lUrl = OAUrl.encode(pageContext, landingURL);
              }
              else
              {
                OADBTransactionImpl oaDBTx = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
                lUrl = SSOManager.getHomePageURL((WebAppsContext)oaDBTx.getAppsContext());
              }
             // Any other return URL is kept in the session and reached through the release AM region.
             if(lUrl != null && lUrl.indexOf("OAPortalReleaseAMRG") == -1 &&
                               lUrl.indexOf("FNDPORTALRELEASEAM")   == -1)
              {
                 int a = pageContext.getApplicationJSP().length();
                 int b = lUrl.length();
                 // The capacity is only a starting size; the buffer grows if the estimate is
                 // short.
                 StringBuffer sbUrl = new StringBuffer(95+a+b);//Approx. len
                 ((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext()).setSessionAttribute("_userOrSSWAPortalUrl", lUrl);
                 sbUrl.append(pageContext.getApplicationJSP())
                      .append("?akRegionCode=FNDPORTALRELEASEAM&akRegionApplicationId=0&retainAM=N");
                 lUrl = sbUrl.toString();
               }

              url = getUrlWithSessionInfo(pageContext,globButton,  null,  lUrl, includeSubMenu, 0);
          }
          else if ("OAM_UALERT_PAGE".equals(name) && "Y".equals(displayUserAlerts))
            {
              url = "javascript:top.openUserAlert()";
              String pageselectbtxt = (String)pageLayoutBean.getAttributeValue(pageContext.getRenderingContext(),
                                                                               PAGE_TITLE);

              // UALERT.pID carries some URL parameters of the current page.
              String[] params = {"OAFunc", "akRegionCode", "akRegionApplicationId", "page"};
              StringBuffer urlParams = new StringBuffer(50);

              for (int j = 0; j < params.length; j++)
              {
                String value = OAPageContextImpl.getUrlParameter(pageContext, params[j]);

                if (value != null)
                {
                  urlParams.append(params[j] + ":" + value + " ");
                }
              }

              StringBuffer uaUrl = new StringBuffer(100);
              uaUrl.append("/OA_HTML/").append(webHTMLCall).
                append("&UALERT.pSN=").append(OAUrl.encode(pageContext, pageselectbtxt)).
                append("&UALERT.pID=").append(OAUrl.encode(pageContext, urlParams.toString()));

              OAUrl oaUrl = new OAUrl(uaUrl.toString());
              String uaUrlStr = oaUrl.createURL(pageContext);

              pageContext.putJavaScriptFunction("openUserAlert",
                                                ("function openUserAlert() {" + "openWindow(self, '" + uaUrlStr + "', " + "'UserAlertWindow', " + "{width:750, height:550, resizable:'yes'}, 'True')" + "}"));
            }
            else if ("ICX_USER_PREFERENCES".equals(name))
            {
              // Make it return the URL based on currentUrl.

              // If any framework function available, use that else create

              // the own URL.
              Function prefsFunc = pageContext.getFunctionSecurity().getFunction("ICX_SSWA_USER_PREFERENCES");

              StringBuffer urlBuf = new StringBuffer(64);
              urlBuf.append(pageContext.getCurrentUrlForRedirect());

              String currentContext = (String)pageContext.getSessionValue("OA_CURRENT_MENU_CONTEXT");

              if (currentContext != null)
              {
                urlBuf.append("&OAMC=").append(currentContext);
              }

              String replayUrl = urlBuf.toString();
              String url1      = replayUrl + "&retainAM=Y";

              // Every known addBreadCrumb value (Y, N, RS, RP) becomes S. None of the patterns is
              // a prefix of another, so the order of these replacements does not matter; values
              // not listed here stay unchanged.
              if (url1.indexOf("addBreadCrumb=") != -1)
              {
                url1  = OACommonUtils.replace(url1, "addBreadCrumb=Y", "addBreadCrumb=S");
                url1  = OACommonUtils.replace(url1, "addBreadCrumb=N", "addBreadCrumb=S");
                url1  = OACommonUtils.replace(url1, "addBreadCrumb=RS", "addBreadCrumb=S");
                url1  = OACommonUtils.replace(url1, "addBreadCrumb=RP", "addBreadCrumb=S");
              }
              else
              {
                url1  = url1 + "&addBreadCrumb=S";
              }

              String theUrl1 = OAUrl.encode(pageContext, url1);

              // Only the parameter names are renamed, so "language_code=US" becomes "_JUNK=US" and
              // the back URL no longer carries the language. No name contains the other, so the
              // order of the two replacements does not matter.
              theUrl1    = OACommonUtils.replace(theUrl1, "language_code", "_JUNK");
              theUrl1    = OACommonUtils.replace(theUrl1, "lang_code", "_JUNK");

              // If any framework function available, using that.
              if (prefsFunc != null)
              {
                String funcUrl = getUrlWithSessionInfo(pageContext,
                                                       globButton,
                                                       imgDirectory,
                                                       prefsFunc.getWebHTMLCall(),
                                                       includeSubMenu,
                                                       0);
                StringBuffer sb = new StringBuffer(132);

                sb.append(funcUrl).append("&addBreadCrumb=S");

                // Save the back URL of the preferences page if it is short
                // enough, there is no OAPF parameter and the current page is
                // not the preferences page.
                if (theUrl1.length() < 1000)
                {
                  String pageForm = OAPageContextImpl.getUrlParameter(pageContext, "OAPF");
                  if (((pageForm == null) || (pageForm.trim().equals(""))) && (theUrl1.indexOf("PreferencesPG") == -1))
                   {
                     String tempUrl = OAUrl.decode(pageContext, theUrl1);
                     String prefBackUrl = (String)pageContext.getSessionValueDirect("prefBackUrl");
                     if (prefBackUrl == null)
                       pageContext.putSessionValueDirect("prefBackUrl", tempUrl);
                     else
                     {
                       pageContext.putSessionValueDirect("PREF_BACK_BUTTON_URL", prefBackUrl);
                       pageContext.putSessionValueDirect("prefBackUrl", tempUrl);
                      }
                  }
                 }


                // OAPF=Y marks the preferences link, so the preferences page itself fails the OAPF
                // check at 483 and does not overwrite the saved back URL.
                sb.append("&").append("OAPF").append("=Y");

                replayUrl  = sb.toString();

                OAUrl oaUrl = new OAUrl(replayUrl);
                url         = oaUrl.createURL(pageContext);
              }
              else
              {
                // Creating own URL.
                String prefRegionCode = pageLayoutBean.getPreferencesRegionCode();
                Integer prefRegionAppId =
                  pageLayoutBean.getPreferencesRegionApplicationId();

                if ((prefRegionCode != null) && (prefRegionAppId != null))
                {
                  String generatedPrefUrl = "/OA_HTML/" +
                                            pageContext.getApplicationJSP() +
                                            "?akRegionCode=" +
                                            prefRegionCode +
                                            "&akRegionApplicationId=" +
                                            prefRegionAppId +
                                            "&addBreadCrumb=S";


                  // if under the character limit, and not OAPF

                  // param from an external site, and not from the preferences page
                  if (theUrl1.length() < 1000)
                  {
                    String pageForm = OAPageContextImpl.getUrlParameter(pageContext, "OAPF");
                    if (((pageForm == null) || (pageForm.trim().equals(""))) && (theUrl1.indexOf("PreferencesPG") == -1))
                    {
                      String tempUrl = OAUrl.decode(pageContext, theUrl1);
                      String prefBackUrl = (String)pageContext.getSessionValueDirect("prefBackUrl");
                      if (prefBackUrl == null)
                        pageContext.putSessionValueDirect("prefBackUrl", tempUrl);
                      else
                      {
                        pageContext.putSessionValueDirect("PREF_BACK_BUTTON_URL", prefBackUrl);
                        pageContext.putSessionValueDirect("prefBackUrl", tempUrl);
                       }
                    }
                  }


                  OAUrl oaUrl = new OAUrl(generatedPrefUrl);
                  url         = oaUrl.createURL(pageContext);
                }
                else
                {
                  // Used when the page layout names no preferences region.
                  url = pageContext.createRFURL("ICX_USER_PREFERENCES", null, request);
                }
              }
            }
            else if ("ICX_CLOSE".equals(name))
            {
              // Asks to close the current window.
              url = getUrlWithSessionInfo(pageContext, globButton, imgDirectory, webHTMLCall+"?closeWindow=true", includeSubMenu, 0);
              pageContext.getSession().putValue("CloseGlobalButtonMsg",
                                        pageContext.getMessage("FND",
                                        "FND_CLOSE_GLOBAL_BUTTON_MSG", null));
            }
            else if ("ICX_SWITCH_USER".equals(name) ||
                     "ICX_PROXY_RETURN_TO_SELF".equals(name))
            {
              // Switch User and Return to Self are shown only on a home page
              // and only for the proxy link of the user.
              WebAppsContext webAppsContext = (WebAppsContext)((OADBTransactionImpl)
                                              pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
              String currentPage   = pageContext.getCurrentUrlForRedirect();
              Integer effectiveUserId = webAppsContext.isProxySession();
              // In a proxy session the effective user id is used; otherwise the signed-in user id.
              int uId            = (effectiveUserId != null)?effectiveUserId.intValue(): pageContext.getUserId();
              String homePageName  = getProxyLink(webAppsContext, new BigDecimal(uId));
              boolean atHomePage   = false;// Flag to indicate whether we are at the home page.

              if (currentPage != null)
              {
                if ((currentPage.indexOf("/oracle/apps/fnd/framework/navigate/webui/HomePG") != -1) ||
                    (currentPage.indexOf("/oracle/apps/fnd/framework/navigate/webui/NewHomePG") != -1) ||
                    (currentPage.indexOf("/oracle/apps/fnd/framework/navigate/webui/OASimpleHomePG") != -1) ||
                    (currentPage.indexOf("/oracle/apps/fnd/framework/navigate/webui/OAMasonryHomePG") != -1) ||
                    (currentPage.indexOf("OAFunc=OAHOMEPAGE") != -1) ||
                    (currentPage.indexOf("OAFunc=OANEWHOMEPAGE") != -1) ||
                    (currentPage.indexOf("OAFunc=OASIMPLEHOMEPAGE") != -1))
                  atHomePage  = true;
              }
              if (atHomePage == false && (currentPage.indexOf("OAFunc=OAMASONRYHOMEPAGE") != -1))
                atHomePage  = true;

              // Only the button whose name equals the proxy link of the effective user stays, and
              // only on one of the home pages listed above. Every other entry is dropped before
              // any bean is created.
              if (atHomePage == false || (! name.equals(homePageName)))
                continue;
              url = getUrlWithSessionInfo(pageContext, globButton, imgDirectory, webHTMLCall, includeSubMenu, 0);
            }
            else
            {
              url = getUrlWithSessionInfo(pageContext, globButton, imgDirectory, webHTMLCall, includeSubMenu, 0);
            }

            // Icon of the global button.
            String imgSrc = getNodeWebIcon(pageContext, globButton);

            if ((imgSrc != null) && !("".equals(imgSrc.trim())))
            {
              // Under JDeveloper the icon is resolved to a file system path; otherwise it becomes
              // an /OA_MEDIA/ relative URL.
              if (OAPageBean.isRunningOnJDeveloperIAS(pageContext))
                helpImg = request.getRealPath(pageContext.getAppsMediaDirectory() +
                                              imgSrc);
              else
              {
                helpImg = "/OA_MEDIA/" + imgSrc;
              }
            }

            OAGlobalButtonBean globalButton = (OAGlobalButtonBean)pageContext.
              getWebBeanFactory().createWebBean(pageContext,
                                                "GLOBAL_BUTTON_BEAN");
            if (convertToForm == true)
              globalButton.setAttributeValue(OAWebBeanConstants.IGNORE_WARN_ABOUT_CHANGES_ATTR,
                                           Boolean.TRUE);

            globalButton.setText(prompt);
            globalButton.setIcon(helpImg);
            globalButton.setDestination(url);

            //Popup Enabled for the global button.
            HashMap hMap = new HashMap();
            OARESTUtil.parseFunctionParameters(getFunctionFromNode(pageContext, globButton), hMap);
            if(hMap != null){
              String popup = (String)hMap.get("popup");
              String regionCode = (String)hMap.get("regionCode");
              String params = (String)hMap.get("params");
              String popupType = (String)hMap.get("popupType");
              String title = (String)hMap.get("title");
              String height = (String)hMap.get("height");
              String width = (String)hMap.get("width");
              String viewName = (String)hMap.get("viewName");

              if("Y".equals(popup))
              {
                // The popup is created only once per name on the page. When a popup with that id
                // already exists, this button is not marked popup-enabled.
                if(pageLayoutBean.findIndexedChildRecursive("globPopup_"+name) == null)
                {
                  OAPopupBean popupBean = (OAPopupBean) pageContext.getWebBeanFactory()
                                  .createWebBean(pageContext,"POPUP",null,"globPopup_"+name);
                  popupBean.setID("globPopup_"+name);
                  popupBean.setUINodeName("globPopup_"+name);
                  if(regionCode != null)
                  {
                    popupBean.setRegion(regionCode);
                  }
                  if(height != null)
                  {
                    popupBean.setHeight(height);
                  }
                  if(width != null)
                  {
                    popupBean.setWidth(width);
                  }
                  if(title != null)
                  {
                    popupBean.setTitle(title);
                  }
                  if(popupType == null)
                  {
                    popupType = "EmbeddedPopup";
                  }

                  pageContext.getPageLayoutBean().addIndexedChild(popupBean);

                  if(viewName != null)
                  {
                    pageContext.putParameter("globPopup_"+name, viewName);
                  }
                  // A ParameterizedPopup without params falls back to EmbeddedPopup, and any
                  // unknown popupType does too.
                  if("ParameterizedPopup".equals(popupType) && params != null)
                  {
                    // "::" must be replaced before ":", so a parameter string like "a:1::b:2"
                    // becomes "a=1&b=2"; the other order would turn "::" into "==".
                    params = params.replaceAll("::","&");
                    params = params.replace(":","=");
                    popupBean.setParameters(params);
                    popupBean.setType("ParameterizedPopup");
                  }
                  else
                  {
                    popupBean.setType("EmbeddedPopup");
                  }
                  globalButton.setPopupEnabled(true);
                  globalButton.setPopupID("globPopup_"+name);
                }
              }
            }
            //Popup End
            globalButton.setName(name);
            globalButton.setUINodeName(name);
            globalButton.setAttributeValue(RENDERED_ATTR,new GlobalButtonRenderedBoundValue(globalButton));

            if (_isSelectedButton(pageContext, selectedNode, globButton,
                                  name))
            {
              String gbname = prompt;

              // select it unless the URL asks not to
              if ((url.indexOf("&oaGlobalButtonSelected=false") == -1) &&
                  (url.indexOf("?oaGlobalButtonSelected=false") == -1))
              {
                globalButton.setSelected(true);
              }

              selected = true;
              pageContext.putSessionValue("currentUrl", url);
              pageContext.putSessionValue("currentFunctionName", prompt);
            }

            if (pageContext.isLoggingEnabled(1))
            {
              pageContext.writeDiagnostics(this,
                                           "Adding Global Button: name=" +
                  name + ", prompt=" + prompt + ", url=" + url,
                     1 );
            }

            // Add the Global Button
            buttonBar.addIndexedChild(globalButton);

            // Preferences is hidden when neither general nor application preferences are available
            // to the responsibility.
            if(("ICX_USER_PREFERENCES".equals(name)) && (_hasNoGenPref(pageContext)) &&
               _hasNoAppPref(pageContext, functionSecurity.getRespTree(pageContext.getSecurityDataContext())))
            {
             globalButton.setRendered(false);
            }
            // Hidden buttons are still added to the bar; they are only not rendered. Logout and
            // Return are hidden for forms, Close outside forms, Logout for guests, and Region Edit
            // whenever an MDS context exists.
            if((isFormFunction && ("ICX_LOGOUT".equals(name) || "ICX_RETURN_TO_PORTAL".equals(name))) ||
               (!isFormFunction && "ICX_CLOSE".equals(name))
               || (guestUser && "ICX_LOGOUT".equals(name))
               || ((pageContext.getMDSContext() != null) && bIsEDIT))
            {
              globalButton.setRendered(false);
            }

            // Portlet links may open in a new window.
            boolean bPortletRenderMode = false;
            // The flag is removed as soon as it is read and is put back at 745 only while the
            // portal condition still holds, so it carries over to later buttons and later requests
            // only in portal mode.
            if("Y".equalsIgnoreCase(String.valueOf(pageContext.getSessionValueDirect("FND_PORTLET_LINK_NEWWINDOW"))))
            {
              bPortletRenderMode = true;
              pageContext.removeSessionValueDirect("FND_PORTLET_LINK_NEWWINDOW");
            }

            // In portal or portlet mode with the profile set to "Y", Close is shown and Return is
            // hidden. This runs after 725, so it overrides the hiding of Close there.
            if( ((pageContext.isPortal()) || (pageContext.getParameter(Const.PORTAL_REDIRECT) != null) ||
                  pageContext.isPortletRenderModeShow() || pageContext.isPortletRenderModeEdit() || bPortletRenderMode) &&
                ("Y".equalsIgnoreCase(pageContext.getProfile("FND_PORTLET_LINK_NEWWINDOW_ENABLED"))))
            {
              pageContext.putSessionValueDirect("FND_PORTLET_LINK_NEWWINDOW","Y");
              if("ICX_CLOSE".equals(name))
              {  globalButton.setRendered(true);  }
              if("ICX_RETURN_TO_PORTAL".equals(name))
              {  globalButton.setRendered(false); }
            }

            String _curURL = pageContext.getCurrentUrl();
            boolean isDialogPage     = OADialogManager.isDialogPage(_curURL);
            boolean isProcessingPage = OAProcessingManager.isProcessingPage(_curURL);

            // Custom Edit stays visible but cannot be clicked on dialog and processing pages.
            if((isDialogPage || isProcessingPage) && bIsCustE)
            {
              globalButton.setDisabled(true);
            }

            // User alerts are hidden unless the profile enables them.
            if("OAM_UALERT_PAGE".equals(name) && !"Y".equals(displayUserAlerts))
            {
              globalButton.setRendered(false);
            }

          } // prompt != null
        } // tab id == null
	  }// biLoc==-1
      }
      else if (pageContext.isLoggingEnabled(1))
      {
        pageContext.writeDiagnostics(this, "Function: name=" +
               name + ", id=" + id + ", prompt=" + prompt + ", IS NOT granted.",
               1 );
      }
    }

    return selected;
  }


}
