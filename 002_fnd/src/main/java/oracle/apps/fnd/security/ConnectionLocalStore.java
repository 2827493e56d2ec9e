package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.HashSet;

import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.VersionInfo;

/**
*    This class supports a thread-local collection of "open", i.e. allocated or in-use
*    connections, so that connections still in use can be reported as leaked.
*
*/
final
class ConnectionLocalStore extends ThreadLocal<HashSet<Connection>>
{
    public static final String _Copyright_2006_Oracle_All_Rights_Reserved_
        = null;
    public static final Class SELF = ConnectionLocalStore.class;
    public static final String RCS_ID =
          "$Header: ConnectionLocalStore.java 120.7 2010/04/23 23:06:25 mjones ship $";
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion
        (RCS_ID, ConnectionLocalStore.class);

    ConnectionLocalStore()
    {
    }

    @Override
    protected HashSet<Connection> initialValue()
    {
        // Each thread lazily gets its own set, starting with capacity 10.
        return new HashSet<>
          (10);
    }

    /**
     * The lock is the class monitor, yet each thread only reaches its own set through
     * s_opened.get().
     */
    static synchronized void put(Connection cnx)
    {
        s_opened.get().add(cnx);
    }

    static synchronized void remove(Connection cnx)
    {
        s_opened.get().remove(cnx);
    }

    static synchronized boolean hasOpenConnections()
    {
        HashSet<Connection> store = s_opened.get();
        return !store.isEmpty();
    }

    /**
     *    @return a copy of the thread-local storage set
     */
    private static synchronized HashSet<Connection> getOpenConnections()
    {
        HashSet<Connection> store = s_opened.get();
        // Shallow copy, so the loop in reportLeaks can run over it while the set itself is cleared
        // in the finally block.
        return (HashSet<Connection>)store.clone();
    }

    /**
        * Detects leaked (still in use) connections of the current thread
        * and clears the thread-local set.
        *
        * @return the first LeakedConnectionException found, or null
        */
    static LeakedConnectionException reportLeaks()
    {
        // Connections with no DBConnObj in the pool are skipped. The finally block empties this
        // thread's set even when a lookup or leaked() throws.
        LeakedConnectionException prototypical = null;
        try
        {
            HashSet<Connection> worker = getOpenConnections();
            if (null != worker)
            {
               for (Connection cnx : worker)
               {
                  DBConnObj dbcnx = null;

                  DBConnObjPool pool = DBConnObjPool.getInstance();

                  dbcnx = pool.lookupDBConnObj(cnx);
                  if (null == dbcnx)  continue;

                  LeakedConnectionException fromThisRun =
                     dbcnx.leaked(s_dispose);

                  if (null == prototypical && null != fromThisRun)
                  {
                     prototypical = fromThisRun;
                  }
               }
            }

        }
        finally
        {
           s_opened.get().clear();
        }

        return prototypical;
    }

    /**
     * Runs before s_opened is created. The dispose mode is fixed at class load and passed to every
     * leaked() call.
     */
    static
    {
        s_dispose = Pool.LeakSettings.getMode(1);
    }

    private static final boolean s_dispose;

    private static ConnectionLocalStore s_opened = new ConnectionLocalStore();
}
