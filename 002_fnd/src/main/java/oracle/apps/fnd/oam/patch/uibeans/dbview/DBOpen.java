package oracle.apps.fnd.oam.patch.uibeans.dbview;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.patch.uibeans.compat.FrameworkException;
import oracle.apps.fnd.oam.patch.uibeans.compat.LogFormat;
import oracle.apps.fnd.oam.patch.uibeans.compat.Logger;
import oracle.apps.fnd.oam.patch.uibeans.compat.TransactionScope;

/**
 * This class provides open, prepared-statement-like access to the database.  Call open() to execute a
 * query, and this class will leave the query open, e.g., if d1 is a DBOpen object, then
 * d1.open(sql_query, sql_parameters) returns an ResultSet to step through the retured data.
 * <B><I>YOU MUST CALL close() TO COMPLETE THE TRANSACTION.</I></B>  If there is a
 * database connection pool, this will be released to the pool with a call to
 * close().  close() will also clean up after a query that returned nothing.
 */
public class DBOpen {
	// for versioning only
	public static final String RCS_ID = "$Header: DBOpen.java 120.2 2005/10/18 18:49:35 devuser1 noship $";

	// indicates whether the previous per-thread connection needs to be restored.
	private boolean giver;
	/**
	 * The connection this thread had in the pool before setConn() replaced it. Null means the
	 * thread had none, so close() removes the pool entry instead of putting this back.
	 */
	private Connection conn_bak;

	// indicates whether the connection was given (by setConn() or the
	// per-thread pool), in which case it is not released here.
	private boolean given;

	// an open connection
	private Connection conn;

	// the prepared statement for open()ed queries
	private PreparedStatement stmt;

	// a result set for open()ed queries
	private ResultSet rset;

	// marks status of conn, stmt and rset
	private boolean open;

	// per-thread connections handed in through setConn()
	private static final Hashtable pool = new Hashtable();

	// allows calling class to be identified in finalization error (if reqd)
	private Class callerClass = null;

	private String lastQuery = null;

	/**
	 * This creates a new blank DBOpen object.
	 */
	DBOpen() {
		checkConn();
	}

	/**
	 * This allows the caller to hardcode a connection which the DBOpen object
	 * must use.  The previous per-thread connection is restored by close().
	 * Must only be called before .open().
	 * 
	 * @param c
	 *            The database connection to use.
	 * @throws FrameworkException
	 *             if a query has already been .open()ed.
	 * @throws IllegalArgumentException
	 *             if you pass 'null'.
	 */
	public void setConn(Connection c) throws FrameworkException {
		if (open)
			throw new FrameworkException("already open");
		if (c == null)
			throw new IllegalArgumentException("connection cannot be null");
		// Hashtable.put returns the previous value for this thread, which close() restores. Any
		// DBOpen created on this thread afterwards picks up c through checkConn() and will not
		// release it.
		conn_bak = (Connection) pool.put(Thread.currentThread(), c);
		giver = true; // mark to restore conn_bak when done.
		given = true; // we were given his connection so we won't release it.
		conn = c; // just use it now.
		// the initializer may have already set conn and given, but
		// we overwrite it with the connection which the caller has given us.
	}

	/**
	 * Used to check for a per-thread connection in the pool.
	 */
	private void checkConn() {
		// Both constructors call this, so an object created while another DBOpen holds a setConn()
		// connection shares it and never releases it.
		Connection c;
		if ((c = getConn()) != null) {
			conn = c;
			given = true;
		}
	}

	/**
	 * The pool is keyed by thread, so a connection set in one thread is never seen by another.
	 */
	private static Connection getConn() {
		return (Connection) pool.get(Thread.currentThread());
	}

	/**
	 * Returns the connection in use, getting one if there is none yet.
	 * 
	 * @throws FrameworkException -
	 *             if open.
	 * @return Connection -
	 *         the connection in use.
	 */
	Connection getConnection() throws FrameworkException {
		if (conn != null)
			return conn;
		if (open)
			throw new FrameworkException("already open");

		// try getting from the utility class if it didn't use a user provided
		// conn or a pool.
		try {
			conn = TransactionScope.getConnection();
			// Marking open makes close() release this connection, because given is false for it.
			open = true;
		} finally {
			if (!open && conn != null) {
				TransactionScope.releaseConnection(conn);
				conn = null;
			}
		}
		return conn;
	}

	/**
	 * This constructor is public so the class where you're calling this can be
	 * noted in any error generated when the object is finalized (gc'd) without
	 * close() being called.
	 * 
	 * @param clazz
	 *            the Class which is calling this DBOpen object.
	 */
	public DBOpen(Class clazz) {
		callerClass = clazz;
		checkConn();
	}

	/**
	 * Opens a query.  Each '?' in the query is turned into a numbered
	 * Oracle-style bind (":1", ":2", ...).
	 * 
	 * @param query
	 *            A String giving a query.
	 * @param args
	 *            the values bound to the query's arguments, in order; may be
	 *            null.
	 * @return The opened result set.
	 * @throws SQLException
	 *             if execution was aborted due to an SQLException.
	 * @throws FrameworkException
	 *             if open and null checks failed.
	 */
	public synchronized ResultSet open(String query, DBObject[] args) throws FrameworkException, SQLException {
		if (open)
			throw new FrameworkException("already open");
		if (query == null)
			throw new IllegalArgumentException("sql string cannot be null");
		try {
			// A given connection is used as it is. Otherwise one is taken here and released in the
			// outer finally, unless the query stays open.
			if (!given) {
				conn = TransactionScope.getConnection();
			}
			if (conn == null)
				throw new FrameworkException("getConnection() returned NULL");
			try {
				// Arguments bind by position: args[0] binds :1, args[1] binds :2. args.length must
				// match the number of '?' markers.
				stmt = conn.prepareStatement(fixQueryString(query));
				if (stmt == null)
					throw new FrameworkException("prepareStatement() returned NULL");
				if (args != null)
					for (int i = 0; i < args.length; i++) {
						args[i].setArg(stmt, i + 1);
					}
				try {
					rset = stmt.executeQuery();
					if (rset == null)
						throw new FrameworkException("executeQuery() returned NULL");
					// open is set only after a non-null result set exists. The finally blocks
					// below test !open, so any failure closes rset, stmt and the connection. On
					// success all three are left for close().
					open = true;
				} finally {
					try {
						if (!open && rset != null) {
							rset.close();
							rset = null;
						}
					}
					catch (SQLException ex) {
					}
				}
			} finally {
				try {
					if (!open && stmt != null) {
						stmt.close();
						stmt = null;
					}
				}
				catch (SQLException ex) {
				}
			}
			return rset;
		} catch (SQLException ex) {
			// Only the message text is carried over. The SQL state, vendor code and cause of ex
			// are not.
			throw new SQLException("" + ex + "; sqlQuery: " + query);
		} finally {
			lastQuery = null;
			if (!given && !open && conn != null) {
				TransactionScope.releaseConnection(conn);
				conn = null;
			}
		}
	}

	/**
	 * Executes a DML query via executeUpdate() and returns the number of
	 * affected rows.
	 * 
	 * @param args
	 *            the values bound to the query's arguments, in order; may be
	 *            null.
	 * @return the number of rows affected by this update.
	 * @throws SQLException
	 *             thrown if the query won't execute.
	 */
	public synchronized int execUpdate(String query, DBObject[] args) throws FrameworkException, SQLException {

		if (open)
			throw new FrameworkException("already open");

		if (query == null)
			throw new IllegalArgumentException("sql string cannot be null");

		CallableStatement cs = null;
		// A fresh handle per call, so begin() and end() in this call pair with each other.
		Object txnHandle = new Object(); // not used if 'given'.
		boolean success = false;

		int rocount = -1;

		try {

			if (!given) {
				// The transaction is begun before the connection is fetched. When the statement
				// did not complete, setRollbackOnly() is called before end().
				TransactionScope.begin(txnHandle); // not used if 'given'.
				conn = TransactionScope.getConnection();
				if (conn == null)
					throw new FrameworkException("getConnection() returned NULL");
			}

			try {
				cs = conn.prepareCall(fixQueryString(query));
				if (cs == null) {
					throw new FrameworkException("prepareCall() returned NULL");
				}

				if (args != null)
					for (int i = 0; i < args.length; i++) {
						args[i].setArg(cs, i + 1);
					}
				rocount = cs.executeUpdate();
				success = true;
			} finally {
				try {
					if (cs != null) {
						cs.close();
						cs = null;
					}
				}
				catch (SQLException ex) {
				}
			}
		} catch (SQLException ex) {
			throw new SQLException("" + ex + "; dmlQuery: " + query);
		} finally {
			// A given connection's transaction is left to whoever gave it.
			if (!given && conn != null) {
				if (!success)
					TransactionScope.setRollbackOnly();
				TransactionScope.end(txnHandle); // not used if 'given'.
				conn = null; // the end() releases the connection.
			}
		}
		return rocount;
	}

	/**
	 * Executes a DML query via execute() but does not return the number of affected
	 * rows.
	 * 
	 * @param args
	 *            the values bound to the query's arguments, in order; may be
	 *            null.
	 *            
	 * @throws SQLException
	 *             thrown if the query won't execute.
	 */
	public synchronized void exec(String query, DBObject[] args) throws FrameworkException, SQLException {

		if (open && !given)
			throw new FrameworkException("already open");

		if (query == null)
			throw new IllegalArgumentException("sql string cannot be null");

		CallableStatement cs = null;
		Object txnHandle = new Object(); // not used if 'given'.
		boolean success = false;

		try {

			if (!given) {
				TransactionScope.begin(txnHandle); // not used if 'given'.
				conn = TransactionScope.getConnection();
				if (conn == null)
					throw new FrameworkException("getConnection() returned NULL");
			}

			try {
				cs = conn.prepareCall(fixQueryString(query));
				if (cs == null) {
					throw new FrameworkException("prepareCall() returned NULL");
				}

				if (args != null)
					for (int i = 0; i < args.length; i++) {
						args[i].setArg(cs, i + 1);
					}
				cs.execute();
				success = true;
			} finally {
				try {
					if (cs != null) {
						cs.close();
						cs = null;
					}
				}
				catch (SQLException ex) {
				}
			}
		} catch (SQLException ex) {
			throw new SQLException("" + ex + "; dmlQuery: " + query);
		} finally {
			if (!given && conn != null) {
				if (!success)
					TransactionScope.setRollbackOnly();
				TransactionScope.end(txnHandle); // not used if 'given'.
				conn = null; // the end() releases the connection.
			}
		}
	}

	/**
	 * Static method to perform DML.  Calls execUpdate(String, DBObject[]) on an
	 * anonymous instance.
	 * 
	 * @param query
	 *            the DML to execute.
	 * @param values
	 *            to set the query args.
	 * @return number of rows affected by executing the update.
	 */
	public static int executeUpdate(String query, DBObject[] values) throws FrameworkException, SQLException {
		return (new DBOpen()).execUpdate(query, values);
	}

	/**
	 * Static method to perform DML.  Calls exec(String, DBObject[]) on an
	 * anonymous instance.
	 * 
	 * @param query
	 *            the DML to execute.
	 * @param values
	 *            to set the query args.
	 */
	public static void execute(String query, DBObject[] values) throws FrameworkException, SQLException {
		(new DBOpen()).exec(query, values);
	}

	/**
	 * Lets caller find out if there may be a connection open.
	 * 
	 * @return true if the connection may be open.
	 */
	public boolean isOpen() {
		// Also true after setConn() alone, so callers still call close() and the per-thread pool
		// entry gets restored.
		return open || giver;
	} // (giver) just means that the new connection is being used

	/**
	 * close() needs to be called when all data has been obtained.
	 */
	public synchronized void close() throws FrameworkException, SQLException {
		try {
			if (open)
				try {
					lastQuery = null;
					if (rset != null)
						rset.close();
				} finally {
					try {
						if (stmt != null)
							stmt.close();
					} finally {
						try {
							if (!given && conn != null)
								TransactionScope.releaseConnection(conn);
						} finally {
							// Cleared in the innermost finally, so a failing rset or stmt close
							// still leaves the object not open. The exception still propagates.
							open = false;
						}
					}
				}
		} finally {
			// This runs even if nothing was opened, so a setConn() with no open() still restores
			// the pool.
			if (giver) { // restore old connection for per-thread pool (see
				// setConn()).
				if (conn_bak == null)
					pool.remove(Thread.currentThread());
				else
					pool.put(Thread.currentThread(), conn_bak);
				giver = false;
			}
			conn = null;
			conn_bak = null;
			// checkConn() is not run again. A later open() on this object takes a new connection
			// from TransactionScope even if the thread has a pooled one.
			given = false;
		}
	}

	/** Closes quietly; a failure is logged and rethrown as an IllegalStateException. */
	void qclose() {
		try {
			close();
		} // 'close' will set 'conn' to null, and the connection will be
			// released.
		catch (Exception ex) {
			Logger.out(ex);
			throw new IllegalStateException("FrameworkException: " + ex);
		}
	}

	/**
	 * If the object is gc'd while still open, this calls close() implicitly,
	 * logs an IllegalStateException together with the unclosed query and the
	 * calling class, and then throws that exception.
	 */
	@Override
	protected void finalize() {
		if (open || giver) {
			IllegalStateException e = new IllegalStateException("DBOpen gc'd without close() being explicitly called." + "  Calling implicitly");
			try {
				close();
			} // has copy of 'conn' and sets it to null, release.
			catch (FrameworkException ex) {
				Logger.out(ex);
			}
			catch (SQLException ex) {
				Logger.out(ex);
			}
			finally {
				Logger.out(e);
				Logger.out("unclosed sql query: " + lastQuery, LogFormat.ERROR, (callerClass == null) ? "" : callerClass.getName());
			}
			// Per Object.finalize, an exception thrown here is ignored by the JVM. The log lines
			// above are the visible trace.
			throw e;
		}
	}

	/**
	 * Replaces each '?' in the query with a numbered Oracle-style bind
	 * (":1", ":2", ...).
	 */
	private String fixQueryString(String query) {
		oracle.apps.fnd.oam.sdk.util.logger.Logger.println("DBOpen.fixQueryString IN:" + query, 0);
		// The trailing space gives a final '?' a token to follow it, because StringTokenizer drops
		// empty tokens. For example "a=? and b=?" becomes "a= :1  and b= :2  ".
		String qrystr = query + " ";
		StringTokenizer st = new StringTokenizer(qrystr, "?");
		int tokct = 0;
		boolean first = false;
		StringBuffer bret = new StringBuffer();
		while (st.hasMoreTokens()) {
			// The first token is text before the first '?' and gets no bind. A query starting with
			// '?', or "??", yields fewer binds than markers. '?' inside quoted literals is
			// replaced too.
			if (tokct == 0 && !first) {
				bret.append(st.nextToken());
				first = true;
			} else {
				++tokct;
				bret.append(" :" + tokct + " " + st.nextToken());
			}
		}
		oracle.apps.fnd.oam.sdk.util.logger.Logger.println("DBOpen.fixQueryString OUT:" + bret.toString(), 0);
		return bret.toString();
	}
}
