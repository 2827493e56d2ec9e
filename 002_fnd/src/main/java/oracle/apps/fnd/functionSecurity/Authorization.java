package oracle.apps.fnd.functionSecurity;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;

/** <b>Private class - do not call</b> decides whether functions are
  * accessible for the given security context, using the responsibility
  * menu tree, function security grants and data security grants.
  */
class Authorization
{
  // =======================================================================
  // CONSTANTS
  // =======================================================================

  // -----------------------------------------------------------------------
  // Fields

  public static final String  RCS_ID = "$Header: Authorization.java 120.10 2012/02/21 06:31:55 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");


  //SQL to retrieve security predicate
  private static final String  GET_SECURITY_PREDICATE_SQL =
    "begin fnd_data_security.get_security_predicate(" +
      "p_api_version=>:1," +
      "p_function=>:2," +
      "p_object_name=>:3," +
      "p_grant_instance_type=>:4," +
      "p_user_name=>:5," +
      "p_statement_type=>:6," +
      "x_predicate=>:7," +
      "x_return_status=>:8," +
      "p_table_alias=>:9); end;";

  //SQL to retrieve menus from data security
  private static final String GET_DATA_SECURITY_GRANTED_MENUS_SQL =
    "begin fnd_data_security.get_menus(" +
      "p_api_version=>:1," +
      "p_object_name=>:2," +
      "p_instance_pk1_value=>:3," +
      "p_instance_pk2_value=>:4," +
      "p_instance_pk3_value=>:5," +
      "p_instance_pk4_value=>:6," +
      "p_instance_pk5_value=>:7," +
      "p_user_name=>:8," +
      "x_return_status=>:9," +
      "x_menu_tbl=>:10); end;";




  // =======================================================================
  // CLASS FIELDS
  // =======================================================================

  private static AppsCache  s_grantedMenusCache =
    new AppsCache("FND", "GRANTED_MENUS_CACHE");

  // =======================================================================
  // MEMBERS
  // =======================================================================

  // -----------------------------------------------------------------------
  // Fields

  private Connection    m_conn;
  /**
   * Passed with m_conn to every menu, function and grant lookup.
   */
  private AppsContext   m_ctx;
  private AppsLog       m_log;

  //Listed below are the context parameters required for deciding what all grants
  //(in addtion to user-assignments), are applicable for authorizing function-access

  private User          m_user;
  private Resp          m_resp;
  /**
   * -1 when there is no responsibility, so only grants whose responsibility context is -1 match.
   */
  private long          m_respID;
  private long          m_respApplID;
  private SecurityGroup m_secGrp;
  private long          m_secGrpID;
  private long          m_orgID;
  private DataContext   m_dataContext;
  /**
   * Passed to Menu.getMenu when the menu tree is walked.
   */
  private int           m_languageCount = 0;

  /**
   * Compared case-insensitively with "fuzzy", "maint" and "disabled"; any other value, including
   * null, restricts nothing.
   */
  private String        m_appsMaintenanceMode;

  /**
   * These three tables are filled lazily by testMenuTreeFunction and kept for this instance. An
   * empty table also means "not loaded", so a context with no grants is queried again on every
   * call.
   */
  private Hashtable     m_globalGrantsTable = new Hashtable();
  private Hashtable     m_funcSecGrantsTable = new Hashtable();
  private Hashtable     m_dataSecGrantsTable = new Hashtable();

  // ======================================================================
  // CONSTRUCTORS
  // =======================================================================

   /** Constructor
    */
  Authorization(User          user,
                Resp          resp,
                SecurityGroup secGrp,
                long          orgID,
                DataContext   dataContext,
                int           languageCount,
                Connection    conn,
                AppsContext   ctx,
                AppsLog       log,
                String        appsMaintenanceMode
               )
  {
    //Set params passed to this class for local use
    m_user           = user;
    m_resp           = resp;
    m_secGrp         = secGrp;
    m_orgID          = orgID;
    m_dataContext    = dataContext;
    m_languageCount  = languageCount;
    m_conn           = conn;
    m_ctx            = ctx;
    m_log            = log;


    //If resp is null, set context resp to "-1", so that only grants
    //without a responsibility context apply
    if (m_resp == null)
    {
      m_respID = -1;
      m_respApplID = -1;
    }
    else
    {
      m_respID = m_resp.getRespID();
      m_respApplID = m_resp.getRespApplID();
    }

    //if secGrp is null, set context sec-group to -1
    if (m_secGrp == null)
      m_secGrpID = -1;
    else
      m_secGrpID = m_secGrp.getSecurityGroupID();


    // Used only by testFunctionMaintenanceModeSupport.
    m_appsMaintenanceMode = appsMaintenanceMode;
  }

  //====================================================================
  //                  Helper methods to init grants
  //====================================================================

  private void getGlobalGrants()
  {
    // Fills the existing global table in place, while the other two helpers replace their table
    // with a new one.
    getFunctionSecurityGrantedMenusForGrantee("GLOBAL", "GLOBAL", m_globalGrantsTable);
  }


  private void getFuncSecGrants()
  {
    m_funcSecGrantsTable = getFunctionSecurityGrantedMenus();
  }


  private void getDataSecGrants()
  {
    m_dataSecGrantsTable = getDataSecurityGrantedMenus();
  }

  // =======================================================================
  // INSTANCE METHODS
  // =======================================================================

  /** Tests whether the referenced function is accessible for the
    * given security context.
    */
  boolean testFunction(Function function)
  {
    // A null function, a null user, or a function not allowed in the current maintenance mode is
    // denied before any lookup.
    if (   function == null
        || m_user == null
        || testFunctionMaintenanceModeSupport(function) == false)
      return false;

    long functionID = function.getFunctionID();

    if (this.isLoggingEnabled(AppsLog.STATEMENT))
      logWrite("Authorization.testFunction " + functionID, AppsLog.STATEMENT);

    // Each row holds a menu id (Long) in column 0 and that menu's grant flag (Boolean) in column
    // 1; null means the function cannot be placed and is denied.
    Object[][] ancestorArray = Function.getAncestorArray(functionID, m_conn, m_ctx);
    if (null == ancestorArray)
      return false;

    // -----------------------------------------------------------------------
    // Decide whether the function is under the current responsibility menu tree.
    // If no ancestor menu is excluded, look for the responsibility menu in the
    // ancestor array and honor its grant flag.
    // Otherwise, exhaustively collect the non-excluded functions under the
    // responsibility menu and search them.
    // If the function is not found, go to granted menus logic below.
    // -----------------------------------------------------------------------

    boolean menuTreeExcluded = false;
    // If the responsibility excludes the function itself, the menu tree is skipped and only grants
    // can allow it.
    if ((m_resp != null) && (!m_resp.isFunctionExcluded(functionID)))
    {
      // --------------------------------------------------------------------------------
      // The function itself is not excluded by the responsibility
      // --------------------------------------------------------------------------------

      //first loop to see if any ancestor menu is excluded
      for (int i=0;i<ancestorArray.length;i++)
      {
        long excludedMenuID = (Long)ancestorArray[i][0];
        if (m_resp.isMenuExcluded(excludedMenuID))
        {
          menuTreeExcluded = true;
          break;
        }
      }

      long respMenuID = m_resp.getMenuID();
      // An excluded ancestor may or may not lie on the path from the responsibility menu, and the
      // ancestor rows cannot show which. So the tree is walked from the top, pruning excluded
      // menus and functions.
      if (menuTreeExcluded)
      {
        // ---------------------------------------------------------------------------
        // There is an excluded menu - go down the menu tree and get
        // functions that are part of this menu tree (and are not excluded themselves)
        // Check to see if the passed-in function is included in this collection
        // ---------------------------------------------------------------------------
        Hashtable nominalFunctionsHashtable = new Hashtable();

        // Starts at depth 0 and honors both grant flags and exclusions.
        getFunctionsUnderMenu(
                            respMenuID,              //menuID to start function-retrieval from
                            0,                       //currentDepth
                            true,                    //checkMenuGrantFlag against grants
                            true,                    //checkExclusions
                            nominalFunctionsHashtable
        );

        Long functionIDLong = new Long(functionID);
        if (nominalFunctionsHashtable.get(functionIDLong) != null)
        {
          if (this.isLoggingEnabled(AppsLog.STATEMENT))
          {
            this.logWrite("Exhaustive search found function " + functionID +
                               " under menu " + respMenuID, AppsLog.STATEMENT);
          }

          //function found under responsibility menu, return '>true<'

          return true;
        }
      }
      else
      {
        // ---------------------------------------------------------------------------
        // No ancestor menus are excluded
        // You only need to search under the responsibility menu and look for the appropriate function
        // ---------------------------------------------------------------------------

        for (int i=0;i<ancestorArray.length;i++)
        {
          //check if the resp menu is the element in the ancestor array
          if ((Long)ancestorArray[i][0] == respMenuID)
          {
            //if the grantFlag for the resp menu is true, the function is accessible
            if ((Boolean)ancestorArray[i][1])
            {
              if (this.isLoggingEnabled(AppsLog.STATEMENT))
                this.logWrite("Found function " + functionID +
                                   " under menu " + respMenuID, AppsLog.STATEMENT);
              return true;
            }
            else
            {
               // The first row for the responsibility menu decides. A false grant flag falls
               // through to the grant checks below and does not deny.
               break;
            }
          }
        }
      }
    }

    // -------------------------------------------------------------------------------------------------
    // If you reach here, then the nominal responsibility menu tree did not authorize access to the function
    // -------------------------------------------------------------------------------------------------

    Hashtable menuHashtable;
    boolean isGuest;
    // Guests skip the global and data-security grants, but user and role grants still apply.
    isGuest = Guest.isGuest(m_user.getUserName());
    if (isGuest == false)
    {
       menuHashtable = new Hashtable(); // global grants
       // Global grants are queried on every call here; testMenuTreeFunction caches them instead.
       getFunctionSecurityGrantedMenusForGrantee("GLOBAL", "GLOBAL", menuHashtable);
       if ( checkAncestorArray(menuHashtable,ancestorArray,functionID) )
       {
           return true;
       }
    }

    // -----------------------------------------------------------------------
    // Look for the function in user/role-granted menu trees
    // -----------------------------------------------------------------------

    menuHashtable = getFunctionSecurityGrantedMenus();

    if ( checkAncestorArray(menuHashtable,ancestorArray,functionID) )
    {
       return true;
    }

    //if the user is Guest return false
    if (isGuest)
        return false;

    // ----------------------------------------------------------------------------
    // Look for the function in the data-granted menu tree
    // ----------------------------------------------------------------------------
    if (m_dataContext != null)
    {

      // Data-security grants apply only when a data context was supplied.
      menuHashtable = getDataSecurityGrantedMenus(); // Data-granted

      if ( checkAncestorArray(menuHashtable,ancestorArray,functionID) )
      {
         return true;
      }
    }

    //you reached here-the user does not have any permission to access
    // the function
    return false;
  }

  /** Tests whether the referenced function is accessible for the
   * given security context in MenuTree.
   */
  boolean testMenuTreeFunction(Function function)
  {

    // m_user is used before any null check, so this method needs a user.
    boolean isGuest = Guest.isGuest(m_user.getUserName());
    if (function == null)
       return false;

    long functionID = function.getFunctionID();

    if (this.isLoggingEnabled(AppsLog.STATEMENT))
      logWrite("Authorization.testMenuTreeFunction:functionID=" + functionID, AppsLog.STATEMENT);

    Object[][] ancestorArray = Function.getAncestorArray(functionID, m_conn, m_ctx);
    if (null == ancestorArray)
    {
      if (this.isLoggingEnabled(AppsLog.STATEMENT))
        logWrite(
          "Authorization.testMenuTreeFunction:ancestorArray is NULL, returning false!",
          AppsLog.STATEMENT);
      return false;
    }

    // Only the responsibility menu's grant flag is checked here. Unlike testFunction, there are no
    // exclusion or maintenance mode checks.
    if (m_resp != null)
    {
      long respMenuID = m_resp.getMenuID();

      for (int i=0;i<ancestorArray.length;i++)
      {
        //check if the resp menu is the element in the ancestor array
        if ((Long)ancestorArray[i][0] == respMenuID)
        {
          //if the grantFlag for the resp menu is true, the function is accessible
          if ((Boolean)ancestorArray[i][1])
          {
            if (this.isLoggingEnabled(AppsLog.STATEMENT))
              this.logWrite("Found function " + functionID +
                                 " under menu " + respMenuID, AppsLog.STATEMENT);
            return true;
          }
          else
          {
            break;
          }
        }
      }
    }

    // -----------------------------------------------------------------------
    // Look for the function in globally granted menu trees (not for Guest)
    // -----------------------------------------------------------------------

    if (!isGuest)
    {
      // Loaded on first use and reused on later calls for this instance.
      if (m_globalGrantsTable.isEmpty())
      {
        getGlobalGrants();
      }
      if ( checkAncestorArray(m_globalGrantsTable,ancestorArray,functionID) )
      {
        return true;
      }
    }
    // -----------------------------------------------------------------------
    // Look for the function in user/role-granted menu trees
    // -----------------------------------------------------------------------

    if (m_funcSecGrantsTable.isEmpty())
    {
      getFuncSecGrants();
    }

    if ( checkAncestorArray(m_funcSecGrantsTable,ancestorArray,functionID) )
    {
      return true;
    }

    //if the user is Guest, skip data-sec checks and return false
    if (isGuest)
    {
      if (this.isLoggingEnabled(AppsLog.STATEMENT))
        logWrite("Authorization.testMenuTreeFunction:Guest user,"+
                 "hence skipping data sec checks.", AppsLog.STATEMENT);
      return false;
    }

    // ----------------------------------------------------------------------------
    // Look for the function in the data-granted menu tree
    // ----------------------------------------------------------------------------
    if (m_dataContext == null)
    {
      if (this.isLoggingEnabled(AppsLog.STATEMENT))
        logWrite("Authorization.testMenuTreeFunction:datacontext not set, returning false", AppsLog.STATEMENT);
      return false;
    }
    else
    {
      if (m_dataSecGrantsTable.isEmpty())
      {
        if (this.isLoggingEnabled(AppsLog.STATEMENT))
          logWrite("Authorization.testMenuTreeFunction:calculating datasec granted menus", AppsLog.STATEMENT);
        getDataSecGrants();
      }

      if ( checkAncestorArray(m_dataSecGrantsTable,ancestorArray,functionID) )
      {
        return true;
      }
    }

    //you reached here-the user does not have any permission to access
    // the function
    return false;
  }

  /** Tests whether the referenced function is accessible for a guest
   * security context.
   */
  boolean testFunctionGuest(Function function)
  {
    // Guest handling happens inside testFunction through Guest.isGuest.
    return testFunction(function);
  }

   /** Tests the function ancestor array contents against the granted menus hashtable
    */
  private boolean checkAncestorArray(Hashtable menuHashtable,Object[][] ancestorArray,long functionID)
  {
    //for each element in the ancestor array,
    //look if it is in the menuHashtable
    for (int i=0;i<ancestorArray.length;i++)
    {
      // A match on any ancestor grants access. Grant flags along the path are not checked against
      // granted menus.
      if ( menuHashtable.containsKey((Long)ancestorArray[i][0]) == true)
      {
        if (this.isLoggingEnabled(AppsLog.STATEMENT))
          this.logWrite("Found function " + functionID +
                             " in granted menu " + ancestorArray[i][0], AppsLog.STATEMENT);

        return true;
      }
    }
    return false;
  }


  /** Tests whether the specified function will work given the current
  * application's global maintenance mode setting.
  */
  boolean testFunctionMaintenanceModeSupport(Function function)
  {
    // return false if function is null
    if (function == null)
      return false;

    String functionMaintModeSupport = function.getMaintenanceModeSupport();

    // Fuzzy mode denies functions marked none, query or maint. Maint mode denies only none.
    // Disabled denies all. A null support value is never denied here.
    if ("fuzzy".equalsIgnoreCase(m_appsMaintenanceMode))
    {
      if (   "none".equalsIgnoreCase(functionMaintModeSupport)
          || "query".equalsIgnoreCase(functionMaintModeSupport)
          || "maint".equalsIgnoreCase(functionMaintModeSupport))
      {
        return false;
      }
    }
    else if ("maint".equalsIgnoreCase(m_appsMaintenanceMode))
    {
      if ("none".equalsIgnoreCase(functionMaintModeSupport))
      {
        return false;
      }
    }
    else if ("disabled".equalsIgnoreCase(m_appsMaintenanceMode))
    {
      // Every function is denied while maintenance mode is disabled.
      return false;
    }

    return true;
  }

  // -----------------------------------------------------------------------
  // Get all accessible pages
  // -----------------------------------------------------------------------

  /**Returns the full list of accessible functions for the given user.
   * This list includes accessible functions within the current responsibility's menu tree and all
   * granted menu trees.
   */
  void getAccessibleFunctions(Hashtable functionsHashtable)
  {
    // ---------------------------------------------------------------------------
    // get all the functions under the responsibility menu
    // ---------------------------------------------------------------------------

    if (m_resp != null)
    {
      // Results are added to the caller's table. Only the responsibility tree applies grant flags
      // and exclusions; granted menu trees below add every function they contain.
      long menuID = m_resp.getMenuID();
      getFunctionsUnderMenu(
                            menuID,                    //menuID to start function-retrieval from
                            0,                         //currentDepth
                            true,                      //checkMenuGrantFlag against grants
                            true,                      //checkExclusions
                            functionsHashtable
      );
    }

    // ---------------------------------------------------------------------------
    // get other FUNCTION-SECURITY-granted-menus
    // ---------------------------------------------------------------------------
    Hashtable menuHashtable = getFunctionSecurityGrantedMenus();
    // Keys are Long menu ids, so the cast below holds.
    Enumeration eKeys = menuHashtable.keys();

    while (eKeys.hasMoreElements())
    {
      getFunctionsUnderMenu(
                            (Long)eKeys.nextElement(),   //menuID to start function-retrieval from
                            0,                           //currentDepth
                            false,
                            false,                       //checkExclusions
                            functionsHashtable
      );
    }


    // ----------------------------------------------------------------------------
    // get DATA-SECURITY-granted-menus
    // ----------------------------------------------------------------------------

    menuHashtable = getDataSecurityGrantedMenus();
    eKeys = menuHashtable.keys();

    while (eKeys.hasMoreElements())
    {
      getFunctionsUnderMenu(
                            (Long)eKeys.nextElement(),   //menuID to start function-retrieval from
                            0,                           //currentDepth
                            false,
                            false,                       //checkExclusions
                            functionsHashtable
      );
    }
  }

  // -----------------------------------------------------------------------
  // Retrieve security predicate
  // -----------------------------------------------------------------------


  /**Returns the predicate corresponding to the passed in data-security
   * related parameters, or null on failure
   */
  String getSecurityPredicate (Function function, String grantInstanceType, String statementType,
                               String tableAlias)
  {

    // m_dataContext must be set. If it is not, the resulting exception is caught and null is
    // returned, like any other failure.
    OracleCallableStatement cstmt     = null;
    String                  result    = null;
    String                  functionName = null;

    try
    {
      // A null function sends a null function name to the API.
      if (function != null)
        functionName = function.getFunctionName();

      // -----------------------------------------------------------------------
      // Prepare API call
      // -----------------------------------------------------------------------

      cstmt = (OracleCallableStatement)
                 m_conn.prepareCall(
                                    Authorization.GET_SECURITY_PREDICATE_SQL);

      // API version 1.0.
      cstmt.setDouble (1, 1.0);
      cstmt.setString (2, functionName);
      cstmt.setString (3, m_dataContext.getObjectName());
      cstmt.setString (4, grantInstanceType);
      cstmt.setString (5, m_dataContext.getGranteeName());
      cstmt.setString (6, statementType);
      // The predicate can be up to 32000 characters and the return status up to 30.
      cstmt.registerOutParameter (7, Types.VARCHAR, 0 , 32000);
      cstmt.registerOutParameter (8, Types.VARCHAR, 0 , 30);
      cstmt.setString (9, tableAlias);

      // -----------------------------------------------------------------------
      // Execute API call
      // -----------------------------------------------------------------------
      cstmt.execute();
      result    = cstmt.getString (7);
      cstmt.getString (8);

      return result;
    }
    catch (Exception ignore)
    {
      return null;
    }
    finally
    {
      try
      {
            if (cstmt != null)
              cstmt.close();
      }
      catch (Exception ignore1){}
    }
  }


  // ----------------------------------------------------------------------------
  // Return the list of function security granted menus
  // ----------------------------------------------------------------------------
  private Hashtable getFunctionSecurityGrantedMenus ()
  {
    Hashtable   menuHashTable = new Hashtable();

    // Without a user, no function-security menus are granted.
    if (m_user == null)
      return menuHashTable;

    //first and foremost, get the entries to the
    //permission-granted menus table using user-name

    getFunctionSecurityGrantedMenusForGrantee("USER", m_user.getUserName(), menuHashTable);

    //also look into the permission-granted menus table using active-roles
    //for this session

    String[] roleNameArray = m_user.getRoleNameArray();

    // Each active role is queried as a GROUP grantee, and its menus are merged into the same
    // table.
    for (int j = 0;j < roleNameArray.length; j++)
    {
      getFunctionSecurityGrantedMenusForGrantee("GROUP",roleNameArray[j],menuHashTable);
    }
    return menuHashTable;
  }

  // ----------------------------------------------------------------------------
  // Return the list of data security granted menus
  // ----------------------------------------------------------------------------
  private Hashtable getDataSecurityGrantedMenus ()
  {
    // Without a data context the result is empty; an exception yields whatever was collected
    // before it.
    Hashtable gMenuHashTable = new Hashtable();
    if (m_dataContext == null)
      return gMenuHashTable;

    OracleCallableStatement cstmt  = null;
    try
    {
      // -----------------------------------------------------------------------
      // Prepare API call
      // -----------------------------------------------------------------------
      cstmt =
        (OracleCallableStatement) m_conn.
                            prepareCall(
                              Authorization.GET_DATA_SECURITY_GRANTED_MENUS_SQL);


      cstmt.setDouble (1, 1.0);
      cstmt.setString (2, m_dataContext.getObjectName());
      cstmt.setString (3, m_dataContext.getPK1());
      cstmt.setString (4, m_dataContext.getPK2());
      cstmt.setString (5, m_dataContext.getPK3());
      cstmt.setString (6, m_dataContext.getPK4());
      cstmt.setString (7, m_dataContext.getPK5());
      cstmt.setString (8, m_dataContext.getGranteeName());
      cstmt.registerOutParameter (9, Types.VARCHAR, 0, 30);


      cstmt.
        registerOutParameter(10, Types.ARRAY, "FND_TABLE_OF_NUMBER");

      // Parameter 10 also gets an input value: a one-element FND_TABLE_OF_NUMBER whose single
      // entry is null.
      ArrayDescriptor aDesc =
        ArrayDescriptor.createDescriptor("FND_TABLE_OF_NUMBER", m_conn);
      STRUCT[] tuple = new STRUCT[1];
      cstmt.setARRAY(10, new ARRAY(aDesc, m_conn, tuple));

      // -----------------------------------------------------------------------
      // Execute API call
      // -----------------------------------------------------------------------
      cstmt.execute();

      // The return status is read but not checked
      cstmt.getString(9);

      // -----------------------------------------------------------------------
      // Return granted menu hash table
      // -----------------------------------------------------------------------
      BigDecimal[] resultset =
        (BigDecimal[])((ARRAY)cstmt.getARRAY(10)).getArray();
      for (int j=0; j < resultset.length; j++)
      {
            //put the menu ID into the hashtable
            Long menuIDLongValue = new Long(resultset[j].longValue());
            // Key and value are the same id, so the table works as a set and duplicates collapse.
            gMenuHashTable.put(menuIDLongValue, menuIDLongValue);
      }
    }
    catch (Exception ignore){}
    finally
    {
      try
      {
          if (cstmt != null)
            cstmt.close();
      }
      catch (Exception ignore1){}
    }

    return gMenuHashTable;
  }




  // -----------------------------------------------------------------------
  // Access the menu-security grant-table for the list of all granted
  // menus relevant for the current context
  // -----------------------------------------------------------------------

  private void getFunctionSecurityGrantedMenusForGrantee(String  granteeTypeName,
                                               String  granteeName,
                                               Hashtable menuHashTable)
  {
  // ---------------------------------------------------------------------------
  // Create grant array
  // ---------------------------------------------------------------------------

  Grant[] grantArray = Grant.getGrantArray(granteeTypeName,
                                           granteeName,
                                           m_conn,
                                           m_ctx
                                           );

  // Avoid more expensive grant processing below if no grant

  if (grantArray == null)
    return;

  // ---------------------------------------------------------------------------
  // Process contexts out of each grant to see if "relevant" for current context
  // ---------------------------------------------------------------------------

  Grant grant;
  long  ctxRespID,
        ctxRespApplID;
  long  ctxOrgID;
  long  ctxSecGrpID;

  for (int i = 0; i < grantArray.length; i ++)
  {
    grant = grantArray[i];

    ctxRespID = grant.getCtxRespID();
    ctxRespApplID = grant.getCtxRespApplID();
    ctxOrgID = grant.getCtxOrgID();
    ctxSecGrpID = grant.getCtxSecGrpID();


    // A grant value of -1 matches any context value. For example, a grant with responsibility -1
    // applies under any responsibility, while a grant with responsibility 50 needs m_respID 50.
    // For security group only, a context of -1 also matches every grant.
    if (   (   (ctxRespID == -1)
            || (ctxRespID == m_respID)
           )
        &&
           (   (ctxRespApplID == -1)
            || (ctxRespApplID == m_respApplID)
           )
        &&
           (   (ctxOrgID == -1)
            || (ctxOrgID == m_orgID)
           )
        &&
           (   (ctxSecGrpID == -1)
            || (m_secGrpID == -1)
            || (ctxSecGrpID == m_secGrpID)
           )
       )
    {
      //The grant object that you are looking at is a relevant
      //grant for the current context
      //Simply pick its menu ID and put it into our hashtable
      Long menuHashKey = new Long(grant.getMenuID());

      menuHashTable.put(menuHashKey, menuHashKey);
    }
  }
}


  // ---------------------------------------------------------------------------
  //                 Function exhaustive-search logic
  // ---------------------------------------------------------------------------
  private void getFunctionsUnderMenu(long menuID, int currentDepth, boolean checkMenuGrantFlag,
                                     boolean checkExclusions, Hashtable functionsForMenuHashTable)
  {

  // Depths 0 through the maximum are processed, so a maximum of N allows N+1 menu levels; deeper
  // submenus are logged and ignored.
  int defaultMaxMenuTreeDepth = FunctionSecurity.DEFAULT_MAX_MENU_TREE_DEPTH;
  // -----------------------------------------------------------------------------
  // First guard for escape condition
  //      - Menu tree is too deep for our search limits, return
  // ------------------------------------------------------------------------------

   if (currentDepth > defaultMaxMenuTreeDepth)
   {
      if (this.isLoggingEnabled(AppsLog.UNEXPECTED))
        this.logWrite("getFunctionsUnderMenu():  max depth reached for menu "
                           + menuID, AppsLog.UNEXPECTED);

      return; // Recursion depth too deep
   }

  // -----------------------------------------------------------------------------
  // See if the menu is excluded. go no further if it is.
  // -----------------------------------------------------------------------------
  if (checkExclusions)
  {
    // Excluded menus are pruned before the fetch, so nothing under them is collected.
    if (m_resp != null)
    {
      if (m_resp.isMenuExcluded(menuID))
        return;
    }
  }
  // -----------------------------------------------------------------------------
  // Retrieve menu by id
  //
  // IMPORTANT:  The menu may not exist (invalid ID)
  // -----------------------------------------------------------------------------

  Menu        menu        = Menu.getMenu(menuID, m_languageCount, m_conn, m_ctx);
  // An invalid menu id is skipped silently.
  if (menu == null)
     return;

  // -----------------------------------------------------------------------------
  // Collect functions and recurse into sub-menus
  // -----------------------------------------------------------------------------

  MenuEntry[] menuEntryArray = menu.getMenuEntryArray();

  MenuEntry menuEntry;
  long      functionID;
  long      subMenuID;

  for (int j = 0; j < menuEntryArray.length; j ++)
  {
    menuEntry = menuEntryArray[j];
    Long hashtableKey;

    // ---------------------------------------------------------------------------
    // FUNCTION processing
    // ---------------------------------------------------------------------------

    if (menuEntry.isFunction()) // If function
    {
    // -------------------------------------------------------------------------------------------------
    // NOTE: The depth is not incremented for function-node processing, but only
    // for menus; the maxDepth test is applied every time a sub-menu ID is
    // subject to recursive analysis
    // ------------------------------------------------------------------------------------------------

      functionID = menuEntry.getFunctionID();

      //if the caller wants the menu-entry grant-flag to be checked
      if (checkMenuGrantFlag)
      {
        // Only an explicit "N" drops the entry; null and any other flag are treated as granted.
        if ("N".equals(menuEntry.getGrantFlag()))
          continue;
      }

      //if the caller wants the exclusion-lists to be checked do so against the current responsibility
      if (checkExclusions)
      {
        if (m_resp != null)
        {
          if (m_resp.isFunctionExcluded (functionID))
            continue;
        }
      }

      hashtableKey = new Long(functionID);
      // Key and value are the same id, so a function reached by several paths is stored once.
      functionsForMenuHashTable.put(hashtableKey, hashtableKey);
    }

    // ---------------------------------------------------------------------------
    // SUBMENU processing
    // ---------------------------------------------------------------------------

    if (menuEntry.isMenu())
    {
      // An entry whose submenu is its own menu is skipped. Longer cycles end only at the depth
      // limit.
      if (menuEntry.getMenuID()   !=
          menuEntry.getSubMenuID() )
      {
        subMenuID = menuEntry.getSubMenuID ();

        //pass the grant-flag and exclusion checks on to the recursive calls

        getFunctionsUnderMenu
            (
              subMenuID,
              currentDepth + 1,
              checkMenuGrantFlag,
              checkExclusions,
              functionsForMenuHashTable
            );
      }
    }
  }
}


  private boolean isLoggingEnabled(int loggingLevel)
  {
    if ((m_log != null) && (m_log.isEnabled(loggingLevel)))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  private void logWrite(String message, int loggingLevel)
  {
    // m_log must be non-null; every caller first checks isLoggingEnabled, which is false when
    // m_log is null.
    m_log.write(this, message, loggingLevel);
  }


}
