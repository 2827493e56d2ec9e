/*
 * Builds and renders a container bean that embeds external content in the page, either as an
 * iframe or, through processFlash, as an object/embed element. createWebBean makes the bean, and
 * setMetaDataProperties copies onto it the content type, function name, parameters, size, title
 * and rendering flags from metadata. processRequest then resolves the function, checks it against
 * function security and starts a redirect URL. It hands that URL to processFlash, processEndeca or
 * processOBIEEOthers, each of which returns the element to add. processEndeca can wrap its iframe
 * in a div stored in the iframe's PARENT attribute, and processRequest checks that attribute to
 * decide which bean becomes the container's child.
 */
package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARichContainerBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

/**
 * Render and manage OARichContainerBean.
 */
public class OARichContainerHelper extends OAFlowLayoutHelper
{
  public OARichContainerHelper()
  {
    super();
  }
 
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String uiNamespace)
  {
    OAWebBean webBean = new OARichContainerBean();
    if (metaData != null)
      setMetaDataProperties(pageContext, webBean, metaData, uiNamespace);
    else
    {
      // With no metadata there are no attributes to copy, so only a UI node name is generated
      // within the given namespace.
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNamespace);
    }

    // The ID is copied from the UI node name so the two agree; processEndeca later builds the
    // iframe id from this ID.
    webBean.setID(webBean.getUINodeName());
    return webBean;
  }

  /**
   * Copies the container attributes after the parent helper's own settings. Most are set only when
   * metadata supplies a value, so an absent attribute leaves the bean as it was. Auto-resize and
   * title are always written, and the component security flag is always set to TRUE or FALSE.
   */
  protected void setMetaDataProperties(
    OAPageContext pageContext,
    OAWebBean webBean, 
    OAWebBeanMetaData metaData, 
    String uiNamespace)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, uiNamespace);
    OARichContainerBean richWebBean = (OARichContainerBean) webBean;

    String sRichContentType = ((String)metaData.getAttribute(pageContext, 
                                                           RICH_CONTENT_TYPE));
    if (sRichContentType != null)
    {
      richWebBean.setAttributeValue(RICH_CONTENT_TYPE, sRichContentType);
    }

    String sImportFunctionName = (String)metaData.getAttribute(pageContext, 
                                                           INVOKE_FUNCTION_NAME_ATTR);
    Boolean bResize = (Boolean)metaData.getAttribute(pageContext, 
                                            RICH_CONTENT_AUTO_RESIZE);
    if (sImportFunctionName != null)
    {
      richWebBean.setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, sImportFunctionName);
    }
    String sRichParameters = 
      (String) metaData.getAttribute(pageContext, RICH_CONTENT_PARAMETERS);
    if (sRichParameters != null)
    {
      richWebBean.setAttributeValue(RICH_CONTENT_PARAMETERS, sRichParameters);
    }
    String sRichContentName = 
      (String)metaData.getAttribute(pageContext,RICH_CONTENT_NAME);
    if (sRichContentName != null)
    {
      richWebBean.setAttributeValue(RICH_CONTENT_NAME, sRichContentName);
    }

    String sHeight =
      (String) metaData.getAttribute(pageContext, HEIGHT_ATTR);
    if (sHeight != null)
    {
      richWebBean.setAttributeValue(HEIGHT_ATTR, sHeight);
    }    
    String viewUsageName = 
        (String) metaData.getAttribute(pageContext, 
                                            VIEW_USAGE_NAME);
    // Written even when null; processEndeca adds its onload handler only when this value is
    // exactly TRUE.
    richWebBean.setAttributeValue(RICH_CONTENT_AUTO_RESIZE, bResize);
    String sTitleLabel = "";
    sRichContentType = ((String)metaData.getAttribute(pageContext, 
                                                           RICH_CONTENT_TYPE));
    String title =
      (String) metaData.getAttribute(pageContext, TITLE_ATTR);
    // With no title in metadata, a localized default message is looked up by content type,
    // compared ignoring case. A null or unknown type uses the same message as the last named type,
    // so some title message is always looked up.
    if (title == null)
    {
      if ("Endeca".equalsIgnoreCase(sRichContentType))
         sTitleLabel = pageContext.getMessage("FND", "FND_RICHCONTAINER_TITLE_ENDECA", null);
      else if ("ECC".equalsIgnoreCase(sRichContentType))
         sTitleLabel = pageContext.getMessage("FND", "FND_RICHCONTAINER_TITLE_ECC", null);
      else if ("Flash".equalsIgnoreCase(sRichContentType))
         sTitleLabel = pageContext.getMessage("FND", "FND_RICHCONTAINER_TITLE_FLASH", null);
      else if ("OBIEE".equalsIgnoreCase(sRichContentType))
         sTitleLabel = pageContext.getMessage("FND", "FND_RICHCONTAINER_TITLE_OBIEE", null);
      else if ("Others".equalsIgnoreCase(sRichContentType))
         sTitleLabel = pageContext.getMessage("FND", "FND_RICHCONTAINER_TITLE_OTHER", null);
      else
         sTitleLabel = pageContext.getMessage("FND", "FND_RICHCONTAINER_TITLE_OTHER", null);
      
      title = sTitleLabel;
    }
    richWebBean.setAttributeValue(TITLE_ATTR, title);
    // The rendered expression is inspected as text. If it starts with the function security
    // expression prefix, processRequest later leaves an unauthorized container empty without any
    // message instead of showing an error.
    Object rendered = metaData.getAttribute(pageContext, RENDERED_ATTR);
    if ((rendered != null)&&(rendered.toString().startsWith("${oa.FunctionSecurity")))
    {
      richWebBean.setComponentBasedFunctionSecurity(Boolean.TRUE);
    }
    else
    {
      richWebBean.setComponentBasedFunctionSecurity(Boolean.FALSE);
    }
    if (viewUsageName != null)
    {
      richWebBean.setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
    }    
  }

  /**
   * This method instantiates iframe/object(flash) element depending on the bean's content type attribute.
   * @param pageContext The pageContext of type OAPageContext.
   * @param webBean The webBean of type OAWebBean.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Allow Helpers extended from this class to perform processRequest.
    super.processRequest(pageContext, webBean);
    OARichContainerBean richWebBean = (OARichContainerBean)webBean;
    String sTitle = richWebBean.getTitle();
    String sRichContentType = richWebBean.getContentType();
    
    if (sRichContentType == null)
    {
      // If an unknown content type is rendered using the
      // rich container, defaulting it to "Other" so that the content is rendered.
      sRichContentType = "Other";
    }
    OAHTMLWebBean iframeObject = null;
    StringBuffer sRedirectURL = new StringBuffer(32);
    // Width and height overrides read from the bean; when either is absent, that dimension
    // defaults to 100% further down.
    Object oHigh = webBean.getAttributeValue(WIDTH_ATTR);
    Object oWide = webBean.getAttributeValue(HEIGHT_ATTR);
    FunctionSecurity fs = pageContext.getFunctionSecurity();
    Function function = null;
    String functionName = richWebBean.getFunctionName();
    Boolean bComponentFunctionSecurity = richWebBean.isComponentBasedFunctionSecurity();

    // A null flag is treated as false.
    Boolean bIsComponentBasedFunctionSecurity = (bComponentFunctionSecurity == null) ? false : (bComponentFunctionSecurity);
    // A named function drives both the URL and the security check. Without one, every type other
    // than the object/embed one goes straight through the external gateway URL. For the
    // object/embed type no element is built, so nothing is rendered.
    if (functionName != null)
    {
      function = fs.getFunction(functionName);
    }
    else
    {
      if(!"Flash".equals(sRichContentType))
      {
        sRedirectURL.append("RF.jsp?function_id=FND_EXTERNAL_GATEWAY");
        if("OBIEE".equals(sRichContentType))
        {
          sRedirectURL.append("&targetAppType=OBIEE");
        }
        else
        {
          sRedirectURL.append("&targetAppType=CUSTOM");
        }
        iframeObject = processOBIEEOthers(pageContext, richWebBean, sRedirectURL);
      }
    }
    // Reached only when the function name resolved to a function that has an HTML call. A name
    // that resolves to null leaves iframeObject null, and nothing is rendered.
    if (((sRichContentType != null) && (function != null)) && (function.getWebHTMLCall() != null))
    {
      // An unauthorized function stops rendering. With component-based security the container
      // simply stays empty; otherwise an FND_FUNC_NOT_AUTH error naming the function is queued as
      // a dialog message.
      if (!fs.testFunction(function))
      {
        if (Boolean.TRUE.equals(bIsComponentBasedFunctionSecurity))
        {
          // If the function security is not present and if the render property is based on function security 
          // then dont render anything 
        }
        else
        {
          OAException e = new OAException("FND", "FND_FUNC_NOT_AUTH",
                            new MessageToken[]{new MessageToken("FUNCNAME",functionName)}, OAException.ERROR, null);
          pageContext.putDialogMessage(e);
        }
        return;
      }
      if("Flash".equals(sRichContentType))
      {
        // For the object/embed type, the function's HTML call itself is the content URL, with no
        // gateway or responsibility arguments added.
        sRedirectURL.append(function.getWebHTMLCall());
        iframeObject =  processFlash(pageContext, richWebBean, sRedirectURL);
      }
      else
      {
        // Other types go through the gateway with the function id; for example, a function named
        // XYZ gives RF.jsp?function_id=XYZ. The processors then append the responsibility and
        // parameter arguments to it.
        sRedirectURL.append("RF.jsp?function_id="+functionName);
        if("Endeca".equals(sRichContentType) || "ECC".equals(sRichContentType))
        {
          iframeObject = processEndeca(pageContext, richWebBean, sRedirectURL);
        }
        else
        {
          iframeObject = processOBIEEOthers(pageContext, richWebBean, sRedirectURL);
        }
      }
    }

    // A null element means nothing was built, for example when no function matched, so no child is
    // added.
    if (iframeObject == null)
      return;
    // The value read from HEIGHT_ATTR becomes the element's height and the one read from
    // WIDTH_ATTR its width.
    if (oWide != null)
      iframeObject.setHTMLAttributeValue("height", oWide);
    else
      iframeObject.setHTMLAttributeValue("height", "100%");
    
    if (oHigh != null)
      iframeObject.setHTMLAttributeValue("width", oHigh);
    else
      iframeObject.setHTMLAttributeValue("width", "100%");

    // When the bean has no title, a generic localized message is used as the title attribute.
    if (sTitle != null)
    {
      iframeObject.setHTMLAttributeValue("title", sTitle);
    }
    else
    {
      String titleLabel = 
        pageContext.getMessage("FND", "FND_RICHCONTAINER_TITLE_DEFAULT", null);
      iframeObject.setHTMLAttributeValue("title", titleLabel);
    }

    // processEndeca marks a wrapped iframe by storing its div, with ID divWrapper, in the iframe's
    // PARENT attribute. In that case the div is added so the iframe stays inside it; otherwise the
    // element itself is added.
    OAHTMLWebBean parent = (
                             (OAHTMLWebBean)iframeObject.getAttributeValue(PARENT));
    if ((parent != null) && ("divWrapper".equals(parent.getID())))
    {
      richWebBean.addIndexedChild(parent);
    }
    else
    {
      richWebBean.addIndexedChild(iframeObject);
    }
  }

  /**
  * Renders Flash contents.
  */
  private OAHTMLWebBean processFlash(OAPageContext pageContext, OARichContainerBean richWebBean, StringBuffer sRedirectURL)
  {
    OAHTMLWebBean panel = null;
    // Agent application 2 gets the object/param markup, all others an embed tag
    if (pageContext.getHttpAgent().getAgentApplication() == 2)
    {
      // The object form carries the content URL in a movie param and the parameter string in a
      // FlashVars param. Quality, script access, transparent window mode and exact-fit scaling are
      // added as further params.
      panel = new OAHTMLWebBean("object");
      panel.setHTMLAttributeValue("classid", "clsid:D27CDB6E-AE6D-11cf-96B8-444553540000");
      panel.setHTMLAttributeValue("id", richWebBean.getAttributeValue(ID_ATTR));
      panel.setHTMLAttributeValue("codebase", "http://fpdownload.macromedia.com/get/flashplayer/current/swflash.cab");
      OAHTMLWebBean movie = new OAHTMLWebBean("param");
      OAHTMLWebBean quality = new OAHTMLWebBean("param");
      OAHTMLWebBean flashAllow = new OAHTMLWebBean("param");
      OAHTMLWebBean flashVars = new OAHTMLWebBean("param");
      OAHTMLWebBean wmode = new OAHTMLWebBean("param");
      wmode.setHTMLAttributeValue("name","wmode");
      wmode.setHTMLAttributeValue("value","transparent");
      OAHTMLWebBean scale = new OAHTMLWebBean("param"); 
      scale.setHTMLAttributeValue("name","scale");
      scale.setHTMLAttributeValue("value","exactfit");
      flashVars.setHTMLAttributeValue("name","FlashVars");
      flashVars.setHTMLAttributeValue("value", richWebBean.getParameters());
      movie.setHTMLAttributeValue("name", "movie");
      movie.setHTMLAttributeValue("value", sRedirectURL.toString());
      quality.setHTMLAttributeValue("name", "quality");
      quality.setHTMLAttributeValue("value", "high");
      flashAllow.setHTMLAttributeValue("name", "allowScriptAccess");
      flashAllow.setHTMLAttributeValue("value", "sameDomain");
      panel.addIndexedChild(movie);
      panel.addIndexedChild(quality);
      panel.addIndexedChild(flashAllow);
      panel.addIndexedChild(flashVars);
      panel.addIndexedChild(wmode);
      panel.addIndexedChild(scale);
    }
    else
    {
      // The embed form puts comparable settings directly on the element as attributes, with the
      // content URL as src and the content name as name.
      panel = new OAHTMLWebBean("embed");
      panel.setHTMLAttributeValue("quality", "high");
      panel.setHTMLAttributeValue("bgcolor", "#869ca7");
      panel.setHTMLAttributeValue("name", richWebBean.getContentName());
      panel.setHTMLAttributeValue("src", sRedirectURL.toString());
      panel.setHTMLAttributeValue("align", "middle");
      panel.setHTMLAttributeValue("play", "true");
      panel.setHTMLAttributeValue("loop", "false");
      panel.setHTMLAttributeValue("quality", "high");
      panel.setHTMLAttributeValue("allowScriptAccess", "always");
      panel.setHTMLAttributeValue("type", "application/x-shockwave-flash");
      panel.setHTMLAttributeValue("pluginspage", "http://www.adobe.com/go/getflashplayer");
      panel.setHTMLAttributeValue("wmode","transparent");
      panel.setHTMLAttributeValue("FlashVars", richWebBean.getParameters());
    }
    // Both forms also get the helper script, which putScript adds to the container's parent.
    putScript(pageContext, richWebBean);
    return panel;
  }

  /**
   * Adds a script element loading AC_OETags.js to the web bean held in the bean's PARENT
   * attribute. That attribute must hold a web bean; a null value would throw a
   * NullPointerException here.
   */
  private void putScript(OAPageContext pageContext, OAWebBean webBean){
		
	    OAHTMLWebBean script = (OAHTMLWebBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"HTML_WEB", null, "script");
	    script.setHTMLAttributeValue("src", "AC_OETags.js");
	    script.setHTMLAttributeValue("language", "javascript");
	    OAWebBean parent = ((OAWebBean)webBean.getAttributeValue(PARENT));
	    parent.addIndexedChild(script);
	}
  /**
  * Renders OBIEE/Others contents.
  */
  private OAHTMLWebBean processOBIEEOthers(OAPageContext pageContext, OARichContainerBean richWebBean, StringBuffer sRedirectURL)
  {
   // Builds a borderless iframe whose src is the redirect URL plus the session's responsibility,
   // responsibility application and security group ids, followed by the bean's parameters.
   OAHTMLWebBean iframeObject = new OAHTMLWebBean("iframe");
   String view = (String)richWebBean.getAttributeValue(VIEW_USAGE_NAME);
   iframeObject.setHTMLAttributeValue("frameborder", "0");
   sRedirectURL.append("&resp_id=").append(pageContext.getResponsibilityId());
   sRedirectURL.append("&resp_appl_id=").append(pageContext.getRootApplicationModule().getOADBTransaction().getResponsibilityApplicationId());
   sRedirectURL.append("&security_group_id=").append(pageContext.getRootApplicationModule().getOADBTransaction().getSecurityGroupId());
   String parameters = richWebBean.getParameters();
   // Without parameters the src is a plain string. Otherwise it becomes a bound value built from
   // the fixed and view-attribute pieces collected below.
   if("".equals(parameters) || parameters == null)
   {
     iframeObject.setHTMLAttributeValue("src",sRedirectURL.toString());
   }
   else
   {
     ArrayList sBoundParameter = new ArrayList();
     String param = null;
     // StringTokenizer skips empty tokens, so a=1&&b=2 yields just a=1 and b=2. Only the first '}'
     // counts: in x}={@A} it comes before {@, so that token is appended as plain text.
     StringTokenizer stParams = new StringTokenizer(parameters, "&");
     while(stParams.hasMoreTokens())
     {
       param = stParams.nextToken();
       // A token counts as bound only when it contains "{@" and a later "}", in the form
       // name={@Attr}. For
       // "a=1&b={@Dept}", "&a=1" goes into the fixed URL, while "&b=" and the Dept value from the
       // view usage become two bound entries.
       if(param.indexOf("{@") >=0 && param.indexOf('}') > param.indexOf("{@"))
       {
         // The attribute name is the text between {@ and the first '}', for example Dept in
         // b={@Dept}.
         StringBuffer strxx = new StringBuffer();
         String ste="&".concat(param.substring(0, param.indexOf("{@")));
         strxx.append(ste);
         String sGetAttribute = param.substring(param.indexOf("{@")+2, param.indexOf('}'));
         sBoundParameter.add( new FixedBoundValue(strxx.toString()));
         sBoundParameter.add(new OADataBoundValueViewObject(richWebBean, sGetAttribute, view));
       }
       else
       {
         sRedirectURL.append("&").append(param);
       }
     }
    
    // The base URL, now holding every plain token, is added last, after all fixed-text and
    // view-attribute pairs, and OABoundValueRichContainerURL receives the entries in that order.
    sBoundParameter.add(new FixedBoundValue(sRedirectURL)); 
    BoundValue[] boundParameter = (BoundValue[])sBoundParameter.toArray(new BoundValue[sBoundParameter.size()]);
    iframeObject.setHTMLAttributeValue("src", 
        new OABoundValueRichContainerURL(boundParameter, richWebBean));
   }   
   return iframeObject;
  }

  /**
  * Renders ECC/Endeca contents.
  */
  private OAHTMLWebBean processEndeca(OAPageContext pageContext, OARichContainerBean richWebBean, StringBuffer sRedirectURL)
  {
   int os = pageContext.getHttpAgent().getAgentOS();
   // Works like processOBIEEOthers, but also gives the iframe the id oa_rich_ plus the bean ID,
   // for example oa_rich_region1. It can add an auto-resize handler and a scrolling wrapper as
   // well.
   OAHTMLWebBean iframeObject = new OAHTMLWebBean("iframe");
   String view = (String)richWebBean.getAttributeValue(VIEW_USAGE_NAME);
   String frameid = "oa_rich_".concat(richWebBean.getID());
   iframeObject.setHTMLAttributeValue("frameborder", "0");
   iframeObject.setHTMLAttributeValue("id", frameid);
   // The onload call passes this iframe's id, so autoresize targets this frame.
   if(Boolean.TRUE.equals(richWebBean.getAutoResize()))
   {
     String onLoadFunction = "autoresize('"+frameid+"')";
     iframeObject.setHTMLAttributeValue("onload",onLoadFunction);
   }
   sRedirectURL.append("&resp_id=").append(pageContext.getResponsibilityId());
   sRedirectURL.append("&resp_appl_id=").append(pageContext.getRootApplicationModule().getOADBTransaction().getResponsibilityApplicationId());
   sRedirectURL.append("&security_group_id=").append(pageContext.getRootApplicationModule().getOADBTransaction().getSecurityGroupId());
   String parameters = richWebBean.getParameters();
   if("".equals(parameters) || parameters == null)
   {
     iframeObject.setHTMLAttributeValue("src",sRedirectURL.toString());
   }
   else
   {
     
     ArrayList sBoundParameter = new ArrayList();
     String param = null;
     StringTokenizer stParams = new StringTokenizer(parameters, "&");
     while(stParams.hasMoreTokens())
     {
       param = stParams.nextToken();
       // Tokens are split the same way as in processOBIEEOthers. A name={@Attr} token becomes a
       // fixed prefix plus a value read from the view usage; any other token is appended to the
       // URL.
       if(param.indexOf("{@") >=0 && param.indexOf('}') > param.indexOf("{@"))
       {
         StringBuffer strxx = new StringBuffer();
         String ste="&".concat(param.substring(0, param.indexOf("{@")));
         strxx.append(ste);
         String sGetAttribute = param.substring(param.indexOf("{@")+2, param.indexOf('}'));
         sBoundParameter.add( new FixedBoundValue(strxx.toString()));
         sBoundParameter.add(new OADataBoundValueViewObject(richWebBean, sGetAttribute, view));
       }
       else
       {
         sRedirectURL.append("&").append(param);
       }
     }
    
    sBoundParameter.add(new FixedBoundValue(sRedirectURL)); 
    BoundValue[] boundParameter = (BoundValue[])sBoundParameter.toArray(new BoundValue[sBoundParameter.size()]);
    iframeObject.setHTMLAttributeValue("src", 
        new OABoundValueRichContainerURL(boundParameter, richWebBean));      
   } 
   // Agent OS 7 gets the iframe wrapped in a scrolling div
   if(os == 7) 
   {
     // The div scrolls with touch scrolling. The iframe gets width 0 and a min-width of the
     // WIDTH_ATTR value, or 100% when none is set.
     OAHTMLWebBean divTag = new OAHTMLWebBean("div");
     divTag.setID("divWrapper");
     divTag.setHTMLAttributeValue("style",  "overflow:scroll;-webkit-overflow-scrolling:touch !important");
     Object oWide = richWebBean.getAttributeValue(WIDTH_ATTR);
     if (oWide != null)
     {
       iframeObject.setHTMLAttributeValue("style", "width:0;min-width:" + oWide);
     }
     else
     {       
       iframeObject.setHTMLAttributeValue("style", "width:0;min-width:100%");
     }
     divTag.addIndexedChild(iframeObject);
     // Recording the div as the iframe's PARENT is what makes processRequest add the div instead
     // of the bare iframe.
     iframeObject.setAttributeValue(PARENT, divTag);
   }
   return iframeObject;
  }

  /**
   * Version header string, registered by the next field when the class is initialized.
   */
  public static final String RCS_ID = "$Header: OARichContainerHelper.java 120.12.12020000.13 2018/09/24 08:54:28 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");


}
