/*
 * Maps non-null keys to non-null values in an array of singly linked bucket chains. An entry's
 * bucket is its key hash, with the sign bit cleared, modulo the bucket count. put and remove call
 * rehash before they change a chain. rehash grows the array to 2n+1 once size reaches the upper
 * threshold, or shrinks it once size falls to the lower threshold, and relinks every entry.
 * bytes() estimates memory use from the bucket count, the entry count and fixed per-field sizes.
 */
package oracle.apps.fnd.promise.cache;

import java.util.Dictionary;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

/**
 * An alternative implementation of java.util.Hashtable that reports
 * the amount of its memory usage and allows for cloning of, and cloning from,
 * other instances of MemoryReportingHashtable.
 *
 * This class is not synchronized - it is up to users of
 * this class to ensure that the access to this class
 * is regulated in an undeadlocked and threadsafe way.
 *
 */
public class MemoryReportingHashtable
        extends Dictionary
        implements Duplicable, ByteSized
{

  public static final String RCS_ID = "$Header: MemoryReportingHashtable.java 120.0 2005/05/07 10:47:43 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * Fixed estimate of this object's own fields in bytes, summed in the static block: four 4-byte
   * fields and one 8-byte reference, 24 in all.
   */
  private static int LOCAL_SIZE = 0;

  static
  {
      LOCAL_SIZE += 4;   // size
      LOCAL_SIZE += 4;   // upperThreshold
      LOCAL_SIZE += 4;   // lowerThreshold
      LOCAL_SIZE += 4;   // loadFactor

      LOCAL_SIZE += 8;   // buckets
  }

  /**
   * Walks bucket chains in array order. hasMoreElements does the advancing, so each nextElement
   * call must follow a hasMoreElements call that returned true; calling nextElement twice returns
   * the same entry again.
   */
  protected class TableEnumerator
          implements Enumeration
  {
      boolean walkKeys;
      volatile TableEntry entry;
      volatile int bucket;

      TableEnumerator(boolean walkKeys)
      {
          // Starts before the first bucket so that the first hasMoreElements call moves to bucket
          // 0.
          bucket=-1;
          this.walkKeys=walkKeys;
      }

      public boolean hasMoreElements()
      {
          // With no current entry, scan forward for the next non-empty bucket and stop on the head
          // of its chain.
          if (entry==null)
          {
              bucket++;
              while (bucket<buckets.length)
              {
                  entry=buckets[bucket];
                  if (entry!=null)
                      return true;
                  bucket++;
              }

              return(false);
          }

          TableEntry te=entry;
          entry=entry.next;
          // Guards against an entry whose next link points to itself.
          if (entry==te) throw new InternalError("Cycle detected in hashtable internal structure.");
          if (entry!=null)
              return(true);
          else
              return(hasMoreElements());
      }

      public Object nextElement()
      {
          return(walkKeys ? entry.key : entry.value);
      }
  }

  /**
   * One chain link. hashCode caches the key's hash so that lookups and rehashing can compare and
   * place entries without calling hashCode again.
   */
  protected static class TableEntry
          implements Duplicable
  {
      /**
       * 28 bytes: three 8-byte references and one 4-byte int.
       */
      private static int LOCAL_SIZE = 0;

      static
      {
          LOCAL_SIZE += 8;   // key
          LOCAL_SIZE += 4;   // hashCode
          LOCAL_SIZE += 8;   // value
          LOCAL_SIZE += 8;   // next

      }

      public Object key;
      public int hashCode;
      public Object value;

      public TableEntry next;

      public static int bytes()
      {
          return(LOCAL_SIZE);
      }

      /**
       * Copies the whole rest of the chain recursively, so recursion depth equals chain length;
       * keys and values are shared, not cloned.
       */
      public Object clone()
      {
          TableEntry te=new TableEntry();
          te.key=key;
          te.value=value;
          te.hashCode=hashCode;
          if (next!=null) te.next=(TableEntry)next.clone();

          return(te);
      }
  }


  private int size = 0;
  /**
   * Size at which inserting a new key grows the table; equals (int)(bucketCount * loadFactor).
   */
  private int upperThreshold = 0;
  /**
   * Size at or below which rehash shrinks the table; -1 turns shrinking off, since size is never
   * negative.
   */
  private int lowerThreshold = 0;

  private float loadFactor = 0.0f;

  private TableEntry[] buckets;

  public MemoryReportingHashtable()
  {
    // 101 buckets at load factor 0.75 give an upper threshold of 75.
    this(101);
  }

  public MemoryReportingHashtable(int initialCapacity)
  {
    this(initialCapacity,
         0.75f);
  }

  public MemoryReportingHashtable(int initialCapacity,
                                  float loadFactor)
  {
    buckets = new TableEntry[initialCapacity];
    this.loadFactor = loadFactor;

    upperThreshold = (int) (initialCapacity * loadFactor);
    // New tables start with shrinking disabled.
    lowerThreshold = -1;
  }

  /**
   * Keeps the same bucket count and thresholds and clones each chain into the same index, so the
   * copy's chains change independently while keys and values stay shared.
   */
  public MemoryReportingHashtable(MemoryReportingHashtable it)
  {
    loadFactor = it.loadFactor;
    lowerThreshold = it.lowerThreshold;
    upperThreshold = it.upperThreshold;
    size = it.size;

    buckets = new TableEntry[it.buckets.length];
    for (int i = 0; i < buckets.length; i++)
    {
        if (it.buckets[i] != null)
        {
            buckets[i] = (TableEntry) it.buckets[i].clone();
        }
    }
  }

  public float getLoadFactor()
  {
    return(loadFactor);
  }

  public int getUpperThreshold()
  {
    return(upperThreshold);
  }

  public int getLowerThreshold()
  {
    return(lowerThreshold);
  }

  public int getBucketCount()
  {
    return(buckets.length);
  }

  public int size()
  {
    return(size);
  }

  public boolean isEmpty()
  {
    return(size==0);
  }

  public Enumeration keys()
  {
    return(new TableEnumerator(true));
  }

  public Enumeration elements()
  {
    return(new TableEnumerator(false));
  }

  public Object get(Object key)
  {
      if (key==null) throw new NullPointerException("Key must not be null");
      return(_get(key,false));
  }

  /**
   * Goes through get, so a null key throws NullPointerException; values are never null, so a null
   * result means the key is absent.
   */
  public boolean containsKey(Object o)
  {
    return(get(o)!=null);
  }

  /**
   * Returns the stored key instance equal to o, which may be a different object from o; a null o
   * fails on hashCode.
   */
  public Object getStoredKey(Object o)
  {
    return(_get(o,true));
  }

  private Object _get(Object lookup,
                      boolean keyPlease)
  {
      int hash=lookup.hashCode();
      // The mask clears the sign bit so that a negative hash still gives a non-negative index; for
      // example, hash 205 with 101 buckets lands in bucket 3.
      int bucket=(hash&0x7FFFFFFF) % buckets.length;
      TableEntry te=buckets[bucket];
      while (te!=null)
      {
        // The cached hash is checked first as a cheap filter before equals runs.
        if ((te.hashCode==hash) &&
            (te.key.equals(lookup)))
        {
          return(keyPlease ? te.key : te.value);
        }
        te=te.next;
      }

      return(null);
  }

  /**
   * Linear scan of every bucket and chain, so cost grows with bucket count plus size.
   */
  public boolean contains(Object o)
  {
        if (o==null) throw new NullPointerException("Value may not be null");

        for (int i=0; i<buckets.length; i++)
        {
          TableEntry val=buckets[i];
          while (val!=null)
          {
                if (o.equals(val.value))
                    return(true);
                val=val.next;
          }
        }

        return(false);
  }

  /**
   * Resizes only when a threshold is crossed and reports whether it did; after a true result,
   * callers must recompute bucket indexes.
   */
  public boolean rehash()
  {
      TableEntry[] oldBuckets=buckets;
      int newSize=oldBuckets.length;
      // Below the upper threshold the table only shrinks, and only if size has fallen to the lower
      // threshold.
      if (upperThreshold>size)
      {
        if (lowerThreshold>=size)
        {
          while(true)
          {
              // Halves the candidate as (n-1)/2 until its capacity (int)(n*loadFactor) drops below
              // a quarter of size, with a floor of 11 buckets.
              int oldLower=(int)(newSize*loadFactor);
              if (oldLower<(size/4))
                  break;

              newSize=(newSize-1)/2;
              if (newSize<=11)
              {
                  newSize=11;
                  break;
              }
          }
        }
        else
          return(false);
      }
      else
      {
        // Grows to 2n+1 until capacity exceeds size. Example: 101 buckets at 0.75 with size 75
        // gives 75 <= 75, so 203; then 152 > 75 stops the loop.
        while (((int)(newSize*loadFactor))<=size)
            newSize=newSize*2+1;
      }

      if (newSize==oldBuckets.length)
          return(false);

      buckets = new TableEntry[newSize];
      upperThreshold = (int)(newSize*loadFactor);
      // With 203 buckets the upper threshold is 152 and the lower is 38. Any lower bound under 11
      // becomes -1, so small tables never shrink.
      lowerThreshold = (int)(newSize*loadFactor)/4;
      if (lowerThreshold<11) lowerThreshold=-1;

      for (int i=0; i<oldBuckets.length; i++)
      {
          TableEntry entry=oldBuckets[i];
          TableEntry next;
          // Relinks existing entries by their cached hashes, pushing each onto the head of its new
          // chain, so the order within a chain can reverse.
          while (entry != null)
          {
              next = entry;
              entry = entry.next;

              int hash=(next.hashCode&0x7FFFFFFF) % newSize;

              next.next = buckets[hash];
              buckets[hash] = next;
          }
      }

      return(true);
  }

  public Object put(Object key, Object value)
  {
    // A null key fails below at hashCode.
    if (value==null)
      throw new NullPointerException("Value may not be null");
    int hash=key.hashCode();
    int bucket=(hash&0x7FFFFFFF) % buckets.length;
    TableEntry te=buckets[bucket];
    while (te!=null)
    {
        // For an existing key the value is replaced in place; size and bucket count stay unchanged
        // and the old value is returned.
        if ((te.hashCode==hash)&&(te.key.equals(key)))
        {
            Object ov=te.value;
            te.value=value;
            return(ov);
        }
        te=te.next;
    }

    // Growth happens before the new entry is linked; the recursive call recomputes the bucket for
    // the new array length.
    if (rehash())
        return(put(key,value));

    te=new TableEntry();
    te.key=key;
    te.value=value;
    te.next=buckets[bucket];
    te.hashCode=key.hashCode();
    buckets[bucket]=te;
    size++;

    return(null);
  }

  /**
   * Example: 101 buckets and 10 entries give 808 + 280 + 24 = 1112 bytes.
   */
  public int bytes()
  {
      return((buckets.length * 8) +
             (size * TableEntry.bytes()) +
             LOCAL_SIZE);
  }

  public Object remove(Object key)
  {
      // size is lowered before rehashing so the table can shrink
      size--;
      // If the table resized, size is restored and the removal is retried so that the bucket index
      // matches the new array.
      if (rehash())
      {
          size++;
          return(remove(key));
      }
      int hash=key.hashCode();
      int bucket=(hash&0x7FFFFFFF) % buckets.length;
      TableEntry last=null;
      TableEntry te=buckets[bucket];
      while (te!=null)
      {
        if ((te.hashCode==hash)&&
            (te.key.equals(key)))
        {
          if (last==null)
            buckets[bucket]=te.next;
          else
            last.next=te.next;
          // size stays decremented only when a removal succeeds.
          return(te.value);
        }
        last=te;
        te=te.next;
      }

      // Key not found: undo the early decrement.
      size++;
      return(null);
  }

  public Object clone()
  {
        // Delegates to the copy constructor, so chains are cloned but keys and values are shared.
        return(new MemoryReportingHashtable(this));
  }

  public String toString()
  {
    StringBuffer sb=new StringBuffer();
    Enumeration keys=keys();
    Enumeration values=elements();
    sb.append("{");
    // Runs exactly size times and relies on keys and elements visiting entries in the same order.
    for (int i=0; i<=size-1; i++)
    {
        // hasMoreElements() advances the enumerators
        keys.hasMoreElements();
        values.hasMoreElements();
        String key=keys.nextElement().toString();
        String value=values.nextElement().toString();
        sb.append(key+"="+value);
        if (i<size-1)
            sb.append(", ");
    }
    sb.append("}");

    return(sb.toString());
  }
}
