package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.ServletRequestDataSet;

/**
 * This interface is used to communicate information between the different
 * components of the application (ApplicationModules and WebBeans). These
 * include:
 *
 * simple status/state information
 * input parameters (strings only - bean params use WebBean value storage)
 * internal communications (for example: "savepoint")
 * message management (for example: push/pop/clear)
 * URL requests (forwarding, redirecting)
 *
 * Also manage the lifecycle of transactions:
 *
 * - statrup and release of ApplicationModule root objects
 * - transaction lifecycle (start/end for new HTTP transactions)
 *
 */
public interface OAPageContext extends OAWebBeanConstants
{
  /**
   * This is a compile-time constant, so a read of it is inlined and does not by itself initialize
   * this interface.
   */
  public static final String RCS_ID =
    "$Header: OAPageContext.java 120.19.12020000.20 2018/09/03 09:54:01 devuser ship $";
  /**
   * This is not a constant expression, so the version is recorded only when this interface is
   * initialized, for example on the first read of this field.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Input
  public String getRootRegionCode();
  public String getRootRegionApplicationId();
  public String getRequestURI();
  public String getParameter(String name);
  public String getDecryptedParameter(String name);
  public Enumeration getParameterNames();
  public String[] getParameterValues(String name);
  public void putParameter(String name, Object value);
  public String getTableParameter(String tableName, String parameterName);
  /**
   * The row index is tracked per table name, and the setter takes the same name, so both must use
   * the identical table name string.
   */
  public int getTableRowIndex(String tableName);
  public void setTableRowIndex(String tableName, int currentRowIndex);
  public int getTableSingleSelect(String tableName);
  public ServletRequestDataSet getTableServletRequestDataSet(String tableName);
  public int getTableSize(String tableName);

  /**
   * Named data objects are one of three name-keyed stores, alongside the static and session stores
   * below. Each has its own get, put, remove and name listing, so an object put in one store is
   * read back through that store's getter.
   */
  public DataObject getNamedDataObject(String name);
  public Enumeration getDataObjectNames();
  
  public void putNamedDataObject(String name, DataObject obj);

  public void removeNamedDataObject(String name);

  /**
   * The static store's name listing is getStaticDataObjectNames, not getDataObjectNames.
   */
  public DataObject getStaticDataObject(String key);
  public Enumeration getStaticDataObjectNames();
  
  public void putStaticDataObject(String name, DataObject obj);
  public void removeStaticDataObject(String name);

  /**
   * The session store is listed by getSessionDataObjectNames.
   */
  public DataObject getSessionNamedDataObject(String name);
  public Enumeration getSessionDataObjectNames();

  public void putSessionNamedDataObject(String name, DataObject obj);
  
  public void removeSessionNamedDataObject(String name);

  /**
   * Returns a dictionary of all DataObjects placed into the page context.
   */
  public Dictionary getDataObjectDictionary();

  /**
   * This releases one root application module, and the next method releases all of them. Several
   * redirect and forward overloads also take a retainAM flag.
   */
  public void releaseRootApplicationModule();
  public void releaseAllRootApplicationModules();

  // Form submission
  public boolean isFormSubmission();
  public String getFormName();
  public String getFormSubmitName();
  public void setFormName(String fName);
  public String getFormSubmitId(String fName);
  public String createFormSubmitId(String fName);

  public String getMessage(String appShortName, String msgName,
    MessageToken[] tokens);

  // Root application module
  public OAApplicationModule getRootApplicationModule();

  public OAWebBeanFactory getWebBeanFactory();

  public MDSContext getMDSContext(); 

  public OAWebBean getRootWebBean();
  public void setRootWebBean(OAWebBean rootWebBean);

  // Message box bean currently in use
  public OAWebBean getMessageBoxBean();

  // Redirection and forwarding
  public String getRedirectURL();
  public String getForwardURL();

  /**
   * The overloads grow one trailing parameter at a time: retainAM, then addBreadCrumb, then
   * messagingLevel.
   */
  public void setRedirectURL(String newURL);
  public void setRedirectURL(String newURL, boolean retainAM);
  public void setRedirectURL(String newURL,
                             boolean retainAM,
                             String  addBreadCrumb);
  public void setRedirectURL(String newURL,
                             boolean retainAM,
                             String  addBreadCrumb,
                             byte    messagingLevel);

  /**
   * Params must be the com.sun.java.util.collections.HashMap imported here; a java.util.HashMap
   * does not compile. modularizationMode and messagingLevel are both byte, so swapping them also
   * compiles.
   */
  public void setForwardURL( String        newURL,
                             String        functionName,
                             byte          modularizationMode,
                             String        handlerName,
                             HashMap       extraParameters,
                             boolean       retainAM,
                             String        addBreadCrumb,
                             byte          messagingLevel);

  /**
   * The parameter list matches the setForwardURL overload above, so switching between forcing and
   * not forcing changes only the method name.
   */
  public void setForceForwardURL( String        newURL,
                                  String        functionName,
                                  byte          modularizationMode,
                                  String        handlerName,
                                  HashMap       extraParameters,
                                  boolean       retainAM,
                                  String        addBreadCrumb,
                                  byte          messagingLevel);

  /**
   * This is the same as the first setForwardURL without newURL. modularizationMode moves to the
   * second position, while messagingLevel stays last.
   */
  public void setForwardURL(String  functionName,
                            byte    modularizationMode,
                            String  handlerName,
                            HashMap extraParameters,
                            boolean retainAM,
                            String  addBreadCrumb,
                            byte    messagingLevel);

  public void setForceForwardURL(String  functionName,
                                 byte    modularizationMode,
                                 String  handlerName,
                                 HashMap extraParameters,
                                 boolean retainAM,
                                 String  addBreadCrumb,
                                 byte    messagingLevel);

  /**
   * The current page takes the place of newURL, functionName, modularizationMode and handlerName;
   * the trailing parameters are those of setForwardURL.
   */
  public void setForwardURLToCurrentPage(HashMap extraParameters,
                                         boolean retainAM,
                                         String  addBreadCrumb,
                                         byte    messagingLevel);

  /**
   * There is no messagingLevel parameter, unlike setForwardURL; retainAM and addBreadCrumb keep
   * the same trailing order.
   */
  public void forwardImmediately(String functionName,
                                 byte   modularizationMode,
                                 String handlerName, HashMap extraParameters,
                                 boolean retainAM,
                                 String  addBreadCrumb);

  public void forwardImmediately(String newURL,
                                 String functionName,
                                 byte   modularizationMode,
                                 String handlerName, HashMap extraParameters,
                                 boolean retainAM,
                                 String  addBreadCrumb);

  /**
   * The current-page variant takes no modularizationMode or handlerName.
   */
  public void forwardImmediatelyToCurrentPage(HashMap extraParameters,
                                              boolean retainAM,
                                              String  addBreadCrumb);

  public void forwardImmediatelyToForm(String formName);

  /**
   * The trailing order is the same as setRedirectURL, minus messagingLevel.
   */
  public void redirectImmediately(String newURL);
  public void redirectImmediately(String newURL, boolean retainAM);
  public void redirectImmediately(String newURL, boolean retainAM, String addBreadCrumb);

  // Script functions -- these functions will be added to the header area
  // of the page
  public String getJavaScriptFunction(String name);
  public void   putJavaScriptFunction(String name, String javaScript);
  public void   removeJavaScriptFunction(String name);
  public Enumeration javaScriptFunctions();

  // Script libraries
  public String getJavaScriptLibrary(String name);
  /**
   * The second argument is a location, not script text as in putJavaScriptFunction.
   */
  public void putJavaScriptLibrary(String name, String location);
  public void removeJavaScriptLibrary(String name);
  public Enumeration javaScriptLibraries();

  // Meta-tags -- these functions will be added to the header area of the page
  public String getMetaTag(String name);
  public void   putMetaTag(String name, String content);
  public void   removeMetaTag(String name);
  public Enumeration metaTags();

  // Session / Transaction Info
  public String getSessionId();
  public String getTransactionId();
  public String getSessionTransactionId();

  /**
   * Returns the named object from the session that is associated with the current page.
   *
   * Use putSessionValue to set the object value for the named value,
   * or remove the value using removeSessionValue.
   *
   * @param name Name of the session object.
   */
  public Object getSessionValue(String name);

  /**
   * Returns the names of the stored session values.
   */
  public String[] getSessionValueNames();

  /**
   * This is the name listing for the transient store, separate from getSessionValueNames.
   */
  public String[] getTransientSessionValueNames();

  /**
   * Sets the session value with the name specified into the HttpServletRequest.
   *
   * <p>You must first get a desired value using getSessionValue() or construct a new value
   * before to calling this method.</p>
   *
   * <p>You may then modify the content of the session object and then
   * <em>must</em> call this method to save the changes to the session value.<p>
   *
   * <p>To remove the session value from the servlet request, call removeSessionValue</p>
   *
   * @see #removeSessionValue
   * @see #getSessionValue
   */
  public void putSessionValue(String name, String value);
  /**
   * Only String, java.lang.Number, java.util.Date and the oracle.jbo.domain Number and Date types
   * can be stored this way. Any other object needs putSessionValueRaw, putSessionValueDirect or
   * putTransientSessionValue, which take Object.
   */
  public void putSessionValue(String name, Number value);
  public void putSessionValue(String name, oracle.jbo.domain.Number value);
  public void putSessionValue(String name, Date value);
  public void putSessionValue(String name, oracle.jbo.domain.Date value);

  /**
   * This method is used typically used for pagination use cases to save enough
   * information about the current page's state, so that later the state can be
   * loaded back using {@link #getPageState}.
   *
   * @param name The name of the state to save
   * @param value The page state to save.
   */
  public void savePageState(String name, String value);
  /**
   * It accepts the same five value types as putSessionValue. getPageState returns Object, so
   * callers cast back to the saved type.
   */
  public void savePageState(String name, Number value);
  public void savePageState(String name, Date value);
  public void savePageState(String name, oracle.jbo.domain.Number value);
  public void savePageState(String name, oracle.jbo.domain.Date value);

  /**
   * Returns the saved page state.
   *
   * Here the term page means JSP and request pair
   *
   * @param name Name of the page state object
   *
   * @throws IllegalStateException if the current request is not similar
   *         as the one used to populate the page state. This can happen
   *         when the same page is re-used by multiple regions on a page
   *         or when a page state is saved in pageRender phase etc
   * @throws RuntimeException if the current page is not in a saved state
   *         or has already been removed
   */
  public Object getPageState(String name);

  /**
   * Removes the saved page state.
   *
   * Here the term page means JSP and request pair
   *
   * @param name Name of the page state object
   *
   * @throws RuntimeException if the current page is not in a saved state
   *         or has already been removed
   * @see #getPageState
   */
  public Object removePageState(String name);

  /**
   * This method will return the intenal request Id of the current request.
   * This method will throw a runtime exception if there is no current page state
   */
  public int getRequestPageInstanceId();

  /**
   * Clears the session value from the HTTP Session that is associated with this page.
   *
   * @param name Name of the session object to be removed.
   * @see #putSessionValue
   */
  public void removeSessionValue(String name);

  /** Gets the session value which is set on the HTTP Request directly.**/
  public Object getSessionValueRaw(String name);
  
  /**
   * This is the read counterpart of putSessionValueDirect. Keep Direct values with the Direct
   * methods and Raw values with the Raw methods, since they are separate method sets.
   */
  public Object getSessionValueDirect(String name);

  /** Directly set the value on the HTTP Request Session.**/
  public void putSessionValueRaw(String name, Object value);

  /** Directly set the value on the HTTP Request Session. **/
  public void putSessionValueDirect(String name, Object value);

  
  /** Directly remove the value from the HTTP Request Session.**/
  public void removeSessionValueRaw(String name);

  /**
   * Clears the session value from the HTTP Session that is associated with this page.
   *
   * @param name Name of the session object to be removed.
   * @see #putSessionValue
   */
  public void removeSessionValueDirect(String name);

  /**
   * Returns the transient session object from the session that is associated with the current page.
   *
   * Use putTransientSessionValue to set the object value for the named value,
   * or remove the value using removeTransientSessionValue.
   *
   * @param name Name of the session object.
   */
  public Object getTransientSessionValue(String name);

  /**
   * Sets the transient session value with the name specified into the HttpServletRequest.
   *
   * <p>You must first get a desired value using getTransientSessionValue() or construct a new value
   * before to calling this method.</p>
   *
   * <p>You may then modify the content of the session object and then
   * <em>must</em> call this method to save the changes to the session value.<p>
   *
   * <p>To clear the transient session value from the servlet request, call removeTransientSessionValue</p>
   *
   * @see #removeTransientSessionValue
   * @see #getTransientSessionValue
   */
  public void putTransientSessionValue(String name, Object value);

  /**
   * Clears the transient session value from the HTTP Session that is associated with this page.
   *
   * @param name Name of the session object to be removed.
   * @see #putTransientSessionValue
   */
  public void removeTransientSessionValue(String name);


  // Transaction/request based storage
  public Object getTransactionValue(String name);
  /**
   * It accepts the same five value types as putSessionValue, and getTransactionValue returns
   * Object.
   */
  public void   putTransactionValue(String name, String value);
  public void   putTransactionValue(String name, Number value);
  public void   putTransactionValue(String name, oracle.jbo.domain.Number value);
  public void   putTransactionValue(String name, Date value);
  public void   putTransactionValue(String name, oracle.jbo.domain.Date value);
  public void   removeTransactionValue(String name);

  // Session Tx storage
  public Object getSessionTxValue(String name);
  /**
   * Session Tx values accept only String.
   */
  public void   putSessionTxValue(String name, String value);

  // Accessors for Directories
  public String getAppsHtmlDirectory();
  public String getAppsMediaDirectory();

  public String getOaHtmlValue();
  public String getOaMediaValue();

  public String getTemporaryImageLocation();
  public String getPermanentImageLocation();
  public String getTemporaryImageSource();
  public String getPermanentImageSource();

  public void   deleteImage(String imageName, String classVersion);
  public String generateUniqueImageName(String prefix, String extension);

  public String encrypt(String input);
  public String encrypt(String plainText, String plainTextIV);
  public String decrypt(String cipherText);
  public String decrypt(String cipherText, String cipherTextIV);

  // Logging
  public void writeAppsLog(Object source, String message, int logLevel);

  // RunEnv
  public boolean isRunningOnWebToGo();

  // Current URL string
  public String getCurrentUrl();

  public String getCurrentUrlForRedirect();

  // Current Full Request URL string
  public String getRequestUrl();

  public String getRequestUrlForRedirect();

  // LOV filtering criteria
  public Dictionary getLovCriteriaItems();
  public Dictionary getLovCriteriaViewAttrNames();

  public OAPageLayoutBean getPageLayoutBean();

  /**
   * Recover a parameter object that was passed into the page using private key.
   * The perpuse of this is to pass in private hashtables, objects etc that
   * cannot be called using DataObject values.
   *
   * @param key The unqiue string key for the object
   * @return The object being passed in, NULL if no object exists
   */
  public Object getParameterObject(String key);

   /**
   * Removes a parameter from the parameter list. If the parameter doesn't exist,
   * nothing will happen.
   *
   * @param key The name of the parameter that needs to be removed
   */
  public void removeParameter(String key);
  
  /////////////////////////////////////////////////////////////////////////////
  ////                        Form rendering apis
  /////////////////////////////////////////////////////////////////////////////
  
  /**
   * This method will return the form name of the nearent form enclosing the given webBean.
   * If the webBean is not within a form, it will return null
   */
  public String getFormName(MutableUINode webBean);

  /**
   * This method will return the webBean which actually corresponds to the form Element
   * for this page. If the form does not exist, it will return null.
   *
   * @throws ReferenceMismatchException if there are more than one forms in the page
   * @throws ReferenceMismatchException if there is no id associated for this formBean
   */
  public MutableUINode findFormBean(String formName);
  
  /**
   * This method will return the actual application module through which a particular region was rendered.
   * If a region is associated with the rootViewLink, it will return the rootAM otherwise it will search up
   * for a CO scoped AM relative to the parent of this region and will return that AM.
   */
  public OAApplicationModule getApplicationModule(OAWebBean webBean);
  
  
  /////////////////////////////////////////////////////////////////////////////
  ////                        Popup apis
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Handle Popup's opening in Lov or DateChooser
   *
   */
  public void openPopup(String popupName);
  public void openPopup(OAPopupBean popupBean);
  public void closePopup();

  /**
   * The overload below drops only the trailing releaseAM flag; the third form takes a prepared
   * OADialogPage instead.
   */
  public void redirectToDialogPage(byte      exceptionType,
                                   OAException dialogException,
                                   OAException primaryException,
                                   String    returnUrl,
                                   String    amDefName,
                                   boolean   releaseAM);
  public void redirectToDialogPage(byte      exceptionType,
                                   OAException dialogException,
                                   OAException primaryException,
                                   String    returnUrl,
                                   String    amDefName);
  public void redirectToDialogPage(OADialogPage dialogPage);
  public boolean isDialogPage(String pageUrl);

  /**
   * The method places the specified Message onto the message collection that
   * is being managed for the current page. These messages will end up being
   * rendered along with any other messages put on the screen.
   *
   * @param message The message to be added to the message collection for the current page.
   * @see #getDialogMessages
   */
  public void putDialogMessage(OAException message);

  public Vector getDialogMessages();
  public boolean dialogMessagesExist();
  public void removeDialogMessages();

  // Record/field pushdown
  public void putAttrDialogMessage(OAWebBean webBean, OAException errorException);
  public Dictionary getAttrDialogMessages();

  // Forward to the processing page
  public void forwardToProcessingPage(OAProcessingPage redirectPage);

  public void setSqlTraceLevel(int traceLevel);
  public int getSqlTraceLevel();
  public String[] getSqlTraceSPIDs();

  /**
   * Returns the agent of the HTTP client.
   *
   */
  public Agent getHttpAgent();

  public void sendRedirect(String redirectUrl) throws IOException;
  public boolean isAMStateNew();
  /**
   * Checks whether a failover event has been fired.
   */
  public boolean isFailoverEventFired();
 
  public void resetFailoverFlag();

  // Test and diagnostic modes
  public boolean isDeveloperMode();
  public boolean isDiagnosticMode();
  public boolean isBackButtonTestMode();
  public boolean isPassivationTestMode();
  public boolean isConnectionTestMode();
  public void raiseDeveloperException(OAException developerException);

  // Langauge access
  public OANLSServices getOANLSServices();

  public boolean isBreadCrumbUrl();
  public boolean isBreadCrumbUrl(String pageUrl);
  public boolean isAkRegionInBreadCrumbList(String akRegionCode);
  /**
   * This is the int index counterpart of isAkRegionInBreadCrumbList; the same split exists for
   * root regions below.
   */
  public int indexOfAkRegionInBreadCrumbList(String akRegionCode);
  public boolean isRootRegionInBreadCrumbList(String rootRegionCode);
  public int indexOfRootRegionInBreadCrumbList(String rootRegionCode);

  // Release listeners
  public void addReleaseListener(String rootRegionCode, String akRegionCode);
  public void removeReleaseListener(String rootRegionCode);
  public OAReleaseListener getReleaseListener(String rootRegionCode);
  public void addReleaseListener(String rootRegionCode);
  public void removeReleaseListener();
  public String getBreadCrumbValue();

  // Transaction transient storage
  public Object getTransactionTransientValue(String namespace);
  public void   putTransactionTransientValue(String namespace, Object value);
  public void   removeTransactionTransientValue(String namespace);

  public OARenderingContext getRenderingContext();

  // Performance data
  public void startTimedProcedure(Object source, String name);
  public void endTimedProcedure(Object source, String name);
  public void startTimedProcedure(String sourceFullname, String name);
  public void endTimedProcedure(String sourceFullname, String name);
  public boolean isLoggingEnabled();
  /**
   * The int level here matches the logLevel argument of writeDiagnostics and writeAppsLog.
   */
  public boolean isLoggingEnabled(int level);
  public void writeDiagnostics(Object source, String message, int logLevel);
  public void writeDiagnostics(String source, Exception e, int logLevel);
  public void writeDiagnostics(String source, String message, int logLevel);
  public void writePerformanceData(Object source, String action, double duration);
  public void writePerformanceData(String source, String action, double duration);

  public Object getReferencePath();

  // Special menu context resetting method
  public void resetMenuSelectionCarryOn();

  // Dates
  public Date getCurrentDBDate();
  public Date getCurrentUserDate();

  public int getUserId();
  /**
   * This is the long form of getEmployeeId; an id above Integer.MAX_VALUE, 2147483647, fits only
   * in the long result.
   */
  public long getEmployeeIdAsLong();
  public int getEmployeeId();
  public int getLoginId();

  public int getBusinessGroupId();
  public int getOrgId();
  public int getResponsibilityId();
  public int getResponsibilityApplicationId();
  public String getCurrentLanguage();
  public String getBaseLanguage();
  public String getApplicationShortName();
  public String getApplicationName();
  public String getResponsibilityName();
  public String getUserName();
  public boolean isGuestUser();
  public int getSecurityProfileId();
  public String getProfile(String profileOptionName);
  public int getConcurrentLoginId();
  public int getConcurrentProgramId();
  public int getConcurrentRequestId();
  public String getClientIANAEncoding();

  public boolean testFunction(String functionName);
  /**
   * This takes up to three key name and value pairs, preceded by nonSecureField. The
   * registerFunctionInstance overloads take the same pairs, with and without nonSecureField.
   */
  public boolean testFunctionInstance(String functionName, String nonSecureField,
                                      String keyName1, String keyValue1,
                                      String keyName2, String keyValue2,
                                      String keyName3, String keyValue3);
  public boolean registerFunctionInstance(String functionName,
                                          String keyName1, String keyValue1,
                                          String keyName2, String keyValue2,
                                          String keyName3, String keyValue3);
  public boolean registerFunctionInstance(String functionName, String nonSecureField,
                                          String keyName1, String keyValue1,
                                          String keyName2, String keyValue2,
                                          String keyName3, String keyValue3);
  public boolean isFunctionInstanceRegistered(String functionName);
  public boolean testFunctionInstance(String functionName);
  public void unregisterFunctionInstance(String functionName);

  public String getRemoteAddr();

  // Portal
  public void savePageLayout(OAPageLayoutBean pageLayoutBean);
  public void applySavedPageLayout(OAPageLayoutBean pageLayoutBean);
  /**
   * The extra flag selects whether the saved layout is retained on the session; the one-argument
   * form has no such flag.
   */
  public void applySavedPageLayout(OAPageLayoutBean pageLayoutBean, boolean retainOnSession);
  public void removeSavedPageLayout();

  public boolean isPortal();
  public boolean isLovEvent();

  public Object getWebBeanValue(OAWebBean webBean, String name);
  public Enumeration getWebBeanValueNames(OAWebBean webBean);
  /**
   * The overload is chosen at compile time by static type, so a value declared as Object comes
   * here even if it holds a String. java.util.Date and oracle.jbo.domain.Date are distinct
   * overloads.
   */
  public void putWebBeanValue(OAWebBean webBean, String name, Object value);
  public void putWebBeanValue(OAWebBean webBean, String name, String value);
  public void putWebBeanValue(OAWebBean webBean, String name, Number value);
  public void putWebBeanValue(OAWebBean webBean, String name, oracle.jbo.domain.Number value);
  public void putWebBeanValue(OAWebBean webBean, String name, Date value);
  public void putWebBeanValue(OAWebBean webBean, String name, oracle.jbo.domain.Date value);
  public void removeWebBeanValue(OAWebBean webBean, String name);

  /**
  * Find the index of a child webbean of the passed-in UINode.
  * @param parentWebBean - Parent UINode whose children are to be searched.
  * @param childId - Id of the child UINode to be searched in the parent UINode's
  * children hierarchy.
  * @return index - Index of the child UINode in the parent's hierarchy if found. -1 otherwise.
  * @throws ReferenceMismatchException    if the parent node doesnt have any children OR
  *                                       the Id of the parent or the child is NULL or
  *                                       the child UINode is not found.
  *
  */
  public int findChildIndex(OAWebBean parentWebBean, String childId);

  // Content item related stuff
  public void setResponseCached(boolean responseCached);

  // Add the ability to flip responsibilities seamlessly
  public void changeResponsibility(String applicationShortName, String responsibilityKey);

  // Register an HTML-based listener
  public void registerHtmlOutputListener(OAHtmlOutputListener listener);

  public void clearMenuContext();
  public void resetMenuContext(String menuName);
  public void resetMenuContext(String menuName, String functionName);

  public String getHomePageMenuName();

  public String getSelectedMenuFunctionName();

  public void invokeHtmlOutputListener();

  public String getRawParameter(String name);
  public String[] getRawParameterValues(String name);

   /**
   * @return the current path (without replacement tokens)
   */
  public String getPath();

  // Util to add DBC parameters to HTML anchors
  public String addDbcParamToHtmlStringAnchors(String sHTML);

  // Printable pages
  public void setRedirectUrlAfterPrintable(String redirectUrl);

  public String getPageExecutionFunction();
  public String getApplicationJSP();
  public String getApplicationJSPWithFullPath();

  public String getEmbeddedMode();
  public String getEmbedderParameters();
  public FunctionSecurity getFunctionSecurity();
  public int getFunctionId();
  public DataContext getSecurityDataContext();
  public void setSecurityDataContext(DataContext dataContext);
  public void setFunctionParameterDataObject(DataObject functionParameterDataObject);
  public DataObject getFunctionParameterDataObject();
  public void addSessionValueKeyToPersistList(String persistCriteria);
  public void setSessionValueRemovalEnabled(boolean sessionValueRemovalEnabled);
  
  public boolean isSessionValueRemovalEnabled();

  // Log user events
  public void logUserEvent(Object uiNode, int eventType);
  public void logUserEvent(Object uiNode, String eventDesc, int eventType);

  public DataObject getCustomizationHeaderTexts(OAWebBean webBean);

  public DataObject getCustomizationHeaderTexts(String textKey,
                                                String textValue);

  public void setCustomizationHeaderTexts(OAWebBean webBean, DataObject headers);

  public void setCustomizationHeaderTexts(String textKey,
                                          String textValue,
                                          DataObject headers);

  // Portlet support
  public Dictionary[] getPortletCustomizationCriteria(OATableBean webBean);
  public Dictionary[] getPortletCustomizationNonViewAttrCriteria(OATableBean tableBean);
  
  /**
   * Checks if the current page contains records which are pending for save.
   * @return true if the current page contains data that has to be saved, false otherwise.
   */
  public boolean pendingChangesExist();

  public void activateWarnAboutChanges();
  
  public void activateBlockOnNavigation();
  
  public void activateBlockOnNavigation(OAWebBean webBean);
  
  public String getLovInputSourceId();
  
  public Hashtable getLovResultsFromSession(String mappingId);
  
  public String[] getPersonalizedDisplayedItems(OAWebBean webBean, String displayedKey);
  
  public  void setDocumentRendered(boolean docRendered); 
  
  public boolean isDocumentRendered();
  
  public boolean isBackNavigationFired(boolean browserBackFired);
   
  public boolean isAgentSafari();
  
  public int getLogLevel();

  public void runFunctionURLRedirect(String functionCode);

  public String getTableParameterName(String tableName, String parameterName);

  /**
   * The application can be looked up by id as a String or as an int, while the no-argument
   * getApplicationName above takes none.
   */
  public String getApplicationName(String applicationId);
  public String getApplicationName(int applicationId);
  
  public void addSelfSecuredParameter(String name);
  public void addTrustedParameter(String name);
  
  /**
   * This is a byte level, like messageLevel in setForwardURL, and is read back by
   * getSkipProcessFormRequestForMessageLevel.
   */
  public void setSkipProcessFormRequestForMessageLevel(byte messageLevel);
  public byte getSkipProcessFormRequestForMessageLevel();

  /**
   * This returns a boxed Boolean, unlike the other is-methods. Unboxing a null result in a
   * condition throws NullPointerException.
   */
  public Boolean isPPRRequest();
  public void setFormBeanStyle();
  public int  getErrorCount();

  public boolean isInsideDialogPopup();
  public String getSID();

  public boolean isSavedSearchRemoveFilterEvent(OAQueryBean qbean);
  public String  getSavedSearchRemoveFilterSource();
  public boolean isSavedSearchOptionChangeRedirect(OAQueryBean queryBean);

  /**
   * A generalized utility function that checks if a particular Simple search
   * button has been clicked or not,
   * */
  public boolean isQuickSearchEvent(OAQueryBean queryBean);

  /* A generalized utility function that checks if the normal search (Old Style) button has been pressed
  */
  public boolean isKeywordSearchEvent(OAQueryBean queryBean);

  public String getKeywordSearchParameter(OAQueryBean queryBean);
  public boolean isIEEdgeModeEnabled();
  public void setIEEdgeModeEnabled(boolean edgeModeEnabled);
  
  public Hashtable getMultiSelectLovResults(String primarySuffix);
  
  /**
    * API to render any message. If this API is called, the component expecting a message will not be token decoded for $messages.
    */
  void renderMessageVariable(String msgRef, String msgDefName, MessageToken[] tokens);
}
