/*
 * Answers user-management authorization questions for UI pages and server transactions, mostly
 * through function security grants plus two SQL lookups. Most checks fetch a named function from
 * FunctionSecurity and often build a DataContext that binds it to a person, account, organization
 * or relationship instance. They then ask testFunction whether the current user holds that grant.
 * The getWhereClause methods instead ask for a security predicate that can restrict a query.
 * Account checks usually test the account administration function with no data context first and
 * only then fall back to a grant on the specific account. Every isAdmin overload returns false, so
 * each admin short-circuit falls through to the grant checks.
 */
package oracle.apps.fnd.umx.util;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

public class SecurityUtil
{
  /**
   * Evaluated at class load, so the header string is registered with VersionInfo as soon as the
   * class is used.
   */
  public static final String RCS_ID = "$Header: SecurityUtil.java 120.3 2009/05/26 07:02:18 aperson ship $";
  public static final boolean RCS_ID_RECORDED =
                                           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.util");

  /**
   * Function names (UMX_OBJ_*, SYS_ACCT_ADMIN) are looked up with getFunction, and object names
   * (*_OBJECT_NAME, REG_PROCESSES, UMX_ROLES) are passed as the object argument of getDataContext.
   */
  public static final String ORG_VIEW_FUNCTION_NAME = "UMX_OBJ_VIEW_RLTNSHPS";
  public static final String ORG_OBJECT_NAME = "UMX_ORGANIZATION_OBJECT";
  public static final String USER_EDIT_FUNCTION_NAME = "UMX_OBJ_EDIT_PERSON";
  public static final String USER_VIEW_FUNCTION_NAME = "UMX_OBJ_VIEW_PERSON";
  public static final String USER_OBJECT_NAME = "UMX_PERSON_OBJECT";
  public static final String USER_PASSWORD_RESET = "UMX_OBJ_PASSWD_MGMT";
  public static final String USER_CRAETE_ACCOUNT = "UMX_OBJ_ACTIVATE_ACCT";

  public static final String ADMIN_CRTN_FLOW = "UMX_OBJ_ADMIN_CRTN_FLOW";
  public static final String REG_PROCESSES = "UMX_REG_SRVC";

  public static final String UMX_ADMIN_ROLE = "UMX_OBJ_ADMIN_ROLE";
  public static final String UMX_ROLES = "UMX_ACCESS_ROLE";

  public static final String SYS_ACCT_ADMIN = "UMX_SYSTEM_ACCT_ADMINSTRATION";
  public static final String FNDUSER_OBJECT_NAME  = "UMX_SYS_ACCT";


  // no user is treated as an administrator
  public static boolean isAdmin(OAPageContext pageContext, String personId)
  {
    return false;
  }


  /**
   * Returns false whatever page, bean or person is given, like the other overloads.
   */
  public static boolean isAdmin(OAPageContext pageContext, OAWebBean webBean, String personId)
  {
    return false;
  }


  /**
   * Returns false for any transaction and login name, so canManageRelationship, canResetPassword,
   * canCreateAccount and canUpdateDetail never short-circuit here.
   */
  public static boolean isAdmin(OADBTransaction dbCtx, String loginName)
  {
    return false;
  }
  

  /**
   * With edit rights on a non-empty person, the result is the person view grant. With edit rights
   * and no person, the result is true. Without edit rights, view rights alone still grant access
   * but mark the transaction read-only.
   */
  public static boolean canManageUser(OAPageContext pageContext, String personId)
  {
    if (isAdmin(pageContext, null)) return true;
    
    // For a null or empty personId, canUpdateDetail ignores the edit function and tests
    // SYS_ACCT_ADMIN with no data context.
    if (canUpdateDetail(pageContext.getFunctionSecurity(), personId, USER_EDIT_FUNCTION_NAME))
    {
      if (personId != null && !personId.equals(""))
      {
        if (isPersonInfoReadOnly(pageContext, personId))
        {
         return true;
        }
        else
        {
         return false;
        }
      }
      return true;
    }

    if (isPersonInfoReadOnly(pageContext, personId))
    {
      // The "_umxPersonReadOnly" flag is set only on this view-only path; the edit path never sets
      // or clears it.
      pageContext.putTransactionValue("_umxPersonReadOnly","Y");
      return true;
    }
    return false;

  }

 /**
  * Same flow as the other overload, but keyed to the account. canUpdateDetail(String,
  * FunctionSecurity, String) tries account administration and then the edit function on the
  * account object. isUserInfoReadOnly handles the view fallback, and personId is used as the
  * account instance key.
  */
 public static boolean canManageUser(String personId, OAPageContext pageContext)
  {
    if (isAdmin(pageContext, (String)null))
    {
      return true;
    }
   
    if (canUpdateDetail(personId, pageContext.getFunctionSecurity(), USER_EDIT_FUNCTION_NAME))
    {
      if (personId != null && !personId.equals(""))
      {
        if (isUserInfoReadOnly(pageContext, personId))
        {
         return true;
        }
        else
        {
         return false;
        }
      }
      return true;
    }

    if (isUserInfoReadOnly(pageContext, personId))
    {
      pageContext.putTransactionValue("_umxPersonReadOnly","Y");
      return true;
    }
    return false;

  }


 /**
  * The caller must first be able to manage the person party. An empty userId needs nothing more;
  * otherwise FND_USER must contain a row that links that user id to that person party.
  */
 public static boolean canManagePerosonUser(OAPageContext pageContext, String personParty, String userId)
 {
   if (canManageUser(pageContext, personParty) == false)
   {
     return false;
   }
   else if (userId == null || userId.equals(""))
   {
      return true;
   }

    // extract the details
    PreparedStatement stmt = null;
    Connection conn = 
      (pageContext.getRootApplicationModule()).getOADBTransaction().getJdbcConnection();
    ResultSet rs = null; 
    String sqlStmt = null;
    String displayName = null;
    boolean authorizedUser = false;
    // the user must belong to the given person party
    sqlStmt = "SELECT USER_ID FROM FND_USER "+
               "WHERE PERSON_PARTY_ID = :1"+
               " AND  USER_ID = :2";
    try
     {
       stmt = conn.prepareStatement(sqlStmt);
       // Both ids are parsed as numbers, so a non-numeric value raises NumberFormatException,
       // which the generic catch wraps in OAException.
       stmt.setBigDecimal(1, new BigDecimal(personParty));
       stmt.setBigDecimal(2, new BigDecimal(userId));
       rs = stmt.executeQuery();
       // Only row existence matters; the selected USER_ID value is never read.
       if (rs.next())
         authorizedUser = true;
      }
      catch (SQLException s)
       {
        throw OAException.wrapperException(s);
       }
      catch (Exception e)
       {
         throw OAException.wrapperException(e);
       }
      finally {
                 // Close failures are swallowed so they cannot hide the query result or an
                 // exception already being thrown.
                 if (stmt != null)
                 {
                   try { stmt.close(); }
                   catch (SQLException s)   { }
                 }
                 if (rs != null)
                 {
                   try { rs.close(); }
                   catch (SQLException s)   { }
                 }
              }
      return authorizedUser;
 }
  
  public static boolean canManageRelationship(OADBTransaction dbt, String relPaty)
  {

    // A null id is rejected before the admin check.
    if (relPaty == null) throw new OAException("relparty id is null");
    if (isAdmin(dbt, (String)null)) return true;


    boolean userCanView = false;

    PreparedStatement stmt = null;
    Connection conn = dbt.getJdbcConnection();
    ResultSet rs = null;
    String sqlStmt = null;
    String displayName = null;

    // Joins the relationship row to the party on its object side to get the related party's id and
    // type; without a matching row the method returns false.
    sqlStmt = "SELECT PREL.OBJECT_ID, PR.PARTY_TYPE FROM "+
               "HZ_RELATIONSHIPS PREL, HZ_PARTIES PR"+
               " WHERE PREL.PARTY_ID = :1"+
               " AND   PREL.OBJECT_ID = PR.PARTY_ID";

    try
     {
       stmt = conn.prepareStatement(sqlStmt);
       stmt.setBigDecimal(1, new BigDecimal(relPaty));
       rs = stmt.executeQuery();

       if(rs.next())
       {

        // check if the user has access to the related person

         BigDecimal personId    = rs.getBigDecimal(1, 0);
         String     partyType   = rs.getString(2);
         FunctionSecurity fs    = dbt.getFunctionSecurity();

         // PERSON parties are checked with the edit-person grant on the related person. Any other
         // type is checked with the organization view function against relPaty itself, not against
         // the object id.
         if ("PERSON".equals(partyType))
          userCanView =  canManageUser(fs, personId.toString());


        // otherwise check the organization relationship view function
        else
         {
           Function function = fs.getFunction(ORG_VIEW_FUNCTION_NAME);
           DataContext context = fs.getDataContext(null, ORG_OBJECT_NAME, relPaty,"", "", "", "");
           userCanView = fs.testFunction(function, context);
         }

        }
      }

      catch (SQLException s)
      {
        throw OAException.wrapperException(s);
      }
      catch (Exception e)
      {
         throw OAException.wrapperException(e);
      }
      finally
      {
         if (stmt != null)
         {
           try { stmt.close(); }
           catch (SQLException s) { }
         }
         if (rs != null)
         {
           try { rs.close(); }
           catch (SQLException s) { }
         }
       }
      return userCanView;
    
  }


  /**
   * Transaction-side entry point that tests only the edit-person grant, with no admin or account
   * administration fallback.
   */
  public static boolean canManageUser(OADBTransaction dbCtx, String personId)
  {
    FunctionSecurity fs = dbCtx.getFunctionSecurity();
    return canManageUser(fs, personId);
  }

  /**
   * personId goes unchecked into the data context as the person instance key, and every exception
   * from function security is wrapped in OAException.
   */
  private static boolean canManageUser(FunctionSecurity fs, String personId)
  {
    String functionName = USER_EDIT_FUNCTION_NAME;
    String uiName = USER_OBJECT_NAME;

    // Get the specific function required to edit the details
    boolean userCanEdit = false;
    String userId = null;
    long ownerId = 0;
    try
    {
      Function function = fs.getFunction(functionName);
      DataContext context = fs.getDataContext(userId, uiName, personId,"", "", "", "");
      userCanEdit = fs.testFunction(function, context);
    }
    catch(Exception ex)
    {
      throw OAException.wrapperException(ex);
    }
    return userCanEdit;

  }

  /**
   * Predicate for the organization relationship view function on the organization object. It
   * passes SET and OTHER as the two type arguments and null as the last argument.
   */
  public static String getWhereClauseRelationships(OAPageContext pageContext)
  {
    String incl  ="SET";
    String excl  ="OTHER";
    String predicate = null;
    String userId = null;
    String functionName = ORG_VIEW_FUNCTION_NAME;
    String uiName = ORG_OBJECT_NAME;
    FunctionSecurity fs = null;
    try
    {
        fs = pageContext.getFunctionSecurity();
        return fs.getSecurityPredicate(fs.getFunction(functionName), fs.getDataContext(userId,uiName,"","","","",""), incl, excl,predicate);
    }
    catch(Exception ex)
    {
       throw OAException.wrapperException(ex);
    }

  }
  /**
   * Same pattern for registration processes, but with UNIVERSAL in place of SET and the admin
   * creation flow function.
   */
  public static String getWhereClauseRegSvc(OAPageContext pageContext)
  {
    String incl  ="UNIVERSAL";
    String excl  ="OTHER";
    String predicate = null;
    String userId = null;
    String functionName = ADMIN_CRTN_FLOW;
    String uiName = REG_PROCESSES;
    FunctionSecurity fs = null;
    try
    {
        fs = pageContext.getFunctionSecurity();
        return fs.getSecurityPredicate(fs.getFunction(functionName), fs.getDataContext(userId,uiName,"","","","",""), incl, excl,predicate);
    }
    catch(Exception ex)
    {
       throw OAException.wrapperException(ex);
    }

  }

  /**
   * The person view function against the person object gives the predicate for user searches.
   */
  public static String getWhereClauseSearchUsers(OAPageContext pageContext)
  {
    String incl  ="SET";
    String excl  ="OTHER";
    String predicate = null;
    String userId = null;
    String functionName = USER_VIEW_FUNCTION_NAME;
    String uiName = USER_OBJECT_NAME;
    FunctionSecurity fs = null;
    try
    {
        fs = pageContext.getFunctionSecurity();
        return fs.getSecurityPredicate(fs.getFunction(functionName), fs.getDataContext(userId,uiName,"","","","",""), incl, excl,predicate);
    }
    catch(Exception ex)
    {
       throw OAException.wrapperException(ex);
    }

 }

  /**
   * Uses the same view function as getWhereClauseSearchUsers but binds it to the account object,
   * so the predicate is framed on accounts rather than persons.
   */
  public static String getWhereClauseSearchUsersNotLinked(OAPageContext pageContext)
  {
    String incl  ="SET";
    String excl  ="OTHER";
    String predicate = null;
    String userId = null;
    String functionName = USER_VIEW_FUNCTION_NAME;
    String uiName = FNDUSER_OBJECT_NAME;
    FunctionSecurity fs = null;
    try
    {
        fs = pageContext.getFunctionSecurity();
        return fs.getSecurityPredicate(fs.getFunction(functionName), fs.getDataContext(userId,uiName,"","","","",""), incl, excl,predicate);
    }
    catch(Exception ex)
    {
       throw OAException.wrapperException(ex);
    }

 }
  
  /**
   * Only ACTIVE or LOCKED accounts qualify. For example, status "INACTIVE" or null returns false
   * before any grant is tested. With a person, the password management function is tested on that
   * person; without one, SYS_ACCT_ADMIN is tested with a null context.
   */
  public static boolean canResetPassword(String personId, String status, OADBTransaction dbCtx)
  {

     boolean userCanResetPasswd = false;
     if (!"ACTIVE".equals(status) && !"LOCKED".equals(status))
     {
        return userCanResetPasswd;
     }
      if(isAdmin(dbCtx, null)) return true;
      FunctionSecurity fs  = dbCtx.getFunctionSecurity();
      String userId        = null;
      
      DataContext context    = null;
      Function    function   = null;
      if(personId != null && !personId.equals(""))
      {
         context  = fs.getDataContext(userId, USER_OBJECT_NAME , personId, null, null, null, null);
         function = fs.getFunction(USER_PASSWORD_RESET);
      }
      else
        function = fs.getFunction(SYS_ACCT_ADMIN);
      userCanResetPasswd = fs.testFunction(function, context);
      return userCanResetPasswd;
      
  }

 /**
  * Unlike the three-argument overload there is no isAdmin step. A person is checked with the
  * password function on the person. Otherwise a non-empty userId tries account administration
  * first and then the password function on that account. Empty person and user yield false.
  */
 public static boolean canResetPassword(String personId, String status, OADBTransaction dbCtx, String userId)
  {
    if (!"ACTIVE".equals(status) && !"LOCKED".equals(status))
     { 
       return false;
     }

      FunctionSecurity fs  = dbCtx.getFunctionSecurity();
      boolean userCanResetPasswd = false;
     
      DataContext context    = null;
      Function    function   = null;

      if(personId != null && !personId.equals(""))
      {
        context  = fs.getDataContext(null, USER_OBJECT_NAME , personId, null, null, null, null);
        function = fs.getFunction(USER_PASSWORD_RESET);
        userCanResetPasswd = fs.testFunction(function, context);
      }
      else if ((userId != null && !userId.equals("")))
      {
        // context is still null here, so account administration is tested without any instance.
        userCanResetPasswd = fs.testFunction(fs.getFunction(SYS_ACCT_ADMIN), context);
        if(!userCanResetPasswd)
        {
          context  = fs.getDataContext(null, FNDUSER_OBJECT_NAME , userId, null, null, null, null);
          function = fs.getFunction(USER_PASSWORD_RESET);
          userCanResetPasswd = fs.testFunction(function, context);
        }
      }
      return  userCanResetPasswd;
  }


  /**
   * Only a null personId is rejected up front; an empty string goes on to the grant check as the
   * instance key.
   */
  public static boolean canCreateAccount(String personId, OADBTransaction dbCtx)
  {
    boolean userCanCreateAccount = false;

    if (personId == null) return userCanCreateAccount;
    if(isAdmin(dbCtx, null)) return true;
    String userId = null;
    FunctionSecurity fs = dbCtx.getFunctionSecurity();
    DataContext context = fs.getDataContext(userId, USER_OBJECT_NAME, personId, null, null, null, null);
    Function function = fs.getFunction(USER_CRAETE_ACCOUNT);
    userCanCreateAccount = fs.testFunction(function, context);

    return userCanCreateAccount;

  }

  /**
   * Account administration alone allows creation. Otherwise the create-account function must be
   * granted on the given account. userId is not checked for null.
   */
  public static boolean canCreateAccount(OADBTransaction dbCtx, String userId)
  {

    boolean userCanCreateAccount = false;
    FunctionSecurity fs =  dbCtx.getFunctionSecurity();
    userCanCreateAccount = fs.testFunction(fs.getFunction(SYS_ACCT_ADMIN), null);
    if(!userCanCreateAccount)
    {
      FunctionSecurity fs1 =  dbCtx.getFunctionSecurity();
      DataContext context = fs1.getDataContext(null, FNDUSER_OBJECT_NAME, userId, null, null, null, null);
      Function function = fs1.getFunction(USER_CRAETE_ACCOUNT);
      userCanCreateAccount = fs1.testFunction(function, context);
    }
    return userCanCreateAccount;
  }

  /**
   * Despite the name, returns true when the user holds the person view grant, which is why callers
   * treat true as permission to continue.
   */
  private static boolean isPersonInfoReadOnly(OAPageContext pageContext, String personId)
  {
    String functionName = USER_VIEW_FUNCTION_NAME;
    String uiName = USER_OBJECT_NAME;
    String userId = null;
    long ownerId = 0;

    // Check the view function on the person
    boolean userReadRightOnPerson = false;
    try
    {
      FunctionSecurity fs = pageContext.getFunctionSecurity();
      userReadRightOnPerson = fs.testFunction(fs.getFunction(functionName), fs.getDataContext(userId, uiName, personId,"", "", "", ""));
    }
    catch(Exception ex)
    {
       throw OAException.wrapperException(ex);
    }
    return userReadRightOnPerson;

  }

 /**
  * Checks account administration first, then the view function on the account named by loginName.
  * Unlike isPersonInfoReadOnly, exceptions here are not wrapped.
  */
 private static boolean isUserInfoReadOnly(OAPageContext pageContext, String loginName)
  {
    String userId = null;
    long ownerId = 0;

    // Check account administration, then the view function on the account
    boolean userReadRightOnAcct = false;

    FunctionSecurity fs = pageContext.getFunctionSecurity();
    userReadRightOnAcct = fs.testFunction(fs.getFunction(SYS_ACCT_ADMIN), null);

    if(!userReadRightOnAcct)
    {
      userReadRightOnAcct = fs.testFunction(fs.getFunction(USER_VIEW_FUNCTION_NAME), fs.getDataContext(null, FNDUSER_OBJECT_NAME, loginName,"", "", "", ""));
    }
    return  userReadRightOnAcct;

  }

  /**
   * Role predicate for the admin-role function on the access-role object; this is the only builder
   * that passes QRSLT as the last argument.
   */
  public static String getWhereClauseRoles(OAPageContext pageContext)
  {
    String incl  ="UNIVERSAL";
    String excl  ="OTHER";
    String qursult = "QRSLT";
    String predicate = null;
    String userId = null;
    String functionName = UMX_ADMIN_ROLE;
    String uiName = UMX_ROLES;
    FunctionSecurity fs = null;
    try 
    {
       fs = pageContext.getFunctionSecurity();
       return  fs.getSecurityPredicate(fs.getFunction(functionName), fs.getDataContext(userId,uiName,"","","","",""),incl,excl,qursult);
    }
    catch(Exception ex) 
    {
       throw OAException.wrapperException(ex);
    }

  }

 /**
  * Admin short-circuit, then the person edit grant. An empty personId turns this into a bare
  * account administration test.
  */
 public static boolean canUpdateDetail(String personId, OADBTransaction dbCTx )
 {
   long ownerId = 0;
   if(isAdmin(dbCTx, null)) return true;
   return canUpdateDetail(dbCTx.getFunctionSecurity(), personId, USER_EDIT_FUNCTION_NAME);
 }

 /**
  * functionName is used only when a person is given; with a null or empty person it is ignored and
  * SYS_ACCT_ADMIN is tested with a null context.
  */
 public static boolean canUpdateDetail(FunctionSecurity fs,String personId, String functionName)
 {
    String userId = null;
    long ownerId = 0;
    DataContext context = null;
    Function    function = null;
    if(personId != null && !personId.equals(""))
    {
       context  = fs.getDataContext(userId, USER_OBJECT_NAME , personId, null, null, null, null);
       function = fs.getFunction(functionName);
    }
    else
      function = fs.getFunction(SYS_ACCT_ADMIN);
    return fs.testFunction(function, context);
 }

 /**
  * Account administration with no instance wins outright; otherwise functionName must be granted
  * on the account identified by loginName.
  */
 public static boolean canUpdateDetail(String loginName, FunctionSecurity fs, String functionName)
 {
    long ownerId = 0;
    DataContext context = null;
    Function    function = fs.getFunction(SYS_ACCT_ADMIN);
    boolean accadmin = fs.testFunction(function, context);
    if(!accadmin)
    {
       context  = fs.getDataContext(null, FNDUSER_OBJECT_NAME , loginName, null, null, null, null);
       function = fs.getFunction(functionName);
       accadmin = fs.testFunction(function, context);
    }
    return accadmin;
 }


/**
 * True when the current user holds the account administration function; no data context is built,
 * so no instance restricts the check.
 */
public static boolean isUserSysAcct(OAPageContext pageContext)
{
   String functionName = SYS_ACCT_ADMIN;
   String userId = null;
   DataContext context = null;
   long ownerId = 0;
   boolean sysAcctUser = false;
   try
   {
      FunctionSecurity fs = pageContext.getFunctionSecurity();
      Function function = fs.getFunction(functionName);
      sysAcctUser = fs.testFunction(function,  context);
   }
   catch (Exception ex)
   {
     throw OAException.wrapperException(ex);
   }
   return sysAcctUser;
 }
}
