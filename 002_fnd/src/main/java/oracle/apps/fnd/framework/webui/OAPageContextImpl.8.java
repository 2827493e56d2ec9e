package oracle.apps.fnd.framework.webui;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Set;

import java.io.File;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.DualWriter;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.cabo.share.data.ServletRequestParameters;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.jbo.common.Diagnostic;

/**
 * OAPageContextImpl provides a default implementation for the OAPageContext
 * interface
 *
 */
class OAPageContextImpl implements OAPageContext, UIConstants, OAWebBeanConstants
{
  private HttpServletRequest mRequest;

  private ServletRequestParameters mServletRequestParameters;

  private HttpServletResponse mResponse;

  private DualWriter mDualWriter;

  private boolean mIsAgentPDA;

  private OAHtmlOutputListener mHtmlOutputListener;

  private Vector mRequestFinalizeEventListeners = null;

  // Handles default postProcessing for flex nodes
  private Vector mPostProcessFlexBeans = null;

  // Extra function parameters to ignore
  private static String[] funcExtraParamsToIgnore = 
  {"OASF", "OAHP"};

  public boolean testFunctionInstance(String functionInstance)
  {
    Hashtable values = (Hashtable)getSessionValue("DataSecurityFunctionInstanceCache");

    if (values != null)
    {
      String passed = (String)values.get(functionInstance);
      return "true".equals(passed);
    }
    else
      return false;
  }

  /**
   * @return the address of the machine from which the request was sent
   */
  public String getRemoteAddr()
  {

    String remoteAddr = null;

    if (mRequest != null)
      remoteAddr = mRequest.getRemoteAddr();

    return remoteAddr;

  }


  /**
   * 
   * @return true if this user session is running in portal mode
   */
  public boolean isPortal()
  {
    OAApplicationModule root = getRootApplicationModule();

    WebAppsContext appsContext = (WebAppsContext)((OADBTransactionImpl)root.getOADBTransaction()).getAppsContext();

    // first, try to check if it is in portal session mode
    String sessMode = (String)getSessionValue("PV_SESSION_MODE");

    if (sessMode == null || "".equals(sessMode.trim()))
    {
      // if the session mode is not set, then try to get it from AppsContext
      sessMode = appsContext.getID(30);

      if (sessMode != null)
        putSessionValue("PV_SESSION_MODE", sessMode);
    }

    boolean isPortal = "115X".equals(sessMode);

    if (!isPortal)
    {
      // if we're not in portal session mode, go on to check the framework provider
      String wkProvider = (String)getSessionValue("OAFWKPROVIDER");

      if (wkProvider == null || "".equals(wkProvider.trim()))
      {
        // if OAFWKPROVIDER is not set, then try to get it from AppsContext
        wkProvider = appsContext.getSessionAttribute("OAFWKPROVIDER");

        if (wkProvider != null)
          putSessionValue("OAFWKPROVIDER", wkProvider);
      }

      isPortal = "INVOKED".equals(wkProvider);
    }

    return isPortal;
  }

  /**
   * Returns true if portlet mode currently prevails.
   * Synopsis: setPortletMode(session, localTransactionId) must have been previously
   * invoked for this portlet. Otherwise "false" will always be returned by this method.
   */
  static boolean isPortletMode(HttpSession session, String localTransactionId)
  {
    return "Y".equals(session.getValue(localTransactionId
        + "OA_PORTLET_MODE"));
  }

  /**
   * Toggles portlet mode for this portlet.
   * Invoking it with "false" cancels portlet mode.
   */
  static void setPortletMode(HttpSession session, String localTransactionId, boolean isPortletMode)
  {

    if (isPortletMode)
    {
      // Store the portlet mode flag in the session.
      session.putValue(localTransactionId + "OA_PORTLET_MODE", "Y");
    }
    else
    {
      // Turn portlet mode off by removing it from the session storage area.
      session.removeValue(localTransactionId + "OA_PORTLET_MODE");
    }
  }

  /**
   * Returns a boolean indicating whether the current portlet is in Edit mode or not.
   * 
   */
  static boolean isPortletEditMode(HttpSession session, String localTransactionId)
  {

    return "Y".equals(session.getValue(localTransactionId
        + "OA_PORTLET_EDIT_MODE"));

  }

  static void setPortletEditMode(HttpSession session, String localTransactionId,
                                 boolean portletEditMode)
  {
    if (portletEditMode)
    {
      session.putValue(localTransactionId + "OA_PORTLET_EDIT_MODE", "Y");
    }
    else
    {
      session.removeValue(localTransactionId + "OA_PORTLET_EDIT_MODE");
    }
  }

  /**
   * Switches the responsibility to the one given by the request's function application,
   * responsibility and security group parameters and flags the portal session context.
   * 
   */
  void savePortletParams(String localTransactionId)
  {

    String funcApplId = getParameter("funcApplId");
    String respId = getParameter("responsibilityId");
    String secGroupId = getParameter("securityGroupId");

    if (funcApplId != null && respId != null && secGroupId != null &&
      !"".equals(funcApplId) && !"".equals(respId) && !"".equals(secGroupId) &&
      !"-1".equals(funcApplId) && !"-1".equals(respId) && !"-1".equals(secGroupId))
    {

      int fnApplId = Integer.parseInt(funcApplId);
      int respIdInt = Integer.parseInt(respId);
      // the security group id must be numeric as well
      Integer.parseInt(secGroupId);

      getRootApplicationModule().getOADBTransaction().changeResponsibility(respIdInt, fnApplId);

      putSessionValue("SET_PORTAL_SESSION_CONTEXT", "Y");

    }
  }

  public int findChildIndex(OAWebBean parent, String childName)
  {
    OAWebBean base = (OAWebBean)parent;

    if (base instanceof OAPageLayoutBean)
    {
      base = (OAWebBean)parent.getIndexedChild(0);
    }

    int size = base.getIndexedChildCount(null);

    for (int i = 0; i < size; i++)
    {
      OAWebBean child = (OAWebBean)base.getIndexedChild(i);
      String name = child.getUINodeName();

      if (childName.equals(name))
      {
        Object val = base.getAttributeValue("noContext");

        if ((val != null) && ((Boolean)val).booleanValue())
          return i;
       
        if (parent instanceof OAWebBeanTable) 
            return OAWebBeanTableHelper.getOrderedIndex(getRenderingContext(), (OAWebBeanTable)parent, i);    
           
        return i;
      }
    }

    throw new OAException("FND", "CANNOT_FIND_ITEM");

  }

  public void setResponseCached(boolean enabled)
  {
    if (false == enabled)
    {
      mResponse.setHeader("Cache-Control", "no-cache,no-store,max-age=0"); // HTTP1.1 directive
      mResponse.setHeader("Pragma", "no-cache");   // HTTP1.0 directive
      mResponse.setDateHeader("Expires", (-1L)); 
    }
  }

  /**
   * Allows to change the responsibility for the current
   * database connection.
   * @param respLongName the long name of responsibility
   * for which to switch.
   * @param appShortName the application short name of
   * the app in which responsibility was defined
   */
  public void changeResponsibility(String respLongName, String appShortName)
  {

    OAApplicationModule root = getRootApplicationModule();

    root.getOADBTransaction().changeResponsibility(respLongName, appShortName);
  }

  String createRFURL(String functionCode, String params, HttpServletRequest request)
  {
    OAApplicationModule root = getRootApplicationModule();

    WebAppsContext appsContext = (WebAppsContext)((OADBTransactionImpl)root.getOADBTransaction()).getAppsContext();

    String localTransactionId = this.getTransactionId();
    this.getSessionId();

    FunctionSecurity funcSecurity = this.getFunctionSecurity();

    Function func = funcSecurity.getFunction(functionCode);

    if (func == null)
    {
      OAException oaException = new OAException("FND", "FUNCTION_NOT_ALLOWED");

      OADialogManager.displaySystemError(this, oaException);

    }

    // The FND globals of the current session are populated here.
    String rfURL = createRFURL(functionCode, params, appsContext, localTransactionId, request, true, this);
    if (rfURL == null)
    {
      OAException oaException = new OAException("FND", "FUNCTION_NOT_ALLOWED");

      OADialogManager.displaySystemError(this, oaException);
    }

    return rfURL;
  }

  // without a page context
  static String createRFURL(String functionCode, String params, WebAppsContext appsContext,
                            final String localTransactionId, HttpServletRequest request,
                            boolean isFNDGLOBALsPopulated)
  {
    return createRFURL(functionCode, params, appsContext, localTransactionId, request,
                       isFNDGLOBALsPopulated, (OAPageContextImpl)null);
  }

  // with an optional page context
  static String createRFURL(String functionCode, String params, WebAppsContext appsContext,
                            final String localTransactionId, HttpServletRequest request,
                            boolean isFNDGLOBALsPopulated, OAPageContextImpl pageCtx)
  {


    int respApplId = -1;
    int respId = -1;
    int secGrpId = -1;


    if (isFNDGLOBALsPopulated)
    {

      String tmpRespApplId = appsContext.getFNDGlobal("RESP_APPL_ID");
      respApplId = tmpRespApplId == null ? -1 : Integer.valueOf(tmpRespApplId).intValue();

      String tmpRespId = appsContext.getFNDGlobal("RESP_ID");
      respId = tmpRespId == null ? -1 : Integer.valueOf(tmpRespId).intValue();

      String tmpSecGrp = appsContext.getFNDGlobal("SECURITY_GROUP_ID");
      secGrpId = tmpSecGrp == null ? -1 : Integer.valueOf(tmpSecGrp).intValue();

    }
    else
    {

      HashMap icxContext = OAServerDelegate.getIcxSessionContext(request, appsContext);

      if (icxContext != null)
      {

        String tmpRespApplId = (String)icxContext.get("RESP_APPL_ID");
        respApplId = tmpRespApplId.length() == 0 ? -1 : Integer.valueOf(tmpRespApplId).intValue();

        String tmpRespId = (String)icxContext.get("RESP_ID");
        respId = tmpRespId.length() == 0 ? -1 : Integer.valueOf(tmpRespId).intValue();

        String tmpSecGrp = (String)icxContext.get("SECURITY_GROUP_ID");
        secGrpId = tmpSecGrp.length() == 0 ? -1 : Integer.valueOf(tmpSecGrp).intValue();

      }
    }

    String rfURL = null;

    FunctionSecurity funcSecurity = new FunctionSecurity(appsContext);

    Function func = funcSecurity.getFunction(functionCode);

    if (func == null)
    {
      return null;
    }

    String custWebHTMLCall = func.getWebHTMLCall();

    // -- Interop URLs are the ones which are already integrated with OAF
    boolean isInteropUrl = "INTEROPJSP".equals(func.getType());
    
    boolean isOAFrameworkCall = isOAFrameworkCall(custWebHTMLCall, request);


    boolean containsTransId = params != null &&
      (params.indexOf("transactionid=") != -1 || 
       params.indexOf("_ti=") != -1);  

    String parameters = func.getParameters();

    // Strip the extra parameters to ignore in 11.5.9 compatibility mode
    boolean didWarn = false;
    if (parameters != null && !"".equals(parameters) && 
        pageCtx != null && "11.5.9".equals(pageCtx.getCompatibilityMode()))
    {
      int length = funcExtraParamsToIgnore.length;
      for (int i=0; i<length; i++)
      {
        String paramToCheck = funcExtraParamsToIgnore[i];
        int locStart = parameters.indexOf(paramToCheck);
        int locEnd = -1;
        int startFullArg = -1;
        if (locStart != -1)
        {
          didWarn = true;
          locEnd = parameters.indexOf('&',locStart + paramToCheck.length());
          //If the param to be ignored is the last parameter
          if (locEnd == -1) 
            locEnd = parameters.length();
          //Check if a "&" precedes the param to be ignored
          if (locStart > 0 && parameters.charAt(locStart-1) == '&')
            startFullArg = locStart-1;
          else startFullArg = locStart;
          
          parameters = OACommonUtils.replaceSingleString(parameters,"",startFullArg,locEnd);
        }
      }
      if (parameters.startsWith("&"))
        parameters = parameters.substring(1);
      
      if (didWarn)
      {
        if (pageCtx != null && pageCtx.isDeveloperMode())
        {
          OAException exception =
            new OAException("FND", "FND_INVALID_FUNC_EXTRA_PARAMS",
                            new MessageToken[] { new MessageToken("FUNC", functionCode) 
                            });

          pageCtx.raiseDeveloperException(exception);
        }
      }
    }

    String embeddedModeParam = OAEmbeddedModeHelper.JTT_OA_PARAMETERS;

    if (custWebHTMLCall != null && 
       ( isOAFrameworkCall 
         || isInteropUrl
         || ("Y".equals(request.getAttribute("OA_FORCE_FORWARD_JSP_URL")))
         )
        )
    {
      if (isInteropUrl)
      {
          if ("Y".equals((String)request.getAttribute("EMBEDDED_MODE")))
          {
            if (!isOAFrameworkCall && custWebHTMLCall.startsWith("OA.jsp"))
            {
                // Get the applicationJSP from the request object and append the web html call
                // at the end ...
                String applJsp = (String)request.getAttribute("APPLICATION_JSP");
                custWebHTMLCall = applJsp + custWebHTMLCall.substring("OA.jsp".length());
            }
          }
          else
          {
            // Append the JTT parameters ...
            if (!isOAFrameworkCall)
            {
                String extraParam = embeddedModeParam;
                String csParam = (custWebHTMLCall.indexOf('?') == -1 ? "?" : "&") + extraParam;
                custWebHTMLCall = custWebHTMLCall + csParam;
            }
          }
      }
      
      if (!containsTransId)
      {
          if (custWebHTMLCall.indexOf('?') == -1)
          {
            custWebHTMLCall += "?transactionid=" + localTransactionId;
          }
          else
          {
            custWebHTMLCall += "&transactionid=" + localTransactionId;
          }
      }
      
        String tabId = OAJSPApplicationRegistry.getTabId(pageCtx);
        
        if(tabId != null && custWebHTMLCall.indexOf("tabId")<0)
        {
          if (custWebHTMLCall.indexOf('?') == -1)
          {
            custWebHTMLCall += "?tabId=" + tabId;          
          }
          else
          {
            custWebHTMLCall += "&tabId=" + tabId;          
          }
        }
        
      if ( (params != null) && !params.trim().equals(""))
      {
        String prefix = (custWebHTMLCall.indexOf('?' ) == - 1) ? "?" : "&";
        
        custWebHTMLCall = custWebHTMLCall + prefix + params;
      }
        
        if ( (parameters != null) && !parameters.trim().equals(""))
      {
        String prefix = (custWebHTMLCall.indexOf('?' ) == - 1) ? "?" : "&";
        custWebHTMLCall = custWebHTMLCall + prefix + parameters;
      }
      
        rfURL = custWebHTMLCall;
    }
    else
    {
        // -- Without a web html call (or with one other than "javascript:")
        // -- the URL is generated through function security

        if(custWebHTMLCall == null || (custWebHTMLCall != null && !custWebHTMLCall.toLowerCase().equals("javascript:"))){
          
      // These internal url parameters should not be passed to the run function URL
      String postParams = OAUrl.removeFwkInternalUrlParams(params);
      if ((postParams == null) || "".equals(postParams))
      {
        postParams = "";
      }

      SecurityGroup secGrp = funcSecurity.getSecurityGroup(secGrpId);

      Resp resp = funcSecurity.getResp(respId, respApplId);

      if ("WWK".equals(func.getType()))
      {
        rfURL = funcSecurity.getRunFunctionURL(func, resp, secGrp, postParams, true);
      }
      else
      {
        rfURL = funcSecurity.getRunFunctionURL(func, resp, secGrp, postParams);

      }
      
        }
    }


    
    return rfURL;
  }

  /**
    * Registers the object implementing the OAHtmlOutputListener interface
    * for receiving HTML output notifications
    * @param listener the listener implementing the OAHtmlOutputListener interface
    * @see #getHtmlOutputListener()
    */
  public void registerHtmlOutputListener(OAHtmlOutputListener listener)
  {
    if (listener != null)
    {
      mDualWriter.setSecondWriterEnabled(true);
    }
    else
    {
      mDualWriter.setSecondWriterEnabled(false);
    }
    mHtmlOutputListener = listener;
  }

  /**
    * Returns the registered object implementing the OAHtmlOutputListener interface
    * for receiving HTML output notifications
    * @return the listener implementing the OAHtmlOutputListener interface or null
    * @see #registerHtmlOutputListener(OAHtmlOutputListener listener)
    */
  protected OAHtmlOutputListener getHtmlOutputListener()
  {
    return mHtmlOutputListener;

  }

  // Returns the second writer of the dual writer, which holds a copy
  // of the HTML written out so far.
  protected StringWriter getHtmlOutputStringWriter()
  {
    return (StringWriter)mDualWriter.getSecondWriter();
  }

  // These methods handle default postProcessing for flex nodes

  void addToPostProcessFlexList(OAWebBeanFlex flexBean)
  {
    if (mPostProcessFlexBeans == null)
      mPostProcessFlexBeans = new Vector(2);

    mPostProcessFlexBeans.addElement(flexBean);
  }

  void removeFromPostProcessFlexList(OAWebBeanFlex flexBean)
  {
    if (mPostProcessFlexBeans != null)
      mPostProcessFlexBeans.removeElement(flexBean);
  }

  void removeFromPostProcessFlexList(int index)
  {
    if (mPostProcessFlexBeans != null)
      mPostProcessFlexBeans.removeElementAt(index);
  }

  void performPostProcessForFlex()
  {
    if (mPostProcessFlexBeans == null)
    {
      return;
    }
    int numBeans = mPostProcessFlexBeans.size();

    for (int i = 0; i < numBeans; i++)
    {
      OAWebBeanFlex bean = (OAWebBeanFlex)mPostProcessFlexBeans.elementAt(i);

      try
      {
        bean.finalizeRequest(this);
      }
      catch (Exception e)
      {
        if (Diagnostic.isOn())
          Diagnostic.println("Error while finalizing bean: " + bean.getUINodeName() + "  " + e);
      }
    }
    mPostProcessFlexBeans = null;
  }

  // These methods handle request finalization

  void addRequestFinalizeEventListener(OAWebBean bean)
  {
    if (mRequestFinalizeEventListeners == null)
    {
      mRequestFinalizeEventListeners = new Vector();
    }
    mRequestFinalizeEventListeners.addElement(bean);
  }

  void removeRequestFinalizeEventListener(OAWebBean bean)
  {
    if (mRequestFinalizeEventListeners != null)
      mRequestFinalizeEventListeners.removeElement(bean);
  }

  void removeRequestFinalizeEventListener(int index)
  {
    if (mRequestFinalizeEventListeners != null)
      mRequestFinalizeEventListeners.removeElementAt(index);
  }

  void notifyRequestFinalizeEventListeners()
  {
    if (mRequestFinalizeEventListeners == null)
    {
      return;
    }
    int numBeans = mRequestFinalizeEventListeners.size();

    for (int i = 0; i < numBeans; i++)
    {
      OAWebBean bean = (OAWebBean)mRequestFinalizeEventListeners.elementAt(i);

      try
      {
        bean.finalizeRequest(this);
      }
      catch (Exception e)
      {
        if (Diagnostic.isOn())
          Diagnostic.println("Error while finalizing bean: " + bean + "  " + e);
      }
    }
    mRequestFinalizeEventListeners = null;
  }

  Vector getRequestFinalizeEventListeners()
  {
    return mRequestFinalizeEventListeners;
  }

  void setRequestFinalizeEventListeners(Vector val)
  {
    mRequestFinalizeEventListeners = val;
  }

  /**
   * Access a an HashMap of parameters and return a string representing a URL-compatible query string
   * If the HashMap is null, it returns null
   */
  String getQueryStringFromHashMap(HashMap hmap)
  {
    String str = null;
    
    if(hmap != null){
        
        StringBuffer buff = new StringBuffer(100);
        String key,strval;
        Object val;
        int i;
        Set keys=hmap.keySet();
        Object[] keyArray=null;
        if (keys != null)
            keyArray=keys.toArray();
        if(keyArray == null)
            return "";
        for(i=keyArray.length-1;i>=0;i--){
            if(keyArray[i]==null)
                continue;
            key=keyArray[i].toString();
            // Skip the OAMC, OAHP and OASF parameters
            if("OAMC".equals(key) 
                || "OAHP".equals(key)
                || "OASF".equals(key))
                continue;
            val=hmap.get(keyArray[i]);
            if(val==null)
                continue;
            strval=val.toString();
            if(i<keyArray.length-1)
                buff.append('&');
            buff.append(key);
            buff.append('=');
            strval = OAUrl.encode(this, strval);
            buff.append(strval);
        }
        str = buff.toString();
    }
    return str;
  }

  /**
   * Returns true if the url starts with the APPLICATION_JSP of the current request
   * @param url the url to check
   * @param request the current request
   * @return true if the url is a call to the application JSP
   */
  static boolean isOAFrameworkCall(String url, HttpServletRequest request)
  {
    String applJsp = (String)request.getAttribute("APPLICATION_JSP");
    if (applJsp == null)
      applJsp = "OA.jsp";
    
    return (url != null) && (url.startsWith(applJsp)
                     || url.startsWith("/OA_HTML/" + applJsp)
                     || url.startsWith("OA_HTML/" + applJsp));
  }

  /**
   * Use this method to determine which URL parameter was passed to a JSP , either as passthrough parameter
   * or explicit CGI query string parameter 
   * This method assumes the caller knows the name of the parameter
   * @param pageContext
   * @param name the parameter name
   */
  static String getUrlParameter(OAPageContext pageContext,String name)
  {
      OAPageContextImpl context = (OAPageContextImpl)pageContext;
      return getUrlParameter(context.mRequest,name);
  }     
  
  /**
   * Use this method to determine which URL parameter was passed to a JSP , either as passthrough parameter
   * or explicit CGI query string parameter 
   * This method assumes the caller knows the name of the parameter
   * @param request
   * @param name the parameter name
   */
  static String getUrlParameter(HttpServletRequest request, String name)
  {
    String val = null;
    if (name != null)
    {
      String queryString = OAJSPHelper.getRealQueryString(request);
      if ( queryString == null)
        val = request.getParameter(name);
      else
      {   
        // Check if it is a top-level parameter
        int nameLen = name.length();
        if (queryString.indexOf(name)== 0 && queryString.charAt(name.length())=='=')
           val = request.getParameter(name);
        else 
        {      
          // Here , we have to check if is a second level parameter
          // searching for &NAME=
          StringBuffer buff = new StringBuffer(nameLen+2);
          buff.append("&").append(name).append("=");
          if (queryString.indexOf(buff.toString()) != -1) 
            val = request.getParameter(name);
        }
      }

    }

    // If not found, try the old URL parameter name

    if (val == null)
    {
      String oldParam = (String)OAUrl.OldToNewParamMap.get(name);
      if (oldParam != null)
      {
          val = getUrlParameter(request, oldParam);
      }
    }
    return val;
  }

  public boolean isFunctionAccessible(String functionCode)
  {
    return testFunction(functionCode);
  }

  /**
   * Use this method to invoke the registered HTML output listener
   * @see #registerHtmlOutputListener(OAHtmlOutputListener listener)

   */
  public void invokeHtmlOutputListener()
  {
    if (getHtmlOutputListener() == null)
      return;

    // If not even a single character was written to the HTML output
    // it returns null
    StringWriter sw = (StringWriter)getHtmlOutputStringWriter();

    if (sw != null)
    {
      final String PREFIX = "<head>";

      String htmlOutput = sw.toString();

      //
      // ----------------- Puts in a base tag
      //
      

      int index = htmlOutput.indexOf(PREFIX);
      String finalURL = null;
      String agentURL = getProfile("APPS_WEB_AGENT");
      
      // Take the protocol of the base tag from the web agent URL
      String httpProtocol = null;
      if(agentURL!=null)
        httpProtocol=agentURL.substring(0,agentURL.indexOf("://"));
      if(httpProtocol==null)
        httpProtocol="http";
      
      if (index != -1)
      {
        
        finalURL = htmlOutput.substring(0, index) + "<base href=" + httpProtocol + "://" + getRequest().getServerName() + ":" +
          getRequest().getServerPort() + ">" + htmlOutput.substring(index);
      }
      else
        finalURL = htmlOutput;

      // Always remove the refresh META tag up to the end of its url.
      final String META_STR = "<META HTTP-EQUIV=\"Refresh\" ";
      final String URL_STR = "URL=";
      int i = finalURL.indexOf(META_STR);
      
      int remStart=-1, remEnd = -1;
      if ((i != -1))
      {
        int urlMatch = finalURL.indexOf(URL_STR, remStart);
        if (urlMatch != -1)
        {
          int j = finalURL.indexOf("\"", urlMatch);
          if (j != -1)
            finalURL = finalURL.substring(0, i) + finalURL.substring(j+1);           
        }
      }


      getHtmlOutputListener().processHtmlOutput(this, finalURL);

    }

  }
  public String getRawParameter(String name)
  {
      String val=null;
      if (mIsAgentPDA)
        val = mServletRequestParameters.getParameter(name);
      else
        val = mRequest.getParameter(name);
      return val;
  }
  
  public String[] getRawParameterValues(String name)
  {
    String[] vals=null;
    if (mIsAgentPDA)
      vals = mServletRequestParameters.getParameterValues(name);
    else
      vals= mRequest.getParameterValues(name);
    return vals;
  }
  public String getPath()
  {
    PageContext jpc = ServletRenderingContext.getJspPageContext(getRenderingContext());
    ServletRenderingContext srd = new ServletRenderingContext(jpc);
    String absFilePath = null;
    
    ServletContext ctx =  (ServletContext)srd.getServletContext();
    
    if (ctx != null)
      absFilePath=ctx.getRealPath("/");
      
    if (absFilePath != null && !absFilePath.endsWith(File.separator))
          absFilePath += File.separator;
    
    
    if( absFilePath != null) // the real path can be null
          return absFilePath;
          
    ServletRequest req = (ServletRequest) srd.getServletRequest();
    if (req != null)
      return req.getRealPath("/");
    else 
      return null;   

  }
}
