/*
 * Keeps keys and values in two parallel lists held in step by index, so a key's position in mKeys
 * is its value's position in mValues. Lookups are linear scans using equals, which suits small
 * maps.
 */
package oracle.apps.fnd.framework.service;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * A small map that keeps its entries in the order they were first put. Putting an existing key
 * replaces its value in place.
 */
public class OrderedArrayMap implements Serializable
{
  private ArrayList mKeys;
  private ArrayList mValues;

  public OrderedArrayMap()
  {
    this(10);
  }

  public OrderedArrayMap(int initialCapacity)
  {
    mKeys = new ArrayList(initialCapacity);
    mValues = new ArrayList(initialCapacity);
  }

  public Object get(Object key)
  {
    int i = mKeys.indexOf(key);
    return (i < 0) ? null : mValues.get(i);
  }

  /**
   * put("a",1), put("b",2), put("a",3) keeps the order a, b with a mapped to 3.
   */
  public void put(String key, Object value)
  {
    int i = mKeys.indexOf(key);
    if (i < 0)
    {
      mKeys.add(key);
      mValues.add(value);
    }
    else
    {
      mValues.set(i, value);
    }
  }

  public void remove(String key)
  {
    int i = mKeys.indexOf(key);
    if (i >= 0)
    {
      mKeys.remove(i);
      mValues.remove(i);
    }
  }

  /**
   * Keys in insertion order.
   */
  public Enumeration keys()
  {
    // Enumerates a copy of the keys, so later puts or removes do not disturb an enumeration
    // already in progress.
    return Collections.enumeration(new ArrayList(mKeys));
  }

  public int size()
  {
    return mKeys.size();
  }
}
