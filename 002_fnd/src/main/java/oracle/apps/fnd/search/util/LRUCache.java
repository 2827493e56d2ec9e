package oracle.apps.fnd.search.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *  A Least-Recently-Used cache. This class is abstract; sub-classes decide
 *  which objects may be cached and how keys are built.
 */
public abstract class LRUCache {
  static public final String RCS_ID =
    "$Header: LRUCache.java 120.8 2011/03/02 05:41:11 devuser ship $";

  /**
   * Construct the cache.
   *
   * @param    aCacheLimit      maximum cache depth
   */
  protected LRUCache(int aCacheLimit) {
    super();
    m_initCacheSize = aCacheLimit;
    _init(aCacheLimit);
  }

  /**  validates if the object to be stored is valid */
  abstract public boolean isValidObject(Object o);
  abstract public CacheKey makeKey(String[] args);

  /**
   * Access order makes get() count as a use, so eviction drops the least recently read or written
   * entry. With a limit of 2, the sequence put a, put b, get a, put c evicts b. With a limit of
   * zero or less, every put is evicted at once and the cache stays empty.
   */
  private synchronized void _init(final int aCacheLimit) {
    // access-ordered map; the eldest entry is evicted once the limit is exceeded
    _cache = new LinkedHashMap(16, 0.75f, true) {
      protected boolean removeEldestEntry(Map.Entry eldest) {
        return (size() > m_initCacheSize);
      }
    };
  }

  /**
   *  Get an item from the cache.
   *
   *  @param    aKey      CacheKey for the object
   *  @return             data object
   */
  public synchronized Object get(CacheKey aKey) {
    // Entries are stored under aKey.toString(), so keys with the same string form share one entry.
    return _cache.get(aKey.toString());
  }

  /**
   * Returns all cached item from the cache.
   *
   * @return collection of MapEntry objects (key, value)
   * @see java.util.LinkedHashMap
   */
  public synchronized Collection getAll() {
    // The copy is taken under the lock, so later cache changes do not alter the returned list's
    // size.
    return new ArrayList(_cache.entrySet());
  }

  /**
   * Returns all cached item from the cache
   *
   * @return collection of values
   */
  public synchronized Collection getAllValues() {
    return new ArrayList(_cache.values());
  }

  /**
   * Returns the size of the cache.
   *
   * @return int value
   */
  public synchronized int getSize() {
    return _cache.size();
  }

  /**
   * Put an item into the cache.
   *
   * @param    aKey      cache key
   * @param    aObject   object to be cached
   */
  public synchronized void put(CacheKey aKey, Object aObject) {
    // Invalid objects are refused before the map is touched.
    if (! isValidObject(aObject)) {
      throw new ClassCastException("Illegal object to cache");
    }
    _cache.put(aKey.toString(), aObject);
  }
  
   /**
   * Clears the cache.
   *
   */
  public synchronized void clear() {
        _cache.clear();
    } 

    /**
     * Removes an item from the cache.
     *
     * @param    aKey      cache key
    */
    public synchronized void remove(CacheKey aKey) {
        _cache.remove(aKey.toString());
    }

  private int m_initCacheSize;
  private HashMap _cache;
}
