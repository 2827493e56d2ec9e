package oracle.apps.fnd.framework.webui;
import java.util.Dictionary;
import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHideShow;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.partial.PartialPageRendererUtils;
import oracle.jbo.common.Diagnostic;

/**
 * Page context that holds the request, the session manager, the embedded-mode settings and the
 * redirect URL for printable pages.
 */
class OAPageContextImpl implements OAPageContext, UIConstants, OAWebBeanConstants
{
  private HttpServletRequest       mRequest;
  private OAHttpSessionManager     mSessionManager;

  private String                   mRefreshUrl = null;

  protected String mApplicationJSP;
  protected String mEmbeddedMode;
  protected String mEmbedderParameters;
  protected String mEModeUseStyleSheet ;

  /**
   * Removes the transaction id parameter ("transactionid" or "_ti") from the
   * href tags that point to the application JSP.
   */
  public String addDbcParamToHtmlStringAnchors(String html)
  {
    getParameter("dbc");

    // Three prefixes are tried in turn: absolute "/OA_HTML/", relative "OA_HTML/" and the bare JSP
    // name. A later prefix is searched only when the earlier one is not found at all.
    String head = "href=\"/OA_HTML/" + getApplicationJSP();
    String head2 = "href=\"OA_HTML/" + getApplicationJSP();
    String head3 = "href=\"" + getApplicationJSP();
    int startPosHead = html.indexOf(head);
    if (startPosHead == -1)
      startPosHead = html.indexOf(head2);
    if (startPosHead == -1)
      startPosHead = html.indexOf(head3);
    while (startPosHead != -1)
    {
      // quotes enclosing the current href value
      int startPosCurLoc = html.indexOf("\"", startPosHead);
      int endPosCurLoc = html.indexOf("\"", startPosCurLoc + 1);
      String curHref = html.substring(startPosCurLoc + 1, endPosCurLoc);
      // Only a parameter preceded by '&' is matched. "_ti" is checked only when "&transactionid="
      // is absent. Example: "OA.jsp?a=1&transactionid=5&b=2" becomes "OA.jsp?a=1&b=2", and
      // "OA.jsp?a=1&transactionid=5" becomes "OA.jsp?a=1".
      int tranIdPos = curHref.indexOf("&transactionid=");
      if (tranIdPos != -1)
      {
        // has a real transactionId - strip the transactionid parameter
        int stripPos = curHref.indexOf("&", tranIdPos + 1);
        if (stripPos != -1)
          // transactionid is not the last token
          curHref = curHref.substring(0, tranIdPos) + curHref.substring(stripPos);
        else
          // transactionid is last token
          curHref = curHref.substring(0, tranIdPos);
        // The string concatenation reads the old html, so endPosCurLoc still points at the closing
        // quote. Both quotes are kept around the shortened href.
        html = html.substring(0, startPosCurLoc + 1) + curHref +
               html.substring(endPosCurLoc);
      }
      else
      {
        tranIdPos = curHref.indexOf("&_ti=");
        if (tranIdPos != -1)
        {
          // has a real transactionId - strip the _ti parameter
          int stripPos = curHref.indexOf("&", tranIdPos + 1);
          if (stripPos != -1)
            // transactionid is not the last token
            curHref = curHref.substring(0, tranIdPos) + curHref.substring(stripPos);
          else
            // transactionid is last token
            curHref = curHref.substring(0, tranIdPos);
          html = html.substring(0, startPosCurLoc + 1) + curHref +
                 html.substring(endPosCurLoc);
        }
      }
      // Resume after the opening quote. Text before it is unchanged, so the offset is still valid
      // after the splice. The loop ends when none of the three prefixes occurs after it.
      startPosHead = html.indexOf(head, startPosCurLoc + 1);
      if (startPosHead == -1)
        startPosHead = html.indexOf(head2, startPosCurLoc + 1);
      if (startPosHead == -1)
        startPosHead = html.indexOf(head3, startPosCurLoc + 1);
    }

    // When no anchor matches, the input is returned unchanged.
    return html;
  } // addDbcParamToHtmlStringAnchors

  /**
   * If this is a printable page, and the page had an URL to redirect
   * to afterwards, this will return that URL
   */
  public String getRedirectUrlAfterPrintable()
  {
    String refreshUrl = mRefreshUrl;
    if (refreshUrl != null)
    {
      // The URL is stored raw and expanded against the rendering context when read; null stays
      // null.
      OAUrl oaUrl = new OAUrl(mRefreshUrl);
      refreshUrl = oaUrl.createURL(getRenderingContext());
    }
    
    return refreshUrl;
  }

  /**
   * If this is a printable page, and the page had an URL to redirect
   * to afterwards, this can be used to set that URL.
   */
  public void setRedirectUrlAfterPrintable(String url)
  {
    mRefreshUrl = url;
  }

  /**
   * Get the current page's FWKPageExecutionFunction.
   */
  public String getPageExecutionFunction()
  {
    return( getParameter("FWKPageExecutionFunction") );
  } // getPageExecutionFunction

  String getFormLaunchUrl(
    String respApplicationShortName,
    String responsibilityKey,
    String securityGroupKey,
    String functionName,
    String parameters)
  {
    // The casts require the root module's transaction to be an OADBTransactionImpl with a
    // WebAppsContext.
    OADBTransactionImpl dbTrans = (OADBTransactionImpl) getRootApplicationModule().getOADBTransaction();
    WebAppsContext webAppsContext = (WebAppsContext) dbTrans.getAppsContext();

    // Create common functionSecurity on the fly.
    FunctionSecurity fnsecObj = new FunctionSecurity(webAppsContext);
    Function       func    = fnsecObj.getFunction(functionName);
    Resp           resp    = null;
    SecurityGroup  secgrp  = null;

    // The responsibility is looked up only when both its application short name and key are given;
    // otherwise null is passed on.
    if (respApplicationShortName != null && responsibilityKey != null)
    {
      resp = fnsecObj.getResp(responsibilityKey, respApplicationShortName);
    }

    // A null key uses the no-argument security group lookup.
    if (securityGroupKey == null)
      secgrp = fnsecObj.getSecurityGroup();
    else
      secgrp = fnsecObj.getSecurityGroup(securityGroupKey);

    return fnsecObj.getRunFunctionURL(func, resp, secgrp, parameters);
   } // getFormLaunchUrl

  static void disableSessionPassivation(HttpSession session)
  {
    OAHttpSessionManager.disableSessionPassivation(session);
  }

  static void invalidateServletSession(HttpSession session, boolean waitForAllSessionsToComplete)
  {
    OAHttpSessionManager.invalidateServletSession(session, waitForAllSessionsToComplete);
  }

  void passivateSessionValues()
  {
    mSessionManager.passivateSessionValues(mRequest);
  }

  public String getApplicationJSPWithFullPath()
  {
    // Embedded mode needs exactly "Y" and a non-null JSP; otherwise "OA.jsp" is used. Both getters
    // must agree, since anchor matching relies on getApplicationJSP.
    if ("Y".equals(mEmbeddedMode) && (mApplicationJSP != null))
      return "/OA_HTML/" + mApplicationJSP;
    else
      return "/OA_HTML/OA.jsp";
  }

  public String getApplicationJSP()
  {
    if ("Y".equals(mEmbeddedMode) && (mApplicationJSP != null))
      return mApplicationJSP;
    else
      return "OA.jsp";
  }

  void setApplicationJSP(String application_jsp)
  {
    mApplicationJSP = application_jsp;
  }

  void setEmbeddedMode(String embedded_mode)
  {
    mEmbeddedMode = embedded_mode;
  }

  void setEmbedderParameters(String embedder_parameters)
  {
    mEmbedderParameters = embedder_parameters;
  }

  void setEModeUseStyleSheetFlag(String eMode_use_stylesheet)
  {
    mEModeUseStyleSheet = eMode_use_stylesheet;
  }

  public String getEmbeddedMode()
  {
    return mEmbeddedMode;
  }

    public String getEmbedderParameters()
  {
    return mEmbedderParameters;
  }

  String getEModeUseStyleSheetFlag()
  {
    return mEModeUseStyleSheet ;
  }

  // Returns whether the page is rendered in the printable facet.
  public boolean isPrintablePageMode()
  {
    return LafUtils.isPrintableFacet(this);
  }


  /**
   * Name under which the function parameters are stored as a named data object.
   */
  private static String FUNCTION_PARAMETER_DATAOBJECT = "FunctionParameterDataObject";
  
  public void setFunctionParameterDataObject(DataObject dobj)
  {
    putNamedDataObject(FUNCTION_PARAMETER_DATAOBJECT, dobj);
  }
  
  public DataObject getFunctionParameterDataObject()
  {
    return getNamedDataObject(FUNCTION_PARAMETER_DATAOBJECT);
  }

  /**
   * add a session value key to the list of keys and values to persist in the session.
   */
  public void addSessionValueKeyToPersistList(String key)
  {
    // Keyed by the current transaction id, so the persist list and the removal flag apply per
    // transaction.
    mSessionManager.addSessionValueKeyToPersistList(getTransactionId(), key);
  }

  /**
   * set a flag in the transaction indicating whether or not to remove session values.
   */
  public void setSessionValueRemovalEnabled(boolean isSessionValueRemovalEnabled)
  {
    mSessionManager.setSessionValueRemovalEnabled(getTransactionId(), isSessionValueRemovalEnabled);
  }

  /**
   * get the flag indicating whether the session value removal is enabled
   */
  public boolean isSessionValueRemovalEnabled()
  {
    return mSessionManager.isSessionValueRemovalEnabled(getTransactionId());
  }

  public void logUserEvent(Object source, int eventNum)
  {
    logUserEvent(source, null, eventNum);
  }

  public void logUserEvent(Object source, String displayMessage, int eventNum)
  {
    // Nothing is built or written unless logging level 3 is enabled.
    if (!isLoggingEnabled(3))
      return;

    // Out-of-range event numbers fall back to entry 0. EventMessage is indexed with the same
    // number, so it must be at least as long as EventName.
    int size = OAFwkConstants.EventName.length;
    if ( eventNum >= size || eventNum < 0 )
      eventNum = 0;

    String eventName = OAFwkConstants.EventName[eventNum];
    String objStr = null;

    if (source == null)
      objStr = "Unknown Source";
    else if (source instanceof String)
      objStr = (String)source;
    else
      objStr = source.getClass().getName();

    String msgStr;
    if (displayMessage == null)
      msgStr = OAFwkConstants.EventMessage[eventNum];
    else
      msgStr = displayMessage;

    String msg = "OAF LOG: Event : " + eventName + ", in: " + objStr + ": " + msgStr;

    if (Diagnostic.isOn())
      Diagnostic.println(msg);

    writeDiagnostics(objStr, msg, 3);

  } // logUserEvent
  
  /**
   * get the customization header texts dataobject for this region
   */  
  public DataObject getCustomizationHeaderTexts(OAWebBean pageWebBean)
  {
    String regionCode    = (String)pageWebBean.getAttributeValue(REGION_CODE);
    // REGION_APPLICATION_ID must hold a non-null Integer; otherwise the cast or toString fails.
    String applicationId = ((Integer)pageWebBean.getAttributeValue(REGION_APPLICATION_ID)).toString();

    return getCustomizationHeaderTexts(regionCode, applicationId);
  }
  
  /**
   * set the customization header texts dataobject for this region
   */
  public void setCustomizationHeaderTexts(OAWebBean pageWebBean, DataObject headerTexts)
  {
    String regionCode    = (String)pageWebBean.getAttributeValue(REGION_CODE);
    String applicationId = ((Integer)pageWebBean.getAttributeValue(REGION_APPLICATION_ID)).toString();

    setCustomizationHeaderTexts(regionCode, applicationId, headerTexts);
  }

  /**
   * get the customization header texts dataobject for this region
   */  
  public DataObject getCustomizationHeaderTexts(String regionCode, String applicationId) 
  {
    // Region code and application id are joined with no separator. Example: "AB" and "12" give
    // "_CUSTOMIZATION_HEADER_TEXTSAB12".
    String sessionKey = "_CUSTOMIZATION_HEADER_TEXTS" + regionCode + applicationId;
    return getSessionNamedDataObject(sessionKey);
  }

  /**
   * set the customization header texts dataobject for this region
   */
  public void setCustomizationHeaderTexts(String regionCode, String applicationId, 
                                          DataObject headerTexts)
  {
    String sessionKey = "_CUSTOMIZATION_HEADER_TEXTS" + regionCode + applicationId;
    putSessionNamedDataObject(sessionKey, headerTexts);
  }

  // Returns true if the server side validation is skipped on current postback
  // A true in the request parameter or attribute.
  protected boolean isServerUnvalidated()
  {
    // LOV events always count as unvalidated. Otherwise the form-value attribute decides, and it
    // wins over the "serverValidate" request parameter. In that parameter, only "0" means skip
    // validation.
    if (isLovEvent() || "lovPrepare".equals(getParameter("event")))
    {
      return true;
    }
    else
    {
      String serverUnvalidated =
        getAttributeAsFormValue(this, SERVER_UNVALIDATED_ATTR);
      if (serverUnvalidated != null)
      {
        return "true".equals(serverUnvalidated);
      }
      else
      {
        String paramValue = getParameter("serverValidate");
        return "0".equals(paramValue);
      }
    }

  }

  // Check whether we are in EM_PORTLET show mode (render the portlet)
  // Attempt to get and cache the flag.
  private Boolean mPortletRenderModeShow = null;
  public boolean isPortletRenderModeShow()
  {
    // The result is computed once and cached for the life of this context. Later changes to the
    // render mode are not seen.
    if (mPortletRenderModeShow == null)
    {
      String portletRenderMode = getPortletRenderMode();
      String referencePath = null;

      if (portletRenderMode != null && !"".equals(portletRenderMode))
        referencePath = (String)getReferencePath();
      
      // Render mode "1" means show; "2" means edit.
      mPortletRenderModeShow = BooleanUtils.getBoolean("1".equals(portletRenderMode));
    }
    
    return ( mPortletRenderModeShow.booleanValue() );
  }

  // Check whether we are in EM_PORTLET edit mode (display links page)
  // Attempt to get and cache the flag.
  private Boolean mPortletRenderModeEdit = null;
  public boolean isPortletRenderModeEdit()
  {
    if (mPortletRenderModeEdit == null)
    {
      mPortletRenderModeEdit = BooleanUtils.getBoolean("2".equals(getPortletRenderMode()));
    }

    return( mPortletRenderModeEdit.booleanValue() );
  }
  
  /**
   * Get the customization criteria from the query manager
   * -- for auto-queries only.
   */
  public Dictionary[] getPortletCustomizationCriteria(OATableBean histTable)
  {
    // Check for EM_PORTLET show mode (render the portlet) else ignore criteria
    if (!isPortletRenderModeShow())
    {
      // Callers must handle a null result outside show mode.
      return null;
    }
    
    // For auto-queries, let the OATableBean know that the custom criteria
    //  (for this auto-query) has been retrieved
    histTable.setAttributeValue(CUSTOMIZATION_CRITERIA_EXECUTED, Boolean.TRUE);
    OATableHelper tableHelper = (OATableHelper)OATableBean.getHelper();
    Dictionary[]  criteria    = tableHelper.getCustomizationCriteria(this, histTable);
    
    return( criteria );
  }  

  public Dictionary[] getPortletCustomizationNonViewAttrCriteria(OATableBean histTable)
  {
    // Check for EM_PORTLET show mode (render the portlet) else ignore criteria
    if (!isPortletRenderModeShow())
    {
      return null;
    }
    
    OATableHelper tableHelper = (OATableHelper)OATableBean.getHelper();
    Dictionary[]  criteria    = tableHelper.getCustomizationCriteria(this, histTable);

    // The subset is taken from the same criteria. This method does not set
    // CUSTOMIZATION_CRITERIA_EXECUTED.
    criteria = OAQueryHelper.getNonViewAttrCriteria(criteria);
    
    return( criteria );
  }
  
  public boolean pendingChangesExist()
  {
    // Pending changes are reported only after warn-about-changes was activated. Then either the DB
    // transaction is dirty or the "_txnIsDirty" transaction value is "Y".
    Object warnAboutChanges = getTransactionValue("_warnAboutChanges");
    
    if ("Y".equals(warnAboutChanges))
    {
      return( getRootApplicationModule().getOADBTransaction().isDirty()
           || "Y".equals(getTransactionValue("_txnIsDirty")) );
    }
    else
    {
      return false;
    }
  }

  public void activateWarnAboutChanges()
  {
    // not done in 11.5.9 compatibility mode
    if (!"11.5.9".equals(getCompatibilityMode()))
      putTransactionValue("_warnAboutChanges", "Y");
  }

  public void activateBlockOnNavigation()
  {
    activateBlockOnNavigation(getRootWebBean());
  }

  public void activateBlockOnNavigation(OAWebBean pageLayoutBean)
  { 
    // The root is used when it is a body bean. Otherwise the first BODY-style bean is used, and
    // the cast requires it to be an OABodyBean.
    UINode body = getRootWebBean();
    UINode[] list = {body}; 
    if (!(list[0] instanceof OABodyBean)) 
      list = OAWebBeanUtils.findAllBeansOfStyle(getRootWebBean(), "BODY");
    if (list != null) 
    {
      // Find all <form /> html elements.
      UINode[] formList = OAWebBeanUtils.findAllBeansOfStyle(getRootWebBean(), "HTMLFORM");
      if( formList != null )
      {
        // The first HTML form found becomes the navigation form. The confirm text comes from the
        // FND_BLOCK_NAVIGATE message and is placed inside double quotes.
        activateWarnAboutChanges(); 
        ((OABodyBean)list[0]).setNavigationFormName((String)((OAWebBean)formList[0]).getAttributeValue(NAME_ATTR));
        ((OABodyBean)list[0]).setOnNavigate("return confirm(\""+getMessage("FND","FND_BLOCK_NAVIGATE",null)+"\")");
      }
    }    
  }
    
  public String getLovInputSourceId()
  {
    // A source of the form "a:b:c" with exactly two colons yields the middle part, e.g.
    // "x:item1:y" gives "item1". Values with no colon, one colon or three or more colons, and
    // null, are returned as they are.
    String inputSrcId = getParameter("source") ;
    if( inputSrcId != null )
    {
      int colon1 = inputSrcId.indexOf(':');
      int colon2 = inputSrcId.indexOf(':', colon1+1);
      int colon3 = inputSrcId.indexOf(':', colon2+1);
            
      if((colon1 != -1) && (colon2 != -1) && (colon3 == -1))
        inputSrcId = inputSrcId.substring(colon1+1, colon2);
    }
    return inputSrcId;
  }

  /**
   * Method to get the result map that is to be applied to the page.
   * @return mapping between component id and result value
   */
  public Hashtable getLovResultsFromSession(String lovTarget)
  {
    // The session key is "<lovTarget>:lovTargetResults", or ":lovTargetResults" for a null target.
    String lovResults = "lovTargetResults";
    StringBuffer sBuff = new StringBuffer((lovTarget != null? lovTarget.length():0) + 1 + lovResults.length());
    if( lovTarget != null )
      sBuff.append(lovTarget);
    sBuff.append(":").append(lovResults);
    String keyValueResultPairs = (String) getSessionValue(sBuff.toString());
    Hashtable hTable = null;
    if( keyValueResultPairs != null && !"".equals(keyValueResultPairs) )
    {
      hTable = new Hashtable();
      keyValueResultPairs.trim();
      String[] pairs = OACommonUtils.split(keyValueResultPairs, "\ufffe");
      for(int cnt = 0; cnt < pairs.length; cnt++)
      {
        String[] keyValuePair = OACommonUtils.split(pairs[cnt], "\ufeff");
        if( keyValuePair != null && keyValuePair.length >= 2 )
          hTable.put(keyValuePair[0], keyValuePair[1]);
      }
    }
    // A missing or empty session value gives null, not an empty table.
    return hTable;
  }
 
  /**
   * Method to get the submit button to call for each component where results are to be applied.
   * @return array of Ids (submit buttons)
   */
  String[] getLovResultIdsFromSession(String lovTarget)
  {
    // A null target is appended as "null", giving the key "null:lovRelationsResultsIds".
    StringBuffer sBuff = new StringBuffer(lovTarget != null? lovTarget.length():34);
    sBuff.append(lovTarget).append(":").append("lovRelationsResultsIds");
    String submitButtons = (String) getSessionValue(sBuff.toString());
    String[] submitButtonIds = null;
    if( submitButtons != null && !"".equals(submitButtons) )
    {
      submitButtons.trim();
      submitButtonIds = OACommonUtils.split(submitButtons, "\ufffe");
    }
    return submitButtonIds;
  }

  boolean supportsPartialRendering()
  {
    return PartialPageRendererUtils.supportsPartialRendering(getRenderingContext());
  }

  private static void addFormValue(UINode formBean,
                                   String name,
                                   Object value,
                                   OAPageContext pageContext,
                                   OAWebBean currentBean)                                   
  {
    // A null or non-mutable form bean makes this a no-op.
    if ((formBean == null) || !(formBean instanceof MutableUINode))
      return;
    
    // Only one hidden field is created per name. An existing one is kept even when the new value
    // differs.
    if (!OAFormHelper.hasFormValueBean(formBean, name))
    {
      OAWebBeanFactory factory = pageContext.getWebBeanFactory();
      OAFormValueBean formValueBean =
        (OAFormValueBean)factory.createWebBean(pageContext, "HIDDEN",
                                               null, name);
      formValueBean.setName(name);
      // Callers return early on a null value, so toString is never called on null.
      String propertyStr = value.toString();
      formValueBean.setValue(propertyStr);
      
      // The form value is rendered only when the current bean is rendered.
      NodeAttributeBoundValue renderedBV = new NodeAttributeBoundValue(
                                           currentBean, RENDERED_ATTR);
      formValueBean.setAttributeValue(RENDERED_ATTR, renderedBV);
      
      // Add even if false, since we delay evaluation to when rendered.
      int indexedChildCount = formBean.getIndexedChildCount(null);
      ((MutableUINode)formBean).addIndexedChild(indexedChildCount, formValueBean); 
    }
  
    return;
  }

  private static UINode getFormBean(OAWebBean webBean, OAPageContext pageContext)                                     
  {
    // The form name comes from the bean's attribute, then from the page context, then falls back
    // to "DefaultFormName".
    String formName = (String)webBean.getAttributeValue(FORM_NAME_ATTR);
    
    if (formName == null)
    {
      formName = pageContext.getFormName(webBean);
      if (formName == null)
        formName = "DefaultFormName";
    }

    return pageContext.findFormBean(formName);
  }

  private static String checkEvents2GetAttrFrmVal( OAPageContext pageContext,
                                                   AttributeKey name              )
  {
    String value = null;
    String event = pageContext.getParameter("event");
    // Only these table and hide/show events carry attribute values under "source$$attrName". A
    // null source yields "null$$attrName".
    if("goto".equals(event) || "addRows".equals(event) || "sort".equals(event)
       || "update".equals(event) || "show".equals(event) || "hide".equals(event) )
    {
      String source = pageContext.getParameter("source");
      String attrName = null;
      if ( name != null )
      {
        attrName = name.toString();
      }
      int sb1Initsize = 2 +
                        ((source != null)?source.length() : 4);
      int sb2Initsize = (attrName != null)? attrName.length():4;
      int sbInitsize  = sb1Initsize + sb2Initsize;
      StringBuffer sb = new StringBuffer(sbInitsize);
      sb.append(source).append("$$");
      sb.append(attrName);
      value = pageContext.getParameter(sb.toString());
    }
    return value;
  }

  static void addAttributeAsFormValue(OAPageContext pageContext,
                                      OAWebBean webBean,
                                      AttributeKey name)
  {
    Object value = webBean.getAttributeValue(name);
    if (value == null)
      return;

    String propertyStr = null;
    
    // The key's first part depends on the bean type: VALUE for submit buttons, ID for hide/show
    // beans, the table name for tables, and NAME otherwise. Example: "myBtn$$serverUnvalidated".
    if (webBean instanceof OASubmitButtonBean)
      propertyStr = (String)webBean.getAttributeValue(VALUE_ATTR);
    else if (webBean instanceof OAWebBeanHideShow)
      propertyStr = (String)webBean.getAttributeValue(ID_ATTR);    
    else if (webBean instanceof OAWebBeanTable)
      propertyStr = ((OAWebBeanTable)webBean).getName(pageContext);
    else
      propertyStr = (String)webBean.getAttributeValue(NAME_ATTR);

    String attributeStr = name.toString();

    // Note that we use the following optimization, assuming that
    // we'll name the submit buttons "pgColName$$attrName"
    int sbInitSize = (propertyStr == null) ? 10 :
                     (propertyStr.length() + 2
                      + attributeStr.length());
    StringBuffer sb = new StringBuffer(sbInitSize);
    // A null first part gives a key that starts with "$$".
    if (propertyStr != null)
      sb.append(propertyStr);
    sb.append("$$");
    if (attributeStr != null)
      sb.append(attributeStr);
    
    propertyStr = sb.toString();

    addFormValue(getFormBean(webBean, pageContext), propertyStr, value, pageContext, webBean);
    
    return;
  }

  static void addAttributeAsFormValueForAction(OAPageContext pageContext,
                                               OAWebBean webBean,
                                               AttributeKey name)
  {
    Object value = webBean.getAttributeValue(name);
    if (value == null)
      return;

    FireAction action = (FireAction)webBean.getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR);
    
    if (action == null)
      return;

    String submitButtonName = getSubmitButtonNameForAction(action, webBean);

    // Key is "<partial action button name>$$<attribute name>". This must match the name
    // getAttributeAsFormValue rebuilds from the source and event parameters.
    String keyStr = submitButtonName + "$$" +
      name.toString();

    addFormValue(getFormBean(webBean, pageContext), keyStr, value, pageContext, webBean);
    
    return;
  }

  static String getSubmitButtonNameForAction(FireAction action, OAWebBean webBean)
  {
    if (action == null)
      return null;
    
    String sourceStr = action.getSource();
    // With no source on the action, the bean's ID is used instead.
    if (sourceStr == null)
      sourceStr = webBean.getID();

    // Use the _PARTIAL_ACTION_BUTTON_NAME prefix for each button name to differentiate 
    // the button click between normal submit button and each bean's partial action
    // button.
    // Construct the fwk button name using its source as the component bean id +
    // "_" + event
    String buttonName = _PARTIAL_ACTION_BUTTON_NAME + sourceStr + ("_" + action.getEvent());

    return buttonName;
  }

  static String getAttributeAsFormValue(OAPageContext pageContext, AttributeKey name)
  {
    // The pressed button is not known here, so the value is looked up
    // under _FORM_SUBMIT_BUTTON$$key first, then a few other choices are tried.
    // Submit buttons are named "pgColName$$attrName".
    String formSubmitButton = pageContext.getParameter("_FORM_SUBMIT_BUTTON");
    String keyStr = (name != null)? name.toString() : null;
    int sb1Initsize = 2 +
                      ((formSubmitButton != null)? formSubmitButton.length() : 4);
    // key is an AttributeKey and we use key.toString(),
    // which returns the attribute's name or internalName
    int sb2Initsize = (keyStr != null)? keyStr.length():4;
    // the 2 dollar signs take initSize 2
    int sbInitSize = sb1Initsize + sb2Initsize;
    StringBuffer sb = new StringBuffer(sbInitSize);

    sb.append(formSubmitButton).
      append("$$");
    sb.append(keyStr);

    formSubmitButton = sb.toString();
    // Lookup order is the request parameter "<_FORM_SUBMIT_BUTTON>$$key", then the event-specific
    // "source$$key", then a form value bean with that name in the bean tree, then one under the
    // partial action button name. A missing _FORM_SUBMIT_BUTTON gives the key "null$$key".
    String value = pageContext.getParameter(formSubmitButton);
    if (value == null)
    {
      value = checkEvents2GetAttrFrmVal(pageContext, name);
    }

    // In cases of partial render we look for the value in a form value bean
    // which may ALSO not be present.
    if (value == null)
    {
    	// Save time for performance purpose:
    	if( "true".equals( pageContext.getParameter("_oldStyleSubtabClick") )
    		&& "serverUnvalidated".equals(name.getAttributeName()) )
    	{
    	  // This is an old style table's sub tab link, so serverUnvalidated value is not looked up.
    		return value;
    	}
    	
      OAFormValueBean beanToReturnValueFrom = null;
      
      beanToReturnValueFrom = 
        (OAFormValueBean)pageContext.getRootWebBean().findChildRecursive(formSubmitButton);
        
      // when not found, try making a new formSubmitButton name based on partial action
      if ( beanToReturnValueFrom == null )
      {
        sb = new StringBuffer();
        sb.append(_PARTIAL_ACTION_BUTTON_NAME).
				  append(pageContext.getParameter("source")).append("_").append(pageContext.getParameter("event"));
        sb.append("$$").
          append(keyStr);
        formSubmitButton = sb.toString();
        beanToReturnValueFrom = 
          (OAFormValueBean)pageContext.getRootWebBean().findChildRecursive(formSubmitButton);
      }
      
      if (beanToReturnValueFrom != null)
      {
        // Use the value bean's value; for serverUnvalidated fall back
        // to its value attribute.
        value = (String)beanToReturnValueFrom.getValue(pageContext);
        if ( "serverUnvalidated".equals(name.getAttributeName())
        		 && (value == null) )
        {
          value = (String)beanToReturnValueFrom.getAttributeValue(AttributeKey.getAttributeKey("value"));
        }
      }
    }

    return value;
  }  

  // Prefix of the names of the generated partial action buttons.
  private static String _PARTIAL_ACTION_BUTTON_NAME = "_fwkActBtnName_";
  
}
