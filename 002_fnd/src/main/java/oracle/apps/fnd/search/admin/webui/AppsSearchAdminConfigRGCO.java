/*
 * Backs the search-engine settings region: it shows and edits the endpoint URL, the version, and
 * the admin and query proxy accounts, all read and written through application module methods
 * called by name. processRequest reads the current values, fills the beans, builds the admin
 * console link from the endpoint and then initialises the render view object. processFormRequest
 * acts on the first request parameter it matches. Update saves each checked section, drops the
 * cached session object and redirects with a message. Optimize runs against the SESSessionObject
 * kept under the session key "SES_SEARCH_SESSION". Checkbox events pass the box value on as a
 * render property.
 */
package oracle.apps.fnd.search.admin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.search.ses.admin.ProxyInfo;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;

/**
 * Controller for the configuration region; it holds no instance state, so each request reads
 * everything again from the application module and the page.
 */
public class AppsSearchAdminConfigRGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: AppsSearchAdminConfigRGCO.java 120.6 2011/03/02 09:39:55 devuser ship $";
  /**
   * The static final boolean exists so that the version string is recorded with VersionInfo once,
   * when the class initialises.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Mask shown in the read-only password field in place of the stored password.
   */
  public static final String READONLY_PASSWORD = "******";

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
	OAApplicationModule am = pageContext.getApplicationModule(webBean);
	ProxyInfo adminProxyInfo = null;
	ProxyInfo queryProxyInfo = null;
	String sesEndPoint = null;
	String sesVersion = null;
    // One try covers all four reads, so if an early read throws, the later values stay null and
    // their sections below are skipped; the error is shown as a dialog message and the page still
    // renders.
    try
    {
      sesEndPoint = (String)am.invokeMethod("getSESEndPoint");
      sesVersion = (String)am.invokeMethod("getSESVersion");
      adminProxyInfo = (ProxyInfo)am.invokeMethod("getAdminProxyInfo");
      queryProxyInfo = (ProxyInfo)am.invokeMethod("getQueryProxyInfo");
    }
    catch(Exception e)
    {
      pageContext.putDialogMessage(new OAException(e.getMessage()));
    }
    // Both beans are looked up before the branch because each branch uses them: it either points
    // them at the console or hides them.
    OALinkBean oaLink = (OALinkBean)webBean.findIndexedChildRecursive("SESAdminLink");
	OAImageBean oaImg = (OAImageBean)webBean.findIndexedChildRecursive("SESAdminLinkImage");

    if(sesEndPoint != null)
    {
      OAMessageTextInputBean sesEndPointBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("SESEndPointURL");
      sesEndPointBean.setValue(pageContext, sesEndPoint);
      String pageDestination = null;
      // The admin path is appended with exactly one slash between, e.g. "base/" gives
      // "base/search/admin" and "base" gives the same.
      if(sesEndPoint.endsWith("/"))
      {
        pageDestination = sesEndPoint + "search/admin";
      }
      else 
      {
        pageDestination = sesEndPoint + "/search/admin";
      }
      oaLink.setDestination(pageDestination);
      oaImg.setDestination(pageDestination);
      // Only the image gets a target frame, so the image opens a new window while the link keeps
      // the default target.
      oaImg.setAttributeValue(TARGET_FRAME_ATTR, "_blank");
    }
    else
    {
      // With no endpoint configured there is nothing to link to, so both controls are hidden.
      oaLink.setRendered(false);
      oaImg.setRendered(false);
    }

	if(sesVersion != null)
	{
      OAMessageTextInputBean sesVersionBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("SESVersion");
      sesVersionBean.setValue(pageContext, sesVersion);
    }
    
	// The prefix "Admin" or "Query" selects which set of proxy beans is filled, such as
	// AdminUserName or QueryUserName.
	if(adminProxyInfo != null)
	  setProxyDisplayBeans(pageContext, webBean, adminProxyInfo, "Admin");

    if(queryProxyInfo != null)
	  setProxyDisplayBeans(pageContext, webBean, queryProxyInfo, "Query");

    // This runs after the beans are filled and in its own try, so its failure also just adds a
    // dialog message.
    try
    {
      am.invokeMethod("initAppsSearchAdminRenderVO");
    }
    catch(Exception e)
    {
      pageContext.putDialogMessage(new OAException(e.getMessage()));
    }
  }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
	// Current URL with any retainAM parameter removed; both confirmation dialogs return the user
	// here.
	String backUrl = OAUrl.removeParamFromUrlString(pageContext.getCurrentUrlForRedirect(), new String[]{"retainAM"});
	// The buttons are checked before the event parameter, and only the first branch that matches
	// runs per request.
	if(pageContext.getParameter("UpdateConfig") != null)
	{
	  String updateSESChk = 
	    (String)((OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("UpdateSESChk")).getValue(pageContext);
	  String updateAdminProxyChk = 
	    (String)((OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("UpdateAdminProxyChk")).getValue(pageContext);
	  String updateQueryProxyChk = 
	    (String)((OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("UpdateQueryProxyChk")).getValue(pageContext);
    
	  // Only the exact value "Y" counts as checked; null or any other value gives false.
	  boolean updateSES = "Y".equals(updateSESChk) ? true : false;
	  boolean updateAdminProxy = "Y".equals(updateAdminProxyChk) ? true : false;
	  boolean updateQueryProxy = "Y".equals(updateQueryProxyChk) ? true : false;
	  // The endpoint is saved before the version. Any OAException thrown by a helper ends the
	  // request before the redirect, so sections after a failed one are not saved.
	  if(updateSES)		
	  {
	    updateSESEndPoint(pageContext, webBean);
	    updateSESVersion(pageContext, webBean);
	  }  
      
	  if(updateAdminProxy)
        updateAdminProxy(pageContext, webBean);

      if(updateQueryProxy)
        updateQueryProxy(pageContext, webBean);
	  // The cached session object is dropped after every update, even when no box was checked, so
	  // the next optimize call gets a new SESSessionObject from getSESSessionObject.
	  pageContext.removeSessionValueDirect("SES_SEARCH_SESSION");
	  pageContext.redirectToDialogPage(OAException.INFORMATION, 
        new OAException("FND", "APPSSEARCH_CONFIG_UPDATE_MSG"), 
        null, 
        backUrl, 
        null);
	}
	else if(pageContext.getParameter("OptimizeIndex") != null)
	{
      optimizeIndex(pageContext, webBean);
	  pageContext.redirectToDialogPage(OAException.INFORMATION, 
        new OAException("FND", "APPSSEARCH_OPTIMIZE_INDEX_MSG"), 
        null, 
        backUrl, 
        null);
	}
	else if("enableSESEndPoint".equals(pageContext.getParameter("event")))
	{
	  // A checkbox toggle only passes the box's current value to the matching render property;
	  // nothing is saved until UpdateConfig.
	  String updateSESChk = 
	    (String)((OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("UpdateSESChk")).getValue(pageContext);
	  setConfigRenderProp(pageContext, webBean, "END_POINT", updateSESChk);
	}
	
	else if("enableAdminProxy".equals(pageContext.getParameter("event")))
	{
	  String updateAdminProxyChk = 
	    (String)((OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("UpdateAdminProxyChk")).getValue(pageContext);
	  setConfigRenderProp(pageContext, webBean, "ADMIN_PROXY", updateAdminProxyChk);
	}
	else if("enableQueryProxy".equals(pageContext.getParameter("event")))
	{
	  String updateQueryProxyChk = 
	    (String)((OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("UpdateQueryProxyChk")).getValue(pageContext);
	  setConfigRenderProp(pageContext, webBean, "QUERY_PROXY", updateQueryProxyChk);
	}
  }
  
  /** 
   * Sets the value of all the proxy related beans.
   * @param pageContext pageContext
   * @param webBean webBean
   * @param proxyInfo object of ProxyInfo
   * @param type   type of proxy information
   */
  private void setProxyDisplayBeans(OAPageContext pageContext, OAWebBean webBean, 
    ProxyInfo proxyInfo, String type)
  {
    // The three display beans may be missing and are checked for null before use, while the two
    // password inputs are used without checks.
    OAMessageTextInputBean userNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive(type + "UserName");
	OAMessageStyledTextBean pwdReadOnlyBean =(OAMessageStyledTextBean)webBean.findIndexedChildRecursive(type + "PwdReadOnly");
	OAMessageTextInputBean timeOutBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive(type + "TimeOut");
	OAMessageTextInputBean pwdBean = (OAMessageTextInputBean)webBean.findChildRecursive(type + "Password");
	OAMessageTextInputBean rePwdBean = (OAMessageTextInputBean)webBean.findChildRecursive(type + "RePassword");
	if(userNameBean != null)
	  userNameBean.setValue(pageContext, proxyInfo.getUsername());

	if(pwdReadOnlyBean != null)
    {
	  String pwd = proxyInfo.getPassword();
	  // The mask is set only for a non-empty stored password, so an empty one leaves the read-only
	  // field as it was.
	  if(pwd != null && !"".equals(pwd))
      {
	    pwdReadOnlyBean.setText(pageContext, READONLY_PASSWORD);	
      }
    }

	if(timeOutBean != null)
      timeOutBean.setValue(pageContext, proxyInfo.getTimeout() + "");

	// The password inputs are bound to AppsSearchAdminRenderVO attributes such as AdminPassword
	// instead of being given values. The update methods read them back through getPassWords, not
	// from request parameters.
	pwdBean.setViewUsageName("AppsSearchAdminRenderVO");
	pwdBean.setViewAttributeName(type + "Password");

	rePwdBean.setViewUsageName("AppsSearchAdminRenderVO");
	rePwdBean.setViewAttributeName(type + "RePassword");
  }

  /** 
   * Update the SES endpoint url configured for SES search.
   * @param pageContext pageContext
   * @param webBean webBean
   */
  private void updateSESEndPoint(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
	// The URL comes from the submitted input of the same name; null or empty is rejected before
	// the application module is called.
	String endPointUrl = pageContext.getParameter("SESEndPointURL");
	if(endPointUrl == null || "".equals(endPointUrl))
	  throw new OAException("FND", "APPSSEARCH_SES_URL_ERROR");

	Serializable[] parameters = new Serializable[]{endPointUrl};
	try
	{
      am.invokeMethod("setSESEndPoint", parameters);
	}
	catch(Exception e)
	{
	   // Any failure is rewrapped as an OAException carrying only the message text.
	   throw new OAException(e.getMessage());
	}
  }  

  /** 
   * Update the SES version used by SES search.
   * @param pageContext pageContext
   * @param webBean webBean
   */
  private void updateSESVersion(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
	String sesVersion = pageContext.getParameter("SESVersion");
	Serializable[] parameters = new Serializable[]{sesVersion};
    try
    {
      // A null or empty version skips validation and is passed on as it is. Otherwise at least two
      // characters are needed and the first two must parse as an integer: "10.1" passes on "10",
      // "1" fails on length, and "9.2" fails because "9." does not parse.
      if(sesVersion != null && !"".equals(sesVersion))
      {
        if(sesVersion.length() < 2)
          throw new OAException("FND", "APPSSEARCH_SES_VERSION_ERROR");
        else
          Integer.parseInt(sesVersion.substring(0, 2));
      }
      am.invokeMethod("setSESVersion", parameters);
	}
	catch(NumberFormatException nfe)
	{
      // NumberFormatException is caught before Exception so a bad prefix reports the version
      // message and not the parser's text.
      throw new OAException("FND", "APPSSEARCH_SES_VERSION_ERROR");
	}
	catch(Exception e)
	{
	   throw new OAException(e.getMessage());
	}
  }
  
  /** 
   * Update the admin proxy information
   * @param pageContext pageContext
   * @param webBean webBean
   */
  private void updateAdminProxy(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
	String userName = pageContext.getParameter("AdminUserName");
	String password = "";
	String rePassword = "";
	// The one-element array first carries the "Admin" key to getPassWords; the reply holds the
	// password at index 0 and the re-entered password at index 1.
	Serializable[] parameters = new Serializable[1];
	parameters[0] = "Admin";
	String[] passwordArray = (String[])am.invokeMethod("getPassWords", parameters);
    // If no array comes back, both passwords stay empty and the password check below fails.
    if(passwordArray != null)
    {
	  password = passwordArray[0];
	  rePassword = passwordArray[1];
	}

	String timeOut = pageContext.getParameter("AdminTimeOut");
	// The CONFIG token carries the text of APPSSEARCH_ADMINPROXY_MSG, so the error messages below
	// can refer to the admin proxy section.
	String config = pageContext.getMessage("FND", "APPSSEARCH_ADMINPROXY_MSG", null);
    MessageToken configToken = new MessageToken("CONFIG", config);
    MessageToken[] tokens = { configToken };
	// Checks run in the order username, password, timeout, match, and only the first failure is
	// reported.
	if(userName == null || "".equals(userName))
      throw new OAException("FND", "APPSSEARCH_USERNAME_ERROR", tokens);
    else if(password == null || "".equals(password))
      throw new OAException("FND", "APPSSEARCH_PASSWORD_ERROR", tokens);
	else if(timeOut == null || "".equals(timeOut))
      throw new OAException("FND", "APPSSEARCH_TIMEOUT_ERROR", tokens);
	else if(!password.equals(rePassword))
      throw new OAException("FND", "APPSSEARCH_REPASSWORD_ERROR", tokens);
	
	parameters = null;
	// The timeout is passed as the submitted text, without parsing.
	parameters = new Serializable[]{userName, password, timeOut};
	try
	{
      am.invokeMethod("setAdminProxyInfo", parameters);
	}
	catch(Exception e)
	{
	   throw new OAException(e.getMessage());
	}
  } 

  /** 
   * Update the query proxy information
   * @param pageContext pageContext
   * @param webBean webBean
   */
  private void updateQueryProxy(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
	String userName = pageContext.getParameter("QueryUserName");
    String password = "";
	String rePassword = "";
	Serializable[] parameters = new Serializable[1];
	parameters[0] = "Query";
    // Same as the admin flow, but keyed by "Query", so the password pair comes from the query
    // attributes.
    String[] passwordArray = (String[])am.invokeMethod("getPassWords", parameters);
    if(passwordArray != null)
    {
      password = passwordArray[0];
      rePassword = passwordArray[1];
    }

	String timeOut = pageContext.getParameter("QueryTimeOut");
	// The shared error messages take their CONFIG token from APPSSEARCH_QUERYPROXY_MSG in this
	// case.
	String config = pageContext.getMessage("FND", "APPSSEARCH_QUERYPROXY_MSG", null);
	MessageToken configToken = new MessageToken("CONFIG", config);
    MessageToken[] tokens = { configToken };
	if(userName == null || "".equals(userName))
      throw new OAException("FND", "APPSSEARCH_USERNAME_ERROR", tokens);
	else if(password == null || "".equals(password))
      throw new OAException("FND", "APPSSEARCH_PASSWORD_ERROR", tokens);
	else if(timeOut == null || "".equals(timeOut))
      throw new OAException("FND", "APPSSEARCH_TIMEOUT_ERROR", tokens);
	else if(!password.equals(rePassword))
      throw new OAException("FND", "APPSSEARCH_REPASSWORD_ERROR", tokens);
	
	parameters = null;
	parameters = new Serializable[]{userName, password, timeOut};
	try
	{
      am.invokeMethod("setQueryProxyInfo", parameters);
	}
	catch(Exception e)
	{
	   throw new OAException(e.getMessage());
	}
  } 

  /** 
   * Calls the optimizeIndex method
   * @param pageContext pageContext
   * @param webBean webBean
   */
  private void optimizeIndex(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Explicit parameter types are passed along with the session object so that invokeMethod can
    // match the method signature.
    SESSessionObject sesSessObj = getSESSessionObject(pageContext);
	Serializable[] parameters = new Serializable[]{sesSessObj};
	Class[] parameterTypes = new Class[]{sesSessObj.getClass()};
	try
	{
      am.invokeMethod("optimizeIndex", parameters, parameterTypes);
	}
	catch(Exception e)
	{
	  throw new OAException(e.getMessage());
	}
    // The session object is stored only after optimizeIndex succeeds; if it throws, this put is
    // skipped and a newly created object is not kept.
    pageContext.putSessionValueDirect("SES_SEARCH_SESSION", sesSessObj);
  }


  /**
   * Set the OARenderCondition's rendered property
   * @param pageContext pageContext
   * @param webBean webBean
   * @param proxy string to hold the type of proxy
   * @param propVal renderedProperty
   */
  private void setConfigRenderProp(OAPageContext pageContext, 
    OAWebBean webBean, String proxy, String propVal)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String method = null;
	// The key maps to one render-property setter: ADMIN_PROXY, QUERY_PROXY or END_POINT. The box
	// value is passed as the single argument.
	if("ADMIN_PROXY".equals(proxy))
      method = "setAdminProxyRenderProp";
    else if("QUERY_PROXY".equals(proxy))
      method = "setQueryProxyRenderProp";
	else  if("END_POINT".equals(proxy))
      method = "setEndPointRenderProp";

    Serializable[] parameters = new Serializable[]{propVal};
	try
	{
      am.invokeMethod(method, parameters);
	}
	catch(Exception e)
	{
	   throw new OAException(e.getMessage());
	}
  }

  /** 
	* Returns the SESSessionObject stored in the session.
	* @param pageContext pageContext
	*/
  private SESSessionObject getSESSessionObject(OAPageContext pageContext)
  {
    // Returns the cached object, or a new one that is not stored here; callers put it back into
    // the session after use.
    SESSessionObject sesSessObj = (SESSessionObject)
	  pageContext.getSessionValueDirect("SES_SEARCH_SESSION");
    if(sesSessObj == null)
      sesSessObj = new SESSessionObject();
	return sesSessObj;
  }


}
