/*
 * Caches CipherAlgorithm objects by CryptoKey in a Hashtable, and a daemon thread running run()
 * wakes every interval to remove entries that have gone unused for longer than the cache time. put
 * starts that thread on first use, and both put and get refresh an entry's access time. The timing
 * settings are static and shared by every instance; s_cacheTime is in milliseconds, and once it is
 * 0 put stores nothing and no sweeper is started. dbg is null, so all debug branches are skipped.
 */
package oracle.apps.fnd.security;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

class CipherCache implements Runnable, DatabaseClass
{
	public static final String RCS_ID = "$Header: CipherCache.java 120.4 2011/01/24 09:26:32 nchiring noship $";
	public static final String RCS_ID_RECORDED = VersionInfo.recordVersion (RCS_ID, CipherCache.class);
	
    private static final PrintStream dbg = null;

    private static final boolean DEBUG  = null != dbg;

    /**
     * Defaults in seconds: entries live 300 seconds and the sweep runs every 10 seconds.
     */
    private static final int s_defaultCacheTime = 5 * 60, s_defaultCacheInterval = 10;
    /**
     * Read from system properties; Integer.getInteger falls back to the default when a property is
     * unset or not a number.
     */
    private static final int
        s_userCacheTime = Integer.getInteger ("CipherCache.DefaultTimeOut", s_defaultCacheTime)
        , s_userCacheInterval = Integer.getInteger ("CipherCache.DefaultTimeoutInterval", s_defaultCacheInterval);


    /**
     * Converted to milliseconds; values outside 0..300 seconds revert to 300, so 600 gives 300000
     * ms and 0 gives 0, which turns caching off. It is not final because the sweeper's failure
     * path and debug mode rewrite it.
     */
    private static int s_cacheTime
        = 1000
        * (  s_userCacheTime <= s_defaultCacheTime && s_userCacheTime >= 0
          ? s_userCacheTime
          : s_defaultCacheTime);
    /**
     * Accepted range is 1..300 seconds, otherwise 10, so a setting of 0 gives 10000 ms.
     */
    private static final int s_cacheInterval	
        = 1000
        * (  s_userCacheInterval <= s_defaultCacheTime && s_userCacheInterval >= 1
          ? s_userCacheInterval
          : s_defaultCacheInterval);

    static {initialize();}
    private static void initialize()
    {
        if (DEBUG)
            dbg.println
                (  "Cache settings:" + "\n\tRCS_ID        = " + RCS_ID + "\n\ttime          = " + s_cacheTime
                 + "\n\tinterval      = " + s_cacheInterval + "\n\tuser time     = "
                 + s_userCacheTime + "\n\tuser interval = " + s_userCacheInterval);
    }

    private String m_stack;

    /**
     * Data Members.
     */
    private Hashtable
      m_cache;

    /**
     * Stays null until the first put calls start().
     */
    private Thread
      m_thread = null;

    /**
     * Constructor.
     */
    public CipherCache()
    {
        this (100);
    }

    /**
     * Constructor.
     */
    public CipherCache (int defaultSize)
    {
        initialize (defaultSize);
    }

    private void initialize (int defaultSize)
    {
        // Initialize.
        //
        if (defaultSize < 10) defaultSize = 100;
        // Requested sizes under 10 have been raised to 100 above, so 5 becomes 100 while 10 is
        // kept.
        m_cache = new Hashtable (defaultSize);
    }

    /**
     * DAEMON.
     */
    public void run()
    {
        try
        {
            // The loop only ends through the outer catch.
            for (;;)
            {
                // Interruptions are ignored; the sweep goes on.
                try
                {
                    Thread
                      currentThread = Thread.currentThread();

                    // Thread.sleep is static and pauses the calling thread, here the sweeper, for
                    // s_cacheInterval milliseconds.
                    currentThread.sleep (s_cacheInterval);
                }
                catch (Exception e)
                {
                }

                long
                    now = System.currentTimeMillis();
                   
                boolean
                    isEmpty = m_cache.size() == 0;
                
                if (DEBUG)
                {
                    if (! isEmpty)
                        dbg.println ("run() : " + m_cache.size() + " : " + now + "\n" + this);

                    if (Boolean.getBoolean ("CipherCache.crash"))
                        throw new Exception ("Debugging Crash");
                }

                Enumeration
                    e = m_cache.keys();

                while (e.hasMoreElements())
                {
                    CryptoKey
                        key = (CryptoKey)e.nextElement();

                    CachedValue
                        value = (CachedValue) m_cache.get (key);

                    // A key whose lookup returns null is treated as not expired and is left alone.
                    boolean
                        expired = value != null && value.isExpired();

                    if (DEBUG)
                        dbg.println ("run() : " + expired + "\n\t" + key + "\n\t" + value);

                    if (expired)
                    {
                        if (DEBUG)
                            dbg.println
                                ("run() : removing\n\t" + key);

                        // Remove key.
                        //
                        m_cache.remove (key);
                    }
                }

                if (DEBUG && ! isEmpty)
                    dbg.println ("run() : done" + "\n" + this);
            }
        }
        catch (Throwable throwable)
        {
            // Any failure in the sweep turns caching off for every instance and empties this
            // cache; afterwards put returns null without storing anything.
            s_cacheTime = 0;
            m_cache.clear();

            if (DEBUG)
                dbg.println ("\n\nrun() : catch" + "\n\t" + throwable + "\n" + this);

            // Thread ends.
            return;
        }
    }

    /**
     * @return whether the sweeper thread is alive or caching is still enabled.
     */
    public boolean isRunning()
    {
        // Before the first put there is no thread, yet this is still true because s_cacheTime is
        // normally nonzero.
        boolean value
          = isAlive()
          || (s_cacheTime != 0);

        if (DEBUG)
            dbg.println ("isRunning() : " + value + "\n" + this);

        return value;
    }

    /**
     * @return whether the sweeper thread is alive.
     */
    public boolean isAlive()
    {
        Thread
          thread = m_thread;

        boolean value =
             thread != null
          && thread.isAlive();

        if (DEBUG)
            dbg.println ("isAlive() : " + value + "\n" + this);

        return value;
    }

    /**
     * Start Daemon.
     */
    private synchronized void start()
    {
        Thread
          thread = m_thread;

        // A thread is only replaced when none exists or the old one has finished.
        boolean needsStart = thread == null || ! thread.isAlive();

        if (needsStart)
        {
           thread = new Thread (this);
           thread.setDaemon( true );

           // With caching off, the thread is created and recorded but never started, so isAlive()
           // stays false.
           if (s_cacheTime > 0)
               thread.start();
        }

        m_thread = thread;

        if (DEBUG)
            dbg.println ("start() : " + needsStart + "\n" + this + "\n\t" + m_thread);
    }

    /**
     * Add Cache.
     */
    public CachedValue put (CryptoKey key, CipherAlgorithm value)
    {
        if (DEBUG)
        {
            dbg.println("put()" + "\n\t" + key + "\n\t" + value);
            // Debug mode only: the timeout is read again on every put, multiplied by 1000 to give
            // milliseconds.
            s_cacheTime = 1000 * Integer.getInteger ("CipherCache.DefaultTimeOut", s_cacheTime);
        }
        
        CachedValue
            cached = null;

        if (s_cacheTime == 0)
          return cached;

        // start() runs only while no thread has been recorded; once one is stored, later puts skip
        // it.
        if (null == m_thread)
          start();

        // On a hit, the existing entry's access time is refreshed and the new value is not stored;
        // on a miss, the method returns what Hashtable.put reports as the key's previous mapping.
        cached = getValue (key);

        if (null != cached)
          cached.refresh();
        else
          cached = (CachedValue) m_cache.put (key, new CachedValue (value));

        return cached;
    }

    /**
     * Get Cache.
     */
    protected CachedValue getValue (CryptoKey key)
    {
        CachedValue
            value = (CachedValue) m_cache.get (key);

        return value;
    }


    /**
     * Get Cache.
     */
    public CipherAlgorithm get (CryptoKey key)
    {
        CipherAlgorithm
            value = null;

        CachedValue
            cached = getValue (key);

        if (DEBUG)
            dbg.println("getValue()" + "\n\t" + key + "\n\t" + cached);

        // A miss returns null; a hit also refreshes the entry's access time, which keeps it away
        // from the sweeper.
        if (null != cached)
        value = cached.get();

        return value;
    }


    /**
     * toString
     */
    public String toString()
    {
        StringBuffer
            buffer = new StringBuffer().append("[").append (CipherCache.class.getName()).append(" @").append(Integer.toHexString(hashCode()));

        try
        {
            buffer.append(" {").append("\n\tsize=").append(String.valueOf (m_cache.size()))
                .append("\n\ttime=").append(String.valueOf (s_cacheTime))
                .append("\n\tinterval=").append(String.valueOf (s_cacheInterval))
                .append("\n\tuser time=").append(String.valueOf (s_userCacheTime))
                .append("\n\tuser interval=").append(String.valueOf (s_userCacheInterval))
                .append("\n\tm_thread=").append(m_thread);

            if (DEBUG)
            {
                Enumeration
                    e = m_cache.keys();

                while (e.hasMoreElements())
                {
                    CryptoKey
                        key = (CryptoKey)e.nextElement();

                    // Runs only in debug mode, printing each key's bytes as a String next to its
                    // entry.
                    buffer.append("\n\t").append (new String (key.getBytes())).append("=").append (String.valueOf (m_cache.get( key )));
                }
            }

            buffer.append("\n}");
        }
        catch (Exception exception)
        {
        }

        return buffer.append("]").toString();
    }

    /**
     * Inner class for the Cache (Values).
     */
    public class CachedValue
    {
        private CipherAlgorithm
            m_value;

        /**
         * The access time starts at construction and moves forward on each refresh() or get().
         */
        private long
            m_atime = System.currentTimeMillis();

        public CachedValue (CipherAlgorithm value)
        {
            m_value = value;

            if (DEBUG)
                dbg.println("CachedValue(" + value +")\n" + this);
        }

        public long refresh()
        {
            return m_atime = System.currentTimeMillis();
        }
        
        public CipherAlgorithm get()
        {
            refresh();

            if (DEBUG)
                dbg.println("get()\n" + this);

            return m_value;
        }

        public boolean isExpired()
        {
            // With s_cacheTime 300000 and access time T, the difference is 0 at T+300000 (not
            // expired) and -1 at T+300001 (expired).
            long difference = s_cacheTime + m_atime - System.currentTimeMillis();
            boolean value = difference < 0;

            if (DEBUG)
                dbg.println ("isExpired() : " + difference + " : " + value + "\n" + this);

            return value;
        }

        public boolean equals (Object object)
        {
            if (object == this)
           {
                if (DEBUG)
                    dbg.println("equals() : true {same}" + "\n" + this);

                return true;
           }

            boolean
                value = false;

            // Equality and hashCode both follow the wrapped algorithm, so a CachedValue also
            // equals a bare algorithm that equals its value.
            if (object instanceof CachedValue)
            {
                CachedValue
                    wrapper = (CachedValue)object;

                value = m_value.equals (wrapper.m_value);
            }
            else
                value = m_value.equals (object);

            if (DEBUG)
                dbg.println("equals() : " + value + "\n" + this);

            return value;
        }
        
        public int hashCode()
        {
            int
                hash = m_value.hashCode();

            if (DEBUG)
                dbg.println ("hashCode() : " + Integer.toHexString (hash) + "\n" + this);

            return hash;
        }
        
        public String toString()
        {
            StringBuffer
                buffer = new StringBuffer().append("[").append (CachedValue.class.getName()).append(" @").append(Integer.toHexString(m_value.hashCode()));

            try
            {
                // The first printed number is the milliseconds left before expiry; it is negative
                // once the entry is expired.
                buffer.append(" {\n\t").append (s_cacheTime + m_atime - System.currentTimeMillis()).append("\n\t").append (m_value).append("\n}");
            }
            catch (Exception exception)
            {
            }

            return buffer.append("]").toString();
        }
    }

	
}
