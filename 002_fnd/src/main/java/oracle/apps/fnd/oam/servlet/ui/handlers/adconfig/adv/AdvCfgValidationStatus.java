/*
 * Holds one row of OAM_ADV_CFG_VALIDATION_STATUS, keyed by request id and node name, with a
 * status, a log location and output text. insertStatus writes a new row and commits. setStatus
 * updates the row with the same key and does not commit. clearStatus deletes every row and
 * commits, and readStatus builds an object from the first row found for a request id. Each method
 * closes its statement in a finally block and ignores errors from closing.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class AdvCfgValidationStatus {
	public final static String RCS_ID="$Header: AdvCfgValidationStatus.java 120.3 2005/10/19 13:25:07 userone noship $";
	/**
	 * Initialising this field records the class version when the class loads.
	 */
	public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv");

	private long request_id;
	private String node_name;
	private String status;
	private String log_location;
	private String output;

	/**
	 * Null status, log location and output are replaced by "", so their getters never return null;
	 * node_name is kept as given, even when null.
	 */
	public AdvCfgValidationStatus(long request_id, String node_name,
			String status, String log_location, String output) {
		if (status == null) status = "";
		if (log_location == null) log_location = "";
		if (output == null) output = "";
		this.request_id = request_id;
		this.node_name = node_name;
		this.status = status;
		this.log_location = log_location;
		this.output = output;
	}

	public long getRequestId() {
		return request_id;
	}

	public String getNodeName() {
		return node_name;
	}

	public String getStatus() {
		return status;
	}

	public String getLogLocation() {
		return log_location;
	}

	public String getOutput() {
		return output;
	}

	/**
	 * Updates the row of this request and node with the current status,
	 * log location and output.
	 *
	 * @param conn
	 * @throws SQLException
	 */
	public void setStatus(Connection conn) throws SQLException {
		// The placeholders are bound by position, so the order of the set calls below must match
		// :1 to :5.
		String sql = "update " + getTableName()
				+ " set status = :1 , log_location = :2, output = :3 "
				+ "where request_id = :4 and node_name = :5 ";

		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, status);
			pstmt.setString(2, log_location);
			pstmt.setString(3, output);
			pstmt.setLong(4, request_id);
			pstmt.setString(5, node_name);

			// No commit here; the update persists only if the connection auto-commits or a later
			// commit is made on it.
			pstmt.execute();

		} catch (SQLException se) {
			// Rethrown unchanged; the statement is still closed in finally.
			throw se;
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Inserts a new status row and commits.
	 *
	 * @param conn
	 * @throws SQLException
	 */
	public void insertStatus(Connection conn) throws SQLException {
		String sql = "insert into " + getTableName()
				+ " (status,log_location,output,request_id,node_name ) "
				+ "values(:1, :2, :3, :4, :5) ";

		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, status);
			pstmt.setString(2, log_location);
			pstmt.setString(3, output);
			pstmt.setLong(4, request_id);
			pstmt.setString(5, node_name);

			pstmt.execute();

			// A JDBC commit ends the whole transaction, so it also commits any earlier uncommitted
			// setStatus update on the same connection.
			conn.commit();

		} catch (SQLException se) {
			Logger.println(se, 0);
			throw se;
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Clears the whole table and commits.
	 *
	 * @param conn
	 * @throws Exception
	 */
	public static void clearStatus(Connection conn) throws Exception {
		Logger.println("AdvCfgValidationStatus.clearStatus", 0);
		// There is no where clause, so rows for all requests and nodes are removed.
		String sql = "delete from " + getTableName();

		Statement pstmt = null;

		try {
			pstmt = conn.createStatement();

			pstmt.execute(sql);

			conn.commit();

		} catch (Exception e) {
			Logger.println(e, 0);
			throw e;
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Returns null when no row has the given request id.
	 */
	public static AdvCfgValidationStatus readStatus(Connection conn, long request_id)
		throws Exception
	{
		Logger.println("AdvCfgValidationStatus.readStatus", 0);

		AdvCfgValidationStatus status = null;
		String sql = "select status,log_location,output,node_name from "
				+ getTableName()+" where request_id=:1 ";

		Logger.println("request_id="+request_id, 0);

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setLong(1,request_id);
			rs = pstmt.executeQuery();

			// Only the first row is read; when a request has rows for several nodes, which node is
			// returned depends on the order the database returns them.
			if (rs != null && rs.next()) {
				String statusStr = rs.getString(1);
				String log = rs.getString(2);
				String output = rs.getString(3);
				String nodeName = rs.getString(4);

				// Null columns become "" through the constructor.
				status = new AdvCfgValidationStatus(request_id, nodeName,
					statusStr, log, output);

				status.debug();
			}
		} catch (Exception e) {
			Logger.println(e, 0);
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException e) {
			}
		}

		return status;
	}

	public void debug() {
		Logger.println("status="+status, 0);
		Logger.println("log_location="+log_location, 0);
		Logger.println("output="+output, 0);
		Logger.println("request_id="+request_id, 0);
		Logger.println("node_name="+node_name, 0);
	}

	/**
	 * The single source of the table name, used by all four SQL statements.
	 */
	public static String getTableName()
	{
		return "OAM_ADV_CFG_VALIDATION_STATUS";
	}
}
