package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.LRUCache;

/**
 * A wrapper for a cache of RelationalSearchableObjects.
 */
public class RsoCache
{

    public static final String RCS_ID = "$Header: RsoCache.java 120.4 2011/03/02 06:12:56 vsoolapa ship $";

    /**
     * Maximum number of objects the LRU cache holds before older entries are dropped.
     */
    private static int m_cacheSize = 25;
    private static LRUCache _rsoCache;
    private static RsoCache m_rsoCache;
    private static final String syncOnThis="";

    /**
     * The private constructor which prevents other classes from
     * directly constructing objects of this form.
     */
    private RsoCache()
    {
        // The cache field is static, so the null check inside the lock creates it at most once,
        // even if the constructor runs more than once.
        synchronized(syncOnThis)
        {
            if(_rsoCache == null)
                _initCache();
        }
    }


    /**
     * Gets the instance of the RelationalSearchableObject cache,
     * for use by other processes within the system.
     *
     * @return RsoCache - The RsoCache instance
     */
    public static RsoCache getInstance()
    {
        // Creates the single instance on the first call; later calls return that same instance.
        if (m_rsoCache == null)
            m_rsoCache = new RsoCache();
        return m_rsoCache;
    }


    /**
     * Gets an entry from the cache for the specified cache key
     * @param key the cache key
     * @return the associated RelationalSearchableObject
     */
    public RelationalSearchableObject get(CacheKey key)
    {
        // Returns whatever the LRU cache holds for the key, cast to the object type.
        return (RelationalSearchableObject)_rsoCache.get(key);
    }


    /**
     * Puts an entry in the cache under the specified cache key
     * @param key the cache key
     * @param rso the associated RelationalSearchableObject
     */
    public void put(CacheKey key, RelationalSearchableObject rso)
    {
        _rsoCache.put(key, rso);
    }


    public void remove(CacheKey key)
    {
        _rsoCache.remove(key);
    }
    public void clear()
    {
        _rsoCache.clear();
    }


    private void _initCache()
    {
        _rsoCache = new LRUCache(m_cacheSize)
        {
            public boolean isValidObject(Object obj)
            {
                // Only RelationalSearchableObject instances are accepted as cache values.
                if (obj instanceof RelationalSearchableObject)
                    return true;
                return false;
            }

            public CacheKey makeKey(String[] keyVals)
            {
                // A null or empty key array throws a RuntimeException. Otherwise each value
                // becomes one key part, in array order.
                if(keyVals == null)
                    throw new RuntimeException("Null parameters to make key");
                if(keyVals.length == 0)
                    throw new RuntimeException("No parameters to make key");

                CacheKey key = new CacheKey();
                for(int i =0; i<keyVals.length; i++)
                    key.addKeyPart(keyVals[i]);

                return key;
            }
        };
    }

}
