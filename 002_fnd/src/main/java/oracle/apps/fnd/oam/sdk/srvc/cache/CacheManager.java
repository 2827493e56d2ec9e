package oracle.apps.fnd.oam.sdk.srvc.cache;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.Service;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * CacheManager manages caching of objects for OAM service.
 * Each HttpSession can have a few objects cached.
 * Only one timer is controlled by a Checker which check timeout of all Sessions and global cached objects.
 * ObjectCache is accessed mutually exclusive.
 */
public class CacheManager implements Service,HttpSessionBindingListener {

    /**
     * Locking: session caches, the Checker and its thread are guarded by m_sessTable, and the
     * global cache by m_globalCache. No method holds both locks at once, so the two locks cannot
     * deadlock each other.
     */
    public static final String  RCS_ID = "$Header: CacheManager.java 120.3 2006/09/18 17:04:51 ravmohan noship $";

    /**
     * Global cached objects
     */
    private ObjectCache           m_globalCache;
    /**
     * Each session has a ObjectCache
     */
    private Hashtable           m_sessTable;
    /**
     * m_mgtRunnable checks timeout of ObjectCache's periodically for all sessions
     */
    private Checker             m_mgrRunnable;
    private Thread              m_mgrThread;
    /**
     *  Checks every minute for each session if any of the cached object has timed out.
     */
    private static final long   CHECKING_INTERVAL = 60*1000;
    private static final String clNm = "oaossc.CacheManager";
    public static final String SERVICE_NAME = "oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager";

    /**
     * Constructor
     */
    public  CacheManager() {
        // No thread starts here. The Checker starts on the first setCachedObject call of either
        // kind.
        m_sessTable = new Hashtable();
        m_globalCache = new ObjectCache();
    }
    /**
     * Start the CacheManager instance
     */
    public void  initialize(ServletConfig sc) throws Exception
    {
        final String clMd = "initialize";

        // Only logs. Callers may use the cache before or without initialize.
        Logger.println("OAM","Cache Service Initialized", 3);

    }

    /**
     * Destroy the CacheManager instance
     */
    public void cleanup() {
        final String            clMd = "cleanup";
        Logger.println(clNm, clMd, "In", 0);
        if( m_mgrRunnable != null ) {
            // working is cleared before the interrupt. The interrupted sleep lands in the catch,
            // and the loop then sees working false and ends.
            m_mgrRunnable.working = false;
            m_mgrRunnable = null;
            m_mgrThread.interrupt();
            m_mgrThread = null;
        }
        // Each session cache is cleared before the table is emptied. A later setCachedObject
        // starts a new Checker, because m_mgrRunnable is now null.
        Enumeration k_enum = m_sessTable.keys();
        while( k_enum.hasMoreElements() ) {
            Object key = k_enum.nextElement();
            ObjectCache oc = (ObjectCache)m_sessTable.get(key);
            if( oc == null )
                continue;
            oc.clear();
        }
        m_sessTable.clear();
        Logger.println(clNm, clMd, "Out", 0);
    }

    /**
     * Get the cached object with given key for a HttpSession
     * @param sess HttpSession
     * @param key  Object acts as key for retrieving the cached object
     */
    public Object   getCachedObject( HttpSession sess, Object key ) {
        final String            clMd = "getCachedObject";
        Logger.println(clNm, clMd, "In", 0);
        Object                  value = null;

        // Null session or key throws IllegalArgumentException. A session with no cache yet gives
        // null.
        if( sess == null ) {
            throw new IllegalArgumentException( "sess = null" );
        }
        if( key == null ) {
            throw new IllegalArgumentException( "key = null" );
        }
        String id = sess.getId();
        Logger.println( "Session:"+id+" ... " + " Object Key:"+key, 0 );
        synchronized (m_sessTable) {
            ObjectCache oc = (ObjectCache)m_sessTable.get(id);
            if( oc != null )
                value = oc.getObject( key );
        }
        Logger.println(clNm, clMd, "Out", 0);
        return value;
    }

    /**
     * Remove the cached object with given key for a session
     * @param sess HttpSession
     * @param key  Object acts as key for retrieving the cached object
     */
    public Object   removeCachedObject( HttpSession sess, Object key ) {
        final String            clMd = "removeCachedObject";
        Logger.println(clNm, clMd, "In", 0);
        Object                  value = null;

        if( sess == null ) {
            throw new IllegalArgumentException( "sess = null" );
        }
        if( key == null ) {
            throw new IllegalArgumentException( "key = null" );
        }

        String id = sess.getId();
        synchronized( m_sessTable ) {
            // A session with no cache returns null without creating one.
            ObjectCache oc = (ObjectCache)m_sessTable.get(id);
            if( oc != null )
                value = oc.removeObject( key );
        }
        Logger.println(clNm, clMd, "Out", 0);
        return value;
    }

    /**
     * Cache an object for a session
     * @param sess HttpSession
     * @param key  Object acts as key for retrieving the cached object
     * @param value Object to be cached
     */
    public void    setCachedObject( HttpSession sess, Object key, Object value ) {
        // The default life is 600000 ms, which is 10 minutes.
        setCachedObject( sess, key, value, 600000L );
    }
    /**
     * Cache an object for a session
     * @param sess HttpSession
     * @param key  Object acts as key for retrieving the cached object
     * @param value Object to be cached
     * @param timeToLive Time to live in ms for the cached object
     */
    public void    setCachedObject( HttpSession sess, Object key, Object value, long timeToLive ) {
        final String            clMd = "removeCachedObject";
        Logger.println(clNm, clMd, "In", 0);

        if( sess == null ) {
            throw new IllegalArgumentException( "sess = null" );
        }
        if( key == null ) {
            throw new IllegalArgumentException( "key = null" );
        }
        if( value == null ) {
            throw new IllegalArgumentException( "value = null" );
        }

        String id = sess.getId();

        // The cache is looked up and created under the lock, so two requests of one session cannot
        // each create their own cache.
        synchronized (m_sessTable) {
            ObjectCache oc = (ObjectCache)m_sessTable.get(id);
            if( oc == null ) {
                oc = new ObjectCache();
                m_sessTable.put(id, oc);
            }
            oc.setObject( key, value, timeToLive );


            // The Checker is created lazily, once per running manager. As a daemon thread it does
            // not keep the JVM alive.
            if( m_mgrRunnable == null ) {
                m_mgrRunnable = new Checker();
                m_mgrThread= new Thread(m_mgrRunnable);
                m_mgrThread.setDaemon(true);
                m_mgrThread.start();
            }
            /* Ensure that CacheMngr is in the session */
            if( OAMHandler.getAttribute( sess, "CACHE_SERVICE" ) == null )
                OAMHandler.setAttribute( sess, "CACHE_SERVICE", this );

        }
        Logger.println(clNm, clMd, "Out", 0);
    }
    /**
     * Get the cached object with given key for all session
     * @param key  Object acts as key for retrieving the cached object
     */
    public Object   getCachedObject( Object key ) {
        final String            clMd = "getCachedObject";
        Logger.println(clNm, clMd, "In", 0);
        Logger.println( "Key:"+key, 0 );
        Object                  value = null;

        if( key == null ) {
            throw new IllegalArgumentException( "key = null" );
        }

        synchronized (m_globalCache) {
            value = m_globalCache.getObject( key );
        }

        Logger.println(clNm, clMd, "Out", 0);
        return value;
    }

    /**
     * Cache an object for all sessions
     * @param key  Object acts as key for retrieving the cached object
     * @param value Object to be cached
     */
    public void    setCachedObject( Object key, Object value ){
        setCachedObject( key, value, 600000L );
    }
    /**
     * Cache an object for all sessions
     * @param key  Object acts as key for retrieving the cached object
     * @param value Object to be cached
     * @param timeToLive Time to live in ms for the cached object
     */
    public void    setCachedObject( Object key, Object value, long timeToLive ){
        final String            clMd = "setCachedObject";
        Logger.println(clNm, clMd, "In", 0);
        Logger.println( "Key:"+key+"   Life:"+timeToLive, 0 );

        if( key == null ) {
            throw new IllegalArgumentException( "key = null" );
        }
        if( value == null ) {
            throw new IllegalArgumentException( "value = null" );
        }

        synchronized (m_globalCache) {
            m_globalCache.setObject( key, value, timeToLive );
        }
        // The Checker is started under m_sessTable, because that lock guards m_mgrRunnable in
        // every other place.
        synchronized (m_sessTable) {
            if( m_mgrRunnable == null ) {
                m_mgrRunnable = new Checker();
                m_mgrThread= new Thread(m_mgrRunnable);
                m_mgrThread.start();
            }
        }
        Logger.println(clNm, clMd, "Out", 0);
    }

    /**
     * Implement of HttpSessionBindingListener
     */
    public void    valueBound( HttpSessionBindingEvent event ) {
        final String            clMd = "valueBound";
        String id = event.getSession().getId();
        Logger.println(clNm, clMd, "****Session:"+id, 0);
    }

    /**
     * When HttpSession is invalidated, this method is called.
     * Remove all objects cached for this HttpSession.
     */
    public void    valueUnbound( HttpSessionBindingEvent event ) {
        final String            clMd = "valueUnbound";
        Logger.println(clNm, clMd, "In", 0);

        String id = event.getSession().getId();
        Logger.println( "Session Id:"+id, 0 );

        // With no id there is no table entry to remove, so the method returns early.
        if (id == null) {
            Logger.println("In CacheManager valueUnbound(), session Id is Null.", 1);
            return;
        }

        synchronized( m_sessTable ) {
            ObjectCache oc = (ObjectCache)m_sessTable.get(id);
            if( oc != null ) {
                Logger.println( "Cached Object Count :"+oc.getCount(), 0 );
                oc.clear();
            }
            // The entry is removed even when no cache was found.
            m_sessTable.remove(id);
        }
        Logger.println(clNm, clMd, "Out", 0);
    }

    /**
     * This class periodically iterates through all ObjectCache's.
     * It calls cleanCache method of every ObjectCache to check timeout of
     * each object cached in the ObjectCache.
     */
    private class Checker implements Runnable {
        private     boolean working = true;
        public void run() {
            while( working ) {
                try {
                    // A session entry stays only while its cache holds objects. Empty or null
                    // caches are dropped on each pass.
                    synchronized( m_sessTable ) {
                        Enumeration session_enum = m_sessTable.keys();
                        while( session_enum.hasMoreElements() ) {
                            Object key = session_enum.nextElement();
                            ObjectCache oc =(ObjectCache)m_sessTable.get(key);
                            if( oc == null ) {
                                m_sessTable.remove( key );
                                continue;
                            }
                            oc.cleanCache();
                            if( oc.isEmpty() ) {
                                m_sessTable.remove( key );
                            }
                        }
                    }
                    // The global cache is cleaned after the session lock is released, keeping the
                    // locks unnested.
                    synchronized (m_globalCache) {
                        m_globalCache.cleanCache();
                    }
                    Logger.println( clNm, "Successfully Checked cached Object", 0 );

                    Thread.sleep( CHECKING_INTERVAL );
                }
                catch(Exception e) {
                    Logger.println( clNm, "Failed to check cached Object", 3 );
                    Logger.println( e, 3 );
                };
            }
        }
    }
}
