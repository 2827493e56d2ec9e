package oracle.apps.fnd.security;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.common.pool.event.PoolHarvestNotifier;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;

/**
 * The DBConnObj class contains a JDBC connection to an Oracle Applications
 * database, as well as references to information about the current Oracle
 * Applications session in the current Java session.  Depending on the current
 * configuration, when a database connection is borrowed from or returned to a
 * pool the DBConnObj will be validated to ensure that:
 * <ul>
 *  <li>the associated JDBC connection is still usable
 *  <li>the session information is consistent with a prototype
 *      DBConnObj from the pool, or can at a minimum be made
 *      consistant with that prototype.
 * </ul>
 *
 * <p>Implementation Note</p>
 *
 * This class is not synchronized, since this class assumes that
 * synchronization will be done at a higher level.
 * <p>
 * All required logging is done via the getLog(), isLoggingEnabled(),
 * the log(str,str,int) and the log(str,exc) methods.
 *
 **/
public class DBConnObj extends DBConnectionObj implements Poolable, PoolHarvestNotifier, DatabaseClass
{
  public static final Class SELF = DBConnObj.class;
  public static final String RCS_ID = VersionInfo.recordVersion
    ("$Header: DBConnObj.java 120.15.12020000.7 2022/04/17 08:06:33 builder1 ship $", SELF);

  private Thread mBorrowingThread;
  private static final DBConnObjPool mPool = DBConnObjPool.getInstance();

  private Hashtable mListeners;

  private int mReleaseLevel = 0;

  // access timestamp in milli seconds
  private long mLastAccessMillis = System.currentTimeMillis();

  private AppsLog mLog;

  private CallStack m_call_stack;
  private static final boolean s_leak_disposal = Pool.LeakSettings.getMode(0);
  private static final Pattern s_dispose_ignore = Pool.LeakSettings.getIgnorePattern();
  private static final Class s_cls_class; // ConnectionLocalStore
  private static final Method s_method_cls_put; // ConnectionLocalStore#put(Connection)
  private static final Method s_method_cls_remove; // ConnectionLocalStore#remove(Connection)
  /**
   * Looks up ConnectionLocalStore by reflection through the context class loader. If the class or
   * either put/remove(Connection) method is missing, the fields stay null and invokeLocalStore
   * does nothing.
   */
  static
  {
    final ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Class _cls = null;
    try
    { _cls = loader.loadClass("oracle.apps.fnd.security.ConnectionLocalStore"); }
    catch ( final Exception _e )
    { _cls = null; }
    s_cls_class = _cls;

    Method _put = null;
    Method _remove = null;
    try
    {
      if ( null != s_cls_class )
      {
        final Class[] _parms = new Class[]{ Connection.class };
        _put = s_cls_class.getDeclaredMethod("put", _parms);
        _remove = s_cls_class.getDeclaredMethod("remove", _parms);
      }
    }
    catch ( final Throwable _t )
    {
      _put = null;
      _remove = null;
    }
    s_method_cls_put = _put;
    s_method_cls_remove = _remove;
  }

  /**
   * Weights for reinitializing a pooled connection, largest for NLS language. Each default can be
   * overridden by the named system property, read once at class load. The third flag charges the
   * row whenever PL/SQL reset is on. The fourth skips the row when the request has no value.
   */
  private static final Cost mCosts[] =
  {
    new Cost(Const.NLS_LANGUAGE, Integer.getInteger(Const.FND_POOL_COST_NLS, 32), false, false),
    new Cost(Const.SECURITY_GROUP_ID, Integer.getInteger(Const.FND_POOL_COST_SECGRP_ID, 16), false, false),
    new Cost(Const.APPLICATION_ID, Integer.getInteger(Const.FND_POOL_COST_APP_ID, 8), false, true),
    new Cost(Const.RESP_APPL_ID, Integer.getInteger(Const.FND_POOL_COST_RESPAPPL_ID, 3), true, false),
    new Cost(Const.RESP_ID, Integer.getInteger(Const.FND_POOL_COST_RESP_ID, 2), true, false),
    new Cost(Const.USER_ID, Integer.getInteger(Const.FND_POOL_COST_USER_ID, 1), true, false)
  };

  /**
   * Constructs a new DBConnObj.
   * @param attributes a Hashtable that must contain a number of different objects.
   * @exception java.lang.NullPointerException any expected
   *    attributes are not included.
   **/
  public DBConnObj (final Hashtable attributes)
    throws PoolException
  {
    super(null);

    final AppsConnectionManager _manager = (AppsConnectionManager)attributes.get(Const.CONNECTION_MANAGER);
    if ( null == _manager )
      throw new NullPointerException("null CONNECTION_MANAGER attribute");
    // in order for this DBConnObj to be usable with this code, fill the log
    // variable with data that accomodates this class.
    mLog = _manager.getLog();

    // Falls back to a fresh AppsLog when the manager supplies none, so logging calls never see a
    // null log.
    if (mLog == null || !(mLog instanceof AppsLog))
    {
      mLog = new AppsLog();
    }

    if ( isLoggingEnabled(AppsLog.PROCEDURE) )
      log("DBConnObj(Hashtable)", "Constructed new DBConnObj", AppsLog.PROCEDURE);

    listenerInit();

    mSessionId = (String)attributes.get(Const.SESSION_ID);
    mOwner = (String)attributes.get(Const.OWNER);
    mTime = System.currentTimeMillis();
    mDBIdentifier = _manager.getDatabaseId();
    mEnv = _manager.getEnvironmentStore();
    setEnvVars();

    // If we are creating a new connection, it is necessary to do an ALTER
    // SESSION and an AppsInitialize().

    mNew = true;
    // A freshly created session has no ALTER SESSION or apps initialization applied yet.
    mNeedAltSession = true;
    mNeedAppInit = true;

    // Serialize connection creation on the log's AppsContext when there is one.
    if ((mLog != null) && (mLog.mAppsContext != null))
    {
      // Connection creation is serialized on the log's AppsContext when one exists. Otherwise it
      // proceeds unsynchronized.
      synchronized(mLog.mAppsContext)
      {
        mConn = getLabelledConnection(_manager, attributes);
      }
    }
    else
    {
        mConn = getLabelledConnection(_manager, attributes);
    }

    if ( null == mConn )
    {
      // If the ErrorStack has an exception to report, include it as the
      // cause, otherwise use the default error message.
      final ErrorStack errstk = _manager.getErrorStack();
      // The root message's exception becomes the cause when present. Otherwise its text goes into
      // the message, and without an ErrorStack the generic message is used.
      if ( null != errstk )
      {
        Throwable cause = null;
        Message msg = errstk.peekRootMessageObject();
        if ( null != msg && null != (cause = msg.getException()) )
          throw new PoolException("Not able to create new database connection.", cause);
        else if ( null != msg )
          throw new PoolException("Not able to create new database connection: " + msg.getMessageText(null));
      }
      throw new PoolException("Not able to create new database connection.");
    }
    // Leak records are keyed by System.identityHashCode, which a new connection can share with one
    // discarded earlier. Any stale record and local-store entry is removed at creation.
    m_call_stack = CallStack.getInstance(mConn);
    invokeLocalStore(s_method_cls_remove);
    LeakedConnectionException.removeRecord( System.identityHashCode(mConn) );
  }//DBConnObj(Hashtable)


  /**
   * A subclass can override this method to get a connection with a label
   **/
  Connection getLabelledConnection(AppsConnectionManager cm, Hashtable attributes)
  {
    // Returns the manager's guest connection; a null result makes the constructor throw
    // PoolException.
    return cm.makeGuestConnection();
  }//getLabelledConnection(AppsConnectionManager, Hashtable)


  /**
   * Constructs a DBConnObj that wraps the given connection, for subclasses that manage their own
   * connections.
   **/
  public DBConnObj(final Connection conn)
  {
    super(conn);
    mLog = new AppsLog();
    listenerInit();
  }

  /**
   * Constructs a new DBConnObj that wraps the supplied Oracle JDBC
   * connection.
   * @param conn the Oracle JDBC connection to wrap
   * @param sessionId the session ID associated with this connection
   * @param time the time at which this connection was created (or presumed as
   *   created)
   * @param db_id the Oracle Applications database ID associated with this
   * connection.
   * @param ienv the EnvironmentStore that specifies this connection's current
   * Oracle Applications session.
   **/
  public DBConnObj(final Connection conn, final String sessionId, final long time,
                   final String db_id, final EnvironmentStore ienv)
  {
    super( conn, sessionId, time, db_id, ienv );
    mLog = mPool.getLog();
    listenerInit();
    m_call_stack = CallStack.getInstance(conn);
    invokeLocalStore(s_method_cls_remove);
    LeakedConnectionException.removeRecord( System.identityHashCode(conn) );

    if ( isLoggingEnabled(AppsLog.PROCEDURE) )
      log("DBConnObj(Connection, String, long, String, EnvironmentStore)", "Constructed new DBConnObj", AppsLog.PROCEDURE);
  }//DBConnObj(Connection, String, long, String, EnvironmentStore)


  /**
   * Initialize this object with the supplied parameters.
   * @param attributes A Hashtable that must contain a database ID by the
   *    DB_ID key.  It may optionally contain an owner label, labeled with
   *    Const.OWNER, and a connection manager or an environment store.
   * @return If the object is initializable, return true; false otherwise.
   **/
  public boolean initialize(Hashtable attributes)
  {
    final String m="initialize()";
    if ( isLoggingEnabled(AppsLog.PROCEDURE) ) log(m, "BEGIN", AppsLog.PROCEDURE);
    if ( !initializable(attributes) ) return false;
    listenerInit();
    mTime = System.currentTimeMillis();
    final String owner = (String)attributes.get(Const.OWNER);
    if ( null != owner ) mOwner = owner;

    // The first initialize after construction keeps both flags true, because the constructor
    // already set them for a fresh session. Later calls start from false and switch each flag on
    // only for a mismatch found below.
    if (mNew)
    {
      if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "DBConnObj.initialize() method: In DBConnObj.initialize, mNew is true. Setting DB appsInit to true", AppsLog.STATEMENT);

      setNeedAppInit(true);
      setNeedAltSession(true);

      mNew = false;
    }
    else
    {
      if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "In DBConnObj.initialize, mNew is false. Setting DB appsInit to false", AppsLog.STATEMENT);
      setNeedAppInit(false);
      setNeedAltSession(false);

      String tLang = null, tDate = null, tDateLang = null;
      String tUser = null;
      String tResp = null;

      final Object _mgr = attributes.get(Const.CONNECTION_MANAGER);
      // An environment from the connection manager takes precedence over an ENVIRONMENT_STORE
      // attribute. One of the two must be present.
      final EnvironmentStore env = ( null != _mgr ) ?
        ((AppsConnectionManager)_mgr).getEnvironmentStore() :
        (EnvironmentStore)attributes.get(Const.ENVIRONMENT_STORE);
      tLang = env.getEnv(Const.NLS_LANGUAGE);
      tUser = env.getEnv(Const.USER_ID);
      tResp = env.getEnv(Const.RESP_ID);
      tDate = env.getEnv(Const.NLS_DATE_FORMAT);
      tDateLang = env.getEnv(Const.NLS_DATE_LANGUAGE);

      if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "tLang = " + tLang + "; mLang = " + mLang
                   + "; tDate = " + tDate + "; mDate = " + mDate
                   + "; tDateLang = " + tDateLang + "; mDateLang = " + mDateLang, AppsLog.STATEMENT);

      // Security group check
      String tSecGrp = env.getEnv(Const.SECURITY_GROUP_ID);
      // A requested security group that differs from the current one needs both the apps
      // initialization and the ALTER SESSION. A missing requested value leaves the current group
      // in place.
      String mSecGrp = mEnv.getEnv(Const.SECURITY_GROUP_ID);
      if (tSecGrp != null && !tSecGrp.equals(mSecGrp))
      {
        if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "MISMATCH in secGrpID, setting needAppInit n altSess true", AppsLog.STATEMENT);
        setNeedAppInit(true);
        setNeedAltSession(true);
      }

      // NLS language or date settings are applied through ALTER SESSION, so they alone do not
      // trigger an apps initialization.
      if ((tLang != null && !tLang.equals(mLang))
          || (tDate != null && !tDate.equals(mDate))
          || (tDateLang != null && !tDateLang.equals(mDateLang)))
      {
        setNeedAltSession(true);
        if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "MISMATCH in date or datelang, setting mNeedAltSession to true.", AppsLog.STATEMENT);
      }

      if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "tUser = " + tUser + "; mUser = " + mUser, AppsLog.STATEMENT);
      if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "tResp = " + tResp + "; mResp = " + mResp, AppsLog.STATEMENT);

      // A current user of "-1" counts as no user, so a missing tUser does not mismatch it
      if ((tUser != null && !tUser.equals(mUser)) || ((tUser == null) && (mUser != null) && !(mUser.equals("-1"))))
      {
        setNeedAppInit(true);
        setNeedAltSession(true);
        if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "MISMATCH in USER.", AppsLog.STATEMENT);
        if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "Setting mNeedAppInit to true.", AppsLog.STATEMENT);
        if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "Setting mNeedAltSession to true.", AppsLog.STATEMENT);
      }

      // A current responsibility of "-1" counts as no responsibility, so a missing tResp does not mismatch it
      if ((tResp != null && !tResp.equals(mResp)) || ((tResp == null) && (mResp != null) && !(mResp.equals("-1"))))
      {
        setNeedAppInit(true);
        if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "MISMATCH in RESP, Setting mNeedAppInit to true.", AppsLog.STATEMENT);
      }

      // With PL/SQL reset configured, reset_package clears package state, so an apps
      // initialization is always required.
      if (mPool.getPlsqlReset())
      {
        if (isLoggingEnabled(AppsLog.STATEMENT)) log(m, "plsqlReset is set to TRUE hence, setting needAppInit to true", AppsLog.STATEMENT);
        setNeedAppInit(true);
      }

      if (isLoggingEnabled(AppsLog.STATEMENT))
      {
        log(m, "B4 returning DBConnObj, mNeedAppInit set to " + needAppInit(), AppsLog.STATEMENT);
        log(m, "B4 returning DBConnObj, mNeedAltSession set to " + needAltSession(), AppsLog.STATEMENT);
      }
    }
    return true;
  }//initialize(Hashtable)


  /**
   * Determine if this object can still be used.
   * @return true if the object is still usable,
   *   false otherwise.
   **/
  public boolean isUsable()
  {
   final String m="isUsable()";
    if (isLoggingEnabled(AppsLog.PROCEDURE))  log(m, "BEGIN", AppsLog.PROCEDURE);

    final Connection conn = mConn;
    final boolean usableCheck = mPool.getUsableCheck();
    final boolean sessionReset = mPool.getPlsqlReset();
    if (conn == null)
    {
      if (isLoggingEnabled(AppsLog.STATEMENT))  log(m, "Returning false: Connection " + conn
                                            + " is null.", AppsLog.STATEMENT);
      return false;
    }

    // The ping runs only when usable-checking is on, PL/SQL reset is off, and a borrowing thread
    // is set. With reset on, the reset call below goes to the database anyway, so a dead
    // connection still returns false. That path posts no CONNECTION_NOT_USABLE event.
    if (   usableCheck
        && !sessionReset
        && null != getBorrowingThread()
       )
    {
      if (!ConnectionManager.canPingDatabase())
      {
        // The ping is not available, so execute a trivial query instead.
        PreparedStatement stmt = null;
        try
        {
          // The rowid = null predicate returns no rows, so this costs only a round trip to the
          // server.
          stmt = conn.prepareStatement("select 1 from sys.dual where rowid = null");
          stmt.executeQuery();
        }
        catch ( final SQLException sqle )
        {
          if (isLoggingEnabled(AppsLog.EXCEPTION)) log(m, sqle);
          mPool.newEvent( DbcoPoolEventCodes.CONNECTION_NOT_USABLE );
          return false;
        }
        finally
        {
          JDBC.close(stmt);
        }
      }
      else
      {
        final boolean ok = ConnectionManager.pingDatabase(conn);
        if (!ok)
        {
          if (isLoggingEnabled(AppsLog.STATEMENT))  log(m, "Returning false: Connection " + conn
                                                + " is not OK.", AppsLog.STATEMENT);
          mPool.newEvent( DbcoPoolEventCodes.CONNECTION_NOT_USABLE );
          return false;
        }
      }
    }

    if ( sessionReset )
    {
      CallableStatement cstmt = null;
      try
      {
        // Clears all package state left in the session, which is why initialize forces an apps
        // initialization whenever reset is configured.
        cstmt = conn.prepareCall("begin dbms_session.reset_package; end;");
        cstmt.execute();
      }
      catch ( SQLException sqle )
      {
        if (isLoggingEnabled(AppsLog.EXCEPTION)) log(m, sqle);
        return false;
      }
      finally
      {
        JDBC.close(cstmt);
      }
    }
    if (isLoggingEnabled(AppsLog.PROCEDURE)) log(m, "END: Returning true.", AppsLog.PROCEDURE);
    return true;
  }//isUsable()


  /**
   * Determine whether connection attributes include the database ID that
   * this object initially used.
   * @param attributes a set of Hashtable attributes to use in doing this check
   * @return true if the database ID that this connection first used is found
   * in the supplied attributes, false otherwise.
   **/
  public boolean initializable( final Hashtable attributes )
  {
    // The only attribute that cannot be modified is the Database ID, so we
    // are initializable if and only if we were created using the same
    // DB_ID attribute.
    final String db_id = (String)attributes.get(Const.DB_ID);
    // Only the database ID is fixed for a connection's lifetime. A missing DB_ID is never
    // initializable.
    if ( null == db_id || !db_id.equals(mDBIdentifier) )
      return false;
    return true;
  }//initializable(Hashtable)

  /**
   * This class is used to hold a set of pool cost parameters
   */
  private static class Cost
  {
    private String name;
    private int cost;
    private boolean plsqlReset;
    private boolean ignoreNull;

    /**
     * Construct a new Cost
     */
    public Cost(final String name, final int cost,
                final boolean plsqlReset, final boolean ignoreNull)
    {
      this.name = name;
      this.cost = cost;
      this.plsqlReset = plsqlReset;
      this.ignoreNull = ignoreNull;
    }//Cost(String, int, boolean, boolean)

    /**
     * Get the name attribute of this cost
     * @return the name attribute of this cost
     */
    public String getName() { return name; }

    /**
     * Get the cost attribute of this cost
     * @return the cost attribute of this cost
     */
    public int getCost() { return cost; }

    /**
     * Should this cost always apply when a PLSQL reset is configured
     * @return plsqlReset This is true if this cost always applies on a PLSQL reset
     */
    public boolean plsqlReset() { return plsqlReset; }

    /**
     * Should this cost be skipped when the requested value is null
     * @return ignoreNull This is true if a null requested value is ignored
     */
    public boolean ignoreNull() { return ignoreNull; }

  }//inner static Cost class


  /**
   * Calculate the cost of reinitializing this resource using these
   * given values.
   * @param attributes the attributes that you want to use
   * @return an integer value to reflect the cost of reinitization with the
   *    given attributes.
   **/
  public int initializationCost(final Hashtable attributes)
  {
    // A connection for another database ID is never a candidate, so -1 is returned rather than a
    // cost. The attributes must also carry an ENVIRONMENT_STORE, because it is read without a null
    // check.
    if ( !initializable(attributes) )
      return -1;
    int cost = 0;

    final EnvironmentStore iEnv = (EnvironmentStore)attributes.get(Const.ENVIRONMENT_STORE);
    final boolean plsqlReset = mPool.getPlsqlReset();
    String iValue, value;
    for (int i=0; i<mCosts.length; i++)
    {
      iValue = iEnv.getEnv(mCosts[i].getName());
      boolean ignoreNull = mCosts[i].ignoreNull;
      if ((!ignoreNull) || (iValue != null))
      {
        value = mEnv.getEnv(mCosts[i].getName());
        // A row is charged when PL/SQL reset is on and the row is flagged for it, or when the
        // requested and current values differ. A current value of "-1" with no requested value
        // costs nothing. With defaults, a request differing only in RESP_ID and USER_ID costs 2 +
        // 1 = 3, and with PL/SQL reset on those flagged rows always add 3 + 2 + 1 = 6.
        if ((mCosts[i].plsqlReset && plsqlReset)
            || ((value == null) && (iValue != null))
            || ((value != null) && (!"-1".equals(value)) && (iValue == null))
            || ((iValue != null) && (!iValue.equals(value))))
          cost += mCosts[i].getCost();
      }
    }

    return cost;
  }//initializationCost(Hashtable)


  /**
   * Determine whether or not the supplied Connection is at an appropriate
   * state for further use.  Any open transaction is rolled back, auto-commit
   * is restored and warnings are cleared.  If context checking is enabled,
   * the current EnvironmentStore is replaced by the one read from the
   * database session.
   * @return true if the supplied connection is still appropriate for reuse,
   * false otherwise.
   **/
  public boolean isReusable()
  {
    final String m="isReusable()";
    if ( isLoggingEnabled(AppsLog.PROCEDURE) ) log(m, "BEGIN", AppsLog.PROCEDURE);
    final boolean contextCheck = mPool.getContextCheck();

    final Connection conn = mConn; // for better threading

    try
    {
      if ( null == conn )
      {
        if ( isLoggingEnabled(AppsLog.EVENT) ) log(m, "END: Returning false: Connection was null.", AppsLog.EVENT);
        return false;
      }

      if ( conn.isClosed() )
      {
        // Closed connections are handed back to the pool's closed list as well as reported.
        if ( isLoggingEnabled(AppsLog.EVENT) ) log(m, "END: Returning false: Connection was closed.", AppsLog.EVENT);
        mPool.newEvent( DbcoPoolEventCodes.CLOSED_CONNECTION );
        mPool.addClosedConnection( this );
        return false;
      }

      if ( !conn.getAutoCommit() )
      {
        // Roll back before turning auto-commit on, because under JDBC, changing auto-commit during
        // a transaction commits it. Doing it the other way round would commit the previous
        // borrower's unfinished work.
        conn.rollback();
        conn.setAutoCommit(true);
      }
      // clear up any warnings associated with the connection
      conn.clearWarnings();

      // A context mismatch is only reported as a pool event and does not make the connection
      // unreusable. The pooled environment is then replaced with what the database session
      // actually holds.
      if ( contextCheck )
      {
        final EnvironmentStore oEnv = mEnv;
        final EnvironmentStore tEnv = new ServerEnvironmentStore(conn);

        if ( !contextsMatch( oEnv, tEnv ) )
          mPool.newEvent( DbcoPoolEventCodes.CONTEXT_MISMATCH );

        // The app_id isn't available at the database, so copy
        // it in from the current environment.
        if ( null != oEnv )
          tEnv.setEnv( Const.APPLICATION_ID,
                       oEnv.getEnv( Const.APPLICATION_ID ) );

        mEnv = tEnv;
        setEnvVars();
      }

      if ( isLoggingEnabled(AppsLog.STATEMENT) )
        log(m, "mUser: " + mUser
          + "; mResp: " + mResp
          + "; mLang: " + mLang
          + "; mDate: " + mDate
          + "; mDateLang: " + mDateLang
          + "; mNumericChar: " + mNumericChar, AppsLog.STATEMENT);
    }
    catch ( SQLException sqle )
    {
      if ( isLoggingEnabled(AppsLog.EXCEPTION) )log(m, sqle);
      return false;
    }

    if ( isLoggingEnabled(AppsLog.PROCEDURE) ) log(m, "END: Returning true.", AppsLog.PROCEDURE);
    return true;
  }//isReusable()

  /**
   * Check if client and server side context information matches.
   *
   * @param expected  expected context (from the application tier).
   * @param found     found context (from the database tier).
   * @return returns <code>true</code> if the context is identical.
   */
  private boolean contextsMatch(final EnvironmentStore expected, final EnvironmentStore found)
  {
    // All seven keys are always evaluated, not short-circuited, so every differing setting gets
    // logged.
    boolean matches = true;

    // Do not include the APPLICATION_ID key in the context comparison!
    // It happens that this value will not be acquired from the server
    // environment store that we are creating in isReusable, so
    // if they were included, that would cause the contexts
    // to be considered unmatched, when in fact they really were identical.

    matches &= match( Const.USER_ID                , expected, found );
    matches &= match( Const.RESP_ID                , expected, found );
    matches &= match( Const.SECURITY_GROUP_ID      , expected, found );
    matches &= match( Const.NLS_LANGUAGE           , expected, found );
    matches &= match( Const.NLS_DATE_FORMAT        , expected, found );
    matches &= match( Const.NLS_DATE_LANGUAGE      , expected, found );
    matches &= match( Const.NLS_NUMERIC_CHARACTERS , expected, found );

    return matches;
  }//contextsMatch(EnvironmentStore, EnvironmentStore)


  /**
   * Check if a specific client and server side context setting matches.
   *
   * @param setting   key name to looup.
   * @param expected  expected context (from the application tier) for that key.
   * @param found     found context (from the database tier) for that key.
   * @return returns <code>true</code> if the context setting for that key is identical.
   */
  private boolean match( final String setting, final EnvironmentStore expected, final EnvironmentStore found )
  {
    final String a = expected.getEnv(setting);
    final String b = found.getEnv(setting);
    // A missing java-tier value matches a database value that is missing or "-1". A present value
    // must match exactly.
    final boolean equal = (  ( null != a && a.equals(b) )
                           || ( null == a && (null == b || b.equals("-1")) )
                          );
    if ( !equal && isLoggingEnabled(AppsLog.EVENT) )
      log("match()", setting
        + " differs: java-tier = \""
        + a + "\"; database session = \""
        + b + "\".", AppsLog.EVENT);
    return equal;
  }//match(String, EnvironmentStore, EnvironmentStore)


  public void dispose()
  {
    if (isLoggingEnabled(AppsLog.PROCEDURE)) log("dispose()","BEGIN", AppsLog.PROCEDURE);
    final Connection conn = mConn;
    if ( null != conn )
    {
      boolean ping = true;
      // With usable-checking on, the connection is closed only if a ping succeeds. A close failure
      // is ignored, so dispose never throws SQLException.
      if ( mPool.getUsableCheck() )
        ping = ConnectionManager.pingDatabase(conn);
      if (ping)
      {
        try
        {
          conn.close();
        }
        catch ( final SQLException sqle )
        { }
      }
    }
  }//dispose()


  /** Retrieve this object's primary key */
  public Object primaryKey()
  {
    if (isLoggingEnabled(AppsLog.PROCEDURE)) log("primaryKey()","BEGIN", AppsLog.PROCEDURE);
    // Always null; no primary key is used for lookup.
    return null;
  }//primaryKey()


  /** Retrieve the Object which matches the primary key
      of the supplied attributes. */
  public Object primaryKey( final Hashtable attributes )
  {
    if (isLoggingEnabled(AppsLog.PROCEDURE)) log("primaryKey(Hashtable)","BEGIN", AppsLog.PROCEDURE);
    // Always null, whatever the attributes.
    return null;
  }//primaryKey(Hashtable)


  public void setBorrowingThread()
  {
    setBorrowingThread(Thread.currentThread());
  }//setBorrowingThread()


  public void setBorrowingThread(final Thread thread)
  {
    setBorrowingThread(thread, true);
  }//setBorrowingThread(Thread)


  public void setBorrowingThread(final Thread thread, final boolean refreshCallStack)
  {
    mBorrowingThread = thread;
    if ( ConnectionManager.TrackHandler.isEnabled )
      ConnectionManager.TrackHandler.setThread(mConn, thread);
    // The call stack is captured on each borrow unless the caller opts out, but it is always
    // captured when there is none yet.
    if ( refreshCallStack || null == m_call_stack )
      m_call_stack = CallStack.getInstance(mConn);
    // A null thread means the connection has gone back to the pool. It is taken out of the local
    // store and its leak record is dropped. A non-null thread registers it in the store.
    if ( null == thread )
    {
      invokeLocalStore(s_method_cls_remove);
      LeakedConnectionException.removeRecord( System.identityHashCode(mConn) );
    }
    else
    {
      invokeLocalStore(s_method_cls_put);
    }
  }//setBorrowingThread(Thread, boolean)


  private void invokeLocalStore( final Method targetMethod )
  {
    if ( null == s_cls_class || null == targetMethod )
      return;

    try
    { targetMethod.invoke(null, new Object[]{ mConn }); }
    catch ( final Exception _e )
    { throw new AppsException(_e); }
  }//invokeLocalStore(Method)


  /**
   * Return the current borrowing thread.
   * @return The current borrowing thread, if any.
   **/
  public Thread getBorrowingThread()
  {
    return mBorrowingThread;
  }//getBorrowingThread()


  private void listenerInit()
  {
    // Each initialize starts with an empty listener table, so listeners never outlive a borrow.
    mListeners = new Hashtable(5);
  }//listenerInit()


  public int getReleaseLevel()
  {
    return mReleaseLevel;
  }//getReleaseLevel()


  public void setReleaseLevel(final int releaseLevel)
  {
    // Changing the release level also stamps the access time.
    mReleaseLevel = releaseLevel;
    setLastAccessMillis();
  }//setReleaseLevel(int)


  public long getLastAccessMillis()
  {
    return mLastAccessMillis;
  }//getLastAccessMillis()


  private void setLastAccessMillis()
  {
    mLastAccessMillis = System.currentTimeMillis();
  }//setLastAccessMillis()


  /**
   * Add a PoolListener.
   * @param context An AppsContext associated with the thread to
   *                be run when the listener is notified.
   * @param listener A PoolListener object.
   * @return the PoolListener added
   **/
  public PoolListener addListener(final AppsContext context, final PoolListener listener)
  {
    mListeners.put(listener, context);
    return listener;
  }//addListener(AppsContext, PoolListener)


  public PoolListener removeListener(final PoolListener listener)
  {
    mListeners.remove(listener);
    return listener;
  }//removeListener(PoolListener)


  /**
   * Only PoolHarvestListener entries are told to release the connection, with the AppsContext they
   * were added with. The count returned is of those listeners alone.
   */
  public int notifyListeners(final int level)
  {
    int status = 0;
    try
    {
      if (isLoggingEnabled(AppsLog.PROCEDURE)) log("notifyListeners()","BEGIN", AppsLog.PROCEDURE);

      Enumeration e = mListeners.keys();
      PoolListener listener;
      AppsContext context;
      while (e.hasMoreElements())
      {
        listener = (PoolListener)e.nextElement();
        if (listener instanceof PoolHarvestListener)
        {
          PoolHarvestListener l = (PoolHarvestListener)listener;
          context = (AppsContext)mListeners.get(listener);

          // release the connection
          l.releaseConnection(new PoolHarvestEvent(context, mConn, level));

          status++;
        }
      }
    }
    finally
    {
      if( isLoggingEnabled(AppsLog.PROCEDURE) ) log("notifyListeners()","END", AppsLog.PROCEDURE);
    }

    return status;
  }//notifyListeners(int)


  public int listenerCount()
  {
    return mListeners.size();
  }//listenerCount()


  /**
   * Provide a String representation of this DBConnObj.
   **/
  public String toString()
  {
    String _name = DBConnObj.class.getName();
    String _sttring = super.toString();
    String _level = String.valueOf(mReleaseLevel);
    // Sized for the fixed text plus the three variable parts, so the buffer normally does not
    // grow.
    int sb_capacity = 100 + _name.length() + _sttring.length() + _level.length();
    StringBuffer sb = new StringBuffer(sb_capacity);

    sb.append("[").append(_name);
    sb.append("@").append( Integer.toHexString(hashCode()) );
    sb.append(" $Revision: 120.15.12020000.7 $ extends ").append(_sttring);
    sb.append(" {").append(_level).append("}]");
    return sb.toString();
  }//toString()


  public CallStack getCallStack()
  {
    return m_call_stack;
  }//getCallStack()


  public String getStackTrace()
  {
    return getCallStack().getStackTraceString();
  }//getStackTrace()


  public long getTimeStamp()
  {
    // Taken from the call stack captured at creation or at the last refreshing borrow.
    return m_call_stack.getTimestamp();
  }//getTimeStamp()


  LeakedConnectionException leaked(boolean dispose)
  {
    // Disposal happens only when leak-disposal mode is on. It is suppressed when the whole
    // call-stack text matches the ignore pattern, since matches() requires a full match. A fresh
    // leak record replaces any old one either way.
    if ( s_leak_disposal )
    {
      // If we made a successful match to the set of
      // stack frames that should be ignored, do not dispose of the
      // connection
      if ( null != s_dispose_ignore )
      {
        final String stack_trace = getStackTrace();
        if ( s_dispose_ignore.matcher(stack_trace).matches() )
          dispose = false;
      }
      if (dispose) dispose();
    }
    LeakedConnectionException.removeRecord( System.identityHashCode(mConn) );
    return LeakedConnectionException.record( getCallStack() );
  }//leaked(boolean) --- package private; do not document


  /**
   * Get the Log associated with this DBConnObj.
   * @return the Log associated with this DBConnObj.
   **/
  public AppsLog getLog()
  {
    return mLog;
  }//getLog()


  /**
   * Log appropriate output to the provided Log.<br>
   * If either log or m are null, or if msg is null this method will do nothing
   * and return immediately.<br>
   * m is the name of the current method.<br>
   *
   * <br>
   * In general, this method will not be called directly, but instead this
   * class will use getLog() with one of the log(...) methods;
   *
   * @param log the Log to which you wish to write output
   * @param m the name of the current method
   * @param msg the text string to write.
   * @param level This is one of the values defined by Log.
   * @see oracle.apps.fnd.common.Log
   **/
  private void log(final AppsLog log, final String m, final String msg, final int level)
  {
    if ( null == log || null == m || null == msg )
      return;
    // Every text line is prefixed "Pool.<method>: ".
    final String header = "Pool." + m + ": ";
    log.write(this, header + msg, level);
  }//log(AppsLog, String, String, int)


  /**
   * This is an alternative version that takes a Message rather than a String msg.
   *
   * @see DBConnObj#log(AppsLog, String, String, int)
   **/
  private void log(final AppsLog log, final String m, final Message msg, final int level)
  {
    if ( null == log || null == m || null == msg ) return;
    log.write(this,msg,level);
  }//log(AppsLog, String, Message, int)


  /**
   * Convenience method that makes calling log easier.
   * This implementation is simply a pass-thru to the
   * log(AppsLog, String, String, int) method.
   *
   * @see DBConnObj#log(AppsLog, String, String, int)
   **/
  private void log(final String m, final String msg, final int level)
  {
    log(getLog(), m, msg, level);
  }//log(String, String, int)


  /**
   * Convenience method available to subclasses that makes calling log easier.
   * By changing this one method, customizations can be done for all logging
   * activities of exceptions/errors covered in this Class.
   * If either log or m are null, or if throwable is null this method will do
   * nothing and return immediately.
   **/
  protected void log(final String m, final Throwable throwable)
  {
    // Exceptions are written only when level 4 logging is enabled.
    if ( null != m && null != throwable && isLoggingEnabled(AppsLog.EXCEPTION) )
    {
      final AppsLog log = getLog();
      if ( log instanceof AppsLog )
        log.write(getClass().getName() + "." + m, throwable);
    }
  }//log(String, Throwable)


  protected boolean isLoggingEnabled(final AppsLog log, final int level)
  {
    if ( null == log )
      return false;
    else
      return log.isEnabled(level);
  }//isLoggingEnabled(AppsLog, int)


  protected boolean isLoggingEnabled(final int level)
  {
    return isLoggingEnabled(getLog(), level);
  }//isLoggingEnabled(int)

  /**
   * Despite the name, output goes to standard error.
   */
  static PrintStream System_out = System.err;
  public static void showParams( Hashtable params )
  {
    if ( null == params )
    {
      System_out.println("Params null...");
      return;
    }
    final Enumeration keys = params.keys();
    while ( keys.hasMoreElements() )
    {
      // Every key must be a String, or the cast fails.
      String tmp = (String)keys.nextElement();
      System_out.println("key=" + tmp);
    }
  }//showParams
}//class DBConnObj
