package oracle.apps.fnd.framework.server;

import java.sql.CallableStatement;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.JboException;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.DATE;
import oracle.sql.NUMBER;

/**
 * Entry point class for JSP to communicate with root application module.
 */
public class OARootApplicationModuleProc 
{
  public static final String RCS_ID="$Header: OARootApplicationModuleProc.java 120.4 2005/06/26 05:21:53 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * Set once by getFndMissingConstants during initializeRootAppMod; null until then.
   */
  public static NUMBER MISS_NUM;
  public static String MISS_CHAR;
  public static DATE MISS_DATE;
  /**
   * Static state: one root application module and one exception cursor shared by every caller of
   * this class.
   */
  private static OAApplicationModuleImpl mAppMod = null; // singleton
  private static Exception mCurrentException = null;
  private static Exception mFinalException = null;

  /**
   * Position, in the current exception's getDetails(), of the last detail returned;
   * getNextSiblingException searches after it.
   */
  private static int mSiblingExceptionIndex = 0;

  /**
   * Exception whose details getNestedException last descended into.
   */
  private static Exception mParentException = null;

  /**
   * Create the root application module.
   * @param appModDef The fully qualified root application module definition name
   */
  public static void initializeRootAppMod(String appModDef) {
    
    // A second initialization is rejected; the error is recorded as the final exception so
    // getException can report it.
    if (mAppMod != null) {
      Exception e = new OAException("FND", "FND_APPMOD_ALREADY_INITIALIZED");      
      setException(e);
      throw (OAException)e;
    }
    try {      
      mAppMod = (OAApplicationModuleImpl) OAApplicationModuleFactory.createRootOAApplicationModule(appModDef);
      getFndMissingConstants(mAppMod.getOADBTransaction());
    } catch (Exception e) {      
      // If creation succeeds but reading the missing-value constants fails, mAppMod stays set, so
      // a later call is rejected as already initialized.
      throw OAException.wrapperException(e);
    }    
  }

  /**
   * Create the root application module using the default
   * application module definition.
   */
  public static void initializeRootAppMod() {    
    initializeRootAppMod("oracle.apps.fnd.framework.server.OAApplicationModule");    
  }
 
  /**
   * Enables access to the current exception information. This is useful for JSPs which want
   * to call this method in order to extract the exception data.
   * @param exMessage - message for the exception
   * @param exProductCode - product code for the exception
   * @param exMessageName - message name for the exception
   * @param exErrorCode - inner error code, if any, for the exception
   * @param exStackTrace - stack trace for the exception
   */
  public static void getException( String[] exMessage, 
                                   String[] exProductCode, 
                                   String[] exMessageName,
                                   String[] exErrorCode,
                                   String[] exStackTrace ) {
    // Start again from the final exception.
    mCurrentException = mFinalException;
    mParentException = null;
    getCurrentException(exMessage, exProductCode, exMessageName, exErrorCode, exStackTrace);
  }

  /**
   * Fills slot [0] of each out array from the current exception; slots that do not apply to its
   * type keep their previous contents.
   */
  private static final void getCurrentException( String[] exMessage, 
                                                 String[] exProductCode, 
                                                 String[] exMessageName,
                                                 String[] exErrorCode,
                                                 String[] exStackTrace ) {
    // fall back to the final exception if mCurrentException does not point to anything
    if (mCurrentException == null) {
      mCurrentException = mFinalException;
    }    

    exStackTrace[0] = OACommonUtils.getStackTrace(mCurrentException);
   
    // If OAException, we want to return translated
    // text. If other than OAException, return whatever is returned by getLocalizedMessage()
    exMessage[0] = mCurrentException.getLocalizedMessage();

    if (mCurrentException instanceof OAException) {
      // get OA specific exception          
      ((OAException)mCurrentException).setApplicationModule(mAppMod);
      // The message is read again after the application module is attached, so the returned text
      // is the translated one.
      exMessage[0] = mCurrentException.getLocalizedMessage();
      OAException appsEx = (OAException)mCurrentException;
      exProductCode[0] = appsEx.getProductCode();      
      exMessageName[0] = appsEx.getMessageName();
      ((OAException)mCurrentException).setApplicationModule(mAppMod);
      exMessage[0] = mCurrentException.getLocalizedMessage();
    } else if (mCurrentException instanceof JboException) {
      JboException jboEx = (JboException)mCurrentException;
      exProductCode[0] = jboEx.getProductCode();
      exErrorCode[0] = jboEx.getErrorCode();
    }    
  }
  
  /**
   * Moves the cursor to the first Exception among the current JboException's details and reports
   * it; all slots are cleared first, so they stay null when there is no such detail.
   */
  public static void getNestedException( String[] exMessage, 
                                         String[] exProductCode, 
                                         String[] exMessageName,
                                         String[] exErrorCode,
                                         String[] exStackTrace ) {
    exMessage[0] = null;
    exProductCode[0] = null;
    exMessageName[0] = null;
    exErrorCode[0] = null;
    exStackTrace[0] = null;
    Exception ex = mCurrentException;
    if (ex instanceof JboException) {
      Object[] objs = ((JboException)ex).getDetails();
      for (int i = 0; i < objs.length; i++) {
        if (objs[i] != null && objs[i] instanceof Exception) {
          mCurrentException = (Exception)objs[i];
          getCurrentException(exMessage, exProductCode, exMessageName, exErrorCode, exStackTrace);
          // Remembered so getNextSiblingException continues after this detail.
          mSiblingExceptionIndex = i;
          mParentException = ex;
          break;
        }
      }
    }
  }

  public static void getNextSiblingException ( String[] exMessage, 
                                               String[] exProductCode, 
                                               String[] exMessageName,
                                               String[] exErrorCode,
                                               String[] exStackTrace ) {
    
    // Searches the details of the exception getNestedException descended into, else of
    // mCurrentException; slots are not cleared, so they keep old values when nothing is found.
    Exception ex = (mParentException != null) ? mParentException : mCurrentException;
    if (ex instanceof JboException) {
      Object[] objs = ((JboException)ex).getDetails();
      // The index is not reset when the cursor changes; with an index of 2 the search starts at
      // detail 3.
      for (int i = mSiblingExceptionIndex+1; i < objs.length; i++) {
        if (objs[i] != null && objs[i] instanceof Exception) {
          mCurrentException = (Exception)objs[i];
          getCurrentException(exMessage, exProductCode, exMessageName, exErrorCode, exStackTrace);
          mSiblingExceptionIndex = i;
          break;
        }
      }
    }
  }  

  /**
   * Sets mFinalException whenever, in the jsp, an OAException is caught.
   */
  public static void setException(Exception e) {
    // Does not move mCurrentException; getException, or a null cursor, picks this up.
    mFinalException = e;
  }

  /**
   * Return singleton application module.
   */
  public static OAApplicationModuleImpl getRootAppMod() {
    if (mAppMod == null) {
      Exception e = new OAException("FND", "FND_APPMOD_NOT_INITIALIZED");
      setException(e);
      throw (OAException)e;    	
    } else {
      return mAppMod;
    }
  }  

  /**
   * Placeholder for changing the responsibility; currently does nothing.
   */
  public static void changeResponsibility() {
  }

 /**
  * Reads the FND_API missing-value constants from the database.
  * @param txn the transaction used to run the query
  */
  private static final void getFndMissingConstants(OADBTransaction txn) {
    
    // Fetches the three FND_API missing-value constants in one round trip.
    String sqlStmt = "begin select fnd_api.g_miss_num, " + 
                     "fnd_api.g_miss_char, fnd_api.g_miss_date into :1, :2, " +
                     ":3 from dual; end;";
    
    CallableStatement cstmt = txn.createCallableStatement(sqlStmt, OADBTransaction.DEFAULT);
    try {
      cstmt.registerOutParameter(1, Types.NUMERIC);
      ((OracleCallableStatement)cstmt).registerOutParameter(2, Types.VARCHAR, 0, 4000);
      cstmt.registerOutParameter(3, Types.DATE);     
      cstmt.execute();
      // The number is read with a scale of 125.
      MISS_NUM = new NUMBER(cstmt.getBigDecimal(1,125));
      MISS_CHAR = cstmt.getString(2);
      MISS_DATE = new DATE(cstmt.getDate(3));   
    } catch (Exception e) { 
      throw OAException.wrapperException(e);
    } finally {
      // An exception from close replaces any exception thrown in the try block.
      try {
        cstmt.close();
      } catch (Exception e) {
        throw OAException.wrapperException(e);
      }
    }
  }
  
  private final boolean isOrgIdConsistent() {
    
    OADBTransactionImpl txn = (OADBTransactionImpl)mAppMod.getOADBTransaction();
    String sqlStmt = "BEGIN FND_PROFILE.GET(:1,:2); END;";
    CallableStatement cs = null;
    String orgIdStr = "";
    try {
      cs = (CallableStatement) txn.createCallableStatement(sqlStmt, OADBTransaction.DEFAULT);
      cs.setString(1, "ORG_ID");
      ((OracleCallableStatement)cs).registerOutParameter(2, Types.VARCHAR, 0, 4000);
      cs.execute();
      orgIdStr = cs.getString(2);
    } catch (Exception e) {
      throw OAException.wrapperException(e);
    } finally {
      try {
        cs.close();
      } catch (Exception e) {
        throw OAException.wrapperException(e);
      }
    }      
    // A null or non-numeric ORG_ID profile value makes parseInt throw NumberFormatException rather
    // than return false.
    return (txn.getOrgId() == Integer.parseInt(orgIdStr));
  }
}
