package oracle.apps.fnd.promise.cache;

import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;

/**
 * Chunks live in a two-level table, PrimaryKey to chunk key to Wrapper, and in a doubly linked
 * Wrapper list that enumerations walk in insertion order.
 */
public class LocalRandomAccessCache implements RandomlyAccessable, LocallyCached, CacheEnumerationFactory, ByteSized {
  public static final String RCS_ID = "$Header: LocalRandomAccessCache.java 120.0 2005/05/07 10:47:30 relacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  ////////////////////////////////////////////////////////////////////////////
  //
  // M E M B E R   V A R I A B L E S
  //

  private Wrapper head;
  /**
   * head and tail are both null exactly when no chunk is linked.
   */
  private Wrapper tail;

  // The structure of the elements contained herein is a nested hashtable.  The
  // outer hashtable (elements) contains the correspondence between the 
  // PrimaryKey and the hashtable containing the Chunk objects themselves.
  private MemoryReportingHashtable elements = new MemoryReportingHashtable();
  /**
   * elementBytes counts inner tables and Wrappers, keyBytes the stored PrimaryKeys; bytes() adds
   * the outer table. Chunk sizes are never counted.
   */
  private int elementBytes = 0;
  private int keyBytes = 0;

  // Hashtable keyed on Wrapper objects mapping to the list of enumerators
  // that are currently waiting over that Wrapper object.
  private MemoryReportingHashtable enumerators = new MemoryReportingHashtable(5);

  // Dump the contents of this Cache to a human-readable String.
  @Override
  public synchronized String toString() {
    StringBuffer buffer = new StringBuffer();

    // Get pointer to head node and go through all of the Chunks, appending
    // a line to the buffer for by-chunk enumeration.
    buffer.append("LocalRandomAccessCache[chunks: {\n");
    Wrapper wrapper = head;
    while(wrapper != null) {
      buffer.append("    ");
      buffer.append(wrapper.chunk.getPrimaryKey());
      buffer.append(",");
      buffer.append(wrapper.chunk.getChunkKey());
      buffer.append(" ==> ");
      buffer.append(wrapper.chunk);
      buffer.append("\n");
      wrapper = wrapper.next;
    }
    buffer.append("}]");
    return buffer.toString();
  }

  /**
   * Construct a new LocalRandomAccessCache with no entries to start.
   */
  public LocalRandomAccessCache() {
  }

  /**
   * Create a MemoryReportingHashtable with the appropriate settings for
   * the contained Chunk objects.
   */
  private MemoryReportingHashtable createElementHashtable() {
    return new MemoryReportingHashtable(5, .90f);
  }

  /**
   * Get the total size of this Cache.
   */
  @Override
  public int bytes() {
    return elementBytes + keyBytes + elements.bytes();
  }

  /**
   * Get whether or not this is a non-blocking cache.
   */
  @Override
  public boolean isGuaranteedNotToBlock() {
    return true;
  }

  @Override
  public synchronized Chunk getChunk(PrimaryKey primaryKey, Object chunkKey) {
    MemoryReportingHashtable table = (MemoryReportingHashtable)elements.get(primaryKey);
    if(table == null) {
      return null;
    } else {
      Wrapper wrapper = (Wrapper)table.get(chunkKey);
      return wrapper == null ? null : wrapper.chunk;
    }
  }

  /**
   * @see RandomlyAccessable
   */
  @Override
  public synchronized Chunk putChunk(Chunk chunk) {
    // Throw if we are being asked to place a null chunk.
    if(chunk == null) {
      throw new NullPointerException("Cannot insert a null chunk--use removeChunk instead");
    }

    // Get Chunk and PrimaryKeys.
    PrimaryKey primaryKey = chunk.getPrimaryKey();
    Object chunkKey = chunk.getChunkKey();

    // Attempt to get existing Hashtable.
    MemoryReportingHashtable table = (MemoryReportingHashtable)elements.get(primaryKey);
    if(table == null) {
      // Create element hashtable.
      table = createElementHashtable();
      elements.put(primaryKey, table);
      // The key is counted once, when its inner table is created; removeChunk subtracts it when
      // that table empties.
      elementBytes += table.bytes();
      keyBytes += primaryKey.bytes();
    } else {
      // Canonize incoming chunk's primary key (makes sure that a single
      // instance of it is shared between all outer hashtable's siblings).
      chunk.canonizePrimaryKey((PrimaryKey)elements.getStoredKey(primaryKey));
    }

    Wrapper wrapper = (Wrapper)table.get(chunkKey);
    if(wrapper == null) {
      // Create new wrapper.
      wrapper = new Wrapper();
      elementBytes += Wrapper.LOCAL_BYTES;

      // Link in list of wrappers.
      wrapper.previous = tail;
      if(tail != null) {
        tail.next = wrapper;
      } else {
        head = wrapper;
      }
      tail = wrapper;

      // Set entry in hashtable to our Wrapped Chunk.
      wrapper.chunk = chunk;
      
      // Store in hashtable while accurately recording thereby introduced
      // byte-size changes.
      elementBytes -= table.bytes();
      table.put(chunkKey, wrapper);
      elementBytes += table.bytes();

      return null;
    } else {
      // Replacing a chunk keeps its Wrapper and list position, changes no byte counts, and returns
      // the replaced chunk.
      Chunk previous = wrapper.chunk;
      wrapper.chunk = chunk;
      return previous;
    }
  }

  /**
   * @see RandomlyAccessable
   */
  @Override
  public synchronized Chunk removeChunk(PrimaryKey primaryKey, Object chunkKey) {
    MemoryReportingHashtable table = (MemoryReportingHashtable)elements.get(primaryKey);
    if(table == null) {
      return null;
    }

    // Remove wrapper entry from hashtable corresponding to chunkKey.
    elementBytes -= table.bytes();
    Wrapper wrapper = (Wrapper)table.remove(chunkKey);
    if(wrapper == null) {
      elementBytes += table.bytes();
      return null;
    }
    Chunk chunk = wrapper == null ? null : wrapper.chunk;

    // Remove any enumerators for the wrapper we have removed.
    Vector vector = (Vector)enumerators.remove(wrapper);
    // Enumerations parked on the removed Wrapper move to its successor, which they would have
    // visited next, and are filed under it.
    if(vector != null) {
      // Forward all enumerations from the removed entry to the next entry in
      // the chain (which is the one that they would see next).
      for(int index = 0; index < vector.size(); index++) {
        ((CacheEnumeration)vector.elementAt(index)).current = wrapper.next;
      }

      // Re-insert vector of enumerations under the next wrapper (at the end they are done).
      if(wrapper.next != null) {
        Vector existing = (Vector)enumerators.get(wrapper.next);
        if(existing != null) {
          vector.addAll(existing);
        }
        enumerators.put(wrapper.next, vector);
      }
    }

    // Un-hook references.
    elementBytes -= Wrapper.LOCAL_BYTES;
    if(wrapper.next != null) {
      wrapper.next.previous = wrapper.previous;
    } else {
      tail = wrapper.previous;
    }
    if(wrapper.previous != null) {
      wrapper.previous.next = wrapper.next;
    } else {
      head = wrapper.next;
    }
    wrapper.previous = null;
    wrapper.next = null;
    wrapper.chunk = null;

    // Lastly, if this table is now empty, go ahead and get rid of the entry 
    // altogether.
    if(table.isEmpty()) {
      // Get the stored key.
      PrimaryKey pkey = (PrimaryKey)elements.getStoredKey(primaryKey);

      // Remove entry from the "table."
      elements.remove(primaryKey);

      keyBytes -= pkey.bytes();
    } else {
      elementBytes += table.bytes();
    }

    return chunk;
  }

  /**
   * @see RandomlyAccessable
   */
  @Override
  public synchronized boolean containsChunk(PrimaryKey primaryKey, Object chunkKey) {
    MemoryReportingHashtable table = (MemoryReportingHashtable)elements.get(primaryKey);
    if(table == null) {
      return false;
    } else {
      return table.containsKey(chunkKey);
    }
  }

  /**
   * @see Cache
   */
  @Override
  public synchronized void clear() {
    // Clear table of contents itself.
    elements = new MemoryReportingHashtable(101);
    keyBytes = 0;
    elementBytes = 0;

    tail = null;
    head = null;
  }

  /**
   * Get all of the Chunk values currently in this LocalRandomAccessCache as a
   * ClosableEnumeration.
   */
  @Override
  public ClosableEnumeration chunks() {
    // Each enumeration stays registered on its current Wrapper until closed or exhausted;
    // abandoned ones stay registered until finalization.
    return new CacheEnumeration();
  }

  /**
   * Disassociate the given Wrapper from the given ClosableEnumeration implementation.
   * It is <u>essential</u> that the client synchronizes on "this" before calling this.
   */
  private void _removeEnumerator(Wrapper wrapper, Object enumeration) {
    // The enumeration must be registered on wrapper, otherwise vector is null; emptied vectors are
    // removed, so no empty vector is kept.
    Vector vector = (Vector)enumerators.get(wrapper);

    vector.removeElement(enumeration);
    if(vector.size() == 0) {
      enumerators.remove(wrapper);
    }
  }

  /**
   * Associate the given Wrapper with the given ClosableEnumeration implementation.
   * It is <u>essential</u> that the client synchronizes on "this" before calling this.
   */
  private void _addEnumerator(Wrapper wrapper, Object enumeration) {
    Vector vector = (Vector)enumerators.get(wrapper);
    if(vector == null) {
      vector = new Vector(1);

      enumerators.put(wrapper, vector);
    }
    vector.addElement(enumeration);
  }

  /**
   * An implementation of ClosableEnumeration to permit sequential access
   * to all of the Chunk object contained in a LocalRandomAccessCache object.
   */ 
  private class CacheEnumeration implements ClosableEnumeration {
    ////////////////////////////////////////////////////////////////////////////
    //
    // M E M B E R   V A R I A B L E S
    //

    /**
     * Contains the pointer to the Wrapper object in the enumeration that we
     * are currently the enumerator of.
     */
    protected Wrapper current;

    ////////////////////////////////////////////////////////////////////////////
    //
    // C O N S T R U C T O R
    // 

    /**
     * Construct a new CacheEnumeration object to go over the Chunks that the
     * given LocalRandomAccessCache (of which this is an inner class) is currently containing.
     */
    protected CacheEnumeration() {
      // Obtain pointer to first position, associating this enumeration with
      // the Wrapper it is currently enumerating on.
      synchronized(LocalRandomAccessCache.this) {
        // Registering under the cache monitor ties the enumeration to head before any removal can
        // run.
        current = head;
        if(current != null) {
          _addEnumerator(current, this);
        }
      }
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // ClosableEnumeration Interface Implementation
    //

    /**
     * @see ClosableEnumeration
     */
    @Override
    public boolean hasMoreElements() {
      return current != null;
    }

    /**
     * @see ClosableEnumeration
     */
    @Override
    public Object nextElement() {
      Chunk chunk;

      // Synchronize on LocalRandomAccessCache before manipulating local Enumerations.
      synchronized(LocalRandomAccessCache.this) {
        // Throw if we are out of elements.
        if(current == null) {
          throw new NoSuchElementException();
        }

        // Get the object we need to return (which is the current one before
        // we increment the iterator's pointer!).
        chunk = current.chunk;
        // Disassociate from the Wrapper that we are currently looking at, then 
        // move onto the next Wrapper (if any).
        _removeEnumerator(current, this);
        // Re-registering on the successor lets removeChunk forward this enumeration if that
        // wrapper is removed.
        current = current.next;

        // Enumerate on the Wrapper we just moved to.
        if(current != null) {
          _addEnumerator(current, this);
        }
      }
      // Return the Chunk we were looking at!
      return chunk;      
    }

    @Override
    public void close() {
      synchronized(LocalRandomAccessCache.this) {
        // Disassociate ourselves with the current Wrapper (if any).
        if(current != null) {
          _removeEnumerator(current, this);
          current = null;
        }
      }
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Overidden Object Methods
    // 
    @Override
    protected void finalize() throws Throwable {
      // Releases the registration of an enumeration dropped without close(); close() does nothing
      // once current is null.
      close();
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  // H E L P E R   C L A S S E S
  //

  private static class Wrapper {
    /**
     * Per-wrapper overhead of three references, 3 × 8 = 24 bytes.
     */
    public static int LOCAL_BYTES = 0;

    public Wrapper next;
    public Wrapper previous;
    public Chunk chunk;

    static {
      LOCAL_BYTES += ByteSized.REFERENCE; // next;
      LOCAL_BYTES += ByteSized.REFERENCE; // previous;
      LOCAL_BYTES += ByteSized.REFERENCE; // chunk;
    }

    @Override
    public String toString() {
      return chunk.toString();
    }
  }
}
