package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.TransientDataAccessException;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.RedBlackNode;
import oracle.apps.fnd.util.RedBlackTree;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

/** *
 * <p>An <code>OrderProvider</code> which orders the elements of a cache
 * by their ordering chunks.  The ordering chunks are grouped by their
 * range keys, and each range is kept sorted in a red-black tree.</p>
 *
 *
 * <p>Since the ordering is only known within a range, the methods which
 * return the first or last element of a sequence require a range key.</p>
 *
 *
 * <p>This class wraps a <code>LockingRandomlyAccessable</code> and presents
 * it again under the <code>LockingRandomlyAccessable</code> interface.  The
 * wrapped cache intercepts the chunks being put and removed and updates the
 * <code>OrderProvider</code> accordingly.</p>
 *
 *
 * <p>The wrapper is created by a method in this class; consumers should
 * call that method to get a <code>WrappedRandomAccessable</code>.</p>
 *
 *
 * @see OrderingChunk
 *
 */
public class OrderingChunkOrderProvider implements OrderProvider, ByteSized, LocallyCached {
    /**
     * Version header passed to VersionInfo below. As a compile-time constant, reading it does not
     * trigger class initialization.
     */
    public static final String RCS_ID =
        "$Header: OrderingChunkOrderProvider.java 120.0 2005/05/07 10:47:53 appldev noship $";
    /**
     * Runs once at class initialization and records RCS_ID under this package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * Every chunk lookup goes through this cache on behalf of user, and the wrappers created below
     * forward to it as well.
     */
    protected LockingRandomlyAccessable cache;
    protected User user;
    /**
     * Maps each range key to a RedBlackTree of that range's ordering chunks. A tree is removed as
     * soon as its last node is deleted, so every tree held here has at least one node.
     */
    protected MemoryReportingHashtable ranges = new MemoryReportingHashtable();
    /**
     * Estimated bytes of trees and nodes: RED_BLACK_TREE_SIZE per tree plus RED_BLACK_NODE_SIZE
     * per node. For example, two chunks in one new range add 16 + 2 * 52 = 120.
     */
    protected int rangeBytes;
    /**
     * Sum of bytes() of the range keys stored in ranges, kept apart from rangeBytes since key
     * sizes vary.
     */
    protected int keyBytes;

    /**
     * Fixed per-object estimates used only by bytes(), not measured sizes.
     */
    protected static final int RED_BLACK_NODE_SIZE = 13 * 4;
    protected static final int RED_BLACK_TREE_SIZE = 4 * 4;
    
    /** *
     * Creates a new, initially empty order provider which wraps the given
     * cache.
     *
     *
     * <p>Consumers of this method should call the 'createWrappedRandomAccessable'
     * method if they wish to pass the constructed provider to another composite.</p>
     *
     *
     * @param cache The underlying cache to wrap, which must not be
     *     <code> null</code>
     *
     * @param user The user on whose behalf chunks are checked out of
     *     the underlying cache
     */
    public OrderingChunkOrderProvider(LockingRandomlyAccessable cache, User user) {
        // ranges starts empty, so chunks already in the cache are unknown here. Only chunks
        // registered later, directly or through a wrapper, take part in the ordering.
        this.cache = cache;
        this.user = user;
    }

    /** *
     * Returns the underlying cache being wrapped.  Beware deadlocks,
     * and only use this call with great care!
     *
     *
     * @return The original <code>LockingRandomlyAccessable</code>
     * provided when constructing this provider.
     *
     */
    public LockingRandomlyAccessable getOriginalRandomAccessable() {
        return (cache);
    }

    /** *
     * Fetches the user provided upon construction, which is the internal
     * convention for identifying users of the cache contained here.
     *
     *
     * @return The user provided when constructing the provider
     *
     */
    public User getUser() {
        return (user);
    }

    /** *
     * Indicates whether this provider makes guarantees as to whether or not
     * it will block.  For <code>OrderingChunkOrderProvider</code>, this is
     * true if the underlying <code>LockingRandomlyAccessable</code> implements
     * <code>LocallyCached</code> and reports true for isGuaranteedNotToBlock()
     * in return.  Otherwise false is returned.
     *
     *
     * @return <code>true</code> if this order provider makes guarantees
     * as to whether or not it will block, <code>false</code>
     * otherwise
     *
     */
    public boolean isGuaranteedNotToBlock() {
        // Only a LocallyCached cache can give the guarantee; any other cache is treated as
        // possibly blocking.
        if (!(cache instanceof LocallyCached)) {
            return (false);
        }

        return (((LocallyCached)cache).isGuaranteedNotToBlock());
    }

    /** *
     * Returns the number of bytes used by this provider.  The value
     * returned is intended for use in statistical analysis; no assurance
     * is given as to what will be included; no assurance is given that
     * the returned value is even really the "size" of this class.
     *
     *
     * @return  the number of bytes used by this provider
     *
     */
    public int bytes() {
        // ranges.bytes() is added to the counters kept here, which cover trees, nodes and range
        // keys.
        return (rangeBytes + keyBytes + ranges.bytes());
    }
  
    /** *
     * Registers that an ordering chunk has been added to the underlying cache.
     *
     *
     * @param key The ordering chunk which was added
     *
     */
    public void registerOrderingChunkAdded(OrderingChunk key) {
      PrimaryKey rangeKey = key.getRangeKey();
      // The first chunk of a range creates its tree and charges the tree and the range key once;
      // later chunks in that range charge only their node.
      RedBlackTree tree = (RedBlackTree)ranges.get(rangeKey);
      if (tree == null) {
        tree = new RedBlackTree();
        rangeBytes += RED_BLACK_TREE_SIZE;

        // Add in the range key's bytes
        keyBytes += rangeKey.bytes();
        
        ranges.put(rangeKey, tree);

      }
      
      RedBlackNode node = new RedBlackNode();
      // The chunk is the sort key and its element's primary key is the payload, which the lookup
      // methods return.
      node.key = key;
      node.data = key.getPrimaryKey();
      rangeBytes += RED_BLACK_NODE_SIZE;

      tree.insert(node);
    }

    /** *
     * Registers that an ordering chunk has been removed from the underlying cache.
     *
     *
     * @param key The ordering chunk which was removed
     *
     */
    public void registerOrderingChunkRemoved(OrderingChunk key) {
      PrimaryKey rangeKey = key.getRangeKey();
      RedBlackTree tree = (RedBlackTree)ranges.get(rangeKey);
      // Searches with the same chunk and primary key pair that was inserted, so the node for this
      // element is the one looked for.
      RedBlackNode node = (tree == null ? null : tree.search(key, key.getPrimaryKey()));
      // Removing a chunk that is not registered throws, and the byte counters are left unchanged
      // in that case.
      if (tree == null || node == null) {
        throw new IllegalArgumentException("The ordering chunk " + key + " is not in this provider");
      }

      tree.delete(node);
      rangeBytes -= RED_BLACK_NODE_SIZE;

      if (tree.isEmpty()) {
        // The stored key is fetched before removal because it is the instance whose bytes() was
        // added to keyBytes. Subtracting that instance keeps keyBytes balanced even if the lookup
        // key reports a different size.
        PrimaryKey realKey = (PrimaryKey)ranges.getStoredKey(rangeKey);
        ranges.remove(rangeKey);
        rangeBytes -= RED_BLACK_TREE_SIZE;
        keyBytes -= realKey.bytes();
      }
    }
  
  /** *
   * Returns the key of the element in the given range whose ordering
   * chunk has the least value.
   *
   * <p>If there are no such elements in the range, a <code>null</code> is returned.</p>
   *
   * @param rangeKey The key for the range whose first element is desired
   *
   * @return The first element key in the range, or
   * <code>null</code> if there are no such elements in this range
   *
   * @see #getNextElementInRange
   *
   * @exception DataAccessException When a non-deterministically
   * thrown exception occurs when retrieving which can be retried
   *
   */
  public PrimaryKey getFirstElementInRange(PrimaryKey rangeKey) throws DataAccessException {
      RedBlackTree tree = (RedBlackTree)ranges.get(rangeKey);
      if (tree == null) {
        return (null);
      }

      // A tree in ranges is never empty, so getMinimum() has a node here.
      return ((PrimaryKey)tree.getMinimum().data);
  }
  
  /** *
   * Returns the key of the element in the given range whose ordering
   * chunk has the greatest value.
   *
   * <p>If there are no such elements in the range, a <code>null</code> is returned.</p>
   *
   * @param rangeKey The key for the range whose last element is desired
   *
   * @return The last element key in the range, or
   * <code>null</code> if there are no such elements in this range
   *
   * @see #getPreviousElementInRange
   *
   */
  public PrimaryKey getLastElementInRange(PrimaryKey rangeKey) {
      RedBlackTree tree = (RedBlackTree)ranges.get(rangeKey);
      if (tree == null) {
        return (null);
      }
      // As above, a tree held in ranges always has a node for getMaximum().
      return ((PrimaryKey)tree.getMaximum().data);
  }
  
  /** *
   * Returns the key of the element which follows the given element in its range.
   *
   *
   * <p>If the given element is the last element in its range,
   * then <code>null</code> is returned.</p>
   *
   *
   * @param reference The element key for the element whose successor is desired
   *
   * @return The successor of <code>reference</code> in its range, or
   * <code>null</code> if there is no such element in this range
   *
   * @see #getPreviousElementInRange
   *
   * @exception DataAccessException When a non-deterministically
   * thrown exception occurs when retrieving which can be retried
   *
   */
  public PrimaryKey getNextElementInRange(PrimaryKey reference) throws DataAccessException {
      return (getAdjacentElementInRange(reference, true));
  }
  
  /** *
   * Returns the key of the element which precedes the given element in its range.
   *
   *
   * <p>If the given element is the first element in its range,
   * then <code>null</code> is returned.</p>
   *
   *
   * @param key The element key for the element whose predecessor is desired
   *
   * @return The predecessor of <code>key</code> in its range, or
   * <code>null</code> if there is no such element in this range
   *
   * @see #getNextElementInRange
   *
   * @exception DataAccessException When a non-deterministically
   * thrown exception occurs when retrieving which can be retried
   *
   */
  public PrimaryKey getPreviousElementInRange(PrimaryKey key) throws DataAccessException {
      return (getAdjacentElementInRange(key, false));
  }

  /** *
   * Returns the key of the element which follows or precedes the given
   * element in its range.
   *
   *
   * <p>If there is no such element in the range, then <code>null</code> is returned.</p>
   *
   *
   * @param reference The element key for the element whose neighbour is desired
   *
   * @param forward Whether or not to look forward (<code>true</code>)
   * or backwards (<code>false</code>)
   *
   * @return The successor or predecessor of <code>reference</code> in its range, or
   * <code>null</code> if there is no such element in this range
   *
   * @see #getNextElementInRange
   *
   * @exception DataAccessException When a non-deterministically
   * thrown exception occurs when retrieving which can be retried
   *
   */
  protected PrimaryKey getAdjacentElementInRange(PrimaryKey reference, boolean forward) throws DataAccessException {
      if (reference == null) {
        throw new NullPointerException("Current element argument must not be null.");
      }
      OrderingChunk chunk = null;
      try {
        // Find the element's ordering chunk
        chunk = (OrderingChunk)cache.checkoutChunkForRead(user, reference, OrderingChunk.KEY);
        if (chunk == null) {
          throw new DataNotFoundException(reference, "Element has no known ordering chunk");
        }
        
        // What's the range?
        PrimaryKey rangeKey = chunk.getRangeKey();
        RedBlackTree tree = (RedBlackTree)ranges.get(rangeKey);
        // The tree is ordered by chunk value, so the element's own chunk is needed to locate its
        // node.
        RedBlackNode comparison = (tree == null ? null : tree.search(chunk, reference));
        // A chunk that is in the cache but was never registered, such as one put straight into the
        // underlying cache, ends here.
        if (comparison == null || tree == null) {
          throw new IllegalStateException("Element " + reference +
                                          " has an ordering chunk, but has not been\n" +
                                          "entered into the provider's internal state.  Are you forgetting to\n" +
                                          "notify the provider of new chunks?");
        }

        // Successor and predecessor are taken within this range's tree, so the walk never crosses
        // into another range.
        RedBlackNode result = (forward ? tree.getSuccessor(comparison) : tree.getPredecessor(comparison));
        return (result == null ? null : (PrimaryKey)result.data);
      } catch(DeadlockDetectedException e) {
        // A deadlock is reported as a transient failure so the caller may retry.
        throw new TransientDataAccessException(e, reference, "Deadlock detected--try again later.");
      } finally {
        if (chunk != null) {
          cache.checkinChunkForRead(user, chunk);
        }
      }
  }
  
  /** *
   * Returns the range a given element is in.
   *
   * <p>If there is no ordering chunk for this element,
   * <code>null</code> is returned.</p>
   *
   * @param key The element key for the element whose range is desired
   *
   * @return The range which contains <code>key</code>, or
   * <code>null</code> if there is no range containing it.
   *
   * @exception DataAccessException When a non-deterministically
   * thrown exception occurs when retrieving which can be retried
   *
   */
  public PrimaryKey getRange(PrimaryKey key) throws DataAccessException {
      try {
        // Returns null when the element has no ordering chunk, where getComparable throws
        // DataNotFoundException instead.
        OrderingChunk chunk = (OrderingChunk)cache.checkoutChunkForRead(user, key, OrderingChunk.KEY);
        if (chunk == null) {
          return (null);
        }
        
        PrimaryKey range =chunk.getRangeKey();
        cache.checkinChunkForRead(user, chunk);
        return (range);

      } catch(DeadlockDetectedException e) {
        throw new TransientDataAccessException(e, key, "Deadlock detected--try again later.");
      }
  }
  
  /** *
   * Returns the element key which has the nearest comparison value which is greater than
   * or equal to the given value within the given range.  There may be one or more ordering
   * chunks with that value; no assurance is given which will be returned if there are some
   * with the same value.
   *
   *
   * @param rangeKey The range key whose elements need to the searched
   *
   * @param goalChunk The value to be compared against
   *
   * @return The key of the element with the least value of those
   * greater than or equal to the given value,
   * or <code>null</code> if there is no such element
   *
   * @exception DataAccessException When a non-deterministically
   * thrown exception occurs when retrieving which can be retried
   *
   */
  public PrimaryKey findGreaterThanOrEqualTo(PrimaryKey rangeKey, oracle.apps.fnd.util.Comparable goalChunk) throws DataAccessException {
      RedBlackTree tree = (RedBlackTree)ranges.get(rangeKey);
      if (tree == null) {
        return (null);
      }

      // Searched by goalChunk alone, so among several chunks with an equal value any one may come
      // back.
      RedBlackNode node = tree.searchAsLowerBound(goalChunk);
      return (node == null ? null : (PrimaryKey)node.data);
  }
  
  /** *
   * Returns the comparison information for the given element.  This is a copy
   * of the element's ordering chunk; the chunk itself is checked back into
   * the underlying cache.
   *
   *
   * @param key The element key for the element whose comparison information
   * is desired
   *
   * @return The comparison information for the given element
   *
   * @exception DataNotFoundException When the element has no ordering chunk
   *
   * @exception DataAccessException When a non-deterministically
   * thrown exception occurs when retrieving which can be retried
   *
   */
  public oracle.apps.fnd.util.Comparable getComparable(PrimaryKey key) throws DataAccessException {
      OrderingChunk clone = null;
      OrderingChunk chunk = null;
      try {
        chunk = (OrderingChunk)cache.checkoutChunkForRead(user, key, OrderingChunk.KEY);
        if (chunk == null) {
          throw new DataNotFoundException(key, "Element has no known ordering chunk");
        }

        // A clone is returned so the caller keeps a value after the chunk is checked back in.
        clone = (OrderingChunk)chunk.clone();
        cache.checkinChunkForRead(user, chunk);
        
        return (clone);
      } catch(DeadlockDetectedException e) {
        throw new TransientDataAccessException(e, key, "Deadlock detected--try again later.");
      }
  }
  
  /** *
   * Returns a new randomly accessable wrapping the original
   * passed into the constructor.  This newly created wrapper
   * is intended for transmission to another part of a composite;
   * it forwards calls to the underlying cache and keeps this
   * provider informed of the ordering chunks put and removed.
   *
   *
   */
  public LockingRandomlyAccessable createWrappedRandomAccessable() {
      // The choice is made once, here. The non-blocking wrapper implements LocallyCached so later
      // composites can see the guarantee.
      if (isGuaranteedNotToBlock()) {
        return (new NonBlockingWrappedRandomAccessable());
      }

      return (new BlockingWrappedRandomAccessable());
  }
  
  /** *
   * Clears the contents of the provider; the underlying cache is
   * not affected by this call however.
   *
   */
  public void clear() {
    // A new table replaces the old one and both counters are reset with it, so bytes() starts
    // again from the new table's own size. Chunks still in the cache stay unregistered until they
    // are put again.
    this.ranges = new MemoryReportingHashtable();
    this.keyBytes = 0;
    this.rangeBytes = 0;
  }

  /**
   * Inner class: it forwards to this provider's cache and updates this provider's ranges, so all
   * wrappers from one provider share one ordering.
   */
  protected abstract class WrappedRandomAccessable implements LockingRandomlyAccessable {
    public Chunk checkoutChunkForRead(User aUser, PrimaryKey key, Object type) throws DataAccessException, DeadlockDetectedException {
      return (cache.checkoutChunkForRead(aUser, key, type));
    }

    public void checkinChunkForRead(User aUser, Chunk chunk) throws DataAccessException {
      cache.checkinChunkForRead(aUser, chunk);
    }

    /** *
     * Checks out a chunk for write from the underlying cache.
     *
     *
     * @param aUser The user for which this checkout is being done
     *
     * @param key The key whose associated chunk should be checked out
     *
     * @return A chunk which is associated with the given key, or
     * <code>null</code> if there is no such chunk
     *
     * @param type A type for which the chunk returned really should
     * represent
     *
     * @exception DataAccessException When a non-deterministically
     * thrown exception occurs when retrieving which can be retried in the future
     *
     * @exception DeadlockDetectedException When a deadlock is
     * detected in the core handling of this call
     *
     */
    public Chunk checkoutChunkForWrite(User aUser, PrimaryKey key, Object type) throws DataAccessException, DeadlockDetectedException {
      return (cache.checkoutChunkForWrite(aUser, key, type));
    }

    /** *
     * This call checkins a chunk for write.
     *
     *
     * @param aUser The user for which this checkin is being done
     *
     * @param chunk The chunk being checked in, which must not be
     * <code>null</code>
     *
     * @exception DataAccessException When a non-deterministically
     * thrown exception occurs when retrieving which can be retried in the future
     *
     */
    public void checkinChunkForWrite(User aUser, Chunk chunk) throws DataAccessException {
      cache.checkinChunkForWrite(aUser, chunk);
    }

    /** *
     * This call promotes a chunk from 'read' to 'write'.
     *
     *
     * @param aUser The user for which this promotion is being done
     *
     * @param chunk The chunk being promoted, which must not be
     * <code>null</code>
     *
     * @exception DataAccessException When a non-deterministically
     * thrown exception occurs when retrieving which can be retried in the future
     *
     * @exception DeadlockDetectedException When a deadlock is
     * detected in the core handling of this call
     *
     */
    public Chunk promoteChunkToWrite(User aUser, Chunk chunk) throws DataAccessException, DeadlockDetectedException {
      return (cache.promoteChunkToWrite(aUser, chunk));
    }

    /** *
     * This call demotes a chunk from 'write' to 'read'.
     *
     *
     * @param aUser The user for which this demotion is being done
     *
     * @param chunk The chunk being demoted, which must not be
     * <code>null</code>
     *
     * @exception DataAccessException When a non-deterministically
     * thrown exception occurs when retrieving which can be retried in the future
     *
     */
    public Chunk demoteChunkToRead(User aUser, Chunk chunk) throws DataAccessException {
      return (cache.demoteChunkToRead(aUser, chunk));
    }

    /** *
     * Puts a chunk into the underlying cache.  A replaced ordering
     * chunk is unregistered from the provider and a new ordering
     * chunk is registered with it.
     *
     *
     * @param chunk The chunk to put, which must not be <code>null</code>
     *
     * @return The chunk replaced by <code>chunk</code>'s insertion,
     * which may be <code>null</code> if there is no chunk
     * associated with the given key
     *
     * @exception DataAccessException When a non-deterministically
     * thrown exception occurs when retrieving which can be retried
     *
     * @exception DeadlockDetectedException When the core method detects
     * the possibility of a deadlock
     *
     */
    public Chunk putChunk(User aUser, Chunk chunk) throws DataAccessException, DeadlockDetectedException {
      // The cache is updated first; if it throws, the provider is left unchanged.
      Chunk result = cache.putChunk(aUser, chunk);
      // The replaced chunk is unregistered before the new one is registered, so the tree never
      // holds two nodes for the same element at once.
      if (result instanceof OrderingChunk) {
        registerOrderingChunkRemoved((OrderingChunk)result);
      }

      if (chunk instanceof OrderingChunk) {
        registerOrderingChunkAdded((OrderingChunk)chunk);
      }

      return (result);
    }

    /** *
     * Removes a chunk for the given key from the underlying cache.
     * A removed ordering chunk is unregistered from the provider.
     *
     *
     * @param key The key whose chunk should be removed
     *
     * @param type The type for which this removal should be done
     *
     * @return The chunk removed by issuing this call, which
     * may be <code>null</code> if there was no such chunk
     *
     * @exception DataAccessException When a non-deterministically
     * thrown exception occurs when retrieving which can be retried
     *
     * @exception DeadlockDetectedException When a deadlock is
     * detected in the core handling of this call
     *
     */
    public Chunk removeChunk(User aUser, PrimaryKey key, Object type) throws DataAccessException, DeadlockDetectedException {
      Chunk result = cache.removeChunk(aUser, key, type);
      // A removed ordering chunk must have been registered, or registerOrderingChunkRemoved throws
      // IllegalArgumentException.
      if (result instanceof OrderingChunk) {
        registerOrderingChunkRemoved((OrderingChunk)result);
      }

      return (result);
    }

    /** *
     * Determines if the underlying cache knows about the given chunk.
     *
     *
     * @param key The key for the element whose chunk should be checked for
     *
     * @param type The type this check will be based upon; must not be <code>null</code>
     *
     * @return <code>true</code> if the cache knows about the given key, <code>false</code>
     * if it does not know about it.
     *
     */
    public boolean containsChunk(User aUser, PrimaryKey key, Object type) {
      return (cache.containsChunk(aUser, key, type));
    }

    /** *
     * Empties all cache entries from the underlying cache and
     * clears the provider.
     *
     */
    public void clear() {
      // The cache is cleared first, then the outer provider, so both end up empty.
      cache.clear();
      OrderingChunkOrderProvider.this.clear();
    }

    /** *
     * Returns an enumeration of the chunks in the underlying cache.
     *
     *
     * @return An enumeration object for the objects contained
     * in the underlying cache
     *
     */
    public ClosableEnumeration chunks() {
      return (cache.chunks());
    }
  }

  /**
   * Adds nothing to the base wrapper; it is chosen when the cache gives no non-blocking guarantee.
   */
  protected class BlockingWrappedRandomAccessable extends WrappedRandomAccessable {
    protected BlockingWrappedRandomAccessable() {
    } 
  }

  protected class NonBlockingWrappedRandomAccessable extends WrappedRandomAccessable implements LocallyCached {
    protected NonBlockingWrappedRandomAccessable() {
    }

    public boolean isGuaranteedNotToBlock() {
      // The cast holds because createWrappedRandomAccessable builds this variant only when cache
      // is LocallyCached. The answer is asked of the cache anew on each call.
      return (((LocallyCached)cache).isGuaranteedNotToBlock());
    }
  }
}
