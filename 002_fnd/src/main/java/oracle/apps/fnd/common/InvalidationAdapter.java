/*
 * Polls a database queue table for profile-value update messages and hands each one, as an
 * InvalidationEvent, to listeners registered by level and key. The constructor records the newest
 * enqueue time already in the table, then starts a daemon thread that repeatedly borrows a
 * connection from the ArchitectureAdapter, calls check, returns the connection and sleeps. check
 * reads only rows newer than the stored timestamp, advances it row by row, and routes each event
 * through the site, server and user tables that subscribe and remove maintain.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.Set;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.TIMESTAMP;

public class InvalidationAdapter {
	public static final String RCS_ID = "$Header: InvalidationAdapter.java 120.0.12020000.2 2014/03/12 18:44:07 tmorrow noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: InvalidationAdapter.java 120.0.12020000.2 2014/03/12 18:44:07 tmorrow noship $", "oracle.apps.fnd.common");

	/**
	 * Sets last to the newest enqueue time so the first check skips earlier messages; a max over
	 * an empty table still returns one row holding null, which leaves last null so check uses the
	 * unfiltered query.
	 */
	private void init(OracleConnection connection) throws SQLException {
		String sql = "select max(enq_time) from WF_JAVA_DEFERRED";
		last = null;
		OraclePreparedStatement opstmt = (OraclePreparedStatement) connection.prepareStatement(sql);

		OracleResultSet rset = (OracleResultSet) opstmt.executeQuery();
		if (rset.next()) {
			last = rset.getTIMESTAMP(1);
		}
		rset.close();
		opstmt.close();
	}

	long interval = 0;

	Thread thread;

	public InvalidationAdapter(ArchitectureAdapter conn, final long intervalCheck) throws SQLException {
		this.conn = conn;

		Connection connection = this.conn.getConnection();
		init((OracleConnection) connection);
		this.conn.release(connection);
		interval = intervalCheck;
		// The thread starts only after init, so last is set before its first check; intervalCheck
		// is the pause between polls in milliseconds.
		thread = new Thread("Profile-Invalidation") {
			public void run() {
				// Failures are counted over the thread's whole life and never reset: starting at
				// 5, the sixth SQLException sees 0 and ends the thread, and the finally block
				// releases its connection.
				int total_failures = 5;
				OracleConnection connection = null;
				while (true) {
					try {
						connection = (OracleConnection) InvalidationAdapter.this.conn.getConnection();
						try {
							check(connection);
						} catch (SQLException e) {
							if (total_failures-- <= 0) {
								log("Too many errors, quiting ", e);
								return;
							}
							log("Check failed", e);
						}

						InvalidationAdapter.this.conn.release(connection);
						connection = null;

						try {
							sleep(intervalCheck);
						} catch (InterruptedException e) {
							break;
						}
					} finally {
						if (connection != null) {
							InvalidationAdapter.this.conn.release(connection);
						}

					}
				}
			}
		};
		// Daemon, so the poller never keeps the JVM alive; exceptions other than SQLException,
		// such as a malformed event spec, end the thread and reach this handler.
		thread.setDaemon(true);
		thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			public void uncaughtException(Thread t, Throwable e) {
				log("Uncaught Exception ", e);
			}

		});
		thread.start();
	}

	Set<InvalidationListener> site = new java.util.HashSet<InvalidationListener>();

	Map<String, Set<InvalidationListener>> server = new java.util.Hashtable<String, Set<InvalidationListener>>();

	Map<String, Set<InvalidationListener>> user = new java.util.Hashtable<String, Set<InvalidationListener>>();

	/**
	 * Unknown levels are ignored; the sets make a repeated subscription a no-op, and a listener
	 * under key "*" receives every event of its level.
	 */
	public synchronized void subscribe(int level, String key, InvalidationListener listener) {
		Set<InvalidationListener> list = null;
		switch (level) {
		case 10001: // site level
			site.add(listener);
			break;
		case 10005: // server level
			list = server.get(key);
			if (list == null) {
				list = new java.util.HashSet<InvalidationListener>();
				server.put(key, list);
			}
			list.add(listener);
			break;
		case 10004: // user level
			list = user.get(key);
			if (list == null) {
				list = new java.util.HashSet<InvalidationListener>();
				user.put(key, list);
			}
			list.add(listener);
		}
	}

	/**
	 * Drops the listener from every set; sets it leaves empty stay in the maps.
	 */
	public void remove(InvalidationListener listener) {
		site.remove(listener);
		for (String key : server.keySet()) {
			server.get(key).remove(listener);
		}
		for (String key : user.keySet()) {
			user.get(key).remove(listener);
		}
	}

	private static final String sql2 = "select q.enq_time, q.user_data.header.get_string_property('BES_EVENT_KEY') \n"
			+ "from wf_java_deferred q where q.CORRID='APPS:oracle.apps.fnd.profile.value.update' \n"
			+ "and enq_time>:1 order by enq_time asc";

	// sql2 without the time condition, for a check before any time is known
	private static final String sql3 = sql2.replace("and enq_time>:1 ", "");

	public void check(OracleConnection connection) throws SQLException {
		OraclePreparedStatement opstmt = (OraclePreparedStatement) connection.prepareStatement(last == null ? sql3 : sql2);
		if (last != null) {
			opstmt.setTIMESTAMP(1, last);
		}

		OracleResultSet rset = (OracleResultSet) opstmt.executeQuery();

		Set<InvalidationListener> list;
		while (rset.next()) {
			// Set before the listeners run, so a row whose delivery throws is not read again by
			// the next poll.
			last = rset.getTIMESTAMP(1);
			// Events whose level is none of the three cases below still advance last but reach no
			// listener.
			InvalidationEvent ev = new InvalidationEvent(rset.getString(2), conn);

			switch (ev.level) {
			case 10001: // site level
				for (InvalidationListener l : site) {
					l.processEvent(ev);
				}

				break;
			case 10005: // server level, then also notifies user-level listeners
				list = server.get(ev.value);
				if (list != null) {
					for (InvalidationListener l : list) {
						l.processEvent(ev);
					}
				}

				list = server.get("*");
				if (list != null) {
					for (InvalidationListener l : list) {
						l.processEvent(ev);
					}
				}
			case 10004: // user level
				list = user.get(ev.value);
				if (list != null) {
					for (InvalidationListener l : list) {
						l.processEvent(ev);
					}
				}

				list = user.get("*");
				if (list != null) {
					for (InvalidationListener l : list) {
						l.processEvent(ev);
					}
				}
				break;
			}
		}

		rset.close();
		opstmt.close();

	}

	TIMESTAMP last;

	ArchitectureAdapter conn;

	/**
	 * Does nothing while conn is null, which is why the constructor assigns conn first.
	 */
	private void log(Object... args) {
		if (conn != null) {
			conn.log(args);
		}
	}

}
