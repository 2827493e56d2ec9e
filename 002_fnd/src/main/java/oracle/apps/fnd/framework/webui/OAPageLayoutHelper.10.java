package oracle.apps.fnd.framework.webui;

import java.math.BigDecimal;
import java.util.Hashtable;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ProductBrandingBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.cabo.ui.laf.base.LafTranslatedBoundValue;

public class OAPageLayoutHelper extends OAWebBeanContainerHelper
{
  // Method to handle the case where page submit is initiated
  // by javascript:submitForm() functions: the bean gets a fire action
  // for submit built from the parameters of the javascript call.
  boolean setFireActionSubmit(
          OAWebBean bean,
          String    destinationVal)
  {
      Hashtable params   = null;
      Hashtable unvalMap = null;
      String    event    = null;
      boolean   serverValidate = false;

      // The do/while(false) block runs once. Each break skips the rest of the parsing but still
      // reaches the code that sets the fire action. A submitForm call without a usable {} part
      // therefore still gets a submit action, with no event and null params.
      do
      {
          if (destinationVal == null)
          {
              return false;
          }

          // The destination must begin with "javascript:". The submitForm search below starts at
          // index 11, just past that 11-character prefix. Any other destination returns false and
          // leaves the bean untouched.
          if (destinationVal.indexOf("javascript:") != 0)
          {
              return false;
          }

          // javascript:submitForm(0, false);
          if (destinationVal.indexOf("submitForm", 11) == -1)
          {
              return false;
          }

          int startFuncParams = destinationVal.indexOf('(') + 1;
          int endFuncParams = destinationVal.lastIndexOf(')');

          // The second argument runs from the first comma after '(' to the next comma. When there
          // are only two arguments it runs to the last ')' instead.
          int startCurrParam = destinationVal.indexOf(',', startFuncParams) + 1;

          // From javascript:submitForm(0, false) can be like (0,false) or (0, false);
          // we are interested in 2nd param
          int endCurrParam = destinationVal.indexOf(',', startCurrParam);

          if (endCurrParam == -1)
          {
              endCurrParam = endFuncParams;
          }
          String fromServer = stripString(destinationVal, startCurrParam, endCurrParam);

          // Only the text "0" turns server validation on, and "1" keeps it off. Anything else,
          // such as "false" in submitForm(0, false), leaves it false. For
          // submitForm('DefaultFormName', 0, {'event':'go'}) the second argument strips to "0", so
          // serverValidate is true.
          if ("1".equals(fromServer))
          {
              serverValidate = false;
          }
          else if ("0".equals(fromServer))
          {
              serverValidate = true;
          }

          // Now parse the {} portion, which can be empty like; {}
          startCurrParam = destinationVal.indexOf('{') + 1;
          // Without a closing '}' parsing stops here, and no event or parameters are passed.
          endCurrParam = destinationVal.lastIndexOf('}');
          if ((startCurrParam == -1) || (endCurrParam == -1))
          {
              break;
          }

          fromServer = stripString(destinationVal, startCurrParam, endCurrParam);
          // "{}", or braces holding only blanks and quotes, strip to null, so params stays null
          // rather than becoming an empty table.
          if ((fromServer == null) || (fromServer.length() == 0))
          {
              // param value is not provided.
              break;
          }

          // Now params has the name, value pair info;
          params = new Hashtable(11);

          // Pairs are split at every comma from the '{' onward, so names and values may not
          // contain a comma. A value may contain ':', because only the first colon of a pair
          // separates the name from the value.
          int  startCurrPair = startCurrParam;
          int  endCurrPair = destinationVal.indexOf(',', startCurrParam);

          // The loop handles ALL preceding name, value pairs and the
          // code after it parses the last pair.
          while(endCurrPair > 0)
          {
              String[] currPair = parseNameValuePair(destinationVal,
                                                     startCurrPair,
                                                     endCurrPair);

              // When several event pairs are given, the last one wins.
              if ("event".equals(currPair[0]))
              {
                  event = currPair[1];
              }
              else if("serverValidate".equals(currPair[0]))
              {
                  // a serverValidate pair is ignored and not passed on as a parameter
              }
              else
              {
                  // a pair with a missing name or value is skipped
                  if ((currPair[0] == null) || (currPair[1] == null))
                  {
                  }
                  else
                  {
                      // A repeated name keeps the value of its last pair.
                      params.put(currPair[0], currPair[1]);
                  }
              }

              // find the next pair and loop
              startCurrPair = endCurrPair + 1;
              endCurrPair = destinationVal.indexOf(',', startCurrPair);
          } // End while

          // Process the last pair.
          String[] currPair = parseNameValuePair(destinationVal,
                                                 startCurrPair,
                                                 endCurrParam);

          // The last pair ends at the final '}' rather than at a comma, so it is handled after the
          // loop with that bound.
          if ("event".equals(currPair[0]))
          {
              event = currPair[1];
          }
          else if("serverValidate".equals(currPair[0]))
          {
              // a serverValidate pair is ignored and not passed on as a parameter
          }
          else
          {
              // a pair with a missing name or value is skipped
              if ((currPair[0] == null) || (currPair[1] == null))
              {
              }
              else
              {
                  params.put(currPair[0], currPair[1]);
              }
          }
      }
      while (false);

      // Reached for every submitForm destination, whether or not any pair was parsed. unvalMap is
      // always null here.
      bean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
                             OAWebBeanUtils.getFireActionForSubmit(bean,
                                                                   event,
                                                                   params,
                                                                   unvalMap,
                                                                   serverValidate,
                                                                   false));

      return true;
  }



  // Helper function parses name, value pair from the
  // given string of the format : name:value
  String[] parseNameValuePair(
          String originalStr,
          int    start,
          int    end)
  {
      // The first colon at or after start separates name from value. A pair with no colon at all
      // gets a null name. A pair whose only colon lies in a later pair gets a null value. Callers
      // skip both.
      int colon = originalStr.indexOf(':', start);
      int paramValueStart = colon + 1;  // Value starts after :
      int paramNameEnd = colon; // Name between start and colon
      int paramValueEnd= end; // Value between colon and end

      String[] returnVal = new String[2];

      returnVal[0] = stripString(originalStr, start, paramNameEnd);
      returnVal[1] = stripString(originalStr, paramValueStart, paramValueEnd);

      return returnVal;
  }


  // Helper method to strip string of single quotes and spaces between the
  // specified start and end position
  String stripString(String originalStr,
                     int start,
                     int end)
  {
    // Returns null, never "", when start is past end or nothing is left after trimming. Only
    // blanks and single quotes are trimmed, and only at the two ends. " 'go' " gives "go", and
    // 'it's' gives "it's". Tabs and double quotes are kept.
    if (start > end)
    {
        return null;
    }
    
    while (start < end )
    {

      char ch = originalStr.charAt(start);

      if (ch == ' ' || ch == '\'')
      {
          start++;
      }
      else
      {
          break;
      }
    } // End while

    
    while(start < end)
    {
        char ch = originalStr.charAt(end - 1);

        if (ch == ' ' || ch == '\'')
            end--;
        else
            break;
    }

    if (start == end)
        return null;        // since entire string has spaces
    else
        return originalStr.substring(start, end);
  }

  /**
   * Sets up Product Branding
   * @param pageContext
   * @param pageLayoutBean
   * @param oaWebBeanMetaData
   */
  private void setAKProductBranding(OAPageContext        pageContext, 
                                    OAPageLayoutBean     pageLayoutBean, 
                                    OAWebBeanMetaData    oaWebBeanMetaData)
  {
    String user_label = null;
    user_label = getSimpleTextProdBranding(pageContext, false);
    
    // get the Product branding object.
    ProductBrandingBean productBranding = null;
    // With a null or empty label, the branding is set to null rather than left as it was.
    if ((user_label != null) && (!"".equals(user_label)))
    {
      productBranding = new ProductBrandingBean(user_label);
      productBranding.setAttributeValue(SHORT_DESC_ATTR, user_label);
    }
    pageLayoutBean.setProductBranding(productBranding);
  }

  // Set the Customization Level: only the last available
  // customization layer is kept active.
  private void setCustomizationLevel(OAPageContext pageContext)
  {
    // Get the Customization context.
    MDSContext         mdsCtx   = pageContext.getMDSContext();
    mdsCtx.getCustomizationContext();

    // Get a list of options possible at this time.
    CustomizationLayer[] layers = P13NWebUIHelper.getCustomizationLayers(pageContext);

    // With no layers the customization context is left as it was. Otherwise only the last layer's
    // type and value go into a new one-element context.
    if (layers.length > 0){

      int l = layers.length-1;

      String type  = layers[l].getType();
      String value = layers[l].getValue();

      CustomizationLayer[] cLayers = new CustomizationLayer[1];
      cLayers[0] = new CustomizationLayer(type, value);

      mdsCtx.setCustomizationContext(new CustContextImpl(cLayers));
    }
    
  }

  // Returns the function of the proxy link for the current session: return to
  // self in a proxy session, otherwise switch user if that function is granted.
  private String getProxyLink(WebAppsContext webAppsContext, 
                              BigDecimal     language)
  {
    String proxyLink = null; 
    boolean  functionExist = false;
    FunctionSecurity functionSecurity = new FunctionSecurity(webAppsContext); 
    
    // isProxySession gives a non-null id only in a proxy session. That case takes precedence over
    // the switch-user grant. Returns null when neither applies.
    if (webAppsContext.isProxySession() != null)
      proxyLink = "ICX_PROXY_RETURN_TO_SELF";
    else
    {
      functionExist = functionSecurity.testFunction(
        functionSecurity.getFunction("ICX_SWITCH_USER")); 
      if (functionExist)
         proxyLink = "ICX_SWITCH_USER";
    }

    return proxyLink;
  }
 
  // for proxy relation, display login stamp, proxy message etc
  private void displayProxyUserInfo(OAPageContext pageContext,
                                    OAPageLayoutBean pageLayoutBean)
  {
    WebAppsContext webAppsContext =
          (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
    Integer behalfUserId = webAppsContext.isProxySession();
    // userId is the behalf user in a proxy session and the page context user otherwise. The proxy
    // message further down names the page context user instead.
    int userId = (behalfUserId != null)?behalfUserId.intValue():pageContext.getUserId();

    // outside the skyros look and feel the user info is only changed when a proxy
    // link applies to the current user.
    boolean isSkyros = BaseLafUtils.isExtendFromLAF(pageContext.getRenderingContext().getLookAndFeel(), "skyros");
    // Outside skyros the method returns when getProxyLink gives null, and the user info stays
    // untouched.
    if (!isSkyros)
    {
      if (getProxyLink(webAppsContext, new BigDecimal(userId)) == null)
        return;
    }

    boolean loginStampExist = false;
  
    // user info bean
    UINode userInfo = pageLayoutBean.getUserInfo();
    
    // the converter context
    OARenderingContext rdCtx = pageContext.getRenderingContext();

    // the user info stack is reused if there is one, otherwise a new stack is created.
    int numOfUserInfoBeans = 0; 
    OAWebBeanFactory webBeanFac = pageContext.getWebBeanFactory();
    
    OAStackLayoutBean stackFrom;
    // An existing stack is reused and changed in place, so the stamps are appended after its own
    // children. Any other user info is wrapped in a new stack.
    if (userInfo instanceof OAStackLayoutBean) 
    {
      stackFrom = (OAStackLayoutBean)userInfo;
    }
    else 
    {
      stackFrom = (OAStackLayoutBean)webBeanFac.createWebBean(pageContext, 
                                                        "STACK_LAYOUT", 
                                                        null, 
                                                        "proxyUserInfoStackRN");
    }
    // the page may have no user info
    if (userInfo != null)
    {
      numOfUserInfoBeans = userInfo.getIndexedChildCount(rdCtx);
      
      String greetUserInfo =
        pageContext.getMessage("FND", 
                         "FND_OAHOMEPAGE_USER_INFO",
                         null);
      
      loginStampExist = isLoginStampExists(userInfo, pageContext);
      
      // Outside skyros the old user info is placed before the stamps. In skyros it is added after
      // them, further down. A stack is never added to itself.
      if (!(userInfo instanceof OAStackLayoutBean) && !isSkyros)
      {
        stackFrom.addIndexedChild(userInfo);
      }
    }
      
    // Guest users get no login stamp and no proxy message.
    if (!(pageContext.isGuestUser()))
    {
      // A greeting already found in the user info by isLoginStampExists prevents a second login
      // stamp.
      if (!loginStampExist)
      {
        String userName = null;
        
        if (webAppsContext.isProxySession() != null) 
          userName = pageContext.getFunctionSecurity().getUser(userId).getUserName();
        else 
          userName = pageContext.getUserName();
        
        OAFlowLayoutBean loginStampLayoutBean = (OAFlowLayoutBean)webBeanFac.createWebBean(pageContext,
                                                                             "FORM", 
                                                                             null, 
                                                                             "userLoginStampLayout");
        OAStyledTextBean loginStampLabel = (OAStyledTextBean)webBeanFac.createWebBean(pageContext,         
                                                                     "TEXT", 
                                                                     null, 
                                                                     "userLoginStampPrompt");
        OAStyledTextBean loginStampText = (OAStyledTextBean)webBeanFac.createWebBean(pageContext,         
                                                                    "TEXT", 
                                                                    null, 
                                                                    "userLoginStampText");
        loginStampLabel.setCSSClass("OraPageStampLabel");
        // The trailing space separates the label from the user name in the flow layout.
        loginStampLabel.setText(pageContext.getMessage("FND", 
                                                 "FND_OAHOMEPAGE_USER_INFO", null) + " ");
        loginStampText.setCSSClass("OraPageStampText");
        loginStampText.setText(userName);
        loginStampLayoutBean.addIndexedChild((UINode)loginStampLabel);
        loginStampLayoutBean.addIndexedChild((UINode)loginStampText);
        stackFrom.addIndexedChild((UINode)loginStampLayoutBean);                   
      }
      
      if (webAppsContext.isProxySession() != null)
      {
        OAFlowLayoutBean proxyLoginStampLayoutBean = 
          (OAFlowLayoutBean)webBeanFac.createWebBean(pageContext, 
                                               "FORM", 
                                               null, 
                                               "proxyLoginStampLayout");
        OARawTextBean proxyLoginStampText = 
              (OARawTextBean)webBeanFac.createWebBean(pageContext,         
                                              "RAW_TEXT", 
                                              null, 
                                              "proxyLoginStampPrompt");
        // The token carries its own span, so the user name gets the label class inside text
        // otherwise styled OraPageStampText. The result is markup, which is why a RAW_TEXT bean
        // holds it.
        MessageToken[] tokens = {new MessageToken("PROXY_USER_NAME", 
                                                  "<span class='OraPageStampLabel'>" +
                                                  pageContext.getUserName() + "</span>")};

        StringBuffer proxyMsg = new StringBuffer();

        proxyMsg.append("<span class='OraPageStampText'>");
        proxyMsg.append(pageContext.getMessage("FND", 
                                "FND_PROXY_MODE_USER_INFO", 
                                tokens));
        proxyMsg.append("</span>");

        proxyLoginStampText.setText(proxyMsg.toString());
        proxyLoginStampLayoutBean.addIndexedChild((UINode)proxyLoginStampText);        
        stackFrom.addIndexedChild((UINode)proxyLoginStampLayoutBean);                           
      }

      // In skyros the original user info comes after the stamps.
      if (isSkyros && userInfo != null && !(userInfo instanceof OAStackLayoutBean))
      {
        stackFrom.addIndexedChild(userInfo);
      }

      pageLayoutBean.setUserInfo(stackFrom);        
    }
    else  
    {
      if (userInfo != null)
           pageLayoutBean.setUserInfo(stackFrom); 
      else pageLayoutBean.setUserInfo(null);
    }
  } 

  // Checks whether the node or one of its descendants already shows the user login stamp message
  private boolean isLoginStampExists(
          UINode uiNode, 
          OAPageContext      pageContext)
  {
    boolean loginStampExist = false;
    OARenderingContext rdCtx = pageContext.getRenderingContext();
    int numOfUserInfoBeans = uiNode.getIndexedChildCount(rdCtx);
    String greetUserInfo =
        pageContext.getMessage("FND", 
                "FND_OAHOMEPAGE_USER_INFO",
                null);
    
    // a single bean without children
    if ((numOfUserInfoBeans == 0) && !(uiNode instanceof OAWebBeanContainer) &&
        (uiNode instanceof OAWebBean))
    {
      OAWebBean webBean = (OAWebBean)uiNode;
      if (   (webBean.getAttributeValue(rdCtx,TEXT_ATTR) != null && 
              ((String)webBean.getAttributeValue(rdCtx,TEXT_ATTR)).indexOf(greetUserInfo) != -1) ||
             (webBean.getAttributeValue(rdCtx,PROMPT_ATTR) != null && 
              ((String)webBean.getAttributeValue(rdCtx,PROMPT_ATTR)).indexOf(greetUserInfo) != -1))
      {
        loginStampExist = true;
      }
    }

    // Container children are searched recursively. Other web bean children are tested as leaves,
    // and their own children are not searched.
    for (int i = 0; i < numOfUserInfoBeans; i++)
    {
      UINode currentChild = uiNode.getIndexedChild(rdCtx, i);

      // if the user info bean is "container", we should go one-level down to verify its children
      // recursively for login stamp.
      if(currentChild instanceof OAWebBeanContainer)
      {
        loginStampExist = isLoginStampExists(currentChild, pageContext); 
        if (loginStampExist)
          break;
      }
      else if (currentChild instanceof OAWebBean)
      {
        OAWebBean webBean = (OAWebBean)currentChild;
        if (   (webBean.getAttributeValue(rdCtx,TEXT_ATTR) != null && 
                ((String)webBean.getAttributeValue(rdCtx,TEXT_ATTR)).indexOf(greetUserInfo) != -1) ||
               (webBean.getAttributeValue(rdCtx,PROMPT_ATTR) != null && 
                ((String)webBean.getAttributeValue(rdCtx,PROMPT_ATTR)).indexOf(greetUserInfo) != -1))
        {
          return true;
        } 
      }
    }
    return loginStampExist;
  }

  // method to add multiTab error dialog popup to a page ONLY if it is not present.
  private void addMultiTabDialogPopup(OAPageContext pageContext, 
                                      OAWebBean webBean)
  {
     // The search covers the whole page layout by this name, and the ID below is set to the same
     // name. Repeated calls therefore add the popup only once.
     OAPopupBean multiTabPopup = 
         (OAPopupBean)pageContext.getPageLayoutBean().findChildRecursive("multiTabErrorPopup");

     // multiTab Error Popup bean is NOT present in the page.. add it to webBean.
     if (multiTabPopup == null)
     {
         OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
         multiTabPopup = (OAPopupBean)webBeanFactory.createWebBean(pageContext, 
                                                                   "POPUP", 
                                                                   null, 
                                                                   "multiTabErrorPopup");
         multiTabPopup.setID("multiTabErrorPopup");
         multiTabPopup.setType("EmbeddedPopup");
         multiTabPopup.setParameters("");
         multiTabPopup.setModal(true);

         // The popup is 240 high and 600 wide, narrowed to 400 on touch devices.
         multiTabPopup.setHeight("240");
         multiTabPopup.setWidth("600");
         if (AgentUtils.isTouchDevice(pageContext))
         {
           multiTabPopup.setWidth("400");
         }
         multiTabPopup.setAutoResizeEnable(true);
         multiTabPopup.setAutoPosition(0);
         multiTabPopup.setHideCloseButton(true);

         // set the region path for the multiTab error dialog Popup.
         multiTabPopup.setRegion("/oracle/apps/fnd/framework/webui/OAMultiTabDialogPopupRN");
         webBean.addIndexedChild(multiTabPopup);
     }
  }

  // method to process Multi-Tab related links: a close link for pages opened in a tab,
  // otherwise an open link for multiTab enabled pages.
  private void processMultiTabLinks(OAPageContext pageContext, 
                                    OAWebBean webBean)
  {
    // webBean must be an OAPageLayoutBean and pageContext an OAPageContextImpl, or these casts
    // throw ClassCastException.
    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean) webBean;
    OAPageContextImpl pageContextImpl = (OAPageContextImpl) pageContext;
    String currentRequest = OAPageBean.getCurrentRequestUrl(pageContext, pageContextImpl.getJSPPageContext(), 
                                            pageContextImpl.getRequest());

    // Get the executing request to generate the destination URL.
    if ((currentRequest == null) || ("".equals(currentRequest)))
    {
      // do nothing.
      return;
    }

    // Any URL containing the text "tabId", for example "...&tabId=3", is treated as a page opened
    // in a tab. It gets the close link and never the open link.
    if (currentRequest.contains("tabId")) 
    {
        // generate close link with a global button class
        OALinkBean closeLink = generateMultiTabLinkBean("multiTab_closeLink", 
                                     "#", 
                                     new LafTranslatedBoundValue("MULTI_TAB_CLOSE_LINK_TEXT"), 
                                     "return handleTabClose(event);");
        pageLayoutBean.setNamedChild("multiTabCloseBean", closeLink);  
        
        // Add the slideout menu stylesheet for a page opened in a tab
        OARawTextBean cssLinkBean = new OARawTextBean();
        // The look-and-feel family, or "swan" when it is unset, becomes the id of the link
        // element.
        String l_lyFmly = pageContext.getRenderingContext().getLookAndFeel().getFamily();
                
        if (l_lyFmly == null)
        {
            l_lyFmly = "swan";
        } 
        
        // right-to-left reading direction uses its own stylesheet
        String cssLink = "OAFSlideoutMenu_skyros.css";
        if (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
        {
           cssLink = "OAFSlideoutMenu_rtl_skyros.css";
        }
        
        cssLinkBean.setText("<link id=\"" 
                            + l_lyFmly + 
                            "\" rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/cabo/styles/" 
                            + cssLink + "\" />"); 
        
        pageLayoutBean.addIndexedChild(cssLinkBean);
    }
    else
    {
        // We should generate new tab link ONLY from pages integrated with multiTab 
        // framework and not from OAHomepage.
        if (pageLayoutBean.isMultiTabEnabled() && 
              !"YES".equals(pageContext.getSessionValue("IN_OAHOMEPAGE")))
        {
            // The open link points at the current request URL, so the new tab opens this same
            // page.
            OALinkBean openLink = generateMultiTabLinkBean("multiTab_openLink", 
                                                       currentRequest, 
                                                       new LafTranslatedBoundValue("MULTI_TAB_OPEN_LINK_TEXT"),
                                          "return handleNewTabClick(event);");
            pageLayoutBean.setNamedChild("multiTabOpenBean", openLink); 
        }      
    }
  }
  
  // create a link bean instance and return it.
  private OALinkBean generateMultiTabLinkBean(String linkId,
                                              String destinationURL,
                                              BoundValue linkText,
                                              String onclickJS)
  {
    // the link gets a global button class
    OALinkBean link = new OALinkBean();
    link.setID(linkId);
    link.setAttributeValue(TEXT_ATTR, linkText); 
    link.setDestination(destinationURL);
    link.setAttributeValue(ON_CLICK_ATTR, onclickJS);
    link.setCSSClass("universalGlobalButton");

    return link;
  }

  // create Global Button Bar bean with the custom global buttons of the given bar;
  // the standard global buttons are left out, and dialog pages get an empty bar.
  private OAGlobalButtonBarBean generateCustomGlobalButtons(
          OAPageContext     pageContext,
          String            defaultRegionPath,
          OAGlobalButtonBarBean inGlobalButtonBar)
  {
    OAGlobalButtonBarBean globalButtonBar = 
      (OAGlobalButtonBarBean)pageContext.getWebBeanFactory().createWebBean(pageContext, 
                            "GLOBAL_BUTTON_BAR_BEAN",
                            null, 
                            "customGlobalButtonBar");

    // Dialog pages get the new bar empty. Otherwise every child must be an OAWebBean for the cast.
    // Only OAGlobalButtonBean children whose names are outside the standard list are carried over,
    // and all other children are dropped.
    if (!OADialogManager.isDialogPage(defaultRegionPath))
    {
        int tmpGBBIdx = inGlobalButtonBar.getIndexedChildCount(pageContext.getRenderingContext());
        
        for (int i = 0; i < tmpGBBIdx; i++)
        {
          OAWebBean tmpChildBean = (OAWebBean)inGlobalButtonBar.getIndexedChild(pageContext.getRenderingContext(), i);
        
          if (tmpChildBean instanceof OAGlobalButtonBean) 
          {
            String id = tmpChildBean.getUINodeName();
            
            if ( 
                !"ICX_RETURN_TO_PORTAL".equals(id) &&
                !"ICX_HELP".equals(id) &&
                !"ICX_SWITCH_USER".equals(id) &&
                !"ICX_LOGOUT".equals(id) &&
                !"ICX_CUSTOM_EDIT".equals(id) &&
                !"ICX_DIAGNOSTICS".equals(id) &&
                !"ICX_USER_PREFERENCES".equals(id) &&
                !"ICX_PROXY_RETURN_TO_SELF".equals(id) &&
                !"ICX_CLOSE".equals(id) &&
                !"UMX_MY_APP_ACCESS".equals(id) &&
                !"FND_MANAGE_PROXIES".equals(id) &&
                !"OAM_UALERT_PAGE".equals(id) 
               )
            {
              globalButtonBar.addIndexedChild(tmpChildBean);  
            }   
          }
        }
    }
    
    return globalButtonBar;
  }
  
  // Finds the first page layout bean below the given bean, searching depth first.
  private OAPageLayoutBean findTopPL(OAWebBean top)
  {
     OAWebBean child = null;
     if (top != null)
     {
       // Only descendants are tested, not top itself. The search is depth first in child order, so
       // the first page layout met is returned. Children must be OAWebBeans for the cast.
       int tmpIdx = top.getIndexedChildCount();
       for (int i = 0; i < tmpIdx; i++)
       {
          child = (OAWebBean)top.getIndexedChild(i);
          if (child != null && 
              child instanceof OAPageLayoutBean)
          {
            return (OAPageLayoutBean)child;
          }
          else if (child != null && 
                  child instanceof OAWebBean)
          {
            OAPageLayoutBean pageLayoutBean = findTopPL(child);
         
            if (pageLayoutBean != null) return pageLayoutBean;
          }
       }
     }  
     return null;
  }
  
  // Returns whether the bean is used for rich personalization. If it is, the bean gets the
  // global buttons of the top page layout, and the custom global buttons get its
  // application module.
  private boolean isPerzWorkBench(
          OAPageContext     pageContext, 
          OAWebBean         childBean)
  {
    // Only Boolean.TRUE counts. A null or any other value returns false without touching the bean.
    // When the attribute is set, childBean must be an OAPageLayoutBean.
    if (!Boolean.TRUE.equals(childBean.getAttributeValue(RICH_PERZ_ATTR)))
    {
      return false;
    }
    
    OAWebBean root = pageContext.getRootWebBean();
    OAPageLayoutBean topPageLayout = findTopPL(root);
      
    // Returns true even when no page layout is found below the root, and then the bean is left
    // unchanged.
    if (topPageLayout != null)
    {        
      UINode globalButtons = topPageLayout.getGlobalButtons();
         
      ((OAPageLayoutBean)childBean).setGlobalButtons(globalButtons);

      if (globalButtons != null)
      {
        OAApplicationModule appMod = pageContext.getApplicationModule(childBean);
        
        int tmpGBBIdx = globalButtons.getIndexedChildCount(pageContext.getRenderingContext());
          
        for (int i = 0; i < tmpGBBIdx; i++)
        {
          OAWebBean tmpChildBean = (OAWebBean)globalButtons.getIndexedChild(pageContext.getRenderingContext(), i);
          
          if (tmpChildBean instanceof OAGlobalButtonBean) 
          {
            String id = tmpChildBean.getUINodeName();
            
            // This list matches the one in generateCustomGlobalButtons except that ICX_REGION_EDIT
            // is also excluded here. Excluded buttons get no application module.
            if ( 
                !"ICX_RETURN_TO_PORTAL".equals(id) &&
                !"ICX_HELP".equals(id) &&
                !"ICX_SWITCH_USER".equals(id) &&
                !"ICX_LOGOUT".equals(id) &&
                !"ICX_CUSTOM_EDIT".equals(id) &&
                !"ICX_DIAGNOSTICS".equals(id) &&
                !"ICX_USER_PREFERENCES".equals(id) &&
                !"ICX_PROXY_RETURN_TO_SELF".equals(id) &&
                !"OAM_UALERT_PAGE".equals(id) &&
                !"UMX_MY_APP_ACCESS".equals(id) &&
                !"FND_MANAGE_PROXIES".equals(id) &&
                !"ICX_REGION_EDIT".equals(id) &&
                !"ICX_CLOSE".equals(id)
               )
            {
              tmpChildBean.setAttributeValue(APPLICATION_MODULE, appMod);  
            }
          }
        }
      }  
    }
    return true;
  }
}
