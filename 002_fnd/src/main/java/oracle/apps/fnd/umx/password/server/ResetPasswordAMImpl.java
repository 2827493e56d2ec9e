/*
 * Loads one FND user by id through the FNDUserVO view object and publishes the name, email and
 * status code as transaction values, and separately starts the password workflow for a user id.
 * getFNDUserInfo depends on getFNDUserVO finding the view object instance; it stops with an
 * OAException when none exists. Results reach callers only through the transaction keys
 * "_umxUsername", "_umxEmail" and "_umxStatusCode". resetPassword returns nothing, and the
 * workflow result goes only to diagnostics.
 */
package oracle.apps.fnd.umx.password.server;

import java.math.BigDecimal;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.umx.password.PasswordUtil;
import oracle.jbo.server.ViewRowImpl;

/**
 * This is the oracle.apps.fnd.umx.password.server.ResetPasswordAMImpl bean extending the
 * class  oracle.apps.fnd.framework.server.OAApplicationModuleImpl.
 */
public class ResetPasswordAMImpl extends OAApplicationModuleImpl
{
  /**
   * This is the default constructor.
   */
  public ResetPasswordAMImpl()
  {
  }
  
  /**
   * Prefix for diagnostic module names, for example "fnd.umx.ResetPasswordAMImpl.getFNDUserInfo".
   */
  private final String gClassName = "fnd.umx.ResetPasswordAMImpl";
  public static final String RCS_ID = "$Header: ResetPasswordAMImpl.java 120.0.12020000.2 2016/02/04 09:59:15 spakanat ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");  
    
  /**
   * Container's getter for FNDUserVO.
   */
  public FNDUserVOImpl getFNDUserVO()
  {
    // Null unless procedure logging is enabled; it is read only inside logging checks.
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getFNDUserVO"; 
      writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    { 
      writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    // Looks up the instance by the name "FNDUserVO" and casts it to FNDUserVOImpl; getFNDUserInfo
    // checks the result for null.
    return (FNDUserVOImpl)findViewObject("FNDUserVO");
  }

  /**
   * 
   * Retrieves the FND user information for the given userId and stores
   * the user name, email and status code in the transaction.
   * @param userId the user id of the FND user
   */
  public void getFNDUserInfo(String userId)
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getFNDUserInfo"; 
      writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "userID="+ (userId==null?"null":userId.toString()), OAFwkConstants.PROCEDURE);
    }  

    // The lookup goes through the getter so the lookup name is kept in one place.
    FNDUserVOImpl fnduser = this.getFNDUserVO();
    if (fnduser == null)
    {
      // The OBJECT_NAME token fills the view object's name into the UMX_VIEWOBJECT_NOT_FOUND
      // message.
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "FndUserVO") };
      throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
    }
    // The id string is parsed as a BigDecimal, so "1013" queries id 1013; a non-numeric string
    // throws NumberFormatException and a null string throws NullPointerException before any query
    // runs.
    fnduser.initQuery(new BigDecimal(userId));
    // Only the row at range index 0, the first row of the current range, is read.
    ViewRowImpl viewRowImplFndUser = (ViewRowImpl)fnduser.getRowSet().getRowAtRangeIndex(0);

    // Values are stored on the transaction so that later requests in the same transaction can read
    // them.
    OADBTransactionImpl txn = (OADBTransactionImpl)getTransaction();
    
    String username = (String)viewRowImplFndUser.getAttribute("UserName");
    String email = (String)viewRowImplFndUser.getAttribute("EmailAddress");
    String statusCode = (String)viewRowImplFndUser.getAttribute("StatusCode");    
    
    // Later code reads the user fields back under these three keys; renaming a key would break
    // those readers.
    txn.putValue("_umxUsername", username);
    txn.putValue("_umxEmail", email);  
    txn.putValue("_umxStatusCode", statusCode);  
    
    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      // Nulls are logged as the text "null" so the log shows which attributes were empty.
      writeDiagnostics(methodName, "username="+ (username==null?"null":username) , OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "email="+ (email==null?"null":email), OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "statusCode="+ (statusCode==null?"null":statusCode), OAFwkConstants.PROCEDURE);
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    { 
      writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }

  }
  
  /**
   * 
   * Starts the password wf based on userid passed in
   * @param userId
   */
  public void resetPassword(String userId)
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".resetPassword"; 
      writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "userID="+ (userId==null?"null":userId), OAFwkConstants.PROCEDURE);
    }  
    
    // The workflow helper needs the web apps context, taken from the module's database
    // transaction.
    WebAppsContext webAppsCtx = (WebAppsContext)((OADBTransactionImpl)getDBTransaction()).getAppsContext();
    // The third argument is passed as null; the returned result is kept only for the log below, so
    // callers get no status.
    String result = PasswordUtil.startPasswordWF(webAppsCtx, userId, null);
    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      writeDiagnostics(methodName, "result:" +result, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }    
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the tester with the "ResetPasswordAMLocal" configuration.
    launchTester("oracle.apps.fnd.umx.password.server", "ResetPasswordAMLocal");
  }
}
