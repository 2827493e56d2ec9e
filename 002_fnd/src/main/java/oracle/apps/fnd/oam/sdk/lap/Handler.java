/*
 * Wraps a JDBC Connection in a dynamic proxy that implements LAPConnection plus every interface of
 * the connection's class, and routes each proxied call through invoke. Calls to methods declared
 * by LAPConnection run on the Handler's own declared methods, found by name; all other calls go to
 * the connection, which is held only through a WeakReference. Building a handler applies the
 * shared global options, then updateConnection runs identify. identify queries the session's SID,
 * serial and session id once per connection and caches a copy Handler in the connection's client
 * data. Persistent handlers reopen a fresh connection when theirs is gone or closed. Closing moves
 * estate from ACTIVE to CLOSING, notifies both listener lists, then releaseConnection sets CLOSED.
 */
package oracle.apps.fnd.oam.sdk.lap;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.fnd.common.ConsoleLogger;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.oam.sdk.ConnectionListener;
import oracle.apps.fnd.oam.sdk.LAPConnection;
import oracle.apps.fnd.oam.sdk.LAPException;
import oracle.jdbc.internal.ClientDataSupport;

public class Handler implements InvocationHandler {
	public static final String RCS_ID = "$Header: Handler.java 120.0.12020000.7 2020/06/05 15:21:18 devuser noship $";

	private static final Logger logger = ConsoleLogger
			.getLogger(Handler.class.getName());
	private static final Logger invokeLogger = ConsoleLogger
			.getLogger("oracle.apps.fnd.oam.sdk.lap.connection.invoke");
	// counter shared by all handlers, used to build their ids
	private static long seq = 0;
	/**
	 * Taken from seq at construction; the cached copy keeps the same number, so "LAP0000000007"
	 * and "CACHE0000000007" belong together.
	 */
	long sequence;
	String id;
	/**
	 * Null after releaseConnection; its referent may also be garbage collected, which isAlive,
	 * isAvailable, isExpired and invoke all treat as "no connection".
	 */
	WeakReference<Connection> cref;
	/**
	 * Rebuilt by each updateConnection, so after a reopen getConnection returns a new proxy over
	 * the new connection.
	 */
	LAPConnection lapc;
	boolean persistent;
	int timeout;
	/**
	 * sessionId, sid, serial and last_call_et are overwritten by identify from selfIdQuery or from
	 * the cached copy.
	 */
	long sessionId;
	long sid;
	long serial;
	int last_call_et;
	String objectLabel;
	/**
	 * Formatted as "sid-serial", e.g. SID 123 and serial 45 give "123-45".
	 */
	String dbLabel;

	/**
	 * Moves ACTIVE to CLOSING in invoke's close path, then to CLOSED in releaseConnection;
	 * updateConnection resets it to ACTIVE.
	 */
	int estate;
	private static final int ACTIVE = 0;
	private static final int CLOSING = 1;
	private static final int CLOSED = 2;

	Vector<ConnectionListener> lsnr = new Vector<ConnectionListener>();
	Vector<PoolHarvestListener> legacyLsnr = new Vector<PoolHarvestListener>();

	/**
	 * System properties starting with this prefix are copied into globalOptions with the prefix
	 * removed, e.g. "oracle.apps.fnd.oam.sdk.lap.log.level" becomes "log.level".
	 */
	static final String options_prefix = "oracle.apps.fnd.oam.sdk.lap.";
	/**
	 * Shared by all handlers; each constructor replays every entry through setProperty.
	 */
	static final Hashtable<String, Object> globalOptions = new Hashtable<String, Object>();

	/**
	 * Keyed by method name only, so for an overloaded name just one Method is kept, the last one
	 * returned by getDeclaredMethods.
	 */
	private static final Map<String, Method> implementedMethod = new HashMap<String, Method>();
	/**
	 * Maps a concrete connection class to the interfaces its proxy implements, so the class
	 * hierarchy is walked once per class.
	 */
	static final Map<Class<?>, Class<?>[]> cachedInterfaces;
	/**
	 * Names of methods whose calls invoke does not log.
	 */
	private static final HashSet<String> neverList;
	/**
	 * Names of methods whose arguments invoke prints at FINER; it starts empty.
	 */
	private static final HashSet<String> printParamsList;

	public Handler(Connection c, boolean isPersistent, long sid)
			throws LAPException {
		// counter for tracing Handler without proxy
		sequence = ++seq;
		id = String.format("LAP%010d", sequence);

		this.persistent = isPersistent;
		this.sid = sid;

		// Global options go in before updateConnection, so a "log.level" entry already governs the
		// logging done while identifying.
		if (!globalOptions.isEmpty()) {
			for (String key : globalOptions.keySet()) {
				this.setProperty(key, globalOptions.get(key));
			}
		}
		// Any LAPException from identify, such as a failed self-id query, escapes the constructor.
		this.updateConnection(c);

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("New Handler " + id + " " + objectLabel + " sid="
					+ sid + " " + "persistent=" + isPersistent);
		}

	}

	/**
	 * False once releaseConnection has cleared cref or the connection was collected.
	 */
	public boolean isAlive() {
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest(id
					+ (cref == null || cref.get() == null ? "is not " : " is ")
					+ " alive");
		}
		return cref != null && cref.get() != null;
	}

	/**
	 * cref must be set before identify, which reads it. identify may replace sid, persistent and
	 * the labels with cached values, and objectLabel is then rebuilt below.
	 */
	private void updateConnection(final Connection newConnection)
			throws LAPException {
		cref = new WeakReference<Connection>(newConnection);
		// Connection already has its own sid. Simply retrieve it
		identify();
		// Resetting to ACTIVE lets a reopened persistent handler be used and closed again after an
		// earlier close.
		this.estate = ACTIVE;
		String[] name = (newConnection == null ? "null.null"
				: newConnection.getClass().getName()).split("\\.");
		// Keeps the last segment of the class name; the replace below strips a pool prefix, so
		// "x.y.PoolConnection_oracle_jdbc_driver_Foo" yields "Foo".
		String shortName = name[name.length - 1];
		if (shortName == null) {
			shortName = "";
		}
		shortName = shortName.replaceAll("PoolConnection_oracle_jdbc_driver_",
				"");
		// E.g. "Handler@1a2b(Foo@3c4d)[123-45]", using this handler's hash, the connection's hash
		// and dbLabel.
		objectLabel = String.format("Handler@%x(%s@%x)[%s]", hashCode(),
				shortName, newConnection == null ? 0 : newConnection.hashCode(), dbLabel);
		// Wrapping comes last because the proxy's interfaces come from cref's current connection.
		this.lapc = (LAPConnection) this.wrap();
		// Resets the value identify just read from the session.
		last_call_et = 0;
		if (logger.isLoggable(Level.FINER))
			logger.finer("updatConnection " + id + " " + objectLabel);
	}

	public LAPConnection getConnection() {
		return lapc;
	}

	// copy constructor: used by identify() to store the Handler object with
	// all properties as client data of the attached connection
	private Handler(Handler f) {

		// No connection reference is kept, because this copy lives inside the connection's own
		// client data. estate defaults to ACTIVE and the listener lists start empty.
		cref = null;
		this.sequence = f.sequence;
		this.id = String.format("CACHE%010d", this.sequence);
		this.persistent = f.persistent;
		this.sessionId = f.sessionId;
		this.sid = f.sid;
		this.serial = f.serial;
		this.last_call_et = f.last_call_et;
		this.objectLabel = f.objectLabel;
		this.dbLabel = f.dbLabel;

		if (logger.isLoggable(Level.FINER)) {
			logger.finer("Cloned " + f.id + " -> " + this.id);
		}

	}

	public String getUID() {
		return id;
	}

	/**
	 * Returns null if the connection is gone. Otherwise this handler becomes the proxy's
	 * InvocationHandler, so every proxy call lands in invoke.
	 */
	private Object wrap() {
		oracle.apps.fnd.oam.sdk.util.logger.Logger
				.println("Wrapping " + objectLabel, 0);
		return (this.cref == null || this.cref.get() == null) ? null : Proxy
				.newProxyInstance(this.getClass().getClassLoader(),
						getAllInterfaces(this.cref.get()), this);
	}

	@SuppressWarnings("unchecked")
	Class<?>[] getAllInterfaces(Object target) {
		// wrap never passes null, since it checks the referent first.
		if (target == null) {
			return new Class<?>[0];
		}
		// (a) lookup in cache and (b) construct the interface classes in case
		// this caller has not pulled this information before
		Class<?> key = target.getClass();
		if (!cachedInterfaces.containsKey(key)) {
			synchronized (cachedInterfaces) {
				if (!cachedInterfaces.containsKey(key)) {
					Set<Class<?>> s = new HashSet<Class<?>>();
					Vector<Class<?>> t = new Vector<Class<?>>();
					Set<Class<?>> u = new HashSet<Class<?>>();
					t.add(target.getClass());
					t.add(LAPConnection.class);

					while (!t.isEmpty()) {
						Class<?> cursor = t.remove(0);
						if (cursor == null || u.contains(cursor)) {
							continue;
						}
						if (cursor.isInterface()) {
							s.add(cursor);
						}
						// visit interfaces
						Class<?>[] interfaces = cursor.getInterfaces();
						for (int q = 0; (interfaces != null)
								&& q < interfaces.length; q++) {
							if (!u.contains(interfaces[q])) {
								t.add(interfaces[q]);
							}
						}
						// visit parent
						Class<?> parent = cursor.getSuperclass();
						if (parent != null && !u.contains(parent)) {
							t.add(parent);
						}
					}
					cachedInterfaces.put(
							target.getClass(),
							s.toArray(new Class[s.size()]));
				}
			}
		}
		return cachedInterfaces.get(target.getClass());
	}

	/**
	 * synchronized on the handler, so calls through one proxy run one at a time, including a
	 * reopen or a close.
	 */
	public synchronized Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {

		final String method_name = method.getName();

		final boolean logThis = !neverList.contains(method_name);
		final Class theClass = method.getDeclaringClass();
		// Always this handler, since wrap registers this as the proxy's handler.
		final Handler f = ((Handler) Proxy.getInvocationHandler(proxy));

		// do not consume resource for this method
		if ("toString".equals(method_name)) {
			return f.toString();
		}

		if (logThis && invokeLogger.isLoggable(Level.FINE)) {
			invokeLogger.fine("Call " + method_name + " "
					+ theClass.getName() + " " + f.toString());
		}

		// Only the first close of an active handler is reported to Monitor. Other calls after
		// close only log a warning, with a stack trace at FINE, and still proceed.
		if ("close".equals(method_name)) {
			if (f.estate == ACTIVE) {
				Monitor.logClose(f);
			}
		} else {
			if (f.estate != ACTIVE && logger.isLoggable(Level.WARNING)) {
				if (logger.isLoggable(Level.FINE)) {
					logger.log(
							Level.WARNING,
							"Called '"
									+ method_name
									+ "' when state="
									+ (f.estate == CLOSING ? "CLOSING"
											: "CLOSED"), new Exception(
									"Calling stack"));
				} else {
					logger.warning("Called '"
							+ method_name
							+ "' when state="
							+ (f.estate == CLOSING ? "CLOSING" : "CLOSED"));
				}
			}
		}

		// this is not meant for a database connection but for this wrapper
		if (LAPConnection.class.equals(theClass)) {
			// fail for unrecognized LAPConnection method
			if (!implementedMethod.containsKey(method.getName())) {
				if (logThis && invokeLogger.isLoggable(Level.SEVERE)) {
					invokeLogger.severe("Metho " + method_name
							+ " not defined in " + theClass.getName());
				}
				throw new NoSuchMethodException(method.getName());
			}
			// addListener is overloaded: pick the variant by argument type
			if ("addListener".equals(method.getName()) && args != null
					&& args.length == 1) {
				Object listener = args[0];
				if (listener instanceof ConnectionListener) {
					this.addListener((ConnectionListener) listener);
				} else if (listener instanceof PoolHarvestListener) {
					this.addListener((PoolHarvestListener) listener);
				} else {
					throw new IllegalArgumentException("Invalid argument '"
							+ listener + "'");
				}
				return null;
			}

			try {
				// Failures from Handler's own methods arrive wrapped in InvocationTargetException
				// and are rethrown unwrapped.
				return implementedMethod.get(method.getName()).invoke(this,
						args);
			} catch (Throwable t) {
				if (t instanceof InvocationTargetException) {
					t = t.getCause();
				}
				if (logThis && invokeLogger.isLoggable(Level.WARNING)) {
					invokeLogger.log(Level.WARNING, "Failed "
							+ method.getName() + " call", t);
				}
				throw t;
			}
		}

		// Null when the handler was released or the connection was garbage collected.
		Connection c = (f.cref == null) ? null : f.cref.get();

		if (logThis && invokeLogger.isLoggable(Level.FINER)) {
			StringBuffer logMessage = new StringBuffer(method.getName() + " "
					+ objectLabel + " "
					+ (c == null ? "Not connected" : " "));
			// print also parameters for specific methods
			if (printParamsList.contains(method_name)) {
				for (int q = 0; (args != null) & q < args.length; q++) {
					if (q == 0) {
						logMessage.append("\n");
					}
					logMessage.append("   ").append(q).append(":");
					logMessage.append(args[q]);
					logMessage.append("\n");
				}
			}
			invokeLogger.finer(logMessage.toString());
		}

		// sanity check: if the connection was closed need to reopen the
		// protecting the methods isClosed() and isAvailable(). These methods do
		// not reopen.
		boolean isClosed = (c != null)
				&& !"isClosed".equals(method_name) // do not reopen for
													// isClosed()
				&& !"isAvailable".equals(method_name) // do not reopen for
														// isAvailable()
				&& !Object.class.equals(theClass) // do not reopen for
													// toString() and other
													// Object methods
				&& c.isClosed();
		if ((c == null) || isClosed) {

			if (logThis && invokeLogger.isLoggable(Level.FINEST)) {
				invokeLogger.finest("Connection is null");
			}

			// A non-persistent connection will never be reopened by a Handler
			if (!f.persistent) {
				if ("isClosed".equals(method.getName())) {
					return true;
				} else if ("isAvailable".equals(method.getName())) {
					return false;
				} else if ("equals".equals(method_name)) {
					return proxy == args[0];
				} else if ("hashCode".equals(method_name)) {
					return System.identityHashCode(proxy);
				}
				if (!"close".equals(method_name)) {
					throw new SQLException("Base connection is closed "
							+ objectLabel);
				}
			}
			// Handle a persistent connection
			// 1. isClosed: a persistent connection is never reported as closed
			if ("isClosed".equals(method.getName())) {
				if (logThis && invokeLogger.isLoggable(Level.FINEST)) {
					invokeLogger.finest("Persistent is never closed");
				}
				return false;
			}
			// 2. isAvailable: no need to reopen since a closed underlying
			// connection is automatically brought to life
			else if ("isAvailable".equals(method.getName())) {
				if (logThis && invokeLogger.isLoggable(Level.FINEST)) {
					invokeLogger.finest("Persistent is always available");
				}
				return true;
			}
			// 3. reopen for any other method, unless it is a method of
			// Object.
			else if (f.persistent && !Object.class.equals(theClass)) {
				if (logThis && invokeLogger.isLoggable(Level.FINER)) {
					invokeLogger.finer("Reopen persistent conntection "
							+ objectLabel + " " + method.getName() + ":"
							+ theClass.getName());
				}

				// reopen replaces cref, lapc and the session fields and sets estate to ACTIVE; c
				// is now the new connection.
				c = reopen();

				if (logThis && invokeLogger.isLoggable(Level.FINER)) {
					invokeLogger.finer("New " + objectLabel + " " + dbLabel
							+ " " + cref.get().toString());
				}

			}
		}

		// close is never forwarded through method.invoke; the connection is closed by
		// releaseConnection.
		if ("close".equals(method.getName())) {
			if (estate == ACTIVE) {
				if (logThis && invokeLogger.isLoggable(Level.FINEST)) {
					invokeLogger.finest("Closing an active connection");
				}

				// Set before notifying listeners, so a listener that closes the proxy again lands
				// in the "recursion" branch instead of re-entering this one.
				estate = CLOSING;
				if (!lsnr.isEmpty()) {

					for (ConnectionListener q : lsnr) {
						// Listener failures are swallowed so every listener is told and the
						// release below still happens.
						try {
							q.closed();
						} catch (Throwable t) {
						}
					}
				}

				if (!legacyLsnr.isEmpty()) {

					WebAppsContext icx = new WebAppsContext(f.getConnection());
					PoolHarvestEvent evt = new PoolHarvestEvent(icx,
							f.getConnection(), 2);
					for (PoolHarvestListener q : legacyLsnr) {
						try {
							q.releaseConnection(evt);
						} catch (Throwable t) {
						}
					}
				}

				// Requires CLOSING, which was just set; it clears cref and closes the connection.
				f.releaseConnection();
			} else {
				if (logThis && invokeLogger.isLoggable(Level.FINEST)) {
					invokeLogger.finest("Catch recursion on close: "
							+ f.toString());
				}
			}
			return null;
		}

		if (logThis && invokeLogger.isLoggable(Level.FINER)) {
			invokeLogger.finer("now invoke " + c.toString() + " "
					+ method.getName());
		}
		try {
			// Unwrapping lets callers see the connection's own SQLException rather than
			// InvocationTargetException.
			return method.invoke(c, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * An invalid session is only logged; a new connection is fetched either way, and the context
	 * is freed in every case. sid is narrowed to int for validateSession.
	 */
	private Connection reopen() throws LAPException {

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("reopen " + this);
		}

		WebAppsContext icx = null;
		try {
			// Create a new icx
			icx = new WebAppsContext();
			// validate the session
			if (!icx.validateSession((int) sid, false)) {
				if (logger.isLoggable(Level.WARNING)) {
					logger.warning("Session " + sid
							+ " is no longer valid");
				}
			} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Session " + sid);
				}
			}
			Connection c = icx.getExtraJDBCConnection();

			Monitor.logCreation(c);

			// Runs identify on the new connection, so sid, serial and labels describe the new
			// session.
			updateConnection(c);
		} finally {
			if (icx != null) {
				icx.freeWebAppsContext();
			}

		}

		return cref.get();
	}

	<T> T getAttribute(Object key) throws LAPException {
		Connection t = cref.get();
		if (t == null) {
			throw new NullPointerException(
					"Cant getAttribute from null connection " + objectLabel);
		}
		if (t instanceof ClientDataSupport) {
			return (T) ((ClientDataSupport) t).getClientData(key);
		}
		throw new LAPException("Cannot retrieve from  " + objectLabel
				+ ": it does no implement ClientDataSupport");
	}

	/**
	 * Same preconditions as getAttribute.
	 */
	void setAttribute(Object key, Object value) throws LAPException {
		Connection t = cref.get();
		if (t == null) {
			throw new NullPointerException(
					"Cant store on null connection " + objectLabel);
		}
		if (t instanceof ClientDataSupport) {
			((ClientDataSupport) t).setClientData(key, value);
		} else {
			throw new LAPException("Cannot store  " + objectLabel
					+ " does no implement ClientDataSupport");
		}
	}

	/**
	 * Same preconditions as getAttribute.
	 */
	void removeAttribute(Object key) throws LAPException {
		Connection t = cref.get();
		if (t == null) {
			throw new NullPointerException(
					"Cant store on null connection " + objectLabel);
		}
		if (t instanceof ClientDataSupport) {
			((ClientDataSupport) t).removeClientData(key);
		} else {
			throw new LAPException("Cannot remove from  "
					+ objectLabel + ":it  does no implement " + "ClientDataSupport");
		}
	}

	/**
	 * Returns the current session's row by joining v$session to v$mystat; identify reads SID,
	 * SERIAL#, last_call_et and icx by column name.
	 */
	static final String selfIdQuery = "select s.sid,s.serial#,last_call_et, "
			+ "fnd_global.session_id as icx from "
			+ "v$session s,v$mystat ms where ms.sid= s.sid and rownum=1";

	/*
	 * Caching is enabled by storing connection information to the internal
	 * client data container of the JDBC connection.
	 */

	static final String cachedHandlerKey = "oam.ldapc.handler";

	/**
	 * The connection must implement ClientDataSupport, because the cast below runs before
	 * getAttribute.
	 */
	void identify() throws LAPException {
		Connection c = cref.get();
		if (c == null) {
			throw new NullPointerException("Cannot identify null connection");
		}

		ClientDataSupport t = (ClientDataSupport) c;

		Handler f = (Handler) this.getAttribute(cachedHandlerKey);

		// Rechecked while locked on the connection, so concurrent handlers for one connection run
		// the query once.
		if (f == null) {
			synchronized (c) {
				f = (Handler) this.getAttribute(cachedHandlerKey);
				if (f == null) {
					// not cached earlier
					PreparedStatement ps = null;
					ResultSet rs = null;
					try {
						ps = c.prepareStatement(selfIdQuery);
						rs = ps.executeQuery();
						if (!rs.next()) {
							throw new LAPException(
									"Failed to run self-id-querty: "
											+ "no rows returned");
						}
						this.sid = rs.getLong("SID");
						this.serial = rs.getLong("SERIAL#");
						this.last_call_et = rs.getInt("last_call_et");
						this.sessionId = rs.getLong("icx");
						this.dbLabel = String.format("%d-%d", this.sid,
								this.serial);
					} catch (SQLException e) {
						throw new LAPException("Failed to identify "
								+ objectLabel, e);
					} finally {
						if (rs != null) {
							try {
								rs.close();
							} catch (Throwable e) {
							}
						}
						if (ps != null) {
							try {
								ps.close();
							} catch (Throwable e) {
							}
						}
					}
					// The copy is made after the query, so it carries the fresh values but no
					// connection reference.
					f = new Handler(this);
					t.setClientData(cachedHandlerKey, f);
				} else {
					oracle.apps.fnd.oam.sdk.util.logger.Logger.println("info was attached to "
							+ c.toString(), 1);
				}
			}
		} else {
			oracle.apps.fnd.oam.sdk.util.logger.Logger.println("Found info attached to " + c.toString(), 1);
		}
		// update this handler with the info from cached handler
		this.persistent = (f.persistent);
		this.sessionId = (f.sessionId);
		this.sid = f.sid;
		this.serial = f.serial;
		this.last_call_et = f.last_call_et;
		this.objectLabel = f.objectLabel;
		this.dbLabel = f.dbLabel;

		oracle.apps.fnd.oam.sdk.util.logger.Logger.println("Connection info "
				+ objectLabel + " " + dbLabel + " "
				+ cref.get().toString(), 0);

	}

	public String toString() {
		Connection c = (cref == null) ? null : cref.get();

		// "gone" means the weakly held connection was collected, while "null" means the handler
		// was released.
		return "Handler@0x"
				+ Integer.toHexString(this.hashCode())
				+ "{"
				+ (persistent ? "" : "not ")
				+ "persistent"
				+ ", icx_sid:"
				+ this.sessionId
				+ ", "
				+ "SID:"
				+ this.sid
				+ ", "
				+ "SERIAL#:"
				+ this.serial
				+ ", "
				+ "connection:"
				+ (c == null ? (cref == null ? "null" : "gone") : c.toString())
				+ // due to WeakReference
				", objectLabel:" + this.objectLabel + "}";

	}

	/**
	 * Allowed only in CLOSING. cref is cleared and estate set to CLOSED before closing, so a close
	 * failure is logged but the handler stays closed.
	 */
	synchronized void releaseConnection() {
		// sanity check
		if (this.estate != CLOSING) {
			logger.log(Level.SEVERE, "Trying to close a connection out of phase", new Exception("not executed"));
			throw new RuntimeException("Closing an active/closng connetion?");
		}
		Connection c = (this.cref == null) ? null : cref.get();
		cref = null;
		estate = CLOSED;
		if (c != null) {
			try {
				c.close();
			} catch (Throwable t) {
				logger.log(Level.WARNING, "Error while closing connection", t);
			}

		}
	}

	public boolean isPersistent() {
		return persistent;
	}

	/**
	 * Exact negation of isAvailable.
	 */
	public boolean isExpired() {
		return this.cref == null || this.cref.get() == null;
	}

	public boolean isAvailable() {
		return this.cref != null && this.cref.get() != null;
	}

	/**
	 * c must be a proxy built by wrap; Proxy.getInvocationHandler rejects other objects with
	 * IllegalArgumentException.
	 */
	public static Handler getHandler(LAPConnection c) {
		return c == null ? null : (Handler) Proxy.getInvocationHandler(c);
	}

	public static long getSeq() {
		return seq;
	}

	public WeakReference<Connection> getCref() {
		return cref;
	}

	public int getTimeout() {
		return timeout;
	}

	public long getSessionId() {
		return sessionId;
	}

	public long getSid() {
		return sid;
	}

	public int getLast_call_et() {
		return last_call_et;
	}

	public String getObjectLabel() {
		return objectLabel;
	}

	public String getDbLabel() {
		return dbLabel;
	}

	public void addListener(ConnectionListener lsnr) {
		this.lsnr.add(lsnr);
	}

	public void addListener(PoolHarvestListener lsnr) {
		this.legacyLsnr.add(lsnr);
	}

	static {
		// populate implemented method table
		for (Method q : Handler.class.getDeclaredMethods()) {
			implementedMethod.put(q.getName(), q);
		}

		// Initialization of globalOptions.
		@SuppressWarnings("unchecked")
		Properties props = System.getProperties();
		String key;
		Object val;
		for (Object qkey : props.keySet()) {
			if (qkey instanceof String
					&& ((String) qkey).startsWith(options_prefix)) {
				val = props.get(qkey);
				key = ((String) qkey).substring(options_prefix.length());
				globalOptions.put(key, val);
			}
		}

		cachedInterfaces = new HashMap<Class<?>, Class<?>[]>();

		// hashCode and isClosed are called often and are left out of call logging.
		neverList = new HashSet<String>(
				Arrays.asList(new String[] { "hashCode", "isClosed" }));
		printParamsList = new HashSet<String>();
	}

	// instance properties level
	HashMap<String, Object> property = new HashMap<String, Object>();

	/**
	 * null gives FALSE; strings go through Boolean.parseBoolean, so only "true" in any case gives
	 * TRUE; other types throw.
	 */
	private static Boolean parseBoolean(Object a) {
		if (a == null) {
			return Boolean.FALSE;
		} else if (a instanceof Boolean) {
			return (Boolean) a;
		} else if (a instanceof String) {
			return Boolean.parseBoolean((String) a);
		} else {
			throw new RuntimeException("Expected boolean bug found '" + a + "'"
					+ (a == null ? "" : "[" + a.getClass().getName() + "]"));
		}
	}

	/**
	 * null gives OFF; strings go through Level.parse, which accepts level names or integers.
	 */
	private static Level parseLevel(Object a) {
		if (a == null) {
			return Level.OFF;
		} else if (a instanceof Level) {
			return (Level) a;
		} else if (a instanceof String) {
			return Level.parse((String) a);
		} else {
			throw new RuntimeException("Expected boolean bug found '" + a + "'"
					+ (a == null ? "" : "[" + a.getClass().getName() + "]"));
		}
	}

	/**
	 * "global." names go to the shared globalOptions and affect handlers built later. "log.level"
	 * switches the util logger: 1 to 3 turn it on at that level, anything else turns it off, e.g.
	 * "2" gives level 2 and "0" gives off. Other names go to this instance's property map.
	 */
	public void setProperty(String name, Object val) {
		if (name.startsWith("global.")) {
			name.replaceAll("global.", "");
			globalOptions.put(name, val);
			return;
		}
		if ("log.level".equals(name)) {
			int x = 13;
			if (val instanceof Integer) {
				x = ((Integer) val);
			}
			if (val instanceof String) {
				// A non-numeric string throws NumberFormatException to the caller, including the
				// constructor.
				x = Integer.parseInt(((String) val));
			}
			if (x <= 3 && x > 0) {
				oracle.apps.fnd.oam.sdk.util.logger.Logger.getPolicy().setOn(true);
				oracle.apps.fnd.oam.sdk.util.logger.Logger.getPolicy().setCurrentLogLevel(x);
			} else {
				oracle.apps.fnd.oam.sdk.util.logger.Logger.getPolicy().setOn(false);
			}
			return;
		} else if (name.startsWith("trace.")) {
			name.substring("trace.".length());
		}
		property.put(name, val);
	}

	@SuppressWarnings("unchecked")
	public <T> T getProperty(String name) {
		return (T) property.get(name);

	}

	public Object getGlobal(String name) {
		return this.globalOptions.get(name);
	}

	/**
	 * Integer is returned as is; a Long is narrowed, e.g. 4294967297L gives 1. Anything else,
	 * including a String copied from system properties, gives 5 for "log.level" and 0 otherwise.
	 */
	public int getGlobalInt(String name) {
		final Object a = this.globalOptions.get(name);
		if (a instanceof Integer) {
			return (Integer) a;
		} else if (a instanceof Long) {
			return (int) ((Long) a).longValue();
		} else {
			if ("log.level".equals(name)) {
				return 5;
			}
			return 0;
		}

	}

}
