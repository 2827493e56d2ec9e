/*
 * Holds one responsibility assignment of a user: the responsibility id, its application id, the
 * security group and the date range. getUserRespArray runs USER_RESP_SQL on the caller's
 * connection, builds one instance per row and returns them as an array; User.load calls it when
 * building a cached user. isActive checks the stored dates against the clock each time it is
 * called, separately from the date filter applied when the query ran.
 */
package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OraclePreparedStatement;

/**
 * This class makes up part of the Function Security
 * caching architecture.
 */

class UserResp {
  public static final String RCS_ID = 
    "$Header: UserResp.java 120.0 2005/05/07 09:32:27 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.functionSecurity");

  /**
   * Keeps a row only when both the assignment and the responsibility are within their date ranges
   * when the query runs. Duplicates are removed and the rows are sorted by responsibility,
   * application and security group, so the array comes back in that order.
   */
  private static final String USER_RESP_SQL =
    "select distinct furg.responsibility_id, furg.responsibility_application_id,"
    + " furg.security_group_id, furg.start_date, furg.end_date"
    + " from fnd_user_resp_groups furg, fnd_responsibility fr"
    + " where furg.user_id = :1"
    + " and furg.responsibility_id = fr.responsibility_id"
    + " and furg.responsibility_application_id = fr.application_id"
    + " and furg.start_date <= sysdate"
    + " and (furg.end_date is null or furg.end_date >= sysdate)"
    + " and fr.start_date <= sysdate"
    + " and (fr.end_date is null or fr.end_date >= sysdate)"
    + " order by furg.responsibility_id, furg.responsibility_application_id,"
    + " furg.security_group_id";

  private long m_respID;
  private long m_respApplID;
  private long m_securityGroupID;
  private Date m_startDate;
  private Date m_endDate;

  UserResp(long m_respID, long m_respApplID,
           long m_securityGroupID, Date m_startDate, Date m_endDate) {
    this.m_respID = m_respID;
    this.m_respApplID = m_respApplID;
    this.m_securityGroupID = m_securityGroupID;
    this.m_startDate = m_startDate;
    this.m_endDate = m_endDate;
  }

  long getRespID() {
    return m_respID;
  }

  long getRespApplID() {
    return m_respApplID;
  }

  long getSecurityGroupID() {
    return m_securityGroupID;
  }

  Date getStartDate() {
    return m_startDate;
  }

  Date getEndDate() {
    return m_endDate;
  }

  /**
   * Uses strict comparisons, with a null start or end treated as open. A start date exactly equal
   * to the current time does not count as active yet.
   */
  boolean isActive() {
    long current = System.currentTimeMillis();

    return (m_startDate == null || m_startDate.getTime() < current)
      && (m_endDate == null || m_endDate.getTime() > current);
  }

  /**
   * A SQLException from preparing, running or reading the query is not thrown. The rows read
   * before the failure are returned, possibly none. The context argument is not consulted.
   */
  static UserResp[] getUserRespArray
    (long user_id, Connection conn, WebAppsContext appsctx) {
    String sql = USER_RESP_SQL;

    OraclePreparedStatement stmt = null;
    ResultSet rset = null;
    Vector userRespArray = new Vector();

    try {
      stmt = (OraclePreparedStatement) conn.prepareStatement (sql);
      // Column types are declared in select-list order: three numeric ids and then two dates.
      stmt.defineColumnType (1, Types.NUMERIC);
      stmt.defineColumnType (2, Types.NUMERIC);
      stmt.defineColumnType (3, Types.NUMERIC);
      stmt.defineColumnType (4, Types.DATE);
      stmt.defineColumnType (5, Types.DATE);
      stmt.setLong (1, user_id);
      rset = stmt.executeQuery ();

      while (rset.next ()) {
        // getLong yields 0 for a null id column. A null end_date becomes a null Date, which
        // isActive treats as having no end.
        long respID        = rset.getLong (1);
        long respApplID    = rset.getLong (2);
        long securityGrpID = rset.getLong (3);
        java.sql.Date start = rset.getDate (4);
        java.sql.Date end   = rset.getDate (5);

        userRespArray.addElement (new UserResp(respID, respApplID,
                                               securityGrpID, start, end));
      }
    }

    catch (SQLException exc) {
      // return whatever was read so far
    }

    finally {

      // Closes the result set before the statement; a failure while closing is swallowed so the
      // collected rows are still returned.
      try {
        if (rset != null) { rset.close (); }
        if (stmt != null) { stmt.close (); }
      }

      catch (SQLException exc) {
        // ignored on close
      }
    }

    // The array keeps the query's sort order, and an empty result gives a zero-length array.
    UserResp[] array = new UserResp [userRespArray.size()];
    userRespArray.copyInto (array);

    return array;
  }
}
