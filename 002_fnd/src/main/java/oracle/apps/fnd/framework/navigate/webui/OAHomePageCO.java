/*
 * Controller for the home page. processRequest may first forward to one of three alternate home
 * pages, chosen by the home page style and a profile. It then sets up the layout: the user name
 * stamp, the instance name branding, a hidden return-to-portal button, the status image and a tip
 * counting open notifications. It also checks any requested responsibility against the user's
 * list. The responsibility array is cached in the request parameter RESP_AR, which both
 * processRequest and validateParameters use. The array is reloaded when the session switches into
 * or out of proxy mode, which is tracked in the session value isProxySession.
 */
package oracle.apps.fnd.framework.navigate.webui;

import java.math.BigDecimal;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.OAMRestrictedModeUtil;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.WarningInfo;
import oracle.apps.fnd.search.webui.SearchUIUtil;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFDB;
import oracle.apps.fnd.wf.engine.WFNotificationAPI;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class OAHomePageCO extends OAControllerImpl
{
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // The style value picks the variant: FWK_SIMPLE goes to OASIMPLEHOMEPAGE and
        // FWK_SIMPLE_MASONRY goes to OAMASONRYHOMEPAGE, both compared case-insensitively.
        String homePageStyle = OANavigateUtil.getAppHomePageValue(pageContext);
   
        if("FWK_SIMPLE".equalsIgnoreCase(homePageStyle))
        {
        pageContext.forwardImmediately("OASIMPLEHOMEPAGE",
                                           OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS,
                                           null, null,
                                           true,
                                           "N");
          
        }
        if("FWK_SIMPLE_MASONRY".equalsIgnoreCase(homePageStyle))
        {
        pageContext.forwardImmediately("OAMASONRYHOMEPAGE",
                                           OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS,
                                           null, null,
                                           true,
                                           "N");
          
        }
        // Any style other than FWK, including null, reaches the OANEWHOMEPAGE forward, but only
        // when profile FND_CONFIG_HOMEPAGE_DISABLED reads FALSE in any case. For example, style
        // null with profile "false" forwards, while profile null does not.
        if (!(("FWK").equalsIgnoreCase(homePageStyle)))
        {
          if("FALSE".equalsIgnoreCase(pageContext.getProfile("FND_CONFIG_HOMEPAGE_DISABLED")))
          {
            pageContext.forwardImmediately("OANEWHOMEPAGE",
                                           OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS,
                                           null, null,
                                           true,
                                           "N");

          }  
         
        }

        String springboardStateLocal;
        if(pageContext.getSessionValueDirect("springboardState")!=null){
          pageContext.putSessionValueDirect("springboardState","expanded");
        }
        springboardStateLocal = (String)pageContext.getSessionValueDirect("springboardState");

        OAPageLayoutBean oaHomePageLayout = pageContext.getPageLayoutBean();
        // The home page shows no breadcrumbs.
        oaHomePageLayout.setBreadCrumbEnabled(false);

        // flag the session as being on the home page
        pageContext.putSessionValue("IN_OAHOMEPAGE", "YES");

        // mark this request as a home page request
        pageContext.putParameter("IN_HOMEPG_REQ", true);

        try {
            WebAppsContext wac = OAFrameworkProviderUtil.getWebAppsContext(pageContext);
            String warnings = "";
            // The warning text for restricted launch mode comes from the apps context. Any
            // exception in this block is caught, so the page then renders without the warning.
            WarningInfo obj = OAMRestrictedModeUtil.getWarningMessage(wac);
            if (obj != null) {
                warnings = obj.getCommentsText();
            }
            /* Show the restricted mode warning as a dialog message */
            if (warnings != null && !warnings.trim().equals("")) {
                OAException msg = new OAException(warnings, OAException.WARNING);
                pageContext.putDialogMessage(msg);
            }
        } catch (Exception e) {
        }

        // Load the responsibilities and cache them as a request parameter
        WebAppsContext appsContext = 
          (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
        // Reuses an array already cached in this request, for example by validateParameters, and
        // loads and caches it only when the parameter is absent.
        Resp[] resps = (Resp[])(Resp[])pageContext.getParameterObject("RESP_AR");
        if (resps == null) {
          resps = OANavigateUtil.getSSWAResponsibilities(new FunctionSecurity(appsContext));
          pageContext.putParameter("RESP_AR", resps);
        }
        
        SearchUIUtil.addQuickAppsSearch(pageContext, pageContext.getPageLayoutBean().getTitle());
        
        /* post info messages, if this is not a proxy session */
        if (appsContext.isProxySession() == null) {
            OAFlowLayoutBean userInfo =
                (OAFlowLayoutBean)createWebBean(pageContext, "FORM", null,
                                                "userInfo");
            OAStyledTextBean infoPrompt =
                (OAStyledTextBean)createWebBean(pageContext, "TEXT", null,
                                                "infoPrompt");
            OAStyledTextBean infoText =
                (OAStyledTextBean)createWebBean(pageContext, "TEXT", null,
                                                "infoText");
            infoPrompt.setText(pageContext.getMessage("FND",
                                                      "FND_OAHOMEPAGE_USER_INFO",
                                                      null) + " ");
            infoText.setText(pageContext.getUserName());

            userInfo.addIndexedChild(infoPrompt);
            userInfo.addIndexedChild(infoText);
            infoPrompt.setCSSClass("OraPageStampLabel");
            infoText.setCSSClass("OraPageStampText");

            oaHomePageLayout.setUserInfo(userInfo);
        }

// Passing the instance name to the homepage, only if profile 
// 'FND_SHOW_INSTANCE_NAME' is set.
        if ("true".equalsIgnoreCase(pageContext.getProfile("FND_SHOW_INSTANCE_NAME"))) {
            //We will pass the instance name via the In Context branding area.
            OAFormattedTextBean instance =
                (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN");
            instance.setID("sid_oaf_homepage");
            String value = pageContext.getSID();
            String fieldTxt =
                pageContext.getMessage("FND", "FND_INSTANCE_FIELD_LABEL", null) + ": " + value;
            instance.setText(fieldTxt);
            instance.setStyleUsage("inContextBranding");
            oaHomePageLayout.setInContextBranding(instance);

        }
        // we must remove the old menu context
        //
        pageContext.clearMenuContext();

        // Remove any previously saved page for STATELESS MODE
        //
        pageContext.removeSavedPageLayout();
        oaHomePageLayout.prepareForRendering(pageContext);

        // hide the 'return to portal' icon on global button bar
        OAGlobalButtonBarBean globalNav = (OAGlobalButtonBarBean)oaHomePageLayout.getGlobalButtons();
        // The button is looked up by ID anywhere under the global button bar and hidden only when
        // it exists.
        OAGlobalButtonBean retPortal =
            (OAGlobalButtonBean)globalNav.findIndexedChildRecursive("ICX_RETURN_TO_PORTAL");
        if (retPortal != null)
            retPortal.setRendered(false);


        /* set when the responsibilities list has to be reloaded */
        boolean bResponsibilitesListChanged = false;
        
        // Detects a switch in proxy mode. Either an absent value or the string "null" means the
        // session was not proxy before. For example, the first proxy request finds no value, sets
        // the flag, stores "Y" and drops the saved navRespId. A later ordinary request finds "Y",
        // sets the flag again and stores "null".
        if (appsContext.isProxySession() != null) {
            Object isProxySession = pageContext.getSessionValue("isProxySession");

            /* if this is a new proxy session, set the flag so that the responsibilities are reloaded */
            if ((isProxySession == null) || 
                ("null".equalsIgnoreCase(String.valueOf(pageContext.getSessionValue("isProxySession")))) // null coming in as String object
                ) {
                bResponsibilitesListChanged = true;
                pageContext.putSessionValue("isProxySession", "Y");
                // Removing navRespId value
                pageContext.removeSessionValueRaw("navRespId");
                }

            /* non-proxy session */
        } else {
            /* if the session was a proxy session before, set the flag so that the responsibilities are reloaded */
            if ("Y".equalsIgnoreCase(String.valueOf(pageContext.getSessionValue("isProxySession")))) {
                bResponsibilitesListChanged = true;
                pageContext.putSessionValue("isProxySession", "null");
                // Removing navRespId value
                pageContext.removeSessionValueRaw("navRespId");
                }
        }

        pageContext.getApplicationModule(webBean);

        // After a proxy switch, the cached array belongs to the other mode, so it is rebuilt and
        // overwrites RESP_AR.
        if (bResponsibilitesListChanged == true) {
            resps = OANavigateUtil.getSSWAResponsibilities(new FunctionSecurity(appsContext));

            pageContext.putParameter("RESP_AR", resps);

        }

        // With no responsibilities the method returns early. The navRespId check, header removal,
        // module release, status image and notification tip are all skipped.
        if (resps.length == 0) {
            return;
        }

        // The request parameter takes precedence over the value saved in the session, and an empty
        // string counts as absent in both places.
        String navRespIdStr = pageContext.getParameter("navRespId");
        if (navRespIdStr == null || "".equals(navRespIdStr)) {
            navRespIdStr = (String)pageContext.getSessionValueRaw("navRespId");
        }
        if ((navRespIdStr != null) && (!"".equals(navRespIdStr))) {
            
            // getValidResp yields null when the id is not among the user's responsibilities. That
            // case shows an insufficient-privileges error dialog, which reuses neither the page
            // layout nor the menu.
            Resp resp = OANavigateUtil.getValidResp(navRespIdStr,
                                                    resps);
            if (resp == null) {
                OAException oaexception =
                    new OAException("FND", "FND_INSUFF_PRIVILEGES");
                
                OADialogPage dp = new OADialogPage(OAException.ERROR, oaexception, null, null, null);
                dp.setReusePageLayout(false);
                dp.setReuseMenu(false);
                pageContext.redirectToDialogPage(dp);
             
            }
            
        }

        // Removing page header for home page
        oaHomePageLayout.setPageHeader(null);

        // We need to release the root application module
        pageContext.releaseRootApplicationModule();

        // the status image is rendered when the profile
        // ICX_ACCESSIBILITY_FEATURES is set to N
        //
        boolean showStatus = false;
        // Unlike the other profile checks, this one is case-sensitive: only an exact "N" turns the
        // status image on.
        String displayStatus = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
        if ((displayStatus != null) && (displayStatus.equals("N")))
            showStatus = true;


           
       if (showStatus) {
            // The region is expected to hold a child with ID Status; it is looked up only when the
            // image is shown.
            OAImageBean status = (OAImageBean)webBean.findIndexedChildRecursive("Status");
            status.setRendered(showStatus);
        }
        String notifyUser = pageContext.getProfile("SIGNONAUDIT:NOTIFY");
        // The sign-on notification tip is built only when profile SIGNONAUDIT:NOTIFY is Y,
        // case-insensitively.
        if ("Y".equalsIgnoreCase(notifyUser)) {
            OATipBean notifyUserTip =
                (OATipBean)createWebBean(pageContext, "TIP_BEAN", null,
                                         "signOnNotify");
            OAStaticStyledTextBean notificationText =
                (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL",
                                                      null, "notificationText");

            // count the open workflow notifications of the user
            WFDB wfdb = new WFDB();
            // The workflow API reads through the JDBC connection of the root application module's
            // transaction.
            wfdb.setConnection(pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection());
            // The workflow context uses the JVM's CHARSET system property and falls back to UTF-8
            // when it is unset.
            String charset = System.getProperty("CHARSET");
            if (charset == null) {
                charset = "UTF-8";
            }
            WFContext wfContext = new WFContext(wfdb, charset);
            BigDecimal count = WFNotificationAPI.workCount(wfContext, pageContext.getUserName());

            // compareTo is used instead of equals, so a zero with another scale, such as 0.00,
            // still counts as zero. For a count of 3, the WF_OPEN_NOTIFICATIONS message gets
            // NUMBER "3", and the tip is inserted at index 0 of openNTF so it comes first.
            if (BigDecimal.ZERO.compareTo(count) != 0) {
                notificationText.setText(pageContext.getMessage("FND", "WF_OPEN_NOTIFICATIONS",
                                                                new MessageToken[] { new MessageToken("NUMBER",
                                                                                                      count.toString()) }));
                notifyUserTip.addIndexedChild(notificationText);
                OAFlowLayoutBean alertFlow =
                    (OAFlowLayoutBean)webBean.findChildRecursive("openNTF");
                alertFlow.addIndexedChild(0, notifyUserTip);
            }
        }

    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }

    /**
     * Reports parameter names, loading and caching RESP_AR the same way processRequest does. It
     * returns null when the user has no responsibilities. Otherwise it returns five slots: slot 0
     * is always homePage and slot 1 OAFunc. If navRespId is absent or matches no responsibility,
     * slots 2 to 4 stay null. A matching navRespId fills slot 2, and slots 3 and 4 are filled only
     * when navRespAppId and navSecGrpId equal the matched responsibility's values.
     */
    public String[] validateParameters(OAPageContext pageContext, Vector parameters) 
    {
        WebAppsContext appsContext = 
          (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
        Resp[] resps = (Resp[])(Resp[])pageContext.getParameterObject("RESP_AR");
        if (resps == null) {
          resps = OANavigateUtil.getSSWAResponsibilities(new FunctionSecurity(appsContext));
          pageContext.putParameter("RESP_AR", resps);
        }
        String[] invalidParams = new String[5];
        invalidParams[0] = "homePage";
        invalidParams[1] = "OAFunc";
        
        
        if (resps.length == 0) {
          return null;
        }
        
        String navRespIdStr = pageContext.getParameter("navRespId");
        if (navRespIdStr != null) {
          
          // For security, we map the navigated to responsibility and all params back to a value provided in the
          // call to getSSWAResponsibilities.  Otherwise, the parameters are not accepted.
          // here we assume that if we don't have an exact match for all the navigation parameters, it is a suspicious call anyway.  
          Resp resp = OANavigateUtil.getValidResp(navRespIdStr, resps);
          if (resp == null) {
            return invalidParams;
          }
          invalidParams[2] = "navRespId";
          String navRespAppIdStr = pageContext.getParameter("navRespAppId");
          String navSecGrpIdStr  = pageContext.getParameter("navSecGrpId");
          
          // Compares the application id as text, so a request value of "0" matches an id of 0,
          // while "00" does not.
          String rNavRespIdStr = "" + resp.getRespApplID();
          // When the matched responsibility has no security group, slot 4 stays null whatever
          // navSecGrpId holds.
          String rNavRespSecGrpIdStr = resp.getSecurityGroup() == null? null: "" + resp.getSecurityGroup().getSecurityGroupID();
          if (rNavRespSecGrpIdStr != null && rNavRespSecGrpIdStr.equals(navSecGrpIdStr)) {
            invalidParams[4] = "navSecGrpId";
          }
          if (rNavRespIdStr.equals(navRespAppIdStr)) {
            invalidParams[3] = "navRespAppId";
          }
        }
        return  invalidParams; 
    }
    public static final String RCS_ID =
        "$Header: OAHomePageCO.java 120.33.12020000.14 2018/09/03 03:50:58 builder ship $";
    /**
     * Runs during static initialization and records the RCS_ID header under this package.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.webui");
}
