package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.meta.Taxonomy;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.LRUCache;

/**
 * A wrapper for a singleton (Java VM instance) Hsi Taxonomy Cache.
 *
 */
public class TaxonomyCache
{

    public static final String RCS_ID = "$Header: TaxonomyCache.java 120.8 2011/03/02 06:13:37 vsoolapa ship $";

    /**
     * Maximum number of taxonomy trees the LRU cache holds before older entries are dropped.
     */
    private static int m_cacheSize = 50;
    private static LRUCache _txCache;
    private static TaxonomyCache m_txCache;
    private static final String syncOnThis="";

    /**
     * The private constructor which prevents other classes from
     * directly constructing objects of this form.
     */
    private TaxonomyCache()
    {
        // The cache field is static, so the null check inside the lock creates it at most once,
        // even if the constructor runs more than once.
        synchronized(syncOnThis)
        {
            if(_txCache == null)
                _initCache();
        }
    }

    /**
     * Gets the instance of the Taxonomy cache,
     * for use by other processes within the system.
     * @return TaxonomyCache - The TaxonomyCache instance
     */
    public static TaxonomyCache getInstance()
    {
        // Creates the single instance on the first call; later calls return that same instance.
        if (m_txCache == null)
            m_txCache = new TaxonomyCache();

        return m_txCache;
    }

    /**
     * Gets an object from the cache with the specified key.
     * If null is returned, then the object doesn't exist
     * in the cache.
     * @param key - the key value used to lookup the cached object
     */
    public Taxonomy get(CacheKey key)
    {
        return (Taxonomy)_txCache.get(key);
    }

    /**
     * Puts an object into the Hsi Taxonomy LRUCache with the given key.
     */
    public void put(CacheKey key, Taxonomy obj)
    {
        _txCache.put(key, obj);

    }


    /**
     * Removes an object from the Taxonomy LRUCache with the given key.
     */
    public void remove(CacheKey key)
    {
        _txCache.remove(key);
    }


    /**
     * Removes all entries from the cache.
     */
    public void clear()
    {
        _txCache.clear();
    }


    private void _initCache()
    {
        _txCache = new LRUCache(m_cacheSize)
        {
            public boolean isValidObject(Object obj)
            {
                // Only Taxonomy instances are accepted as cache values.
                if (obj instanceof Taxonomy)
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
