package oracle.apps.fnd.oam.bobj.gsc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * bobj. This class is used to retrieve a service component status
 */
public class SvcCompStatus {
	public static final String RCS_ID =
		"$Header: SvcCompStatus.java 120.0 2005/05/07 10:17:35 builduser noship $";

	/**
	 * Stays -1 until a retrieveStatus call completes; a failed call leaves the previous value in
	 * place.
	 */
	private int mStatusCode = -1;
	private String mCompType = null;

	public SvcCompStatus(String compType) {
		setCompType(compType);
	}

	/**
	 * Returns status code of service type
	 * that was last retrieved.
	 */
	public int getStatusCode() {
		return mStatusCode;
	}
	
	/**
	 * Returns service component type
	 */
	public String getCompType() {
		return mCompType;
	}

	private void setStatusCode(int pCode) {
		this.mStatusCode = pCode;
	}
	
	public void setCompType(String compType) {
		this.mCompType = compType;
	}
	
	/**
	 * Retrieves service component type status from database
	 * 
	 * @param conn 
	 * 					database connection
	 * 
	 * @throws SvcCompStatusException
	 *					thrown if there is a database error
	 */
	public final void retrieveStatus(Connection conn) throws SvcCompStatusException {
		int sc = -1;
		CallableStatement cstmt = null;
		// Positional binds: 1 is the function's integer result, 2 the component type.
		String sql = "BEGIN :1 := FND_SVC_COMPONENT.GET_OAM_ROLLED_STATUS_BY_TYPE(:2); END;";
		try {
			cstmt = conn.prepareCall(sql);
			cstmt.registerOutParameter(1, Types.INTEGER);
			String compType = getCompType();
			Logger.println("SVC COMP TYPE: "+compType,0);
			// Both null and empty types reach the function as SQL NULL, never as an empty string.
			if (JavaUtil.isNullOrEmpty(compType)) {
				cstmt.setNull(2, Types.VARCHAR);
			} else {
				cstmt.setString(2, compType);
			}
			cstmt.execute();
			sc = cstmt.getInt(1);
			Logger.println("SVC COMP STATUS CODE: "+sc,0);
			// Stored only after execute and getInt succeed, so an exception never overwrites the
			// last good code.
			setStatusCode(sc);
			cstmt.close();
		} catch (SQLException e) {
			Logger.println(e,3);
			throw new SvcCompStatusException(e.getMessage());
		} finally {
			JDBC.close(cstmt);
		}
	}
	
	/**
	 * Verifies all service containers
	 * 
	 * @param conn 
	 * 					database connection
	 * 
	 * @throws SvcCompStatusException
	 *					thrown if there is a database error
	 */
	public final static void verfiyAllContainers(Connection conn) throws SvcCompStatusException {
		int sc = -1;
		CallableStatement cstmt = null;
		// Takes no binds and returns nothing; success means only that the block ran without a
		// SQLException.
		String sql = "BEGIN FND_SVC_COMPONENT.VERIFY_ALL_CONTAINERS; END;";
		try {
			cstmt = conn.prepareCall(sql);
			cstmt.execute();
			cstmt.close();
		} catch (SQLException e) {
			Logger.println(e,3);
			throw new SvcCompStatusException(e.getMessage());
		} finally {
			JDBC.close(cstmt);
		}
	}
	

}
