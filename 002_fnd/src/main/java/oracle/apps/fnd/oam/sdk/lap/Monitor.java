/*
 * Keeps one process-wide registry of connection handlers and closes the database sessions behind
 * them once they have been idle too long. The constructor runs once, from a static field. It reads
 * the pool's inactive connection timeout, derives a check interval from it and schedules a
 * repeating task on a two-thread executor. If that interval is zero, no task is scheduled and add
 * ignores every handler. Each cycle takes the handlers with a positive sid, asks v$session for
 * their last_call_et over a pool connection, and passes those at or past their timeout to close,
 * which closes them on the same executor and tracks the resulting Futures in pending.
 */
package oracle.apps.fnd.oam.sdk.lap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import oracle.apps.fnd.common.ConsoleLogger;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.util.weblogic.JDBCPool;
import oracle.apps.fnd.oam.util.weblogic.MBean;

/**
 * All state lives in the single instance held by the static monitor field, and the public static
 * entry points reach it through that field.
 */
public class Monitor {

    public static final String RCS_ID = "$Header: Monitor.java 120.0.12020000.7 2020/06/05 19:16:59 devuser noship $";
    private static final java.util.logging.Logger logger =
            ConsoleLogger.getLogger("oracle.apps.fnd.oam.sdk.lap.Monitor");
    private static final java.util.logging.Logger creationLogger =
            ConsoleLogger.getLogger("oracle.apps.fnd.oam.sdk.lap.connection.create");
    /**
     * Maps each handler's UID to the handler. Writers and the checking task lock on this map
     * object itself, and add refuses a UID that is already present.
     */
    public HashMap<String, Handler> table;
    /**
     * Two threads shared by the periodic idle check and every close task. Stays null when
     * monitoring is disabled or initialization failed.
     */
    ScheduledThreadPoolExecutor executor = null;
    /**
     * Futures of submitted close tasks. A close task removes its own Future in its finally block
     * once the holder has been filled, and checkPending drops finished ones.
     */
    List<Future<String>> pending = new ArrayList<Future<String>>(10);
    /**
     * Minutes between the end of one idle check and the start of the next.
     */
    int interval;
    /**
     * Set to true only after the check task is scheduled; add drops handlers while this is false.
     */
    boolean running = false;
    /**
     * Inactive connection timeout in seconds as reported by MBean, or 0 when that lookup throws.
     */
    int ICT;


    /**
     * A failure to build the JDBC pool is rethrown. Because this runs during static
     * initialization, that failure stops the Monitor class itself from initializing, whereas a
     * failure to read the timeout only disables monitoring.
     */
    private Monitor() {
        try {

            if (logger.isLoggable(Level.CONFIG))
                logger.config("Initializing " + RCS_ID);

            try {
                this.wlsJDBCPool = new JDBCPool();
                if (logger.isLoggable(Level.FINE))
                    logger.fine("Using Weblogic JDBC Pool " + this.wlsJDBCPool);
            } catch (Exception e) {
                if (logger.isLoggable(Level.FINE))
                    logger.fine("Failed to locate Weblogic JDBC Pool ");
                // RuntimeExceptions pass through unchanged; checked exceptions are wrapped so the
                // constructor can throw them.
                if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
                throw new RuntimeException("LAPC-Monitor failed", e);
            }

            try {
                ICT = MBean.getInactiveConnectionTimeout();
            } catch (Exception e) {
                if (logger.isLoggable(Level.SEVERE))
                    logger.log(Level.SEVERE, "Failed to get Innactive Conection Timeout", e);
                // Falling back to 0 makes interval 0, so the monitor is disabled below instead of
                // construction failing.
                ICT = 0;
            }

            // half of the inactive timeout (seconds), in minutes, rounded up
            this.interval = ICT / 120 + ((ICT % 120) > 0 ? 1 : 0);

            if (logger.isLoggable(Level.CONFIG))
                logger.config("Inactive Connection Timeout=" + ICT + " seconds , Monitor internval " + interval +
                        " minutes");

            table = new HashMap<String, Handler>();
            // With ICT = 300, interval is 300/120 = 2 plus 1 for the remainder 60, giving 3
            // minutes. ICT = 240 gives exactly 2, and ICT = 0 gives 0, which takes the else
            // branch.
            if (interval > 0) {
                executor = new ScheduledThreadPoolExecutor(2);
                // The first check runs one interval after startup. scheduleWithFixedDelay waits
                // the full interval after each cycle ends, so cycles of this task never overlap.
                executor.scheduleWithFixedDelay(checkIdleTask(), interval, interval, TimeUnit.MINUTES);
                this.running = true;
                if (logger.isLoggable(Level.FINE))
                    logger.fine("Checking task scheduled every " + interval + " minutes");
            } else {
                if (logger.isLoggable(Level.SEVERE))
                    logger.severe(
                            "LAPC Monitor will be disabled because Innactive Conneciton Timeout=0, connections may leak");
                executor = null;
                this.running = false;
            }
            if (logger.isLoggable(Level.CONFIG))
                logger.config("Initialization completed ");
        } catch (Throwable t) {
            if (logger.isLoggable(Level.SEVERE))
                logger.log(Level.SEVERE, "Failed to initialize LAPC Monitor ", t);
            // Any failure after the executor was created stops its threads and marks the monitor
            // stopped before rethrowing. Errors and checked throwables are wrapped in
            // RuntimeException.
            if (executor != null)
                executor.shutdownNow();
            executor = null;
            this.running = false;
            if (logger.isLoggable(Level.CONFIG))
                logger.config("Disabled due errros ");
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        }
    }

    /**
     * Declared after logger and creationLogger because static initializers run in source order and
     * the constructor uses logger. Placed above them, the constructor would see a null logger.
     */
    private static final Monitor monitor = new Monitor();
    private JDBCPool wlsJDBCPool;

    static {
        // Runs after the monitor instance above has been built, so this notice is printed only
        // when construction succeeded.
        Logger.println("LAPConnection Monitor configured, for additiona loggin enable Java logging for "
                + " '" + Monitor.class.getName() + " '" + " or set the Java System Property " + "\n"
                + Monitor.class.getName() + ".log.level = FINE" + "\n" +
                " or any other Java Logging level",
                3);
    }

    /**
     * Registers a handler for idle checks. A null handler, or a call made while the monitor is
     * disabled, returns without effect, and a UID already present keeps its first handler.
     */
    public static void add(Handler handler) {
        if (handler == null) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("add(null)");
            return;
        }
        if (!monitor.running || monitor.table == null) {
            if (logger.isLoggable(Level.FINER))
                logger.finer("Monitor not running, ignoring " + handler);
            return;
        }
        // Holding the table lock makes the containsKey test and the insert in addHandler a single
        // step with respect to the checking task and other callers of add.
        synchronized (monitor.table) {
            if (monitor.table.containsKey(handler.getUID())) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("Handler was already monitored " + handler);
            } else {
                monitor.addHandler(handler);
                if (logger.isLoggable(Level.FINER))
                    logger.finer("Start monitoring " + handler);
            }
        }
    }

    /**
     * Also synchronized on the instance, and it rechecks under the table lock, so even without
     * add's outer lock at most one handler is stored per UID.
     */
    private synchronized void addHandler(Handler handler) {
        if (this.table.containsKey(handler.getUID()))
            return;
        synchronized (this.table) {
            if (this.table.containsKey(handler.getUID()))
                return;
            this.table.put(handler.getUID(), handler);
        }
    }

    /**
     * Removes an entry by key under the table lock; an absent key leaves the table unchanged.
     */
    private void remove(String key) {
        if (this.table.containsKey(key))
            synchronized (this.table) {
                this.table.remove(key);
            }

    }

    /**
     * Same as remove(String), using the handler's UID as the key.
     */
    private void remove(Handler handler) {
        if (this.table.containsKey(handler.getUID()))
            synchronized (this.table) {
                this.table.remove(handler.getUID());
            }
    }


    /**
     * Each run copies the monitored handlers under the table lock and releases the lock before the
     * database query. It then removes and closes the handlers found idle.
     */
    Runnable checkIdleTask() {
        return new Runnable() {
            public void run() {

                // The whole cycle sits inside a catch of Throwable because an exception escaping a
                // scheduled task cancels every later run of it.
                try {

                    boolean fineLoggable = logger.isLoggable(Level.FINE);
                    boolean finerLoggable = logger.isLoggable(Level.FINER);
                    boolean finestLoggable = logger.isLoggable(Level.FINEST);

                    if (fineLoggable)
                        logger.fine("START cycle");
                    // An empty table skips both the query and the pool connection.
                    if (table.size() == 0) {
                        if (fineLoggable)
                            logger.fine("END cycle: no connections");
                        return;
                    }

                    if (finerLoggable)
                        logger.finer("#Connections:" + table.size());

                    // Only handlers with a positive sid are queried. The copy is keyed by dbLabel,
                    // and that key is what each row's sid-serial id is looked up against below.
                    HashMap<String, Handler> handlers = new HashMap<String, Handler>();
                    synchronized (table) {
                        for (String key : table.keySet()) {
                            if (table.get(key).sid > 0)
                                handlers.put(table.get(key).dbLabel, table.get(key));
                        }
                    }

                    StringBuffer sids = new StringBuffer();
                    StringBuffer serials = new StringBuffer();
                    // Builds two parenthesized lists in the same order; for sids 12 and 34 with
                    // serials 5 and 7 they become (12,34) and (5,7).
                    for (String key : handlers.keySet()) {
                        if (sids.length() == 0)
                            sids.append('(').append(handlers.get(key).sid);
                        else
                            sids.append(',').append(handlers.get(key).sid);
                        if (serials.length() == 0)
                            serials.append('(').append(handlers.get(key).serial);
                        else
                            serials.append(',').append(handlers.get(key).serial);
                    }
                    HashSet<Handler> toClose = new HashSet<Handler>();

                    // Both lists are empty when no handler had a positive sid, and then no query
                    // runs.
                    if (sids.length() > 0) {
                        sids.append(")");
                        serials.append(")");

                        // The two IN lists are tested independently, so a returned row can pair
                        // any listed sid with any listed serial. Rows whose id finds no handler
                        // are only logged.
                        String sql =
                                "select sid||'-'||serial# as id,last_call_et from v$session where sid in " +
                                sids.toString() + " and serial# in " + serials;

                        Connection oracleInternal = null;
                        PreparedStatement st = null;
                        ResultSet rs = null;
                        try {
                            oracleInternal = getInternalConnection();
                            if (finestLoggable)
                                logger.finest("Grabbed internal connection " + oracleInternal);
                            st = oracleInternal.prepareStatement(sql);
                            rs = st.executeQuery();
                            while (rs.next()) {
                                Handler handler = handlers.get(rs.getString("id"));
                                if (handler != null) {
                                    // The stored last_call_et is compared with the handler's own
                                    // timeout, and an equal value already counts as idle.
                                    handler.last_call_et = rs.getInt("last_call_et");
                                    if (handler.last_call_et >= handler.timeout) {
                                        if (finestLoggable)
                                            logger.finest("To be closed " + handler.id + " " +
                                                    handler.last_call_et + "/" + handler.timeout);
                                        toClose.add(handler);
                                    } else {
                                        if (finestLoggable)
                                            logger.finest("OK " + handler.id + " " + handler.last_call_et +
                                                    "/" + handler.timeout);

                                    }
                                } else {
                                    if (finestLoggable)
                                        logger.finest("Not monitored " + rs.getString("id"));
                                }

                            }
                        } catch (SQLException sqle) {
                            // A failed query is logged, and only handlers added to toClose before
                            // the failure are closed. The rest stay in the table for the next
                            // cycle.
                            if (logger.isLoggable(Level.SEVERE))
                                logger.log(Level.SEVERE, "Failed to query V$SESSIONS", sqle);
                        } finally {
                            // Closes the result set, then the statement, then returns the
                            // connection. Errors from the first two are swallowed so the
                            // connection is still handed back.
                            if (rs != null)
                                try {
                                    rs.close();
                                } catch (Throwable rse) {
                                }
                            if (st != null)
                                try {
                                    st.close();
                                } catch (Throwable rse) {
                                }
                            if (oracleInternal != null)
                                try {
                                    returnInternalConnection(oracleInternal);
                                    if (finestLoggable)
                                        logger.finest("Grabbed internal connection " + oracleInternal);
                                } catch (SQLException sqle) {
                                    if (logger.isLoggable(Level.WARNING))
                                        logger.log(Level.WARNING, "Failed to release internal connection ",
                                                sqle);
                                }
                        }

                    }

                    if (toClose.size() > 0) {
                        if (fineLoggable)
                            logger.fine("Closing " + toClose.size() + " connections");

                        // Removal by handler.id and submission both happen under the table lock.
                        // Since close only submits a task, the lock is not held while the
                        // connections themselves close.
                        synchronized (table) {
                            for (Handler handler : toClose) {
                                if (finestLoggable)
                                    logger.finest("Submitting close " + handler);
                                table.remove(handler.id);
                                if (finestLoggable)
                                    logger.finest("Submitting close " + handler + " left " + table.size());
                                close(handler);
                            }
                        }

                    } else {
                        if (fineLoggable)
                            logger.fine("No connections to close");
                    }
                    if (fineLoggable)
                        logger.fine("END cycle");
                } catch (Throwable t) {
                    // Logging is itself guarded so that even a failing logger cannot escape the
                    // task and cancel the schedule.
                    try {
                        Monitor.logger.log(Level.SEVERE, "Monitor Cycle failed", t);
                    } catch (Throwable tt) {
                    }
                }

            }
        };

    }

    /**
     * Each call takes a connection from the WebLogic pool, and returnInternalConnection gives it
     * back by closing it.
     */
    private Connection getInternalConnection() throws SQLException {
        return this.wlsJDBCPool.getConnection();
    }

    /**
     * Hands a pool connection to other classes. The caller owns it and must close it to return it
     * to the pool.
     */
    protected static Connection getUtilityConnection() throws SQLException {
        return Monitor.monitor.getInternalConnection();
    }

    private void returnInternalConnection(Connection c) throws SQLException {
        c.close();
    }

    /**
     * Closes one handler's connection on the executor so the checking task does not wait for it.
     * The one-element array lets the task reach its own Future, which is only assigned after
     * submit returns.
     */
    private void close(Handler h) {
        final Future<String>[] holder = new Future[] { null };
        holder[0] = executor.submit(new Callable<String>() {
            public String call() {
                String message = "empty";
                if (logger.isLoggable(Level.FINER))
                    logger.finer("Now Closing " + h + " using " + Thread.currentThread().getName());
                try {
                    Connection conn = null;
                    try {

                        // A null from cref means there is no connection left to close, and the
                        // task reports that as "Close <uid> was null".
                        conn = h.cref.get();

                        if (conn == null) {
                            if (logger.isLoggable(Level.FINER))
                                logger.finer("No connection ");
                            return "Close " + h.getUID() + " was null";
                        }

                        message = "Close " + h.getUID() + " " + h.dbLabel + " " + h.objectLabel + " ";

                        try {
                            conn.close();
                            if (logger.isLoggable(Level.FINEST))
                                logger.finest("Closed " + conn.toString() + " from " + h + " using " +
                                        Thread.currentThread().getName());

                        } catch (SQLException sqle) {
                            if (logger.isLoggable(Level.WARNING))
                                logger.log(Level.WARNING,
                                        "Error while closing " + conn.toString() + " from " + h + " using " +
                                        Thread.currentThread().getName(), sqle);
                            return message + "failed with SQLException " + sqle.getMessage();
                        }

                        if (logger.isLoggable(Level.FINEST))
                            logger.finest("Succesfuly closed " + h);
                        return message;
                    } catch (Throwable t) {
                        // Any other failure, including one raised before message was built, is
                        // reported with whatever message holds, which is "empty" at the earliest
                        // point.
                        if (logger.isLoggable(Level.WARNING))
                            logger.log(Level.WARNING,
                                    "Close failed " + message + " using " + Thread.currentThread().getName(),
                                    t);
                        return message + " failed with exception " + t.getMessage();
                    }

                } finally {
                    // Removes this task's Future from pending only when the holder has already
                    // been filled.
                    if (holder[0] != null)
                        Monitor.this.pending.remove(holder[0]);
                }
            }

        });
        // Tracks the Future until the task's finally block or checkPending removes it.
        this.pending.add(holder[0]);

    }


    /**
     * Returns "0" when no close tasks are tracked. Otherwise it returns one line per finished task
     * with its result, followed by the count still pending. Finished Futures are collected first
     * and removed after the loop, because removing from pending inside the for-each would throw
     * ConcurrentModificationException.
     */
    private String checkPending() {
        if (this.pending == null || this.pending.size() == 0)
            return "0";
        List<Future<String>> done = new ArrayList<Future<String>>();
        StringBuffer message = new StringBuffer("Pending close\n");
        for (Future<String> fs : this.pending) {
            if (fs.isDone()) {
                done.add(fs);
                try {
                    // get on a done Future returns at once. Since call catches its own failures,
                    // the result is the string the task returned.
                    message.append("\tDone ").append(fs.get());
                } catch (ExecutionException ee) {
                } catch (InterruptedException ie) {
                }
            }
            if (fs.isCancelled()) {
                done.add(fs);
                try {
                    message.append("\tCanceled ").append(fs.get());
                } catch (ExecutionException ee) {
                } catch (InterruptedException ie) {
                }
            }
        }
        for (Future<String> fs : done)
            this.pending.remove(fs);
        message.append("Pending :").append(this.pending.size());
        return message.toString();

    }

    /**
     * Records where an extra connection was created. It uses the separate connection.create logger
     * so this can be enabled apart from the monitor's own logging.
     */
    public static void logCreation(Connection conn) {


        // Index 3 skips getStackTrace, this method and its direct caller, so the frame logged is
        // the caller's caller. At FINEST a throwaway Exception is attached to capture the full
        // stack, at FINE only that frame is logged, and below FINE nothing is logged.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];

        if (creationLogger.isLoggable(java.util.logging.Level.FINEST))
            creationLogger.log(Level.FINEST, "Created Extra Connection " + conn + " at " + caller,
                    new Exception("ignore this"));
        else if (creationLogger.isLoggable(java.util.logging.Level.FINE))
            creationLogger.fine("Created Extra Connection " + conn + " at " + caller);
    }

    /**
     * Same stack-frame and level rules as logCreation, for a handler being closed.
     */
    public static void logClose(Handler handler) {


        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];

        if (creationLogger.isLoggable(java.util.logging.Level.FINEST))
            creationLogger.log(Level.FINEST, "Close Connection handler " + handler + " at " + caller,
                    new Exception("ignore this"));
        else if (creationLogger.isLoggable(java.util.logging.Level.FINE))
            creationLogger.fine("Close Connection handler " + handler + " at " + caller);
    }

    /**
     * Same rules again, for a raw Connection being closed.
     */
    public static void logClose(Connection conn) {


        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];

        if (creationLogger.isLoggable(java.util.logging.Level.FINEST))
            creationLogger.log(Level.FINEST, "Close Connection " + conn + " at " + caller,
                    new Exception("ignore this"));
        else if (creationLogger.isLoggable(java.util.logging.Level.FINE))
            creationLogger.fine("Close Connection " + conn + " at " + caller);
    }
}
