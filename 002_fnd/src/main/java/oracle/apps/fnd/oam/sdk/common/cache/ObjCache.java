package oracle.apps.fnd.oam.sdk.common.cache;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//
// Base class that may be used as a cache
// for objects that often need to be cached.
// Objects are stored in lists keyed by cache name.
//

public class ObjCache
{
  public static final String RCS_ID = "$Header: ObjCache.java 120.0 2005/05/07 10:29:22 appldev noship $";

  /**
   * Maps key.toString() to a Vector of ObjDataPair. Keys with the same string share one list, and
   * lookups by name must use that string.
   */
  private Hashtable m_cache;
  private boolean    m_override = true;

  //
  // Class constructor.
  // When override is true, putObj replaces the last object stored
  // under a key instead of appending to it.
  //
  public ObjCache(boolean override)
  {
    m_cache = new Hashtable();
    m_override = override;
  }

  // method: internal_destroyObj
  // Intended to be empty.
  // Overridden by any class that needs to release cached objects.
  protected void internal_destroyObj(Object obj, Object key)
  {}

  // method: selectObjFromList.
  // Default implementation:
  // Picks first object then moves it to the end so that the next
  // object will go to the head...
  protected ObjDataPair selectObjFromList(Vector list, String cacheKey)
  {
    // The list must be non-empty. Round robin: [A,B,C] returns A and leaves [B,C,A].
    ObjDataPair data = (ObjDataPair) list.firstElement();

    // loop the order array if we need to...
    if (list.size() > 1)
    {
      list.removeElementAt(0);
      list.addElement(data);
    }
    return data;
  }

  // method: putObj
  public void putObj(Object obj, Object key)
  {
    // A null key throws NullPointerException here.
    String cacheKey = key.toString();
    Vector vector   = (Vector) m_cache.get(cacheKey);
    ObjDataPair pair     = new ObjDataPair(obj, key);

    if (vector == null)
    {
      // Emptied lists stay in the table. Only destroyObjs(String) and destroyAllObjs drop keys, so
      // readers handle empty lists.
      vector = new Vector();
      m_cache.put(cacheKey, vector);
      vector.addElement(pair);
    }
    else
    {
      // replace last entry if in override mode
      if (m_override && vector.size() > 0)
      {
        // if override, simply overwrite last object with this one.
        ObjDataPair oldPair = (ObjDataPair) vector.lastElement();
        // Putting the same object again swaps in a new pair without destroying the object.
        if (oldPair.obj != obj)        // a different object is being replaced
          internal_destroyObj(oldPair.obj, oldPair.data);
        oldPair = null;                // for GC
        // With override on, a list never holds more than one pair.
        vector.setElementAt(pair, vector.size()-1);
      }
      else
      {
        vector.addElement(pair);
      }
    }
  }

  // method: getObjCount
  // Return the number of pairs...
  public int getObjCount()
  {
    Enumeration tables = m_cache.elements();
    int count = 0;

    while (tables.hasMoreElements())
    {
      Vector vector = (Vector) tables.nextElement();
      if (vector != null)
        count += vector.size();
    }

    return count;
  }

  // method: getObjCount
  // Return the number of objects for a specific key.
  public int getObjCount(String cacheName)
  {
    Vector vector = (Vector) m_cache.get(cacheName);
    int count = 0;

    if (vector != null)
      count = vector.size();

    return count;
  }

  // method: getObjs
  // return all objects stored under a key.
  public Vector getObjs(String cacheName)
  {
    // This is the live list, not a copy, and it is null for an unknown key.
    return (Vector) m_cache.get(cacheName);
  }

  // method: getObj
  // Return a specific object. Return null if not found.
  public ObjDataPair getObj(String cacheName)
  {
    Vector vector = (Vector) m_cache.get(cacheName);
    ObjDataPair data     = null;

    if (vector != null && vector.size() != 0)
      data = selectObjFromList(vector, cacheName);

    return data;
  }

  // method: destroyObjs
  // Destroy ALL objects stored under a key.
  public int destroyObjs(String cacheName)
  {
    Vector vector = (Vector) m_cache.get(cacheName);
    int count = 0;

    if (vector != null && vector.size() != 0)
    {
      for (int ix=0; ix < vector.size(); ix++)
      {
        ObjDataPair pair = (ObjDataPair) vector.elementAt(ix);
        internal_destroyObj(pair.obj, pair.data);
        pair = null;          // for GC
        count++;
      }
      // Emptied before the key is dropped, so a list already handed out by getObjs is seen as
      // empty too.
      vector.setSize(0);
      // now remove key from it
      m_cache.remove(cacheName);
    }

    return count;
  }

  // method: removeObj
  // Remove the first instance of a specific object under a key.
  // Return number of instances removed.
  public int removeObj(Object obj, String cacheName)
  {
    Vector vector = (Vector) m_cache.get(cacheName);
    int count = 0;

    if (vector != null && vector.size() != 0)
    {
      for (int ix=0; ix < vector.size(); ix++)
      {
        ObjDataPair pair = (ObjDataPair) vector.elementAt(ix);
        if (obj == pair.obj)
        {
          count++;
          // Stops at the first match, so at most one pair is removed.
          vector.removeElementAt(ix);
          pair = null;          // for GC
          break;
        }
      }
    }

    return count;
  }

  // method: removeObj
  // Remove all instances of a specific pair.
  // Return ttl instances found for obj and removed.
  public int removeObj(Object obj)
  {
    Enumeration tables = m_cache.elements();
    int ttlRemoved = 0;
    Vector  vector;

    while (tables.hasMoreElements())
    {
      vector = (Vector) tables.nextElement();
      if (vector == null)
        continue;

      // cycle thru and remove all occurances of obj
      int ix=0;
      // The index moves on only when nothing was removed, because a removal shifts later pairs
      // down.
      while (ix < vector.size())
      {
        if (obj == ((ObjDataPair) vector.elementAt(ix)).obj)
        {
          vector.removeElementAt(ix);
          ++ttlRemoved;
        }
        else
          ++ix;
      }
    }
    return ttlRemoved;
  }

  // method: destroyObj
  // Remove and destroy a specific object stored under a key.
  // Return 1 if object found and removed, or 0 if obj not found.
  public int destroyObj(Object obj, String cacheName)
  {
    Vector vector = (Vector) m_cache.get(cacheName);
    int count = 0;

    if (vector != null && vector.size() != 0)
    {
      for (int ix=0; ix < vector.size(); ix++)
      {
        ObjDataPair pair = (ObjDataPair) vector.elementAt(ix);

        if (obj == pair.obj)
        {
          // destroy object
          internal_destroyObj(pair.obj, pair.data);
          // now remove the pair from the array
          count++;

          vector.removeElementAt(ix);
          pair = null;          // for GC
          break;
        }
      }
    }

    return count;
  }

  // method: getAllObjKeyPairs
  // Enumerate all pairs in the cache; each pair is removed
  // from the cache as it is returned.
  public Enumeration getAllObjKeyPairs()
  {
    // This drains the cache: pairs are removed without internal_destroyObj, and keys stay with
    // empty lists.
    return new AllObjsEnum();
  }

  // method: destroyObjs (with filter)
  // Destroy all pairs accepted by the filter.
  public int destroyObjs(CachedObjFilter cacheFilter)
  {
    if (cacheFilter == null)
      return 0;

    Enumeration tables = m_cache.elements();
    int      count  = 0;
    Vector   vector = null;

    while (tables.hasMoreElements())
    {
      vector = (Vector) tables.nextElement();
      if (vector == null)
        continue;

      // now remove all accepted pairs from cache
      int ix=0;
      // The index moves on only when nothing was removed; each pair is destroyed before it leaves
      // the list.
      while (ix < vector.size())
      {
        ObjDataPair thisPair = (ObjDataPair) vector.elementAt(ix);
        if (cacheFilter.acceptCachedObj(thisPair.obj, thisPair.data))
        {
          internal_destroyObj(thisPair.obj, thisPair.data);
          vector.removeElementAt(ix);
          thisPair = null;
          count++;
        }
        else
          ++ix;
      }
    }

    return count;
  }

  // method: selectObjs
  // Allocate and return a vector of pairs selected by filter.
  public Vector selectObjs(CachedObjFilter cacheFilter)
  {
    // The returned Vector is new, but the pairs in it are the cached instances.
    Enumeration tables     = m_cache.elements();
    Vector      outVector  = null;
    Vector      vector     = null;
    ObjDataPair        thisPair   = null;

    // setup vector to return
    outVector  = new Vector();

    // go across all holding vectors and pick the accepted pairs
    while (tables.hasMoreElements())
    {
      vector = (Vector) tables.nextElement();
      if (vector == null)
        continue;

      for (int ix=0; ix < vector.size(); ++ix)
      {
        thisPair = (ObjDataPair) vector.elementAt(ix);

        if (cacheFilter == null)                                // no filter: take every pair
          outVector.addElement(thisPair);
        else if (cacheFilter.acceptCachedObj(thisPair.obj, thisPair.data))
          outVector.addElement(thisPair);
      }
    }

    return outVector;
  }

  // method: destroyAllObjs
  // Destroy ALL objects and cache...
  public void destroyAllObjs()
  {
    Enumeration tables = m_cache.elements();
    Vector    vector = null;

    // cycle thru all vectors destroying every object
    while (tables.hasMoreElements())
    {
      vector = (Vector) tables.nextElement();
      if (vector == null)
        continue;

      for (int ix=0; ix < vector.size(); ++ix)
      {
        ObjDataPair pair = (ObjDataPair) vector.elementAt(ix);

        internal_destroyObj(pair.obj, pair.data);
        pair = null;          // for GC

      }
      // Keys are dropped with clear after the loop, not during the enumeration.
      vector.setSize(0);
      vector = null;          // for GC
    }

    // and then nuke the table
    m_cache.clear();
  }

  //
  // Class to move thru all entries in cache
  //
  private class AllObjsEnum implements Enumeration
  {
    private Enumeration  en;
    private Vector        v;

    public AllObjsEnum()
    {
      en = m_cache.elements();
      // v stays null only when the cache has no keys.
      if (en.hasMoreElements())
        v = (Vector) en.nextElement();
    }

    public boolean hasMoreElements()
    {
      if (v == null)
        return false;

      if (v.size() == 0)   // go check for next
      {
        if (en.hasMoreElements())
        {
          v = (Vector) en.nextElement();
          // Skips any run of empty lists.
          return hasMoreElements();
        }

        return false;
      }

      return true;
    }

    public Object nextElement()
    {
      // Call hasMoreElements first; it moves v on to a non-empty list.
      Object o = v.elementAt(0);
      v.removeElementAt(0);
      return o;
    }
  }

}
