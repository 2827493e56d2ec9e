package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.laf.base.BaseLafUtils;

public class OAPageLayoutHelper extends OAWebBeanContainerHelper
{
  // Moves the universal header global buttons (home, switch user, proxy return, alerts,
  // close, settings, user info, help and logout) onto named children of the page layout.
    private void initializeUniversalGlobalHeaderButtons(OAPageContext pageContext,
                                  OAWebBean pageLayoutBean)
  {
       String pageUrl = pageContext.getRequestUrl();
        
        // The URL is matched by substring, so "MainLoginPG" anywhere in it counts as the login
        // page. There the cached DHTML menu and worklist strings are dropped and no header buttons
        // are built.
        if(pageUrl.indexOf("MainLoginPG") != -1)
        {
            pageContext.removeSessionValueDirect("dhtmlMenustr");
            pageContext.removeSessionValueDirect("dhtmlMenustrNav");
            pageContext.removeSessionValueDirect("dhtmlMenustrFav");
            pageContext.removeSessionValueDirect("dhtmlWorkliststr");
            return;
        }    
        OAPageLayoutBean layoutBean = (OAPageLayoutBean) pageLayoutBean;
        OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
        
        String brandingSize = pageContextImpl.getProfile("FND_BRANDING_SIZE");
        
        String iconSize="MED"; // Default size
        // If valid value set otherwise keep default
        if(brandingSize != null )
        {
            if ((brandingSize.equalsIgnoreCase("SML")) ||
                (brandingSize.equalsIgnoreCase("MED")) ||
                (brandingSize.equalsIgnoreCase("REG")))
            iconSize= brandingSize;
            
        }
        // Global buttons as provided by function security
        OAGlobalButtonBarBean globalButtonBean = (OAGlobalButtonBarBean)layoutBean.getGlobalButtons();
        
        // Every button below is taken from the function security global button bar, so none of
        // them is set up when that bar is absent.
        if(globalButtonBean != null) {
            layoutBean.setNamedChild("customGlobalButtons", generateCustomGlobalButtons(pageContextImpl, 
                                                                                      pageUrl, globalButtonBean));
            
            /*              
             * Get the "Home" button from function security. Its rendering is only
             * adjusted when the "page" parameter is one of
             *      NewHomePG
             *      OASimpleHomePG
             *      OAMasonryHomePG
             * and the button exists. In that case the "Home" button is rendered when
             * the user has exactly one responsibility and the window title is not "Home",
             * or when the persMode parameter is present.
             */
            OAGlobalButtonBean homeButton =   (OAGlobalButtonBean)globalButtonBean.findChildRecursive("ICX_RETURN_TO_PORTAL");
            String myPrefPageUrl =  pageContextImpl.getParameter("page");
            String chameleonTypePersonalization = pageContextImpl.getParameter("persMode");
           
          // Home button rendering is adjusted only on the three home pages and only when function
          // security supplied ICX_RETURN_TO_PORTAL. The persMode parameter forces it to render
          // whenever the single-responsibility rule does not.
          if( myPrefPageUrl!= null && (myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/NewHomePG")    || 
                                       myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/OASimpleHomePG")|| 
                                       myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/OAMasonryHomePG"))
                                       && homeButton != null )
            {
                             Resp[] respArr =null;
                             
                             if((myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/NewHomePG")    || 
                                 myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/OASimpleHomePG")|| 
                                 myPrefPageUrl.equalsIgnoreCase("/oracle/apps/fnd/framework/navigate/webui/OAMasonryHomePG")))
                             {
                                 WebAppsContext  context = (WebAppsContext) 
                                                         ((OADBTransactionImpl) pageContextImpl.getRootApplicationModule().getOADBTransaction()).getAppsContext();
                                 // Get the current responsibilities for user.
                                 
                                 respArr = (Resp[])pageContextImpl.getParameterObject("RESP_AR");
                                 
                                 // Uses the responsibilities passed as the "RESP_AR" parameter
                                 // object when present and only falls back to a function security
                                 // lookup when it is absent.
                                 if(respArr == null)
                                 {
                                            FunctionSecurity fs = new FunctionSecurity(context);
                                            respArr = OANavigateUtil.getSSWAResponsibilities(fs);
                                 }
                                 
                                 int respCount= respArr.length;
                                 
                                // Get window title
                                 String  windowTitle =null;
                                 if(pageContextImpl.getPageLayoutBean() != null)
                                 {  
                                           windowTitle =    pageContextImpl.getPageLayoutBean().getWindowTitle();
                                 }      

                                 // With a single responsibility the home button is rendered unless
                                 // the page is already "Home".
                                 if((respCount == 1 && !("Home".equalsIgnoreCase(windowTitle))))
                                    homeButton.setRendered(true);
                                 else{
                                     // By Default home button is not rendered.
                                          homeButton.setRendered(false);
                                         // if personalization, then render.
                                         if(chameleonTypePersonalization != null)
                                            homeButton.setRendered(true);
                                         
                                 }// else
                            
                              }
                              else
                              {
                                  homeButton.setRendered(false);
                                  if(chameleonTypePersonalization != null)
                                     homeButton.setRendered(true);
                              }
            }// if chamleon
            // Set even when homeButton is null or the page is not one of the home pages; in those
            // cases the button keeps the rendering that function security gave it.
            layoutBean.setNamedChild("homeGlobalButton", homeButton);
            
             
             // Get the "Switch User" button from function security
            OAGlobalButtonBean switchUserButton =   (OAGlobalButtonBean)globalButtonBean.findChildRecursive("ICX_SWITCH_USER");
            
            // If "Switch User" button is null 
            // the "Switch User" button is non-rendered.
            // Else, set the button icon to the expected icon
            if (switchUserButton != null) {
                // Switch User and proxy return both use the switch user icon; each is attached
                // only when function security supplies it.
                switchUserButton.setIcon("/OA_MEDIA/switchuser.png");
               layoutBean.setNamedChild("switchUserGlobalButton", switchUserButton);
            }
            
            // Get the "ICX_PROXY_RETURN" button from function security
            OAGlobalButtonBean proxyReturnToSelfButton =   (OAGlobalButtonBean)globalButtonBean.findChildRecursive("ICX_PROXY_RETURN_TO_SELF");
            
            // If proxy return button is null 
            // the button is non-rendered.
            // Else, set the button icon to the expected icon
            if (proxyReturnToSelfButton != null) {
                proxyReturnToSelfButton.setIcon("/OA_MEDIA/switchuser.png");
               layoutBean.setNamedChild("proxyReturnToSelfGlobalButton", proxyReturnToSelfButton);
            }
            
            // Get the alerts button from function security
            OAGlobalButtonBean ualertButton =
                (OAGlobalButtonBean)globalButtonBean.findChildRecursive("OAM_UALERT_PAGE");

            if (ualertButton != null)
            {
               layoutBean.setNamedChild("oamUalertPage", ualertButton);
            }
              
            // Get the "Close" button from function security
            OAGlobalButtonBean closeButton =
                (OAGlobalButtonBean)globalButtonBean.findChildRecursive("ICX_CLOSE");
                                
            if (closeButton != null)
            {
               layoutBean.setNamedChild("closeGlobalButton", closeButton);
            }
            
            
            /* 
             * If this is not a proxy session, render the "Settings" button after its
             * data is prepared from the function security buttons. See
             * prepareSettingsData method for details.  
             */
            WebAppsContext waContext = (WebAppsContext)
                   ((OADBTransactionImpl) pageContextImpl.getRootApplicationModule().getOADBTransaction()).getAppsContext();
            // A null result from isProxySession() is treated as "not a proxy session"; only then
            // is the Settings button built and attached, so proxy sessions get no "settingsButton"
            // child.
            if(waContext.isProxySession() == null)
            {
                OAGlobalButtonBean sessionPreferencesBtn =prepareSettingsData(pageContext,layoutBean);
                layoutBean.setNamedChild("settingsButton", sessionPreferencesBtn);
            }
            
            // Expose the user info as a named child
            layoutBean.setNamedChild("universalUserInfo", layoutBean.getUserInfo());
            
            // Help is statically included in all global header.
            OAGlobalButtonBean helpButton = (OAGlobalButtonBean)pageContextImpl.getWebBeanFactory().createWebBean(
                                             pageContextImpl, "GLOBAL_BUTTON_BEAN", null, "helpGlobalButton");

            helpButton.setDestination("javascript:top.help_window()");
            helpButton.setText(OASlideMenuUtil.getHelpText());  // set the text
            helpButton.setIcon("/OA_MEDIA/help.png");  // set the icon

            // Add the button to the bean
            layoutBean.setNamedChild("helpGlobalButton", helpButton);

           // The help destination calls top.help_window(), so the button is hidden when the page
           // has not registered that JavaScript function, instead of rendering a link that would
           // call an undefined function.
           if (pageContextImpl.getJavaScriptFunction("help_window") == null)
           {
               helpButton.setRendered(false);
           }

            // Get the "Log Out" button from function security
            OAGlobalButtonBean logOutButton =
                (OAGlobalButtonBean)globalButtonBean.findChildRecursive("ICX_LOGOUT");
            
            // Set this button as named-child of layoutBean
            // with name "logoutGlobalButton", even when it is null.
            layoutBean.setNamedChild("logoutGlobalButton", logOutButton);
           
        } // FND Global buttons non-null
        else // No global buttons: clear the cached menu strings
        {
            // Without function security global buttons, the cached menu and worklist strings are
            // removed from the session, the same as on the login page.
            pageContextImpl.removeSessionValueDirect("dhtmlMenustr");
            pageContextImpl.removeSessionValueDirect("dhtmlMenustrNav");
            pageContextImpl.removeSessionValueDirect("dhtmlMenustrFav");
            pageContextImpl.removeSessionValueDirect("dhtmlWorkliststr");
        }
    
    }

  /**
   * Builds the Settings global button whose drop-down menu is assembled from the function security
   * buttons ICX_CUSTOM_EDIT, ICX_USER_PREFERENCES, ICX_DIAGNOSTICS, FND_MANAGE_PROXIES and
   * UMX_MY_APP_ACCESS. Each item is added only if its button exists, is rendered and the current
   * page is not the page it leads to. Menu order follows the order of the checks below. Requires
   * the layout bean to have global buttons.
   */
  private  OAGlobalButtonBean   prepareSettingsData(OAPageContext pageContext, OAPageLayoutBean layoutBean)
  {
    OAGlobalButtonBarBean globalBtnBean = (OAGlobalButtonBarBean)layoutBean.getGlobalButtons();
    OAGlobalButtonBarBean sessionPrefGlobalButtonBarBean = (OAGlobalButtonBarBean)pageContext.getWebBeanFactory().createWebBean(pageContext ,"GLOBAL_BUTTON_BAR_BEAN", null, "settingsGlobalButtonBar"); 		
    OAMenuBean sessionPrefMenu = new OAMenuBean();
		sessionPrefMenu.setSelectionEnabled(false);
		sessionPrefMenu.setReorderEnabled(false);
		sessionPrefMenu.setID("settingsMenu");
		// Becomes true once any menu item is added; if none is, the returned button is hidden.
		boolean isBtnRendered = false;         
       
                String pageName = pageContext.getParameter("page");

                // Personalize Page is left out on the personalization pages themselves and
                // whenever persMode is present. A null "page" parameter matches none of the
                // excluded pages.
                if( (globalBtnBean.findChildRecursive("ICX_CUSTOM_EDIT"))!= null       && !("/oracle/apps/fnd/framework/personalization/webui/MainPG".equalsIgnoreCase(pageName)       )  
                    && !("/oracle/apps/fnd/framework/personalization/webui/ChooseContextPG".equalsIgnoreCase(pageName)) && !("/oracle/apps/fnd/framework/personalization/webui/ManageLevelsPG".equalsIgnoreCase(pageName))
                    && !("/oracle/apps/fnd/framework/personalization/bc4jperz/webui/BC4JPerzPG".equalsIgnoreCase(pageName))     && !("/oracle/apps/fnd/framework/personalization/webui/RichPersonalizationPG".equalsIgnoreCase(pageName)) 
                    && !("/oracle/apps/fnd/framework/personalization/bc4jperz/webui/DynamicVOPG".equalsIgnoreCase(pageName))    && pageContext.getParameter("persMode")==null &&  globalBtnBean.findChildRecursive("ICX_CUSTOM_EDIT").isRendered()                                            
                   )
                {
					isBtnRendered = true;        	
                OAGlobalButtonBean tempButton =(OAGlobalButtonBean)globalBtnBean.findChildRecursive("ICX_CUSTOM_EDIT");
				OAMenuItemBean personalizeMenuItem = new OAMenuItemBean();
				personalizeMenuItem.setText(tempButton.getText());
				personalizeMenuItem.setID("PersonalizePage");
				String target = tempButton.getDestination();
                // Strips everything up to and including "/OA_HTML/" so the menu item gets a
                // destination relative to that directory, e.g. "/OA_HTML/OA.jsp?x=1" becomes
                // "OA.jsp?x=1". Destinations without that segment, or null ones, are passed
                // through unchanged. The same trimming is repeated for every settings menu item
                // below.
                if(target != null && target.indexOf("/OA_HTML/") != -1)
                    target = target.substring(target.indexOf("/OA_HTML/") +"/OA_HTML/".length() );
				personalizeMenuItem.setDestination(target);
				sessionPrefMenu.addIndexedChild(personalizeMenuItem);
				sessionPrefGlobalButtonBarBean.addIndexedChild(tempButton);
                }
                
                // The current URL is matched by substring, so any URL containing "PreferencesPG"
                // suppresses this item. The same applies to the page names in the next three
                // checks.
                if( (globalBtnBean.findChildRecursive("ICX_USER_PREFERENCES"))!= null &&
                    pageContext.getCurrentUrl().indexOf("PreferencesPG") == -1 &&  globalBtnBean.findChildRecursive("ICX_USER_PREFERENCES").isRendered())
                {
					isBtnRendered = true;
                    OAGlobalButtonBean tempButton =(OAGlobalButtonBean)globalBtnBean.findChildRecursive("ICX_USER_PREFERENCES");
					OAMenuItemBean preferencesMenuItem = new OAMenuItemBean();
					preferencesMenuItem.setText(tempButton.getText());
					preferencesMenuItem.setID("Preferences");
					String target = tempButton.getDestination();
                    if(target != null && target.indexOf("/OA_HTML/") != -1)
                        target = target.substring(target.indexOf("/OA_HTML/") +"/OA_HTML/".length() );
					preferencesMenuItem.setDestination(target);
					sessionPrefMenu.addIndexedChild(preferencesMenuItem);
					sessionPrefGlobalButtonBarBean.addIndexedChild(tempButton);            	
                }
                
	           if( (globalBtnBean.findChildRecursive("ICX_DIAGNOSTICS"))!= null &&
	               pageContext.getCurrentUrl().indexOf("FND_DIAGNOSTICS_PAGE") == -1 && globalBtnBean.findChildRecursive("ICX_DIAGNOSTICS").isRendered())
	           {
					isBtnRendered = true;
					OAGlobalButtonBean tempButton =(OAGlobalButtonBean)globalBtnBean.findChildRecursive("ICX_DIAGNOSTICS");
					OAMenuItemBean diagnosticsMenuItem = new OAMenuItemBean();
					diagnosticsMenuItem.setText(tempButton.getText());
					diagnosticsMenuItem.setID("Diagnostics");
					String target = tempButton.getDestination();
                    if(target != null && target.indexOf("/OA_HTML/") != -1)
                        target = target.substring(target.indexOf("/OA_HTML/") +"/OA_HTML/".length());
					diagnosticsMenuItem.setDestination(target);
					sessionPrefMenu.addIndexedChild(diagnosticsMenuItem);
					sessionPrefGlobalButtonBarBean.addIndexedChild(tempButton);            	
	           }

	           if( (globalBtnBean.findChildRecursive("FND_MANAGE_PROXIES"))!= null   &&
	               pageContext.getCurrentUrl().indexOf("ManageProxiesPG") == -1      && globalBtnBean.findChildRecursive("FND_MANAGE_PROXIES").isRendered())
	           {
					isBtnRendered = true;
					OAGlobalButtonBean tempButton =(OAGlobalButtonBean)globalBtnBean.findChildRecursive("FND_MANAGE_PROXIES");
					OAMenuItemBean manageProxiesMenuItem = new OAMenuItemBean();
					manageProxiesMenuItem.setText(tempButton.getText());
					manageProxiesMenuItem.setID("ManageProxies");
					String target = tempButton.getDestination();
                    if(target != null && target.indexOf("/OA_HTML/") != -1)
                        target = target.substring(target.indexOf("/OA_HTML/") +"/OA_HTML/".length());
					manageProxiesMenuItem.setDestination(target);
					sessionPrefMenu.addIndexedChild(manageProxiesMenuItem);
					sessionPrefGlobalButtonBarBean.addIndexedChild(tempButton);            	
	           }
           
	           // UMX_MY_APP_ACCESS Responsibility Launch
	           if( (globalBtnBean.findChildRecursive("UMX_MY_APP_ACCESS"))!= null    &&
	               pageContext.getCurrentUrl().indexOf("MyAppAccessPG") == -1 && globalBtnBean.findChildRecursive("UMX_MY_APP_ACCESS").isRendered())
	           {
					isBtnRendered = true;
					OAGlobalButtonBean tempButton =(OAGlobalButtonBean)globalBtnBean.findChildRecursive("UMX_MY_APP_ACCESS");
					OAMenuItemBean myAppAccessMenuItem = new OAMenuItemBean();
					myAppAccessMenuItem.setText(tempButton.getText());
					myAppAccessMenuItem.setID("AccessRequests");
					String target = tempButton.getDestination();
                    if(target != null && target.indexOf("/OA_HTML/") != -1)
                        target = target.substring(target.indexOf("/OA_HTML/") +"/OA_HTML/".length());
					myAppAccessMenuItem.setDestination(target);
					sessionPrefMenu.addIndexedChild(myAppAccessMenuItem);
					sessionPrefGlobalButtonBarBean.addIndexedChild(tempButton);            	
	           }
	     // UMX_MY_APP_ACCESS Responsibility Launch End

	           OAGlobalButtonBean button3 = new OAGlobalButtonBean();
	           if (!isBtnRendered)
	           {
					button3.setRendered(false);
	           }
        // Unknown or missing FND_BRANDING_SIZE values fall back to MED. Valid values are kept in
        // their original case, and the branches below compare without regard to case.
        String brandingSize = pageContext.getProfile("FND_BRANDING_SIZE");
        
        String size="MED"; // Default size
        // If valid value set otherwise keep default
        if(brandingSize != null )
        {
            if ((brandingSize.equalsIgnoreCase("SML")) ||
                (brandingSize.equalsIgnoreCase("MED")) ||
                (brandingSize.equalsIgnoreCase("REG")) )
            size=brandingSize;
        }
				// Themed down arrow icon
        String downArrowPath = BaseLafUtils.getThemedIconPath(pageContext.getRenderingContext(), "/OA_MEDIA/scroll_arrow_down_ena.png");        

		// MED shows only the preferences icon, with the label as short description. REG shows
		// icon, label and a padded down arrow. Any other size, which here means SML, shows the
		// label and down arrow without an icon.
		if("MED".equalsIgnoreCase(size)){        
	           button3.setIcon("/OA_MEDIA/preferences.png");	       	  
	           button3.setShortDesc(OASlideMenuUtil.getSettingsText());
	           button3.setMenu(sessionPrefMenu);
	           button3.setStyleClass("universalGlobalButton");
		}else if("REG".equalsIgnoreCase(size)){
			// Adds the themed down arrow after the label, with 3px left padding to separate the
			// two.
			OAImageBean settingsImage = new OAImageBean();
			settingsImage.setID("settingsImage");
			settingsImage.setSource(downArrowPath);
			settingsImage.setShortDesc("");
			CSSStyle style = new CSSStyle();
			style.setProperty("padding-left", "3px");
			settingsImage.setInlineStyle(style);
			button3.addIndexedChild(settingsImage);
	           button3.setMenu(sessionPrefMenu);
			button3.setText(OASlideMenuUtil.getSettingsText());
	           button3.setIcon("/OA_MEDIA/preferences.png");
	           button3.setStyleClass("universalGlobalButton");
			button3.setShortDesc(OASlideMenuUtil.getSettingsText());
		}else{
			button3.setText(OASlideMenuUtil.getSettingsText());
	           button3.setMenu(sessionPrefMenu);
			OAImageBean settingsDownArrow = new OAImageBean();
			settingsDownArrow.setID("settingsDownArrow");
			settingsDownArrow.setSource(downArrowPath);
			settingsDownArrow.setShortDesc("");
			button3.addIndexedChild(settingsDownArrow);
		}
		return button3;
  }
  

  /**
   * Adds the hidden "_fwkAbsolutePageName" field once. An existing field, with whatever value it
   * already holds, is left untouched.
   */
  private void addPageNameFormValue(OAPageContext pageContext, 
                                           OAPageLayoutBean layoutBean)
  {
                OAFormValueBean pageNameFormValue = 
                    (OAFormValueBean)layoutBean.findIndexedChildRecursive("_fwkAbsolutePageName");
                // If it does not exist, we could add it
                if (pageNameFormValue == null)
                {
                    pageNameFormValue =
                        (OAFormValueBean)pageContext.getWebBeanFactory().
                        createWebBean(pageContext, "HIDDEN", null, "_fwkAbsolutePageName");
                    
                    // Need to lookup document name
                    String pageURL = pageContext.getCurrentUrlForRedirect();
                    String documentName = OAAboutUtils.getDocPath(pageContext, pageURL);
                    // The value is the document path with ":::" appended, e.g. "/a/b/XPG" is
                    // stored as "/a/b/XPG:::".
                    pageNameFormValue.setValue(documentName+":::");
                    
                    layoutBean.addIndexedChild(pageNameFormValue);
                }
  } // addPageNameFormValue()
}
