package oracle.apps.fnd.framework.webui;

import java.util.Date;
import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.apps.fnd.functionSecurity.NavigationContext;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.cabo.ui.UIConstants;

/**
 * The session accessors below reach the transaction through getRootApplicationModule without a
 * null check, while the logging methods use getRootApplicationModuleInternal and return quietly
 * when it is null.
 */
class OAPageContextImpl implements OAPageContext, UIConstants, OAWebBeanConstants {

    private HttpServletRequest mRequest;
  /**
   * Checks to see if the current request is for supporting the Flex context parameter management
   */
  boolean isFlexPageRefreshEvent() {
    String formEvent = getParameter("_FORMEVENT");
    // These are prefix matches, so event names that only begin with these values also count.
    return (formEvent != null && 
            (formEvent.startsWith("FLEX_CONTEXT_CHANGED") ||
             (formEvent.startsWith("FLEX_PARENT_SELECTED"))));
  }
  /**
   * Used to check if this request is a result of an LOV update/validation event.
   */
  @Override
  public boolean isLovEvent() {
    String eventType = getParameter("event");
    // Exact, case-sensitive comparison with the two LOV event names.
    return (eventType != null && 
            ("lovUpdate".equals(eventType) ||
             "lovValidate".equals(eventType)));
  }
  /**
   * A helper method.  Used to check if this request is part of an LOV update/validation event.
   */
  public boolean isLovEvent(String eventType) {
    // Same test as isLovEvent(), but on an event type given by the caller instead of the "event"
    // request parameter.
    return (eventType != null &&
            ("lovUpdate".equals(eventType) ||
             "lovValidate".equals(eventType)));
  }
  /**
   * Returns true if logging is enabled at any level.
   */
  @Override
  public boolean isLoggingEnabled() {
    if (getRootApplicationModuleInternal() == null) return false;
    int level = this.getLogLevel();
    // Only levels 1 to 6 count as enabled; 0 or any other value means logging is off.
    return (level >= 1) &&
      (level <= 6);
  }
  /**
   * Returns true if logging is enabled given the passed in level,
   */
  @Override
  public boolean isLoggingEnabled(int level) {
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    // A missing root application module or a missing transaction both mean logging is off.
    if (   rootAM == null
        || rootAM.getOADBTransaction() == null )
      return false;
    return rootAM.getOADBTransaction().isLoggingEnabled(level);
  }
  /**
   * Writes a diagnostic message if log level is enabled.
   */
  @Override
  public void writeDiagnostics(Object objectContext, 
                                    String messageText, int level) {
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    // Nothing is written without a root application module, and the message is dropped when the
    // transaction reports the level as disabled.
    if (   rootAM == null 
        || !rootAM.getOADBTransaction().isLoggingEnabled(level) )
      return;
    rootAM.getOADBTransaction().writeDiagnostics(objectContext, messageText, level);
  }
  /**
   * Writes a diagnostic message if log level is enabled.
   */
  @Override
  public void writeDiagnostics(String severity,
                                    String messageText, int level){
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    if (   rootAM == null 
        || !rootAM.getOADBTransaction().isLoggingEnabled(level) )
      return;
    rootAM.getOADBTransaction().writeDiagnostics(severity, messageText, level);
  }
  /**
   * writes an exception stack trace if log level is enabled.
   */
  @Override
  public void writeDiagnostics(String messageText, 
                                    Exception exception, int level){
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    if (   rootAM == null 
        || !rootAM.getOADBTransaction().isLoggingEnabled(level) )
      return;
    rootAM.getOADBTransaction().writeDiagnostics(messageText, 
                                               exception, level);
  }
  /**
   * Writes performance data through the root application module's transaction.
   */
  @Override
  public void writePerformanceData(Object source, 
                                   String dataDescription, 
                                   double dataValue){
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    // Performance data has no level check; it is written whenever a root application module
    // exists.
    if (rootAM == null)
      return;
    rootAM.getOADBTransaction().writePerformanceData(source, dataDescription, 
                                                     dataValue);
  }
  /**
   * Writes performance data through the root application module's transaction,
   * with the source given as a String.
   */
  @Override
  public void writePerformanceData(String source, 
                                   String dataDescription, 
                                   double dataValue){
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    if (rootAM == null)
      return;
    rootAM.getOADBTransaction().writePerformanceData(source, dataDescription, 
                                                     dataValue);
  }
	
	/**
	 * Clears the menu selection values stored in session.
	 */
	@Override
	public void resetMenuSelectionCarryOn ()
	{
		removeSessionValue("currentFunctionName");
		removeSessionValue("currentUrl");
	}
  /**
   * Returns the current database date.
   */
  @Override
  public Date getCurrentDBDate() {
    oracle.jbo.domain.Date d = 
      getRootApplicationModule().getOADBTransaction().getCurrentDBDate();
    // A null database date stays null; otherwise the Timestamp, which is a java.util.Date, is
    // returned.
    return (d == null)?null:d.timestampValue();
  }

  /**
   * Returns the user date for this session as a Date.
   */
  @Override
  public Date getCurrentUserDate() {
    oracle.jbo.domain.Date d = 
      getRootApplicationModule().getOADBTransaction().getCurrentUserDate();
    return (d == null)?null:d.timestampValue();
  }

  /**
   * Returns the user_id of the user that logged in to this session.
   */
  @Override
  public int getUserId() {
    return getRootApplicationModule().getOADBTransaction().getUserId();
  }

  /**
   * Returns the employee id of the user that logged in to this session.
   */
  @Override
  public int getEmployeeId() {
    return getRootApplicationModule().getOADBTransaction().getEmployeeId();
  }

  /**
   * Returns the employee id of the user that logged in to this session as a long.
   */
  @Override
  public long getEmployeeIdAsLong() {
    return 
      getRootApplicationModule().getOADBTransaction().getEmployeeIdAsLong();
  }

  /**
   * Returns the login id of the user that logged in to this session.
   */
  @Override
  public int getLoginId() {
    return getRootApplicationModule().getOADBTransaction().getLoginId();
  }

  /**
   * Returns the id of the currently logged in user's currently
   * active responsibility.
   */
  @Override
  public int getResponsibilityId() {
    return getRootApplicationModule().getOADBTransaction().getResponsibilityId();
  }

  /**
   * Returns the id of the application owning the currently logged in user's 
   * currently active responsibility.
   */
  @Override
  public int getResponsibilityApplicationId() {
    return getRootApplicationModule().getOADBTransaction().getResponsibilityApplicationId();
  }

  /**
   * Returns the business group id of the current session.
   */
  @Override
  public int getBusinessGroupId() {
    return getRootApplicationModule().getOADBTransaction().getBusinessGroupId();
  }

  /**
   * Returns the security profile id of the current session.
   */
  @Override
  public int getSecurityProfileId() {
    return getRootApplicationModule().getOADBTransaction().getSecurityProfileId();
  }

  /**
   * Returns the login id of the concurrent request being processed.
   */
  @Override
  public int getConcurrentLoginId() {
    return getRootApplicationModule().getOADBTransaction().getConcurrentLoginId();
  }

  /**
   * Returns the program id of the concurrent request being processed.
   */
  @Override
  public int getConcurrentProgramId() {
    return getRootApplicationModule().getOADBTransaction().getConcurrentProgramId();
  }

  /**
   * Returns the request id of the concurrent request being processed.
   */
  @Override
  public int getConcurrentRequestId() {
    return getRootApplicationModule().getOADBTransaction().getConcurrentRequestId();
  }

  /**
   * Returns the language of the current session.
   */
  @Override
  public String getCurrentLanguage() {
    return getRootApplicationModule().getOADBTransaction().getCurrentLanguage();
  }

  /**
   * Returns the shortname of the application to which the current session's
   * responsibility belongs to.
   */
  @Override
  public String getApplicationShortName() {
    return getRootApplicationModule().getOADBTransaction().getApplicationShortName();
  }

  /**
   * Returns the name of the application to which the current session's
   * responsibility belongs to.
   */
  @Override
  public String getApplicationName() {
    return getRootApplicationModule().getOADBTransaction().getApplicationName();
  }

  /**
   * Returns the current session's responsibility.
   */
  @Override
  public String getResponsibilityName() {
    return getRootApplicationModule().getOADBTransaction().getResponsibilityName();
  }

  /**
   * Returns the name of the currently logged in user.
   */
  @Override
  public String getUserName() {
    return getRootApplicationModule().getOADBTransaction().getUserName();
  }

  /**
   * Returns true if the current session user logged in as a guest user.
   */
  @Override
  public boolean isGuestUser(){
    return getRootApplicationModule().getOADBTransaction().isGuestUser();
  }

  /**
   * Returns the language code of the base language.
   */
  @Override
  public String getBaseLanguage(){
    return getRootApplicationModule().getOADBTransaction().getBaseLanguage();
  }

  /**
   * Returns the currently active org_id value.
   */
  @Override
  public int getOrgId(){
    return getRootApplicationModule().getOADBTransaction().getOrgId();
  }

  /**
   * Returns the value of the specified profile option for the current session.
   */
  @Override
  public String getProfile(String p) {
    return getRootApplicationModule().getOADBTransaction().getProfile(p);
  }

  /**
   * Returns the IANA CharSet String of the client encoding,
   * e.g. ISO-8859-1, UTF-8 etc.
   */
  @Override
  public String getClientIANAEncoding(){
    return getRootApplicationModule().getOADBTransaction().getClientIANAEncoding();
  }
  /**
   * Tests whether the current user has been granted access to functionName
   * in the current security data context.
   * Returns false if the function doesn't exist.
   */
  @Override
  public boolean testFunction(String functionName){
    FunctionSecurity fs       = getFunctionSecurity();
    Function         function = fs.getFunction(functionName);
    // The lookup is logged before the null check, so tests of unknown functions are logged too; an
    // unknown function is always denied.
    if (isLoggingEnabled(3)) 
        logUserEvent(this, functionName, 9);
    if (function == null) return false;
      
    DataContext dataContext = getSecurityDataContext();
      
    //if function instances have been registered but not this function,
    //ignore the current dataContext.
    if(hasRegisteredFunctions() && 
           !isFunctionInstanceRegistered(functionName)) 
      dataContext = null;
    
    boolean functionGranted = fs.testFunction(function, dataContext);
    if (functionGranted) return functionGranted;
    
    //if denied, a function whose context dependence flag is NONE is still
    //granted to non-guest users unless the page security level is high.
    String depSystem = function.getContextDependence();
    
    // This fallback runs only after a denial: a NONE function passes when the page security level
    // is not high, but never for a guest user. In developer mode the warning is raised before the
    // guest check, unless hasDeveloperExceptionBeenRaised reports it was already raised.
    if (   !getPageSecurity().isSecurityLevelHigh()
        && "NONE".equals(depSystem) )
    {
      if (isDeveloperMode()) 
      {
          OAException contextDependentEx =
          new OAException("You need to define a global grant for function <" + 
                              functionName + 
                              "> instead of setting the context dependency flag to NONE.");
          contextDependentEx.setErrorCode("contextDependenceFlag:" + functionName);
          if (!hasDeveloperExceptionBeenRaised(contextDependentEx)) 
              raiseDeveloperException(contextDependentEx);
      }
      if (!isGuestUser()) return true;
    }
    return functionGranted;
  } 
    
  /**
   * Returns the FunctionSecurity object of the current transaction.
   */
  @Override
  public FunctionSecurity getFunctionSecurity() {
    return getRootApplicationModule().getOADBTransaction().getFunctionSecurity();
  }
    
  /**
   * Returns the function id of the current transaction.
   */
  @Override
  public int getFunctionId() {
    return getRootApplicationModule().getOADBTransaction().getFunctionId();
  }

  /** 
   * Returns the DataContext object used in function security calls.
   */
  @Override
  public DataContext getSecurityDataContext() {
    return getRootApplicationModule().getOADBTransaction().getSecurityDataContext();
  }
 
  /** 
   * Sets the DataContext object used in function security calls.
   * @param context the DataContext object to use   
   */
  @Override
  public void setSecurityDataContext(DataContext context) {
     getRootApplicationModule().getOADBTransaction().setSecurityDataContext(context);
  }
  
  protected NavigationContext getMenuContext()
  {
    // The session holds only the id string from toNavigationContextId; each call rebuilds the
    // context from it using the current security data context.
    String navKey = (String)getSessionValue("OA_CURRENT_MENU_CONTEXT");
    if (navKey == null) return null;
    
    NavigationContext navContext = idToNavigationContext(navKey);
    if (isLoggingEnabled(3)) 
    logUserEvent(this, (navContext == null)? "null" : navContext.toString(), 
                              10);
    return navContext;
  }
  
  /** 
   * 
   * @param navContext incoming navigation context, or null to remove any existing 
   * stored navigation context
   */
  protected void setMenuContext(NavigationContext navContext)
  {
    // Passing null removes the session entry instead of storing a null id.
    if (navContext == null)
      removeSessionValue("OA_CURRENT_MENU_CONTEXT");
    else 
      putSessionValue("OA_CURRENT_MENU_CONTEXT", toNavigationContextId(navContext));
    if (isLoggingEnabled(3)) 
      logUserEvent(this, (navContext == null)? "null" : navContext.toString(), 
                              11);
  }
  
  void resetMenuContextFromUrlParam()
  {
    // Precedence: OAMC codes R, K, N and G first, then OAHP with OASF, OAHP alone, OASF alone, and
    // last any other OAMC text read as a stored navigation context id. Tokens are trimmed and
    // blank ones count as absent.
    String menuContextToken = getUrlParameter(mRequest, "OAMC");
    String securityFunctionToken = getUrlParameter(mRequest, "OASF");
    String homePageToken = getUrlParameter(mRequest, "OAHP");
    
    // "R" clears the menu context, "K" keeps the current one.
    if ((menuContextToken != null) && (menuContextToken.trim().equals("R")))
    {
        clearMenuContext();
    }
    else if ((menuContextToken != null) && (menuContextToken.trim().equals("K")))
    {
    }
    else if ((menuContextToken != null) && (menuContextToken.trim().equals("N")))
    {
        // N and G leave the stored context untouched and are only put back as the OAMC parameter.
        putParameter("OAMC", "N");
    }
    else if ((menuContextToken != null) && (menuContextToken.trim().equals("G")))
    {
        putParameter("OAMC", "G");
    }
    else if ((menuContextToken != null) && (menuContextToken.trim().equals("R")))
    {
        clearMenuContext();
    }
    else if ((homePageToken != null) && (!homePageToken.trim().equals("")) &&
             (securityFunctionToken != null) && (!securityFunctionToken.trim().equals("")))
    {
      resetMenuContext(homePageToken, securityFunctionToken);
    }
    else if ((homePageToken != null) && (!homePageToken.trim().equals("")))
    {
      resetMenuContext(homePageToken, null);
    }
    else if ((securityFunctionToken != null) && (!securityFunctionToken.trim().equals("")))
    {
        resetMenuContext(securityFunctionToken);
    }
    else if ((menuContextToken != null) && (!menuContextToken.trim().equals("")))
    {
      // An id that cannot be resolved leaves the stored context as it was.
      NavigationContext navContext = idToNavigationContext(menuContextToken);
      if (navContext != null)
        setMenuContext(navContext);
    }
    
    String logMsg = "OAMC: "   + menuContextToken   +
                    " ,OASF: " + securityFunctionToken + 
                    " ,OAHP:"  + homePageToken + "";
                    
    if (isLoggingEnabled(3))                                  
       logUserEvent(this, logMsg, 
                           12);
  }

  
  String toNavigationContextId(NavigationContext navContext)
  {
    if (navContext == null) return null;
    //sub menu id = longValue
    //[longValue]_[String Value of navigation context]
    Node anchorNode = null;
    Node mainMenu = navContext.getMainMenu();
    Node selectedFunction = navContext.getSelectedFunction();

    // The anchor is the root of the main menu, falling back to the root of the selected function;
    // its sub menu id is what idToNavigationContext uses to rebuild the tree.
    if (mainMenu != null)
      anchorNode = (Node)mainMenu.getRoot();
    else if (selectedFunction != null)
      anchorNode = (Node)selectedFunction.getRoot();
    
    // With neither a main menu nor a selected function the prefix is -1, giving "-1_" followed by
    // the context text.
    long prefix = (anchorNode == null) ? -1 : anchorNode.getSubMenuID();
    return  prefix + "_" + navContext.toString();
  }
  
  NavigationContext idToNavigationContext(String navContextId)
  {
    try 
    {
      FunctionSecurity fs = getFunctionSecurity();
      // The id has the form "<sub menu id>_<context text>"; splitting at the first underscore
      // works because the long prefix never contains one, e.g. "1234_abc_def" gives 1234 and
      // "abc_def". A missing underscore or a null id throws and ends in the catch below.
      int underscoreIndex = navContextId.indexOf('_');
      //first part: sub menu id
      String subMenuIdString = navContextId.substring(0, underscoreIndex);
      //second part: real navigation context
      String realString = navContextId.substring(underscoreIndex + 1);
      //get the anchor node
      Menu headerMenu = fs.getMenu(  Long.valueOf(subMenuIdString).longValue());
      Node tree = fs.getMenuTree(headerMenu, getSecurityDataContext());     
      NavigationContext navContext = fs.getNavigationContext(tree);
      // A context part of exactly "null" is not parsed; the whole menu tree becomes the main menu
      // instead.
      if ("null".equals(realString))
      {
        navContext.setMainMenu(tree);
      }
      else
        navContext = navContext.parseNavigationContext(realString);
      return navContext;
    }
    catch(Exception e)
    {
      // Any failure, whether a bad number, a failed lookup or a parse error, yields null; the
      // message is shown only in developer mode.
      if (isDeveloperMode())
      {
        OAException oe = new OAException("FND", "FND_INVALID_MENU_CONTEXT", 
                  new MessageToken[] {new MessageToken ("OAMC", navContextId)});
        putDialogMessage(oe);
      }
      return null;
    }
  }
  
  @Override
  public void clearMenuContext()
  {
    setMenuContext(null);
  }

  
  @Override
  public void resetMenuContext(String functionName)
  {
    NavigationContext navContext = guessMenuContext(functionName);
    // A failed guess keeps the stored context unchanged rather than clearing it.
    if (navContext != null) 
    {
      setMenuContext(navContext);
    }
  }

  @Override
  public void resetMenuContext(String menuName, String functionName)
  {
    NavigationContext navContext = guessMenuContext(menuName, functionName);
    if (navContext != null)  setMenuContext(navContext);      
  }

  NavigationContext guessMenuContext(String functionName)
  {
    if (functionName == null) return null;
    FunctionSecurity fs = getFunctionSecurity();
    Function function = fs.getFunction(functionName);

    if (function == null)
    {
      if (isDeveloperMode()) {
        OAException oe = new OAException("FND", "FUNCTION_NOT_ALLOWED");
        putDialogMessage(oe);
      }
      return null;      
    }

    NavigationContext navContext = null;
    Node selectedPathNode = null;
    // The previously selected function is remembered so that, if guessing from the current context
    // fails, the search can restart from nodes carrying that same function.
    NavigationContext currentNavContext = getMenuContext();
    if (currentNavContext != null)
    {
      selectedPathNode = currentNavContext.getSelectedFunction();
      navContext = currentNavContext.guessNavigationContext(function);
    }
    if (navContext == null)
    {
      Node respTree = fs.getRespTree(getSecurityDataContext());        
      if (respTree != null)
      {
        Node[] candidateFunctions = null;
        if (selectedPathNode != null)
          candidateFunctions = respTree.getDescendantsWithFunctionID(selectedPathNode.getFunctionID());
                                                        
        // Each node with the old selection's function id is tried as a starting point; the loop
        // stops at the first guess whose main menu is a home page. Otherwise navContext keeps the
        // last attempt, which may be null or be rejected below. An empty candidate array leaves
        // navContext null.
        if (candidateFunctions != null)
        {
          for (int i = 0; i < candidateFunctions.length; i++)
          {
            navContext = fs.getNavigationContext(respTree);
            navContext.setSelectedFunction(candidateFunctions[i]);
            navContext = navContext.guessNavigationContext(function);
            if (navContext != null)
            {
              if (isHomePageNode(fs, navContext.getMainMenu()))
              {
                break;
              }
            }
          }
        }
        else
        {
          // Without a previous selection the guess starts from the responsibility tree itself.
          navContext = fs.getNavigationContext(respTree).guessNavigationContext(function);
        }
      }
    }
    
    // A guess whose main menu is missing or not of type HOMEPAGE is rejected, so this method
    // returns either a context anchored on a home page menu or null.
    if ((navContext != null) && (!isHomePageNode(fs, navContext.getMainMenu())))
    {
      if (isDeveloperMode()) 
      {
        putDialogMessage (new OAException("FND", "FND_FUNCTION_NOT_UNDER_HOMEPAGE", new MessageToken[] {new MessageToken ("NAME", functionName)}));
      }
      return null;
    }
    
    return navContext;
  }
  
  private boolean isHomePageNode(FunctionSecurity securiy, Node node)
  {
    if (node == null || securiy == null) return false;
    // Only menu nodes can be home pages; the menu is looked up by the node's sub menu id and must
    // have type HOMEPAGE.
    if (node.isMenu())
    {
      Menu mainMenu = securiy.getMenu(node.getSubMenuID());
      if (mainMenu == null)
        return false;
      return ("HOMEPAGE".equals(mainMenu.getType()));
    }
    return false;
  }
  
  NavigationContext guessMenuContext(String menuName, String functionName)
  {    
    // The menu name is required and must name a HOMEPAGE menu; the function name is optional, but
    // an unknown function name ends the lookup with null.
    if (menuName == null) return null;
    FunctionSecurity fs = getFunctionSecurity();
    Function function = null;
    if (functionName != null)
    {
        function = fs.getFunction(functionName);
        if (function == null)
        {
          if (isDeveloperMode()) {
            OAException oe = new OAException("FND", "FUNCTION_NOT_ALLOWED");
            putDialogMessage(oe);
          }
          return null;
        }
    }
    
    Menu homePage = fs.getMenu(menuName);
    if (homePage == null) 
    {
      if (isDeveloperMode()) 
      {
        putDialogMessage (new OAException("FND", "FND_MENU_NOT_FOUND", new MessageToken[] {new MessageToken ("NAME", menuName)}));
      }
      return null;
    }
    if (!"HOMEPAGE".equals(homePage.getType()))
    {
      if (isDeveloperMode()) 
      {
        putDialogMessage (new OAException("FND", "FND_MENU_NOT_HOMEPAGE", new MessageToken[] {new MessageToken ("NAME", menuName)}));
      }
      return null;
    }
    
    NavigationContext navContext = null;
    Node targetNode = null;
    Node tree = fs.getMenuTree(homePage, getSecurityDataContext());     
    if (tree != null)
    {
      if (function != null)
      {
          // If the function appears under the home page more than once, the first descendant
          // returned is selected.
          Node[] candidates = tree.getDescendantsWithFunctionID (function.getFunctionID());    
          // Outside developer mode a function that is not under the home page is ignored and the
          // home page is returned with no selected function.
          if ((candidates == null) || (candidates.length <= 0))
          {
            // outside developer mode the home page is used without a selected function
            if (isDeveloperMode()) 
            {  
              putDialogMessage (new OAException("FND", "FND_MENU_FUNCTION_NOT_FOUND", new MessageToken[] {new MessageToken ("FUNCTION", functionName), new MessageToken ("MENU", menuName)}));
              return null;
            }
          }
          else
            targetNode = candidates[0];
      }
      
      navContext = fs.getNavigationContext(tree);
      navContext.setMainMenu(tree);
      if (targetNode != null)
          navContext.setSelectedFunction(targetNode);

      return navContext;
    }
    
    // no menu tree.
    return null;
  }
  
  /**
   * Returns the current home page menu name for the current navigation context. 
   * Returns null if we couldn't retrieve the current menu context or if the
   * current menu context has no home page menu defined.
   */
  @Override
  public String getHomePageMenuName()
  {
    NavigationContext navContext = getMenuContext();
    if (navContext == null) return null;      
    
    Node mainMenu = navContext.getMainMenu();
    Menu menu = (mainMenu != null) ? getFunctionSecurity().getMenu(mainMenu.getSubMenuID()) : null;
    return (menu == null) ? null : menu.getMenuName();  
  } 
  
  /**
   * Returns the name of the selected function for the current navigation
   * context. Returns null if we couldn't retrieve the current menu context or
   * if the selected node in the current menu context has no function defined. 
   */
  @Override
  public String getSelectedMenuFunctionName() 
  {
    NavigationContext navContext = getMenuContext();
    if (navContext == null) return null;
    
    Node selectedFunction = navContext.getSelectedFunction();
    Function fn = selectedFunction == null ? null : getFunctionSecurity().getFunction(selectedFunction.getFunctionID());
    return fn == null? null : fn.getFunctionName();
  }

  /**
   * Registers a function instance without an application short name.
   * @return true if access is granted for functionName in the context of
   *         the parameters given, false otherwise.
   */  
  @Override
  public boolean registerFunctionInstance(String functionName, 
                                          String groupId, 
                                          String orgId,
                                          String apId, 
                                          String partySiteId, 
                                          String jgzzFiscalCode,
                                          String siteTxn) {
    return registerFunctionInstance(  functionName,
                                      groupId,
                                      orgId,
                                      apId,
                                      partySiteId,
                                      jgzzFiscalCode,
                                      siteTxn,
                                      null);
  }

  /**
   * Tests the given function instance, makes the data context built from the
   * given parameters the current security data context and caches the
   * function as registered.
   * @return true if access is granted for functionName in the context of
   *         the parameters given, false otherwise.
   * @param applicationShortName the active application short name in the called context
   */  
  @Override
  public boolean registerFunctionInstance(String functionName, 
                                          String groupId, 
                                          String orgId,
                                          String apId, 
                                          String partySiteId, 
                                          String jgzzFiscalCode,
                                          String siteTxn, 
                                          String applicationShortName) 
  {
    // The test runs first, but the data context built from the same arguments becomes current even
    // when access is denied.
    boolean granted = testInstance( functionName, 
                                    groupId, 
                                    orgId,
                                    apId, 
                                    partySiteId, 
                                    jgzzFiscalCode,
                                    siteTxn,
                                    applicationShortName);

    DataContext thisDataContext = getFunctionSecurity().getDataContext(applicationShortName, groupId, 
                                                                       orgId, apId, partySiteId, 
                                                                       jgzzFiscalCode, siteTxn);
    setSecurityDataContext(thisDataContext);
    
    Hashtable fiCache = 
      (Hashtable)getSessionValue("DataSecurityFunctionInstanceCache");
    if (fiCache == null)
    {
      // The cache lives in the session, so registrations carry over to later requests until they
      // are unregistered.
      fiCache = new Hashtable(10);
      putSessionValue("DataSecurityFunctionInstanceCache", fiCache);
    }    
    // The value is the string "true" or "false", not a Boolean; isFunctionInstanceRegistered
    // checks only the key, so a denied registration still counts as registered.
    String result = (granted) ? "true" : "false";
    fiCache.put(functionName, result);
    
    return granted;
  }
  /**
   * tests a given function instance with a given data context
   * @return true if access is granted for functionName in the context of
   *         the parameters given, false otherwise.  
   * @param applicationShortName the active application short name in the called context
   */ 
  @Override
  public boolean testFunctionInstance(String functionName, 
                                      String groupId, 
                                      String orgId,
                                      String apId, 
                                      String partySiteId, 
                                      String jgzzFiscalCode,
                                      String siteTxn,
                                      String applicationShortName) 
  {
    return testInstance( functionName, 
                         groupId, 
                         orgId,
                         apId, 
                         partySiteId, 
                         jgzzFiscalCode,
                         siteTxn,
                         applicationShortName);   
  } 
  private boolean testInstance(String functionName, 
                               String groupId, 
                               String orgId,
                               String apId, 
                               String partySiteId, 
                               String jgzzFiscalCode,
                               String siteTxn,
                               String applicationShortName) 
  {
      boolean isTopRootFunction = false;
      FunctionSecurity fs = getFunctionSecurity();
      DataContext thisDataContext = fs.getDataContext(applicationShortName, groupId, 
                                                      orgId, apId, partySiteId, 
                                                      jgzzFiscalCode, siteTxn);
      
      Function function = fs.getFunction(functionName);
      if (function != null)
      {
          String isoLevel = function.getContextDependence();
          isTopRootFunction = "NONE".equals(isoLevel);
      }
          
      // A function whose context dependence is NONE is granted here without consulting function
      // security; an unknown function is passed on to fs.testFunction as null.
      boolean granted = 
              (isTopRootFunction ? true : fs.testFunction(function, thisDataContext));                                                              
              
      //cache test instance...
      StringBuffer cacheKeyBuff = new StringBuffer(100);
      // The key joins all eight arguments with no separator, and a null argument appends the text
      // "null"; for example function "X", group "10" and every other argument null give
      // "X10nullnullnullnullnullnull".
      cacheKeyBuff.append(functionName).append(groupId);
      cacheKeyBuff.append(orgId).append(apId);
      cacheKeyBuff.append(partySiteId).append(jgzzFiscalCode);
      cacheKeyBuff.append(siteTxn).append(applicationShortName);
      String key = cacheKeyBuff.toString();

      Hashtable tiCache = 
        (Hashtable)getSessionValue("DataSecurityTestInstanceCache");
      if (tiCache == null)
      {
        tiCache = new Hashtable(10);
        putSessionValue("DataSecurityTestInstanceCache", tiCache);
      }    
      // Only the first result stored for a key is kept; later tests still return their fresh
      // result but never overwrite the cached one, and this method never reads the cache to decide
      // a grant.
      Boolean grantee = (Boolean)tiCache.get(key);
      if (grantee == null)
        tiCache.put(key, granted ? Boolean.TRUE : Boolean.FALSE);
  
    return granted;
  }
  /**
   * tests whether a particular function instance has been registered.
   * @param  functionName
   * @return boolean, true if the function instance has been registered. false otherwise.
   */
  @Override
  public boolean isFunctionInstanceRegistered(String functionName) 
  {
    Hashtable fiCache = 
      (Hashtable)getSessionValue("DataSecurityFunctionInstanceCache");
    if (fiCache != null) 
      return fiCache.containsKey(functionName);
    else
      return false;
  }
  /**
   * unregisters a particular function instance; clears the security
   * data context once no instance is left.
   * @param functionName
   */
  @Override
  public void unregisterFunctionInstance(String functionName) {
    Hashtable fiCache = 
      (Hashtable)getSessionValue("DataSecurityFunctionInstanceCache");
    if (fiCache != null) 
    {
      fiCache.remove(functionName);
      // Removing the last registration also clears the security data context; this happens even
      // when the name was not registered and the cache was already empty.
      if (fiCache.size() == 0) 
        setSecurityDataContext(null);
    }
  }
  
  /**
   * Tests to see if even a single function instance has been cached.
   * Returns true if so, false otherwise.
   */
  boolean hasRegisteredFunctions() {
    // testFunction relies on this to decide whether the current data context applies to a
    // function.
    Hashtable fiCache = 
      (Hashtable)getSessionValue("DataSecurityFunctionInstanceCache");
    if (fiCache != null) 
      return (fiCache.size() > 0);
    else return false;

  }
}
