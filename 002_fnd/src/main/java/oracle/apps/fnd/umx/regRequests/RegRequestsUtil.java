/*
 * Looks up a pending account registration request through the UmxRegRequestsPvt PL/SQL wrappers
 * and stores its details as named values on the transaction under UMXPendAcct keys, where other
 * code on the same transaction can read them. One method takes the id of the user the request is
 * for and the other the request id. Each method checks its argument, converts it to a jbo Number,
 * passes one-element arrays that the call fills as out parameters, then copies the results across.
 */
package oracle.apps.fnd.umx.regRequests;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;

public class RegRequestsUtil {
  
 /**
  * Prefix for the module names written with diagnostics.
  */
 static private final String gClassName = "fnd.umx.RegRequestsUtil";
  public static final String RCS_ID = "$Header: RegRequestsUtil.java 120.0.12020000.2 2012/07/19 11:36:20 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public static void getPendAcctInfoWithUserID(OADBTransaction tx,
                                               String        userid)
  {
    // Stays null unless procedure-level logging is on, so the error diagnostic below is written
    // with a null module name when only error logging is enabled.
    String method      = null;
    if (tx.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        method = gClassName + ".getPendAcctInfoWithUserID";
        tx.writeDiagnostics(method + ".begin", "Entering Method "+method, OAFwkConstants.PROCEDURE );
        tx.writeDiagnostics(method , "tx=" + (tx == null? "null" : tx.toString()), OAFwkConstants.PROCEDURE );
        tx.writeDiagnostics(method , "userId=" + (userid == null? "null" : userid.toString()), OAFwkConstants.PROCEDURE );
    }

    if (userid == null)
    {
        if (tx.isLoggingEnabled(OAFwkConstants.ERROR))
        {
            tx.writeDiagnostics(method, "userId is missing.", OAFwkConstants.ERROR);
        }
        // A missing id stops the lookup before any database call, with a generic unexpected-error
        // message.
        throw new OAException("FND", "UMX_COMMON_UNEXPECTED_ERR_MSG");
    }
 
    try {

    // Initialize inputs for the PL/SQL API.
    
    oracle.jbo.domain.Number reqForUserid = new oracle.jbo.domain.Number(userid);
    // Each array holds one slot that the PL/SQL call fills in, standing in for an OUT parameter; a
    // slot stays null when nothing is returned.
    oracle.jbo.domain.Number[] regReqId = {null};
    String[] reqForUsername = {null};
    String[] currApprUsername = {null};
    String[] currApprEmail = {null};   
    String[] statusCode = {null};
    String[] activeFrom = {null};
    String[] activeTo = {null};
    String[] justifi = {null};
 
    // Calling the PL/SQL API.
    UmxRegRequestsPvt.getPendAcctInfoWithUserid(
         tx, 
        reqForUserid, 
        regReqId,
        reqForUsername, 
        currApprUsername, 
        currApprEmail, 
        statusCode, 
        activeFrom, 
        activeTo, 
        justifi);
      
        // Only the request id is guarded, because stringValue cannot be called on a null Number.
        // The other values are stored as they come back, including null.
        if (regReqId[0] != null) {
                tx.putValue("UMXPendAcctRegReqID", regReqId[0].stringValue());
        }
        
        // These puts replace whatever an earlier lookup left under the same keys on this
        // transaction.
        tx.putValue("UMXPendAcctReqForUsername", reqForUsername[0]);
        tx.putValue("UMXPendAcctCurrApprUsername", currApprUsername[0]);
        tx.putValue("UMXPendAcctCurrApprEmail", currApprEmail[0]);
        tx.putValue("UMXPendAcctStatusCode", statusCode[0]);
        tx.putValue("UMXPendAcctActiveFrom", activeFrom[0]);
        tx.putValue("UMXPendAcctActiveTo", activeTo[0]);
        tx.putValue("UMXPendAcctJustifi", justifi[0]);
      
        if (tx.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {   
            tx.writeDiagnostics(method + ".end", "Exiting Method "+method, OAFwkConstants.PROCEDURE );
        }
         
    } catch (Exception e) {
        // Any failure, such as a non-numeric id or a database error, is rethrown as an error-type
        // OAException that carries only the original message.
        throw new OAException(e.getMessage(), OAException.ERROR);
    }
  }
  
  /**
   * Works like getPendAcctInfoWithUserID but looks up by request id. It fetches neither the
   * request id nor the requested-for username, so UMXPendAcctRegReqID and
   * UMXPendAcctReqForUsername keep whatever values an earlier lookup stored.
   */
  public static void getPendAcctInfoWithReqID(OADBTransaction tx,
                                              String        reqid)
  {
    String method      = null;
    if (tx.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        method = gClassName + ".getPendAcctInfoWithReqID";
        tx.writeDiagnostics(method + ".begin", "Entering Method "+method, OAFwkConstants.PROCEDURE );
        tx.writeDiagnostics(method , "tx=" + (tx == null? "null" : tx.toString()), OAFwkConstants.PROCEDURE );
        tx.writeDiagnostics(method , "reqId=" + (reqid == null? "null" : reqid.toString()), OAFwkConstants.PROCEDURE );
    }

    if (reqid == null)
    {
        if (tx.isLoggingEnabled(OAFwkConstants.ERROR))
        {
            tx.writeDiagnostics(method, "reqId is missing.", OAFwkConstants.ERROR);
        }
        throw new OAException("FND", "UMX_COMMON_UNEXPECTED_ERR_MSG");
    }
 
    try {

    // Initialize inputs for the PL/SQL API.
    
    oracle.jbo.domain.Number reqId = new oracle.jbo.domain.Number(reqid);
    // The request id is an input here, so only the approver, status, active dates and
    // justification are read back.
    String[] currApprUsername = {null};
    String[] currApprEmail = {null};   
    String[] statusCode = {null};
    String[] activeFrom = {null};
    String[] activeTo = {null};
    String[] justifi = {null};
 
    // Calling the PL/SQL API.
    UmxRegRequestsPvt.getPendAcctInfoWithReqid(
         tx, 
        reqId, 
        currApprUsername, 
        currApprEmail, 
        statusCode, 
        activeFrom, 
        activeTo, 
        justifi);
      
        tx.putValue("UMXPendAcctCurrApprUsername",currApprUsername[0] );
        tx.putValue("UMXPendAcctCurrApprEmail", currApprEmail[0]);
        tx.putValue("UMXPendAcctStatusCode", statusCode[0]);
        tx.putValue("UMXPendAcctActiveFrom", activeFrom[0]);
        tx.putValue("UMXPendAcctActiveTo", activeTo[0]);
        tx.putValue("UMXPendAcctJustifi", justifi[0]);
        
        if (tx.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {   
            tx.writeDiagnostics(method + ".end", "Exiting Method "+method, OAFwkConstants.PROCEDURE );
        }
        
    } catch (Exception e) {
        // Failures are wrapped the same way as in the user-id lookup, keeping only the message.
        throw new OAException(e.getMessage(), OAException.ERROR);
    }
  }
  


}
