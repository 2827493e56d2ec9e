package oracle.apps.fnd.umx.common.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.umx.regRequests.UmxRegRequestsPvt;

/**
 * Looks up workflow error details for a registration request or a user and leaves them in the
 * transaction under UMXWFErr keys for later reading.
 */
public class WorkflowErrorAMImpl extends OAApplicationModuleImpl
{
  private final String gClassName = "fnd.umx.WorkflowErrorAMImpl";

  public static final String RCS_ID="$Header: WorkflowErrorAMImpl.java 120.0 2005/05/07 12:15:25 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**This is the default constructor
 */
  public WorkflowErrorAMImpl()
  {
  }

  /**
   *  METHOD:
   *  public void getWFErrorInfoForRegId(String regReqId)
   *
   *  USAGE:
   *  Performs the necessary query to find out if a particular registration
   *  Request ID (param) has an attached workflow that has an error.  if it
   *  does, the error information will be carried back and stored in the page
   *  context (transaction) so that it can later be accessed when rendering
   *  the errored workflow section.  For UME.
   *
   *  @param regReqId - Registration Request ID to query with
   */

  public void getWFErrorInfoForRegId( String regReqId )
  {
    // method is built only when logging is enabled and is used only inside logging blocks, so
    // otherwise it stays null.
    String method = null;

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      method = gClassName + ".getWFErrorInfoForRegId";
      writeDiagnostics( method + ".begin", ("Entering Method " + method), OAFwkConstants.PROCEDURE );
      writeDiagnostics(method, "regReqId=" + (regReqId == null ? "null" : regReqId.toString()), OAFwkConstants.PROCEDURE);
    } // if

      // The one-element arrays below act as OUT parameters: getErrorWfInfo fills slot 0 of each.
      OADBTransaction trx = (OADBTransaction)getDBTransaction();

      // DECLARATIONS FOR PROCEDURE OUT PARAMETERS
      String[] itemType = new String[1];
      String[] itemKey  = new String[1];
      String[] status   = new String[1];
      String[] result   = new String[1];
      oracle.jbo.domain.Number[] actId = new oracle.jbo.domain.Number[1];

      // error info returned from PLSQL proc
      String[] errName  = new String[1];
      String[] errMsg   = new String[1];
      String[] errStack = new String[1];

      // The getErrorWfInfo variant is chosen by argument type: the String request ID here, an
      // oracle.jbo.domain.Number user ID in getWFErrorInfoForUserId.
      try
      {
        // call the static method in UmxRegRequestsPvt
        UmxRegRequestsPvt.getErrorWfInfo( trx,
                                          regReqId,
                                          itemType,
                                          itemKey,
                                          status,
                                          result,
                                          actId,
                                          errName,
                                          errMsg,
                                          errStack );

        // populate transaction with values so that VO can access them from the
        // page context (transaction)

        trx.putValue( "UMXWFErrItemType", itemType[0]  );
        // All eight keys are written on every successful call, overwriting earlier values.
        // getWFErrorInfoForUserId writes the same keys, so readers see whichever lookup ran last.
        trx.putValue( "UMXWFErrItemKey",  itemKey[0]   );
        trx.putValue( "UMXWFErrStatus",   status[0]    );
        trx.putValue( "UMXWFErrResult",   result[0]    );
        trx.putValue( "UMXWFErrActId",    actId[0]     );

        trx.putValue( "UMXWFErrErrName",   errName[0]  );
        trx.putValue( "UMXWFErrErrMsg",    errMsg[0]   );
        trx.putValue( "UMXWFErrErrStack",  errStack[0] );

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        writeDiagnostics(method, "itemType[0]=" + (itemType[0] == null ? "null" : itemType[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "itemKey[0]=" + (itemKey[0] == null ? "null" : itemKey[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "status[0]=" + (status[0] == null ? "null" : status[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "result[0]=" + (result[0] == null ? "null" : result[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "actId[0]=" + (actId[0] == null ? "null" : actId[0].toString()), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "errName[0]=" + (errName[0] == null ? "null" : errName[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "errMsg[0]=" + (errMsg[0] == null ? "null" : errMsg[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "errStack[0]=" + (errStack[0] == null ? "null" : errStack[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics( method + ".end", ("Exiting Method " + method), OAFwkConstants.PROCEDURE );
      } // if

      }
      catch (SQLException sqle)
      {
        // SQLException is checked and this method declares none, so it leaves as an OAException.
        // On this path no keys are written, and values from an earlier lookup remain.
        throw OAException.wrapperException(sqle);
      }

      // log invocation and return
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        writeDiagnostics( method + ".end", ("Exiting Method " + method), OAFwkConstants.PROCEDURE );
      } // if

  } // getWFErrorInfoForRegId( String )

  /**
   *  METHOD:
   *  public void getWFErrorInfoForUserId(String userId)
   *
   *  USAGE:
   *  Performs the necessary query to find out if a particular User ID
   *  (param) has an attached workflow that has an error.  if it does, the
   *  error information will be carried back and stored in the page context
   *  (transaction) so that it can later be accessed when rendering the
   *  errored workflow section.  For UMX active sections (other than UME).
   *
   *  @param userId - user ID to query with
   */

  public void getWFErrorInfoForUserId( String userId )
  {
    String method = null;

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      method = gClassName + ".getWFErrorInfoForUserId";
      writeDiagnostics( method + ".begin", ("Entering Method " + method), OAFwkConstants.PROCEDURE );
      writeDiagnostics(method, "userId=" + (userId == null ? "null" : userId.toString()), OAFwkConstants.PROCEDURE);
    } // if

    OADBTransaction trx = (OADBTransaction)getDBTransaction();

    // DECLARATIONS FOR PROCEDURE OUT PARAMETERS
    String[] itemType = new String[1];
    String[] itemKey  = new String[1];
    String[] status   = new String[1];
    String[] result   = new String[1];
    oracle.jbo.domain.Number[] actId = new oracle.jbo.domain.Number[1];

    // error info returned from PLSQL proc
    String[] errName  = new String[1];
    String[] errMsg   = new String[1];
    String[] errStack = new String[1];

    // The string user ID is converted inside the try, which selects the Number variant of
    // getErrorWfInfo.
    try
    {
        // call the static method in UmxRegRequestsPvt
        UmxRegRequestsPvt.getErrorWfInfo( trx,
                                          new oracle.jbo.domain.Number(userId),
                                          itemType,
                                          itemKey,
                                          status,
                                          result,
                                          actId,
                                          errName,
                                          errMsg,
                                          errStack );

        // populate transaction with values so that VO can access them from the
        // page context (transaction)

        trx.putValue( "UMXWFErrItemType", itemType[0]  );
        // Same keys as getWFErrorInfoForRegId; each successful call replaces all eight.
        trx.putValue( "UMXWFErrItemKey",  itemKey[0]   );
        trx.putValue( "UMXWFErrStatus",   status[0]    );
        trx.putValue( "UMXWFErrResult",   result[0]    );
        trx.putValue( "UMXWFErrActId",    actId[0]     );

        trx.putValue( "UMXWFErrErrName",   errName[0]  );
        trx.putValue( "UMXWFErrErrMsg",    errMsg[0]   );
        trx.putValue( "UMXWFErrErrStack",  errStack[0] );

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        writeDiagnostics(method, "itemType[0]=" + (itemType[0] == null ? "null" : itemType[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "itemKey[0]=" + (itemKey[0] == null ? "null" : itemKey[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "status[0]=" + (status[0] == null ? "null" : status[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "result[0]=" + (result[0] == null ? "null" : result[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "actId[0]=" + (actId[0] == null ? "null" : actId[0].toString()), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "errName[0]=" + (errName[0] == null ? "null" : errName[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "errMsg[0]=" + (errMsg[0] == null ? "null" : errMsg[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics(method, "errStack[0]=" + (errStack[0] == null ? "null" : errStack[0]), OAFwkConstants.PROCEDURE);
        writeDiagnostics( method + ".end", ("Exiting Method " + method), OAFwkConstants.PROCEDURE );
      } // if

      }
      catch (SQLException sqle)
      {
         // Same wrapping as getWFErrorInfoForRegId; a failed call leaves earlier key values in
         // place.
         throw OAException.wrapperException(sqle);
      }

      // log invocation and return
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        writeDiagnostics( method + ".end", ("Exiting Method " + method), OAFwkConstants.PROCEDURE );
      } // if

  } // getWFErrorInfoForUserId( String )

/**
 * Launches this application module tester.
 */
  public static void main(String[] args)
  {
    // Starts the tester for this package with the WorkflowErrorAMLocal configuration.
    launchTester("oracle.apps.fnd.umx.common.server", "WorkflowErrorAMLocal");
  }
}
