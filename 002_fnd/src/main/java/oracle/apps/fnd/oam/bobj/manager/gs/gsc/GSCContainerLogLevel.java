package oracle.apps.fnd.oam.bobj.manager.gs.gsc;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;

/**
 * This class is responsible for invoking FND_SVC_COMPONENT.REFRESH_CONTAINER_LOG_LEVEL
 * to refresh the log level of a GSM container.
 *
 */
public class GSCContainerLogLevel {

	public static final String RCS_ID = "$Header: GSCContainerLogLevel.java 120.3 2008/01/10 15:22:01 jdoe ship $";

	private static String
	REFRESH_CONTAINER_LOG_LEVEL =
		"{ CALL   FND_SVC_COMPONENT.REFRESH_CONTAINER_LOG_LEVEL "+
		" (  p_container_type => :1, p_container_name => :2,"+
		" p_log_level => :3, p_retcode => :4, p_errbuf => :5 "+
		" )}";
		
	//	Throws GSCContainerLogLevelException if the call fails or returns a non-zero code.
	public static void refreshContainerLogLevel(Connection conn, String containerName,int log_level)
		throws GSCContainerLogLevelException {
		
		// Type GSM is fixed; only the container name and level come from the caller, and the level
		// is passed through unchecked.
		OracleCallableStatement stmnt = null;
		String msgString = null;
	
		try {

			stmnt = (OracleCallableStatement) conn.prepareCall(REFRESH_CONTAINER_LOG_LEVEL);
			//	container type.
			stmnt.setString(1, "GSM");
			//	container name.
			stmnt.setString(2, containerName);
			stmnt.setInt(3, log_level);
			//	return code.
			stmnt.registerOutParameter(4, Types.INTEGER);
			//	message string.
			stmnt.registerOutParameter(5, Types.VARCHAR, 0, 31999);

			stmnt.executeUpdate();

			//	a non-zero return code indicates failure
			final int errCode = stmnt.getInt(4);
			// A GSCContainerLogLevelException thrown here is not a SQLException, so the catch
			// below lets it pass unchanged.
			if (0 != errCode) {
				msgString = stmnt.getString(5);
				if (null == msgString) {
					msgString = "Error code indicated failure, but no error description was provided";
				}
				throw new GSCContainerLogLevelException(msgString);
			}
		} catch (SQLException sqlExc) {
			// The message carries the full call text so the failing procedure shows in logs.
			msgString = "Failure to executeUpdate().  Statement was: " + REFRESH_CONTAINER_LOG_LEVEL + " -> " + sqlExc;
			throw new GSCContainerLogLevelException(msgString);
		} finally {
			// A close failure is ignored so it never replaces an exception already on its way out.
			try {
				if (null != stmnt)
					stmnt.close();
			} catch (SQLException sqlExc) {
			}
		}
	}
}
