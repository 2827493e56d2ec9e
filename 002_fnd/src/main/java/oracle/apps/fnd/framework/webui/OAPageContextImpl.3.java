package oracle.apps.fnd.framework.webui;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Random;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.OASessionCookie;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageBoxBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.ServletRequestDataSet;

/**
 * Page context for one request. It tracks the root and internal application modules with their
 * session cookies, the named, static and session data objects, the root and message box beans, and
 * one-shot release requests that take effect when the perform methods run.
 */
class OAPageContextImpl implements OAPageContext, UIConstants, OAWebBeanConstants
{
  private OAApplicationModule        mRootAppMod;
  private OAApplicationModule        mInternalAppMod;
  OASessionCookie                    mBc4jSessionCookie;
  private OASessionCookie            mBc4jInternalSessionCookie;
  private PageContext                mJspPageContext;
  private HttpSession                mSession;
  private HttpServletRequest         mRequest;
  private HttpServletResponse        mResponse;
  private String                     mFormName;
  private OAWebBeanFactory           mWebBeanFactory;
  private OAWebBean                  mRootWebBean;
  private OAWebBean                  mLaunchedWebBean;
  private OAWebBean                  mMessageBoxBean;
  /**
   * The three release flags only record a request. The perform methods act on them and clear them,
   * so each request releases at most once.
   */
  private boolean                    mReleaseRootAMCalled        = false;
  private boolean                    mReleaseAllRootAMsCalled    = false;
  private boolean                    mReleaseInternalAMCalled    = false;
  private boolean                    mManagedStateAMReleaseEnabled = true;
  private boolean                    mIsFormSubmission;
  private boolean                    useProxy                    = false;
  private OAApplicationModule        proxyRootAM;

  // When the system property FWK_BYPASS_RELEASED_AM is "Y", using an already
  // released root AM does not raise the state loss exception.
  private static boolean             isReleasedAMExceptionBypassed    = "Y".equals(System.getProperty("FWK_BYPASS_RELEASED_AM"));
 
  @Override
  public Object getWebBeanValue(OAWebBean webbean, String viewObjectName)
  {
    return getWebBeanValue(getApplicationModule(webbean), viewObjectName);
  }

  Object getWebBeanValue(OAApplicationModule am, String viewObjectName)
  {
    if(am == null)
    {
      return null;
    }
    OADictionaryData dataDict = (OADictionaryData)getNamedDataObject(am.getFullName());
    return dataDict == null ? null : dataDict.selectValue(null, viewObjectName);
  }

  @Override
  public Enumeration getWebBeanValueNames(OAWebBean bean)
  {
	  return getWebBeanValueNames(getApplicationModule(bean));
  }
  
  Enumeration getWebBeanValueNames(OAApplicationModule am)
  {
    if(am == null)
    {
      return null;
    }
    OADictionaryData dataDict = (OADictionaryData)getNamedDataObject(am.getFullName());
    return dataDict == null ? null : dataDict.keys();
  }
  
  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, Object value)
  {
    putWebBeanValue(getApplicationModule(webbean), viewObjectName, value);
  }

  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, String value)
  {
    putWebBeanValueInDataObject(getApplicationModule(webbean), viewObjectName, value);
  }

  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, Number value)
  {
    putWebBeanValueInDataObject(getApplicationModule(webbean), viewObjectName, value);
  }

  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, oracle.jbo.domain.Number value)
  {
    putWebBeanValueInDataObject(getApplicationModule(webbean), viewObjectName, value);
  }

  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, Date value)
  {
    putWebBeanValueInDataObject(getApplicationModule(webbean), viewObjectName, value);
  }

  @Override
  public void putWebBeanValue(OAWebBean webbean, String viewObjectName, oracle.jbo.domain.Date value)
  {
    putWebBeanValueInDataObject(getApplicationModule(webbean), viewObjectName, value);
  }

  void putWebBeanValue(OAApplicationModule am, String viewObjectName, Object value)
  {
    putWebBeanValueInDataObject(am, viewObjectName, value);
  }

  // Stores the value in the named data object keyed by the AM's full name,
  // creating that data object on first use.
  private void putWebBeanValueInDataObject(OAApplicationModule am, String viewObjectName, Object value)
  {
    if(am == null)
    {
      return;
    }
    String amName = am.getFullName();
    OADictionaryData dataDict = (OADictionaryData)getNamedDataObject(amName);
    if (dataDict == null)
    {
      // The dictionary is keyed by the AM's full name, so values put through different beans of
      // the same AM share one dictionary.
      dataDict = new OADictionaryData(new ArrayMap());
      putNamedDataObject(amName, dataDict);
    }
    dataDict.put(viewObjectName, value);
  }

  @Override
  public void removeWebBeanValue(OAWebBean webbean, String viewObjectName)
  {
    removeWebBeanValue(getApplicationModule(webbean), viewObjectName);
  }

  void removeWebBeanValue(OAApplicationModule am, String viewObjectName)
  {
    if(am == null)
    {
      return;
    }
    OADictionaryData dataDict = (OADictionaryData)getNamedDataObject(am.getFullName());
    if (dataDict != null)
    {
      dataDict.put(viewObjectName, null);
    }
  }

  @Override
  public DataObject getNamedDataObject(String dataObjectName)
  {
    DataObject obj;
    obj = (DataObject)getNamedDataObjectDictionary().get(dataObjectName);
    
    // With passivation the non view object data lives in the transaction. When the per-request
    // dictionary has no entry, it is rebuilt from the transaction.
    if (OAPassivationUtils.isPassivationEnabled() && 
        (obj == null) &&
        "_NON_VIEW_OBJECT_DATA".equals(dataObjectName) &&
        (mRootAppMod != null)) {
      // With passivation the non view object data dictionary is kept in
      // the transaction, so restore it from there.
      OADBTransactionImpl txn = (OADBTransactionImpl)mRootAppMod.getTransaction();
      if (txn != null) {
        ArrayMap dict = txn.getNonViewObjectDataDictionary();
        if (dict != null) {
          obj = new OADictionaryDataString(dict);
          // Cached so later lookups in this request do not rebuild it.
          getNamedDataObjectDictionary().put(dataObjectName, obj);
        }
      }
    } 

    // A data object whose view object is dangling is removed for good. Callers get null, as if it
    // had never been stored.
    if((obj instanceof OADictionaryDataViewObject) && 
       ((OADictionaryDataViewObject)obj).isViewObjectDangling())
    {
      // The view object behind this data object is gone, so drop the
      // data object and return null.
       removeNamedDataObject(dataObjectName);

      return null;
    }
    return obj;
  }

  @Override
  public Enumeration getDataObjectNames()
  {
    return getNamedDataObjectDictionary().keys();
  }

  @Override
  public void putNamedDataObject(String dataObjectName, DataObject value)
  {
    getNamedDataObjectDictionary().put(dataObjectName, value);
    
    // Keeps the transaction copy in step with the dictionary for the non view object data. A value
    // stored under that name must be an OADictionaryData, because of the cast. A null value clears
    // the transaction copy.
    if (OAPassivationUtils.isPassivationEnabled() && 
        "_NON_VIEW_OBJECT_DATA".equals(dataObjectName)) {
      if (mRootAppMod != null) {
        OADBTransactionImpl txn = (OADBTransactionImpl)mRootAppMod.getTransaction();
        if (txn != null) {
          txn.setNonViewObjectDataDictionary((value == null ? null : ((OADictionaryData)value).mData));
        }
      }
    }
  }

  @Override
  public void removeNamedDataObject(String dataObjectName)
  {
    getNamedDataObjectDictionary().remove(dataObjectName);
    
    if (OAPassivationUtils.isPassivationEnabled() && 
        "_NON_VIEW_OBJECT_DATA".equals(dataObjectName)) {
      if (mRootAppMod != null) {
        OADBTransactionImpl txn = (OADBTransactionImpl)mRootAppMod.getTransaction();
        if (txn != null) {
          txn.setNonViewObjectDataDictionary(null);
        }
      }
    }
  }

  @Override
  public DataObject getStaticDataObject(String dataObjectName)
  {
    return (DataObject)getStaticDataObjectDictionary().get(dataObjectName);
  }

  @Override
  public Enumeration getStaticDataObjectNames()
  {
    return getStaticDataObjectDictionary().keys();
  }

  @Override
  public void putStaticDataObject(String dataObjectName, DataObject value)
  {
    getStaticDataObjectDictionary().put(dataObjectName, value);
  }

  @Override
  public void removeStaticDataObject(String dataObjectName)
  {
    getStaticDataObjectDictionary().remove(dataObjectName);
  }

  @Override
  public DataObject getSessionNamedDataObject(String dataObjectName) 
  { 
    return (DataObject)getSessionNamedDataObjectDictionary().get(dataObjectName); 
  }
  
  @Override
  public Enumeration getSessionDataObjectNames() 
  { 
    return getSessionNamedDataObjectDictionary().keys(); 
  }
 
  @Override
  public void putSessionNamedDataObject(String dataObjectName, DataObject dataObject) 
  { 
    getSessionNamedDataObjectDictionary().put(dataObjectName, dataObject); 
  }
  
  @Override
  public void removeSessionNamedDataObject(String dataObjectName) 
  { 
    getSessionNamedDataObjectDictionary().remove(dataObjectName); 
  }
  
  @Override
  public Dictionary getDataObjectDictionary()
  {
    // Builds a new merged view on every call over the named, static and session dictionaries.
    return new OAMergedDictionary(getNamedDataObjectDictionary(), getStaticDataObjectDictionary(), getSessionNamedDataObjectDictionary());
  }

  @Override
  public int getTableRowIndex(String sourceName)
  {
    return getTableDataInfo(sourceName).tableIndex;
  }

  @Override
  public void setTableRowIndex(String sourceName, int rowIndex)
  {
    getTableDataInfo(sourceName).tableIndex = rowIndex;
  }

  @Override
  public int getTableSingleSelect(String sourceName)
  {
    // Returns -1 when no row is selected. A stored value that is not an integer string raises
    // NumberFormatException.
    Object selectValue = getTableDataInfo(sourceName).tableData.selectValue(null, "selected");
    if (selectValue != null) {
      return Integer.parseInt(selectValue.toString());
    }
    return -1;
  }

  @Override
  public ServletRequestDataSet getTableServletRequestDataSet(String name)
  {
    return getTableDataInfo(name).tableData;
  }

  @Override
  public int getTableSize(String sourceName)
  {
    return getTableDataInfo(sourceName).tableData.getLength(this);
  }
    
  // returns true if the request carries a redirect URL attribute, i.e. it was forwarded
  static boolean isRequestForward( HttpServletRequest request )
  {
    String attr
      = (String)request.getAttribute("oracle.apps.fnd.framework.OARequestRedirectUrl");
    
    if (attr == null)
      return false;
    else
      return true;
  }
    
  // returns true if this request is the result of a submission of a form
  @Override
  public boolean isFormSubmission()
  {
    return mIsFormSubmission;
  }

  static boolean isFormSubmission(HttpServletRequest request)
  {
    //check if this request is being forwarded or not
    boolean isRequestForward = isRequestForward(request);
    //check if the method is a POST...
    if (request.getMethod().equals("POST"))
      {
        // A multipart POST counts without the "_FORM" parameter. Any other request needs "_FORM".
        // In both cases a forwarded request counts only when it is a post from a dialog page to
        // its caller.
        if (isMultipartFormRequest(request))
          {
            //a multipart POST counts as a submission unless it was forwarded (posts from a dialog page to its caller always count)
            return (OADialogManager.isPostFromDialogPageToCaller(request) || !isRequestForward);          
          }
        
      }
    //otherwise the _FORM parameter is required, and the request must not be forwarded unless it is a post from a dialog page to its caller
    return ((request.getParameter("_FORM") != null) && (OADialogManager.isPostFromDialogPageToCaller(request) || !isRequestForward));
  }

  @Override
  public String getFormName()
  {
    return mFormName;
  }

  @Override
  public String getFormSubmitName()
  {
    return mFormName;
  }

  @Override
  public void setFormName(String formName) 
  { 
    mFormName = formName; 
  }
  
  @Override
  public String getFormSubmitId(String formName) 
  { 
    return (String)getSessionValue("_FORM_" + formName); 
  }
  
  @Override
  public String createFormSubmitId(String formName)
  {
    // One SecureRandom is created per session and reused for every form.
    Random random = (Random) getSessionValue("_RANDOM_GENERATOR");
    if (random == null) {
      random = new SecureRandom();
      putSessionValue("_RANDOM_GENERATOR", random);
    }
    // The id is the decimal text of a long and may be negative, e.g. "-4213".
    String formSubmitId = Long.toString(random.nextLong());
    // Overwrites the previous id for this form, so only the most recently created id matches
    // getFormSubmitId.
    putSessionValue("_FORM_" + formName, formSubmitId);
    return formSubmitId;
  } 

  @Override
  public String getMessage(String appShortName, String messageName, MessageToken[] messageTokens)
  {
    try
    {
      return OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)getRootApplicationModule().getTransaction(), appShortName, messageName, messageTokens);
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
  }

  OAApplicationModule registerInternalApplicationModule(String amDef)
  {
    mInternalAppMod = 
      OAJSPApplicationRegistry.registerInternalApplicationModule(
        mSession, mRequest, mResponse, amDef);
    // The registry leaves the internal cookie in the session store. It is taken into this page
    // context and removed from the store, so it lives in only one place.
    mBc4jInternalSessionCookie = (OASessionCookie)
                                 getSessionStore(getTransactionId(), mSession).get("BC4J_INTERNAL_SESSION_COOKIE");
    getSessionStore(getTransactionId(), mSession).remove("BC4J_INTERNAL_SESSION_COOKIE");
    return mInternalAppMod;
  }

  void releaseInternalApplicationModule(boolean releaseModule)
  {
    // The request is recorded even when releaseModule is false. A later
    // performReleaseInternalApplicationModule then acts on it.
    mReleaseInternalAMCalled = true;
    if(releaseModule)
      { performReleaseInternalApplicationModule(); }
  }

  @Override
  public void releaseRootApplicationModule()
  {
    mReleaseRootAMCalled = true;
    // Releasing the root AM also marks the internal AM for release.
    mReleaseInternalAMCalled = true;
  }

  @Override
  public void releaseAllRootApplicationModules()
  {
    mReleaseAllRootAMsCalled = true;
    mReleaseInternalAMCalled = true;
  }

  boolean releaseRootApplicationModuleCalled()
  {
    return mReleaseRootAMCalled;
  }
  
  boolean releaseAllRootApplicationModulesCalled()
  {
    return mReleaseAllRootAMsCalled;
  }

  void disableManagedStateAMRelease()
  {
    mManagedStateAMReleaseEnabled = false;
  }
  
  void performReleaseInternalApplicationModule()
  {
    boolean bReleased = performReleaseApplicationModule(
                  mReleaseInternalAMCalled, mInternalAppMod, 
                  mBc4jInternalSessionCookie);

    // Cleared so a later perform call does not release again without a new request.
    if(mReleaseInternalAMCalled)
    {
      mReleaseInternalAMCalled = false;
    }
    if(bReleased)
    {
      mInternalAppMod = null;
    }
  }

  void performReleaseRootApplicationModule()
  {
    // The flag is cleared whatever happened. The AM reference is dropped only when the release
    // really took place, so a retained AM stays usable here.
    boolean bReleased = performReleaseApplicationModule(
                  mReleaseRootAMCalled, mRootAppMod, 
                  mBc4jSessionCookie);

    if(mReleaseRootAMCalled)
    {
      mReleaseRootAMCalled = false;
    }

    if(bReleased)
    {
      mRootAppMod = null;
    }
  }

  /**
   * Returns true only when the AM really goes away. That happens on an explicit release request,
   * or when managed state release is enabled, passivation is on and the retention level is 1.
   * Otherwise the AM is handed back with both release options false and still counts as held. A
   * missing AM or cookie means nothing is done and false is returned.
   */
  private boolean performReleaseApplicationModule(boolean bReleaseCalled,
                  OAApplicationModule rootAppMod, OASessionCookie sesCook)
  {
    // whether Application Module is really released normally
    boolean bReleased = false; 

    // If neither application module (internal or page specific) or their
    // corresponding session cookies are available, return
    if(rootAppMod == null || sesCook == null)
    {
      return bReleased;
    }

    // If for some reason the rootAppMod is actually a "Child", use the root
    if ( !rootAppMod.isRoot() )
    {
      rootAppMod = (OAApplicationModule) 
                     ((OAApplicationModuleImpl) rootAppMod).getRootApplicationModule();
    }

    // The explicit request wins over the retention-based branch, regardless of retention level.
    if(bReleaseCalled)
    {  
      OAPageBean.releaseRootApplicationModule(sesCook, mSession, mRequest);
      bReleased = true;
    }
    else if(mManagedStateAMReleaseEnabled && OAPassivationUtils.isPassivationEnabled() && 
               rootAppMod.getRetentionLevel() == 1)
    {
      OAPageBean.releaseRootApplicationModule(sesCook, mSession, mRequest, true, true);
      bReleased = true;
    }
    else
    { 
      OAPageBean.releaseRootApplicationModule(sesCook, mSession, mRequest, false, false);
    }

    return bReleased;
  }

  static void performReleaseApplicationModule(HttpServletRequest request,
                  HttpSession session, boolean considerRetention)
  {
    // "transactionid" takes precedence; "_ti" is used only when it is absent.
    String tid = request.getParameter("transactionid");
    if (tid==null)
      tid = request.getParameter("_ti");
    // The cookie is removed from the session store even when no AM is reserved on it, so a second
    // call finds nothing to release.
    OASessionCookie sesCook=(OASessionCookie)
                            OAPageContextImpl.getSessionStore(tid, session).get("BC4J_SESSION_COOKIE");
    // Remove SessionCookie from SessionStore
    OAPageContextImpl.getSessionStore(tid, session).remove("BC4J_SESSION_COOKIE");

    if(sesCook != null)
    {      
      OAApplicationModule rootAppMod = null;

      // Only a reserved AM is fetched and released. An unreserved cookie is just dropped from the
      // store.
      if (sesCook.isApplicationModuleReserved())
      {
        rootAppMod = (OAApplicationModule)sesCook.useApplicationModule(false);
      }

      if (rootAppMod != null)
      {
        if(considerRetention)
        { 
          if(OAPassivationUtils.isPassivationEnabled() && 
              rootAppMod.getRetentionLevel() == 1)
            OAPageBean.releaseRootApplicationModule(sesCook, session, request, 
                       true, true);
          else
            OAPageBean.releaseRootApplicationModule(sesCook, session, request, 
                       false, false);
        }
        else
        {
          OAPageBean.releaseRootApplicationModule(sesCook, session, request);
        }
      }
    } //end of if(sesCook != null)
  }
  
  void performReleaseAllRootApplicationModules()
  {
    // The flag is cleared before the cached AMs are released, so the release is not repeated if
    // that call fails.
    if(mReleaseAllRootAMsCalled)
    {
      mReleaseAllRootAMsCalled = false;
      OAPageBean.releaseCachedApplicationModules(mSession, mRequest, 
                                                    mResponse, this, 
                                                    3, null);
    }    
  }
  
  void resetApplicationModuleReferencesAfterRelease()
  {
    // Drop the references held in mRootAppMod/mInternalAppMod once their
    // session cookies no longer have the application module reserved.
    if(mRootAppMod != null && mBc4jSessionCookie != null && !mBc4jSessionCookie.isApplicationModuleReserved())
    {
      mRootAppMod = null;
    }    

    if(mInternalAppMod != null && mBc4jInternalSessionCookie != null && !mBc4jInternalSessionCookie.isApplicationModuleReserved())
    { 
      mInternalAppMod = null; 
    } 
  }

  // This method will return the root application module without
  // checking if it has been already released.
  OAApplicationModule getRootApplicationModuleInternal()
  {
    return mRootAppMod;
  }

  /**
   * Returns the root application module of this page context.
   */
  @Override
  public OAApplicationModule getRootApplicationModule()
  {
    //return the proxy if one is in use
    if (useProxy && proxyRootAM != null) {
      return proxyRootAM;
    }

    //If the root AM is not null and is already released throw a meaningful message to the user
    if (mRootAppMod != null && 
        (((OAApplicationModuleImpl)mRootAppMod).getReleaseTimestamp() != -1L) && 
        ((!OAPassivationUtils.isPassivationEnabled()) || 
        (OAPassivationUtils.isPassivationEnabled() && mRootAppMod.getRetentionLevel() == 0))) {
      // A root AM counts as already released when its release timestamp is not -1 and it may not
      // outlive release. That is the case when passivation is off or its retention level is 0.
      // With passivation on and retention level 1, a released AM is still returned without
      // complaint.
      OADBTransaction  txn = mRootAppMod.getOADBTransaction();
      String amName = mRootAppMod.getDefFullName();
      String message = "Root Application Module state corruption: " + amName +
                       " has already been released";
      // The diagnostic is written even when the exception below is bypassed by the system property
      // or the exempted list.
      if(txn.isLoggingEnabled(6))
      {      
        txn.writeDiagnostics(this, message, 6);
      }
      
      // The reference is cleared before throwing. Later calls then return null instead of raising
      // the same state loss error again.
      if (!isReleasedAMExceptionBypassed && !isExemptedApplicationModule()) {
        //The root AM has been released, so reset the reference
        //to avoid throwing this exception any more
        mRootAppMod = null;

        throw new OAException("FND",
                              "FND_STATE_LOSS_ERROR",
                              new MessageToken[]{ 
                                    new MessageToken("Reason", message)}); 

      }
    }

    return mRootAppMod;
  }
 
  /**
   * Returns true if the root application module's definition is in the
   * exempted list.
   */
  private  boolean isExemptedApplicationModule()
  {
    String amDefName = mRootAppMod.getDefFullName();
    // Exact match of the definition full name against ExemptedAMs.
    if(Arrays.asList(ExemptedAMs).contains(amDefName))
    {
      return true;
    }
    return false;
  }
    
  static OAApplicationModuleCache getApplicationModuleCache(
                                    HttpSession session, HttpServletRequest request)
  {
    String tabId = OAJSPApplicationRegistry.getTabId(request);
    
    // With a tab id each tab gets its own AM cache. Without one the session-wide cache is used.
    if (tabId != null)
      return OAHttpSessionManager.getApplicationModuleCacheForTab(session, tabId);
    else
      return OAHttpSessionManager.getApplicationModuleCache(session);
  }
    
  static void putApplicationModuleCache(HttpSession session, 
                                        OAApplicationModuleCache appToMap, 
                                        HttpServletRequest request)
  {
    String tabId = OAJSPApplicationRegistry.getTabId(request);
    
    if (tabId != null)
      OAHttpSessionManager.putApplicationModuleCacheForTab(session, appToMap, tabId);
    else
      OAHttpSessionManager.putApplicationModuleCache(session, appToMap);
  }
  
  static void removeApplicationModuleCacheForTab(HttpSession session, 
                                                 String tabId)
  {
    if(tabId != null)
    {
      OAHttpSessionManager.removeApplicationModuleCacheForTab(session, tabId);
    }
  }
    
  @Override
  public OAWebBeanFactory getWebBeanFactory()
  {
    return mWebBeanFactory;
  }

  @Override
  public MDSContext getMDSContext()
  {
    return (MDSContext)mJspPageContext.getAttribute("MDS_CONTEXT");
  }

  void putMDSContext(MDSContext ctx)
  {
    mJspPageContext.setAttribute("MDS_CONTEXT", ctx);
  }

  public OAWebBean getLaunchedWebBean()
  { 
    // Read lazily from the root bean and cached. setRootWebBean clears the cache so the value
    // follows the new root.
    if(mLaunchedWebBean == null && mRootWebBean != null)
    { 
      mLaunchedWebBean = 
        (OAWebBean)mRootWebBean.getAttributeValue(getRenderingContext(), LAUNCHED_WEBBEAN_ATTR); 
    }
    return mLaunchedWebBean;
  }

  @Override
  public OAWebBean getRootWebBean()
  {
    return mRootWebBean;
  }
  
  @Override
  public void setRootWebBean(OAWebBean bean)
  {
    mRootWebBean = bean;
    mLaunchedWebBean = null;
  }

  // Removes the children of the message box bean, if there is one.
  public void clearMessageBoxBean()
  {
    if (mMessageBoxBean != null)
    {
      mMessageBoxBean.clearIndexedChildren();
    }
  }

  @Override
  public OAWebBean getMessageBoxBean()
  {
    return mMessageBoxBean;
  }
  
  void setMessageBoxBean(OAMessageBoxBean messageBoxBean)
  {
    // With no bean given, the messages facet of the page layout is searched first and its first
    // message box is taken. The whole page tree is searched only if that finds nothing.
    if (messageBoxBean == null)
    {
      // first try to find under layout bean messages facet
      OAPageLayoutBean plBean = getPageLayoutBean();
      if (plBean != null)
      {
        OAWebBean messagesBean = (OAWebBean) plBean.getMessages();
        if (messagesBean != null)
        {
          UINode[] messageBoxes = OAWebBeanHelper.findAllBeansOfStyle(messagesBean, 
                                                                          "MESSAGE_BOX");
          if (messageBoxes != null && messageBoxes.length > 0)
          {
            mMessageBoxBean = (OAMessageBoxBean) messageBoxes[0];
          }
        }
      }
      // next, try to find message box anywhere under page bean
      if (mMessageBoxBean == null)
      {
        OAWebBean pageBean = getRootWebBean();
        mMessageBoxBean = (OAMessageBoxBean) findMessageBoxBean(pageBean);
      }
    }  
    else
    {
      mMessageBoxBean = messageBoxBean;
    }
  }
  
  // recursively find message box bean
  protected static OAWebBean findMessageBoxBean(OAWebBean bean)
  {
    return findMessageBoxBean((UINode)bean);
  }

  protected static OAWebBean findMessageBoxBean(UINode node)
  {
      OAWebBean found = null;
      if (node instanceof OAMessageBoxBean)
        return (OAWebBean)node;
        
      for (int i = 0; i < node.getIndexedChildCount(); i++)
      {
        UINode child = node.getIndexedChild(i);
        if (child == null) return null;
        found = findMessageBoxBean(child);
        if (found != null)
          return found;
      }    
      return found;
  }

  @Override
  public String getBreadCrumbValue()
  {
    // Defaults to "N" when the parameter is absent.
    return (getParameter("addBreadCrumb") == null)?
    		"N":getParameter("addBreadCrumb").toString();
  }


  public boolean getRetainAMValue()
  {
    String retAM = getParameter("retainAM");
    // Only the exact value "Y" turns this on.
    return (retAM == null)?false:("Y".equals(retAM));
  }  
}
