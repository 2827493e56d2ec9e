/*
 * Serves the page that lists a user's own access requests. initAppAccessQuery loads MyAppAccessVO
 * for a user, and removeRegRequests withdraws one request. Both fail with UMX_VIEWOBJECT_NOT_FOUND
 * if the view object is missing from this module.
 */
package oracle.apps.fnd.umx.accessRequest.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.regRequests.UmxRegRequestsPvt;

/**
 * UI Services application module class for on line access request.
 */
public class MyAppAccessAMImpl extends OAApplicationModuleImpl {

  /**
   * Prefix for the diagnostic module names written by this module.
   */
  private final String gClassName = "fnd.umx.MyAppAccessAMImpl";

  public static final String RCS_ID="$Header: MyAppAccessAMImpl.java 120.0.12020000.3 2012/10/23 06:46:44 avelu ship $";


  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Runs the request list query for userId on MyAppAccessVO.
   */
  public void initAppAccessQuery(String userId) {
      //  Create a variable path representing the method name for logging.
      String methodName = null;
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        methodName = gClassName+".initAppAccessQuery";
        writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
        writeDiagnostics(methodName, "userID="+ (userId == null ? "null" : userId.toString()), OAFwkConstants.PROCEDURE);
      }

    MyAppAccessVOImpl pt = getMyAppAccessVO();
    if (pt == null) {
       MessageToken[] tokens = { new MessageToken("VONAME", "MyAppAccessVO"), new MessageToken("APPLICATION_MODULE", getName()) };
       throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
    }

    pt.initQuery(userId);

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      }

  }

  /**
   * Removes request reqId from the listed rows and, only when its status is PENDING or ERROR in
   * any letter case, also removes it in the database. It returns "S" unless that database call
   * returns another status.
   */
  public String removeRegRequests(String reqId, String status) {
      //  Create a variable path representing the method name for logging.
      String methodName = null;
      String removeStatus = "S";
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      methodName = gClassName+".removeRegRequests";
      writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(methodName, "reqID="+ (reqId == null ? "null" : reqId.toString()), OAFwkConstants.PROCEDURE);
      }

  // Both arguments are required, because the database removal depends on status and the view
  // object removal uses reqId.
  if (reqId == null  || status == null) {
    MessageToken[] tokens = {new MessageToken("PARAM", "regID"),
                             new MessageToken("API", "removeRegRequests")};
    throw new OAException("FND", "UMX_COMMON_MISS_PARAM_MSG", tokens);
  }

  if (status.equalsIgnoreCase("PENDING") || status.equalsIgnoreCase("ERROR")) {
      try {
         // reqId is turned into a jbo Number before the call, and any SQLException raised in this
         // block reaches the caller wrapped in an OAException.
         oracle.jbo.domain.Number regId = new oracle.jbo.domain.Number(reqId);
        removeStatus = UmxRegRequestsPvt.removeRegRequest( getOADBTransaction(),  regId);

       } catch (SQLException e) {
          throw OAException.wrapperException(e);
       }
    }

    MyAppAccessVOImpl pt = getMyAppAccessVO();
    if (pt == null) {
       MessageToken[] tokens = { new MessageToken("VONAME", "MyAppAccessVO"), new MessageToken("APPLICATION_MODULE", getName()) };
       throw new OAException("FND", "UMX_VIEWOBJECT_NOT_FOUND", tokens);
    }

    // Runs for every status, so a request in another status leaves the list without a database
    // change.
    pt.removeByReqID(reqId);

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      }

    return removeStatus;


  }


    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
      // Starts the business components tester against the MyAppAccessAMLocal configuration of this
      // package.
      launchTester("oracle.apps.fnd.umx.accessRequest.server", "MyAppAccessAMLocal");
    }

    public MyAppAccessVOImpl getMyAppAccessVO() {


        //  Create a variable path representing the method name for logging.
        String methodName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
          methodName = gClassName+".getMyAppAccessVO";
          writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
        }

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
          writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
        }


     // The callers above check this result for null before use.
     return (MyAppAccessVOImpl)findViewObject("MyAppAccessVO");

    }


}
