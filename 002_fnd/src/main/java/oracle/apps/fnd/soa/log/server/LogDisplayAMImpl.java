/*
 * Loads, counts and purges log data for one log instance, and fills an in-memory runtime log view
 * object from one of two sources. Non-REST logs come from the composite service proxy. REST logs
 * come from the rows of the RestRunTimeLogDetails1 view object. For REST logs,
 * initRestRunTimeLogDetails must run before getLogRuntimeDetails, because the latter only copies
 * rows the former queried. Each view object is reached through the name-based container getters at
 * the end of the class.
 */
package oracle.apps.fnd.soa.log.server;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;

import javax.management.openmbean.CompositeData;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.isg.common.util.CompositeUtils;
import oracle.apps.fnd.isg.mgmt.client.CompositeServiceProxyFactory;
import oracle.jbo.Row;
import oracle.jdbc.OracleCallableStatement;

public class LogDisplayAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID =
    "$Header: LogDisplayAMImpl.java 120.4.12020000.2 2020/03/20 06:00:13 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.soa.log.server");

  //  This is the default constructor (do not remove)
  public LogDisplayAMImpl() {
  }

  /**
   * Starts the framework tester with this package and the LogDisplayAMLocal name so the module can
   * be exercised on its own.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.soa.log.server", "LogDisplayAMLocal");
  }

  /**
   * Returns getRowCount after LogDetailsVO1's initQuery; for an id of zero or below no new query
   * is run, so the count does not reflect that id. A missing LogDetailsVO1 raises the
   * object-not-found message with the instance name as token.
   */
  public int initLogDetails(String logInstanceId) {
    LogDetailsVOImpl logDetailsVO = this.getLogDetailsVO1();
    int rowCount = 0;
    if (logDetailsVO != null) {
      logDetailsVO.initQuery(logInstanceId);
      rowCount = logDetailsVO.getRowCount();
    } else {
      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", new MessageToken[] {
                            new MessageToken("OBJECT_NAME", "LogDetailsVO1") });
    }
    return rowCount;
  }

  public int purgeLog(String loginstanceId) {
    OracleCallableStatement stmt = null;
    int retval = 0;
    int _instanceId = Integer.parseInt(loginstanceId);

    // Bind :1 receives the function's integer return value and :2 the parsed instance id; that
    // integer is returned to the caller unchanged.
    String purgeLogCode = "begin :1 := fnd_soa_util.delete_log_by_instance_id(:2); end;";

    stmt =
        (OracleCallableStatement)getOADBTransaction().createCallableStatement(purgeLogCode,
                                                                              OADBTransaction.DEFAULT);
    try {
      // The out parameter has to be registered before execute so that getInt(1) can read the
      // result afterwards.
      stmt.registerOutParameter(1, Types.INTEGER);
      stmt.setInt(2, _instanceId);
      stmt.execute();
      retval = stmt.getInt(1);
    } catch (SQLException e) {
      // Database errors leave this method as OAException rather than checked SQLException.
      throw OAException.wrapperException(e);
    } finally {
      // The statement is closed on success and failure alike; an exception from close is also
      // wrapped, and it replaces any exception already leaving the try block.
      try {
        if (stmt != null) {
          stmt.close();
        }

      } catch (Exception ex) {
        throw OAException.wrapperException(ex);
      }
    }
    return retval;
  }


  public void initRestRunTimeLogDetails(String loginstanceId) {
    RestRunTimeLogDetailsImpl restRunTimeLogDetailsVO =
      this.getRestRunTimeLogDetails1();
    // Clearing the where clause and all parameters first drops filters or binds left by earlier
    // calls, so only the raw id string is bound at position 0; the id is not parsed to int here.
    restRunTimeLogDetailsVO.setWhereClause(null);
    restRunTimeLogDetailsVO.setWhereClauseParams(null);
    restRunTimeLogDetailsVO.setWhereClauseParam(0, loginstanceId);
    restRunTimeLogDetailsVO.executeQuery();
  }

  public void getLogRuntimeDetails(String instanceId, String sDate,
                                   String eDate, String metKey) throws Exception {
    // Any metKey other than rest, compared case-insensitively, reads composite log records for the
    // composite derived from the parsed instance id over the given start and end date strings; a
    // null metKey throws NullPointerException.
    if (!metKey.toLowerCase().equals("rest")) {
      String startDate = sDate;
      String endDate = eDate;
      CompositeData[] compiledLog =
        CompositeServiceProxyFactory.getInstance().getCompositeServiceProxy().logs(CompositeUtils.getCompositeName(Integer.parseInt(instanceId)),
                                                                                   startDate,
                                                                                   endDate);
      // The record count reaches diagnostics only when statement-level logging is enabled.
      if (isLoggingEnabled(OAFwkConstants.STATEMENT))
        writeDiagnostics(this,
                         "Log record size: " + compiledLog.length,
                         OAFwkConstants.STATEMENT);


      OAViewObject logRuntimeDetailsVO = this.getLogRuntimeDetailsVO();
      // The cache is cleared and the fetch size set to zero so the view object holds only the rows
      // inserted below, not rows queried from the database.
      logRuntimeDetailsVO.clearCache();
      logRuntimeDetailsVO.setMaxFetchSize(0);

      if (compiledLog != null) {
        for (int i = 0; i < compiledLog.length; i++) {
          // Each record becomes one row: ID is stringified, TSTZ_ORIGINATING is read as epoch
          // milliseconds into a java.sql.Date, and MODULE_ID, MSG_TYPE, MSG_TEXT and SUPPL_DETAIL
          // are cast to String.
          Row logRuntimeDetailsRow = logRuntimeDetailsVO.createRow();
          logRuntimeDetailsRow.setAttribute("LogSequence",
                                            compiledLog[i].get("ID").toString());
          logRuntimeDetailsRow.setAttribute("Timestamp",
                                            new Date(((Long)compiledLog[i].get("TSTZ_ORIGINATING")).longValue()));
          logRuntimeDetailsRow.setAttribute("Module",
                                            (String)compiledLog[i].get("MODULE_ID"));
          logRuntimeDetailsRow.setAttribute("LogLevel",
                                            (String)compiledLog[i].get("MSG_TYPE"));
          logRuntimeDetailsRow.setAttribute("MessageText",
                                            (String)compiledLog[i].get("MSG_TEXT"));
          logRuntimeDetailsRow.setAttribute("SupplAttr",
                                            (String)compiledLog[i].get("SUPPL_DETAIL"));
          logRuntimeDetailsVO.insertRow(logRuntimeDetailsRow);
        }
      }

    } else {

      OAViewObject restRunTimeLogDetailsVO =
        this.getRestRunTimeLogDetails1();
      OAViewObject logRuntimeDetailsVO = this.getLogRuntimeDetailsVO();

      restRunTimeLogDetailsVO.getFetchedRowCount(); //returns total number of fetched rows
      logRuntimeDetailsVO.clearCache();
      logRuntimeDetailsVO.setMaxFetchSize(0);
      RestRunTimeLogDetailsRowImpl restRunTimeLogDetailsRow = null;
      if (restRunTimeLogDetailsVO != null) {
        // reset puts the iterator before the first row so the loop walks every row queried by
        // initRestRunTimeLogDetails, even if that view object was iterated before.
        restRunTimeLogDetailsVO.reset();
      }
      while (restRunTimeLogDetailsVO.hasNext()) {
        restRunTimeLogDetailsRow =
            (RestRunTimeLogDetailsRowImpl)restRunTimeLogDetailsVO.next();
        // Each REST row yields one new runtime row filled attribute by attribute and then
        // inserted.
        Row logRuntimeDetailsRow = logRuntimeDetailsVO.createRow();
        logRuntimeDetailsRow.setAttribute("LogSequence",
                                          restRunTimeLogDetailsRow.getAttribute("LogSequence"));
        logRuntimeDetailsRow.setAttribute("Timestamp",
                                          restRunTimeLogDetailsRow.getAttribute("Timestamp"));
        logRuntimeDetailsRow.setAttribute("Module",
                                          (String)restRunTimeLogDetailsRow.getAttribute("Module"));
        logRuntimeDetailsRow.setAttribute("LogLevel",
                                          restRunTimeLogDetailsRow.getAttribute("LogLevel"));
        logRuntimeDetailsRow.setAttribute("MessageText",
                                          (String)restRunTimeLogDetailsRow.getAttribute("MessageText"));
        logRuntimeDetailsRow.setAttribute("SupplAttr",
                                          restRunTimeLogDetailsRow.getAttribute("LogSequence"));
        logRuntimeDetailsVO.insertRow(logRuntimeDetailsRow);
      }
    }

  }

  /**
   * Container's getter for LogDetailsVO1
   */
  public LogDetailsVOImpl getLogDetailsVO1() {
    // Looks the instance up by name in this module; a null result passes through the cast, which
    // initLogDetails checks for.
    return (LogDetailsVOImpl)findViewObject("LogDetailsVO1");
  }


  /**
   * Container's getter for InterfaceDesignErrorsVO1
   */
  public OAViewObjectImpl getInterfaceDesignErrorsVO1() {
    return (OAViewObjectImpl)findViewObject("InterfaceDesignErrorsVO1");
  }

  /**
   * Container's getter for LogRuntimeDetailsVO
   */
  public LogDetailsVOImpl getLogRuntimeDetailsVO() {
    // This instance is typed as LogDetailsVOImpl, though getLogRuntimeDetails only uses
    // OAViewObject methods on it.
    return (LogDetailsVOImpl)findViewObject("LogRuntimeDetailsVO");
  }

  /**
   * Container's getter for RestRunTimeLogDetails1
   */
  public RestRunTimeLogDetailsImpl getRestRunTimeLogDetails1() {
    // The cast requires the RestRunTimeLogDetails1 instance to be a RestRunTimeLogDetailsImpl.
    return (RestRunTimeLogDetailsImpl)findViewObject("RestRunTimeLogDetails1");
  }
}
