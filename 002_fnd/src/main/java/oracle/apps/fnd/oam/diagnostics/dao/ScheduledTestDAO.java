/*
 * Lists concurrent requests for the two diagnostic programs RUNDIAGTESTCP and RUNDIAGTESTSETCP,
 * newest first, as ScheduledTest objects. getDiagRequests builds its SQL from optional filters and
 * then binds by name only the placeholders it added, so the two sets of conditions must stay in
 * step. Phase and status text come from FND_AMP_PRIVATE functions, and the request name is read
 * from a different argument column depending on which program ran.
 */
package oracle.apps.fnd.oam.diagnostics.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.to.ScheduledTest;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OraclePreparedStatement;

public class ScheduledTestDAO {

  public static final String RCS_ID = "$Header: ScheduledTestDAO.java 120.3.12020000.4 2015/10/16 08:24:04 devtwo ship $";

  /**
   * Held for the object's life and not closed by this class.
   */
  private Connection readOnlyConn = null;
  
  public ScheduledTestDAO() {
    this(ConnectionFactory.getConnection());
  }

  public ScheduledTestDAO(AppsContext ctx) {
    this(ctx.getJDBCConnection(ctx));
  }
  
  public ScheduledTestDAO(Connection con) {
    try {
      readOnlyConn = con;
    } catch (Exception e) {
      Logger.println(e.getMessage(), 3);
    }
  }
  
  /**
   * startDate opens a date window. endDate is used only together with startDate and is exclusive;
   * without it the window runs up to sysdate inclusive. A requestId must parse as a long, or
   * NumberFormatException is thrown before the query runs. requestName is matched as a prefix. A
   * null date or a null or empty string leaves that filter off, and with all four off every
   * request for both programs is returned.
   */
  public ArrayList getDiagRequests(Timestamp startDate, Timestamp endDate, String requestId, String requestName) 
  throws SQLException 
  {
    ArrayList diagRequests = new ArrayList();

    StringBuffer strBuff = new StringBuffer();
    strBuff.append("SELECT R.REQUEST_ID, FND_AMP_PRIVATE.GET_PHASE ( R.PHASE_CODE , R.STATUS_CODE , R.HOLD_FLAG , P.ENABLED_FLAG , R.REQUESTED_START_DATE , R.REQUEST_ID ) PHASE , ");
    strBuff.append("FND_AMP_PRIVATE.GET_STATUS ( R.PHASE_CODE , R.STATUS_CODE , R.HOLD_FLAG , P.ENABLED_FLAG , R.REQUESTED_START_DATE , R.REQUEST_ID ) STATUS , ");
    // The DECODE reads ARGUMENT4 for RUNDIAGTESTCP and ARGUMENT2 for RUNDIAGTESTSETCP to get the
    // request name; the WHERE clause admits only these two programs.
    strBuff.append("U.USER_NAME , R.REQUESTED_START_DATE, DECODE(p.concurrent_program_name,'RUNDIAGTESTCP',R.ARGUMENT4,'RUNDIAGTESTSETCP',R.ARGUMENT2) , R.PHASE_CODE, R.STATUS_CODE ");
    strBuff.append("FROM FND_CONCURRENT_PROGRAMS_VL P , FND_USER U, FND_CONCURRENT_REQUESTS R ");
    strBuff.append("WHERE R.PROGRAM_APPLICATION_ID = P.APPLICATION_ID ");
    strBuff.append("AND R.CONCURRENT_PROGRAM_ID = P.CONCURRENT_PROGRAM_ID ");
    strBuff.append("AND U.USER_ID = R.REQUESTED_BY and (p.concurrent_program_name = 'RUNDIAGTESTCP' OR p.concurrent_program_name = 'RUNDIAGTESTSETCP') ");
    if(startDate != null) {
      strBuff.append(" and r.requested_start_date >= :start_date ");
      if(endDate != null) {
        strBuff.append(" and r.requested_start_date < :end_date ");
      }
      else {
        strBuff.append(" and r.requested_start_date <= sysdate ");
      }
    }

    if (!JavaUtil.isNullOrEmpty(requestId)) {
      strBuff.append(" and r.request_id = :request_id ");
    }

    if (!JavaUtil.isNullOrEmpty(requestName)) {
      strBuff.append(" and DECODE(p.concurrent_program_name,'RUNDIAGTESTCP',R.ARGUMENT4,'RUNDIAGTESTSETCP',R.ARGUMENT2) like :request_name ");
    }
    strBuff.append(" order by requested_start_date desc ");

    String scheduledReqSQL = strBuff.toString();
    OraclePreparedStatement opstm = null;
    ResultSet rs = null;

    try {
      opstm = (OraclePreparedStatement)readOnlyConn.prepareStatement(scheduledReqSQL);
      
      if(startDate != null)
        opstm.setTimestampAtName("start_date", startDate);
      // end_date is bound only when start_date is, matching the SQL, where :end_date is added only
      // inside the startDate branch.
      if(startDate != null && endDate != null)
        opstm.setTimestampAtName("end_date", endDate);
      if (!JavaUtil.isNullOrEmpty(requestId))
        opstm.setLongAtName("request_id", Long.parseLong(requestId));
      if (!JavaUtil.isNullOrEmpty(requestName))
        opstm.setStringAtName("request_name", requestName+"%");

      rs = opstm.executeQuery();

      while(rs.next()) {
        ScheduledTest scheduledTestObj = new ScheduledTest();
        String requestIdStr = rs.getString(1);
        scheduledTestObj.setRequestId(requestIdStr);
        scheduledTestObj.setPhase(rs.getString(2));
        scheduledTestObj.setStatus(rs.getString(3));
        scheduledTestObj.setUserName(rs.getString(4));
        scheduledTestObj.setScheduledDate(rs.getTimestamp(5));
        // The display name joins the argument column and the request id with an underscore, e.g.
        // "MyTest" and 12345 give "MyTest_12345"; a null argument gives "null_12345".
        scheduledTestObj.setDiagRequestName(rs.getString(6) + "_" + requestIdStr);
        scheduledTestObj.setPhaseCode(rs.getString(7));
        scheduledTestObj.setStatusCode(rs.getString(8));

        diagRequests.add(scheduledTestObj);
      }
    }
    finally {
      try {
        if (rs != null) {
          rs.close();
        }
      } catch (Exception e) {
        Logger.println(e.getMessage(), 3);
        // Caught in order to avoid letting this exception preventing other close
        // operations to be executed.
      }
  
      try {
        if (opstm != null) {
          opstm.close();
        }
      } catch (Exception e) {
        Logger.println(e.getMessage(), 3);
        // Caught in order to avoid letting this exception preventing other close
        // operations to be executed.
      }

      opstm.close();
    }
    
    return diagRequests;
  }

}
