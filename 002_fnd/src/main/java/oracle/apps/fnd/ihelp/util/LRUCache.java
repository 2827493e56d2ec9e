package oracle.apps.fnd.ihelp.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import java.lang.ref.WeakReference;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * Element replacement strategy:
 * <p>This cache is based on LRU algorithm
 * In each storage item, a variable named `time' is maintained to implement 
 * the LRU algorithm.
 * 
 */
public class LRUCache
{
  public static final String RCS_ID      =
    "$Header: LRUCache.java 120.0 2005/08/26 12:00:04 rroe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, 
                                    "oracle.apps.fnd.ihelp.contents.util");

  /** 
   * _maxLoad is the maximum number of items allowed in the Cache.
   * If _count reaches _maxLoad a replacement is made. 
   */
  private int _maxLoad;
  /**
   * _count is the number of keys in _store. put increments it only for new keys, and _evict
   * decrements it.
   */
  private int _count;
  /**
   * Logical clock: every create, read or update of an item takes the next value, so the smallest
   * _time marks the least recently used item. It advances only within synchronized cache methods.
   */
  private long _fineTime = 0;
  private Map _store;

/* ----------------------------------------------------------------------------
 * Name   : LRUCache
 * Input  : maxLoad. Maximum number of items allowed in cache
 * Output : None
 * Purpose: Constructor
 * ---------------------------------------------------------------------------- */
  public LRUCache(int maxLoad)
  {
    _initCache(maxLoad, null);  
  }

/* ----------------------------------------------------------------------------
 * Name   : LRUCache
 * Input  : maxLoad. Maximum number of items allowed in cache.
 *          reaper Thread started in place of the default reaper, which
 *          periodically evicts the least recently used item
 * Output : None
 * Purpose: Constructor
 * ---------------------------------------------------------------------------- */
  public LRUCache(int maxLoad, Thread reaper)
  {
    _initCache(maxLoad, reaper);  
  }

  private void _initCache(int maxLoad, Thread reaper) {
    _maxLoad = maxLoad;  
    _store = new HashMap(maxLoad);
    if (reaper == null) reaper = new DefaultReaper(this);
    // The reaper starts inside the constructor. A supplied thread replaces the default, and its
    // behaviour is up to the caller.
    reaper.start();
  }

/* ----------------------------------------------------------------------------
 * Name   : put 
 * Input  : key and data.
 * Output : None
 * Purpose: Puts an item to the cache. 
 * ---------------------------------------------------------------------------- */
  public synchronized void put(String key, Object data)
  {
    // Eviction runs before the lookup, so updating an existing key while full also removes one
    // item.
    if (_count == _maxLoad)
      _evict();
    StorageItem item = (StorageItem)_store.get(key);
    if (item == null) {
      item = new StorageItem(data);   
      _count++;
    }
    else
      item.putData(data);
    _store.put(key, item);
  }

/* ----------------------------------------------------------------------------
 * Name   : get(key)
 * Input  : key
 * Output : object corresponding to the key or null of no such object
 * Purpose: Retrieves data from the cache. The data returned is the object the
 *          is mapped to the key object.
 * ---------------------------------------------------------------------------- */
  public synchronized Object get(String key)
  {
    StorageItem item = (StorageItem)_store.get(key);
    // A read counts as use, because getData advances the item's time.
    return (item != null)? item.getData() : null;
  }

/* ----------------------------------------------------------------------------
 * Name   : _evict
 * Input  : None
 * Output : None
 * Purpose: Removes the least recently used item from the cache
 * ---------------------------------------------------------------------------- */
  private synchronized void _evict()
  {
    // Every eviction scans all items. Times are unique, so exactly one item holds the lowest.
    Collection strgItems = _store.values();
    long lowStmp = Long.MAX_VALUE;
    StorageItem deletedItem = null;
    Iterator itr = strgItems.iterator();
    while (itr.hasNext()) {
      StorageItem item = (StorageItem)itr.next();
      long timeStmp = item.getTime();
      if (timeStmp < lowStmp) {
        lowStmp = timeStmp;
        deletedItem = item;
      }
    }
    if (deletedItem != null) {
      // Removing through the values view also removes the mapping from _store.
      strgItems.remove(deletedItem);
      _count--;
    }
  }

  private long _getDiscreetTime() {
    return _fineTime++;
  }

  private class StorageItem
  {
    public Object _data = null;
    public long   _time = 0;
    
    public StorageItem(Object obj) {
      _time = _getDiscreetTime();
      _data = obj;
    }

    public Object getData() {
      _time = _getDiscreetTime();
      return _data;
    }

    public void putData(Object obj) {
      _time = _getDiscreetTime();
      _data = obj;
    }

    public long getTime() {
      return _time;
    }
  }

  private static class DefaultReaper extends Thread {
    /**
     * 20 * 60 * 1000 = 1,200,000 ms.
     */
    private static final int _REAPER_TIMEOUT = 20 * 60 * 1000; // 20 Minute timeout

    private final WeakReference _cacheRef;

    public DefaultReaper(LRUCache cache) {
      // A daemon thread, so it does not keep the JVM running.
      setDaemon(true);
      _cacheRef = new WeakReference(cache);
    }

    public void run() {
      while (!interrupted()) {
        // wait needs this thread object's monitor. That is not the cache lock, which _evict takes
        // itself.
        synchronized (this) {
          try {
            wait(_REAPER_TIMEOUT);
          } catch (InterruptedException e) {
            return;
          }
        }
        // One least recently used item is evicted every 20 minutes, whatever the load. An
        // interrupt during the wait, or the cache being collected, ends the thread.
        LRUCache cache = (LRUCache)_cacheRef.get();
        if (cache == null) return;
        cache._evict();
      }
    }
  }
}
