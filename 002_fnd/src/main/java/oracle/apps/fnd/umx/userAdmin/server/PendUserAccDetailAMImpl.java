/*
 * Backs a pending-user-account detail page. It runs the detail view object for one user id and
 * copies the first row's user name and creator email onto the transaction. It also loads the
 * request-status lookup and passes the pending-account lookup to RegRequestsUtil. Methods that
 * need a view object resolve it by instance name and throw UMX_VIEWOBJECT_NOT_FOUND when it is
 * missing. Diagnostics are written only when procedure-level logging is enabled.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.umx.common.server.FndLookUPVOImpl;
import oracle.apps.fnd.umx.regRequests.RegRequestsUtil;
import oracle.jbo.server.ViewRowImpl;

public class PendUserAccDetailAMImpl extends OAApplicationModuleImpl 
{

    public static final String RCS_ID="$Header: PendUserAccDetailAMImpl.java 120.0 2005/05/07 12:20:47 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Prefix for the method names used in diagnostic messages.
     */
    private final String gClassName = "fnd.umx.PendUserAccDetailAMImpl";
  /**
   * 
   * This is the default constructor (do not remove)
   */
  public PendUserAccDetailAMImpl()
  {
  }

  public void getPendingAcctInfo(String userID) 
  {
    // Stays null unless procedure logging is on; the same check guards the exit message, which is
    // the only other place it is read.
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
       methodName = gClassName + ".getPendingAcctInfo";
       writeDiagnostics (methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
       writeDiagnostics (methodName, "userID=" + ((userID == null) ? "null" : userID.toString()), OAFwkConstants.PROCEDURE);
    }
    OADBTransaction txn = getOADBTransaction();
    // Nothing is returned here; the transaction and raw id are handed straight to the utility.
    RegRequestsUtil.getPendAcctInfoWithUserID(txn, userID);
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
       writeDiagnostics (methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
  }

  public void initQuery(String userId)
  {
    ViewRowImpl VRI;
    
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
       // Diagnostics for this method are labelled initUserQuery, so logs must be searched under
       // that name.
       methodName = gClassName + ".initUserQuery";
       writeDiagnostics (methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
       writeDiagnostics (methodName, "userId=" + ((userId == null) ? "null" : userId), OAFwkConstants.PROCEDURE);
    }

    PendUserAccDetailVOImpl PVOI = getPendUserAccDetailVO();
    // Null means this module has no view object instance named PendUserAccDetailVO; the error
    // names the getter and this module.
    if (PVOI ==null)
    {
      MessageToken[] tokens = { new MessageToken("VONAME", "getPendUserAccDetailVO"),
                                  new MessageToken("APPLICATION_MODULE", getName())};

      throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
    }

    // now call query init of PendUserAccDetailVO
    PVOI.initQuery(userId);

        // put the user name and creator e-mail of the first row on the transaction for pl/sql
        VRI = (ViewRowImpl) PVOI.getRowSet().getRowAtRangeIndex(0);
        // The first row in range is read without a null check, so at least one row is expected. A
        // null or blank userId makes the view object's initQuery skip execution, leaving whatever
        // rows it last held.
        OADBTransactionImpl dbt = (OADBTransactionImpl) getTransaction();
        String username = (String)VRI.getAttribute("UserName");
        String createdBy = (String)VRI.getAttribute("CreatedByEmailAddress");
        // PL/SQL reads these keys from the transaction, so renaming them breaks those readers.
        dbt.putValue("_umxUsername", username);
        dbt.putValue("_umxCreatedByEmail", createdBy);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
       writeDiagnostics (methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
  }

  public void initPendStatusFNDLookupQuery(String status) 
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".initPendStatusFNDLookupQuery";
      writeDiagnostics (methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics (methodName, "status=" + ((status == null) ? "null" : status.toString()), OAFwkConstants.PROCEDURE);
    }

    // Resolved through the logging getter below, so a lookup failure is reported with the view
    // object name FndLookUPVO.
    FndLookUPVOImpl FNDVO = getFndLookUPVO();
    if (FNDVO == null)
    {
      MessageToken[] tokens = { new MessageToken("VONAME", "FndLookUPVO"),
                                new MessageToken("APPLICATION_MODULE", getName())};

      throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
    }
    // Passes lookup type UMX_REQUEST_STATUS together with the caller's status code.
    FNDVO.getFndLookUp("UMX_REQUEST_STATUS", status);
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
       writeDiagnostics (methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
  }

  public static void main(String[] args)
  {
    // Starts the framework tester for this package using the configuration
    // PendUserAccDetailAMLocal.
    launchTester("oracle.apps.fnd.umx.userAdmin.server", "PendUserAccDetailAMLocal");
  }


  /**
   * Container's getter for FndLookUPVO
   */
  public FndLookUPVOImpl getFndLookUPVO()
  {
    String methodName = null;
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
       methodName = gClassName + ".getFndLookUPVO";
       writeDiagnostics (methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    // The exit message is written before the lookup, so it does not show whether the view object
    // was found.
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
       writeDiagnostics (methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    return (FndLookUPVOImpl)findViewObject("FndLookUPVO");
  }

  /**
   * Container's getter for PendUserAccDetailVO
   */
  public PendUserAccDetailVOImpl getPendUserAccDetailVO()
  {
    // Returns null when no instance with this name exists, which initQuery checks before use.
    return (PendUserAccDetailVOImpl)findViewObject("PendUserAccDetailVO");
  }

}
