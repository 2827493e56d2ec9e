/*
 * Implements a chained hash map on Dictionary with no locking. It keeps an array of buckets, each
 * a singly linked list of entries that store their key's hash, so lookups compare hashes before
 * calling equals. put doubles the array plus one through rehash once count reaches threshold
 * (capacity times loadFactor), remove unlinks an entry from its chain, and clear empties the
 * buckets without shrinking. The table and count are transient, so custom serialization writes
 * each key and value pair and rebuilds the table on read.
 */
package oracle.apps.fnd.framework;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import oracle.apps.fnd.common.VersionInfo;

public class NonSynchronizedHashtable extends Dictionary implements Cloneable, Serializable {
  public static final String RCS_ID = "$Header: NonSynchronizedHashtable.java 120.1 2005/06/05 14:09:40 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  private transient HashtableEntry table[];
  private transient int count;
  private int threshold;
  private float loadFactor;  

  public NonSynchronizedHashtable(int initialCapacity, float loadFactor) {
    if ((initialCapacity <= 0) || (loadFactor <= 0.0))
      throw new IllegalArgumentException();
    this.loadFactor = loadFactor;
    this.table = new HashtableEntry[initialCapacity];
    // With the defaults of 101 and 0.75, threshold is (int) 75.75 = 75.
    this.threshold = (int) (initialCapacity * loadFactor);
  }

  public NonSynchronizedHashtable(int initialCapacity) {
    this(initialCapacity, 0.75F);
  }

  public NonSynchronizedHashtable() {
    this(101, 0.75F);
  }

  public int size() {
    return this.count;
  }

  public boolean isEmpty() {
    return this.count == 0;
  }

  public Enumeration keys() {
    return new HashtableEnumerator(this.table, true);
  }

  public Enumeration elements() {
    return new HashtableEnumerator(this.table, false);
  }

  public boolean contains(Object value) {
    if (value == null) {
      // Null values are refused, so a null result from get or remove always means the key was
      // absent.
      throw new NullPointerException();
    }
    HashtableEntry[] arr= this.table;
    // This is a linear scan over every bucket and chain, comparing values with equals.
    for (int i = arr.length; i-- > 0; ) {
      for (HashtableEntry e = arr[i]; e != null; e = e.next) {
        if (e.value.equals(value)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean containsKey(Object key) {
    HashtableEntry[] arr = this.table;
    int hash = key.hashCode();
    // The mask clears the sign bit so the index is never negative: a hash of -5 becomes
    // 2147483643, and 2147483643 % 101 = 29. A null key throws NullPointerException from hashCode.
    for (HashtableEntry e = arr[((hash & 0x7FFFFFFF) % arr.length)]; e != null; e = e.next) {
      if ((e.hash == hash) && (e.key.equals(key))) {
        return true;
      }
    }
    return false;
  }

  public Object get(Object key) {
    HashtableEntry[] arr = this.table;
    int hash = key.hashCode();
    for (HashtableEntry e = arr[((hash & 0x7FFFFFFF) % arr.length)]; e != null; e = e.next) {
      if ((e.hash == hash) && (e.key.equals(key))) {
        return e.value;
      }
    }
    return null;
  }

  protected void rehash() {
    int oldCapacity = this.table.length;
    HashtableEntry[] oldTable = this.table;
    // A capacity of 101 grows to 203, and the new threshold is (int) (203 * 0.75) = 152.
    int newCapacity = oldCapacity * 2 + 1;
    HashtableEntry[] newTable = new HashtableEntry[newCapacity];

    this.threshold = (int) (newCapacity * this.loadFactor);
    this.table = newTable;

    for (int bucket = oldCapacity; bucket-- > 0; ) {
      for (HashtableEntry oldEntry = oldTable[bucket]; oldEntry != null; ) {
        HashtableEntry movedEntry = oldEntry;
        oldEntry = oldEntry.next;
        // Each entry is pushed onto the head of its new bucket, so entries that share a bucket
        // come out in reverse order; the stored hash spares a second hashCode call.
        int index = (movedEntry.hash & 0x7FFFFFFF) % newCapacity;
        movedEntry.next = newTable[index];
        newTable[index] = movedEntry;
      }
    }
  }

  public Object put(Object key, Object value) {
    if (value == null) {
      throw new NullPointerException();
    }

    HashtableEntry[] arr = this.table;
    int hash = key.hashCode();
    int index = (hash & 0x7FFFFFFF) % arr.length;
    for (HashtableEntry e = arr[index]; e != null; e = e.next) {
      if ((e.hash == hash) && (e.key.equals(key))) {
        Object oldValue = e.value;
        e.value = value;
        return oldValue;
      }
    }
    // Growth is checked only for new keys; with the defaults, adding a 76th key while count is 75
    // triggers rehash first.
    if (this.count >= this.threshold) {
      rehash();
      // The retry recomputes the bucket; arr and index still refer to the old table.
      return put(key, value);
    }
    HashtableEntry e = new HashtableEntry();
    e.hash = hash;
    e.key = key;
    e.value = value;
    e.next = arr[index];
    arr[index] = e;
    this.count += 1;
    return null;
  }

  public Object remove(Object key) {
    HashtableEntry[] arr = this.table;
    int hash = key.hashCode();
    int index = (hash & 0x7FFFFFFF) % arr.length;
    HashtableEntry entry = arr[index];
    // prev trails entry so a match can be unlinked; a null prev means the match heads the bucket.
    for (HashtableEntry prev = null; entry != null; entry = entry.next) {
      if ((entry.hash == hash) && (entry.key.equals(key))) {
        if (prev != null)
          prev.next = entry.next;
        else {
          arr[index] = entry.next;
        }
        this.count -= 1;
        return entry.value;
      }
      prev = entry;
    }

    return null;
  }

  public void clear() {
    HashtableEntry[] arr = this.table;
    // Capacity and threshold stay as they are, so a cleared table does not rehash again until
    // count reaches the old threshold.
    for (int i = arr.length; --i >= 0; ) {
      arr[i] = null;
    }

    this.count = 0;
  }

  public Object clone() {
    try {
      // super.clone copies count, threshold and loadFactor; the table array and every chain are
      // then rebuilt so the copy's links are independent, while the keys and values themselves are
      // shared.
      NonSynchronizedHashtable copy = (NonSynchronizedHashtable) super.clone();
      copy.table = new HashtableEntry[this.table.length];
      for (int i = this.table.length; i-- > 0; ) {
        copy.table[i] = (this.table[i] != null ? (HashtableEntry) this.table[i].clone() : null);
      }

      return copy;
    } catch (CloneNotSupportedException cloneException) {
    }
    throw new InternalError();
  }

  public String toString() {
    /* returns the "{key=Value, key2=value2}" format */
    int max = size() - 1;
    StringBuffer buf = new StringBuffer();
    // Both enumerators walk the same table in the same order, so the i-th key pairs with the i-th
    // value.
    Enumeration k = keys();
    Enumeration e = elements();
    buf.append("{");

    for (int i = 0; i <= max; i++) {
      String sk = k.nextElement().toString();
      String sv = e.nextElement().toString();
      buf.append(sk + "=" + sv);
      if (i < max)
        buf.append(", ");
    }
    buf.append("}");
    return buf.toString();
  }

  class HashtableEnumerator implements Enumeration {
    boolean keys;
    int index;
    HashtableEntry[] table;
    HashtableEntry entry;

    HashtableEnumerator(HashtableEntry[] table, boolean keys) {
      this.table = table;
      this.keys = keys;
      this.index = table.length;
    }

    public boolean hasMoreElements() {
      if (this.entry != null) {
        return true;
      }
      // Scans downward from the last bucket and stops at the first non-empty one, leaving entry at
      // its head.
      while ((this.index-- > 0) && ((this.entry = this.table[this.index]) == null)) {
        ;
      }
      return this.entry != null;
    }

    public Object nextElement() {
      if (this.entry == null) {
        while ((this.index-- > 0) && ((this.entry = this.table[this.index]) == null)) {
          ;
        }
      }
      if (this.entry != null) {
        HashtableEntry current = this.entry;
        this.entry = current.next;
        // One class serves both keys() and elements(); the keys flag picks which field is
        // returned.
        return this.keys ? current.key : current.value;
      }
      throw new NoSuchElementException("HashtableEnumerator");
    }
  }

  class HashtableEntry {
    int hash;
    Object key;
    Object value;
    HashtableEntry next;

    HashtableEntry() {}

    protected Object clone() {
      HashtableEntry copy = new HashtableEntry();
      copy.hash = this.hash;
      copy.key = this.key;
      copy.value = this.value;
      // Copies the rest of the chain recursively, so the call depth equals the chain length.
      copy.next = (this.next != null ? (HashtableEntry) this.next.clone() : null);

      return copy;
    }
  }

  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.defaultWriteObject();
    // The table length is written so readObject can cap the rebuilt size; the count tells it how
    // many pairs follow.
    stream.writeInt(this.table.length);
    stream.writeInt(this.count);
    for (int i = this.table.length-1; i >= 0; i--) 
    {
    	for (HashtableEntry  node  = this.table[i]; node != null; node = node.next) 
    	{
    		stream.writeObject(node.key);
    		stream.writeObject(node.value);
    	}
    }
    
  }

  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    stream.defaultReadObject();

    int origLength = stream.readInt();
    int elements = stream.readInt();

    // With 10 elements and loadFactor 0.75 this gives 7 + 0 + 3 = 10; an even result above the
    // element count is reduced by one to make it odd.
    int length = (int) (elements * this.loadFactor) + elements / 20 + 3;
    if ((length > elements) && ((length & 0x1) == 0)) {
      length--;
    }
    // A non-positive origLength is ignored; otherwise the new table is never larger than the
    // serialized one.
    if ((origLength > 0) && (length > origLength)) {
      length = origLength;
    }

    this.table = new HashtableEntry[length];
    this.count = 0;

    // Each pair goes through put, which hashes again and may rehash against the threshold restored
    // by defaultReadObject.
    for (; elements > 0; elements--)
      put(stream.readObject(), stream.readObject());
  }

  private static final long serialVersionUID = 1421746759512286392L;
}
