package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.Pool;

/**
 This implementation of a TemplateWalker knows that every Node
 promise inside the TemplateGraph it owns is hashable and thus
 provides the <code>hashCode</code> and <code>equals</code>
 methods. It likewise enumerates across all the TemplateSubgraphs
 in a meaningful way.

 This means that a HashableTemplateWalker can be used as the key
 to enter a Map: two different Walkers that stand on the same node
 with equal DataIterators are equal.

 Consequently, copied HashableTemplateWalkers work as the same
 object to be fed into functions expecting hashability, like
 <code>equals</code>.
 <p>
 Routines that access the current promise or the DataIterators
 are <code>synchronized</code>.
 */
public class HashableTemplateWalker extends TemplateWalker {
  /**
   SCCS revision information / command.
   "@(#)$Header: HashableTemplateWalker.java 120.0 2005/05/07 10:49:06 appldev ship $"
   */
  public static final String RCS_ID =
    "$Header: HashableTemplateWalker.java 120.0 2005/05/07 10:49:06 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");


  public HashableTemplateWalker(TemplateWalkerGraph twg,
                                HashableTemplateNodePromise n,
                                Pool pool
                                ) {
    // The start node is typed hashable; moveToNode enforces the same for every later node.
    super(twg, n, pool);
  }

  /**
   * Initializes the walker to a passed-in copy.
   * @param t The walker to copy
   */
  public void activate(TemplateWalker t) {
    // The promise and each DataIterator are taken through their own copy methods. Keys already
    // held here but absent from t are left as they are.
    this.currentPromise = (HashableTemplateNodePromise)
      (t.currentPromise).copy();
    Enumeration keys = t.iterators.keys();
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      DataIterator di = ((DataIterator)(t.iterators.get(k))).copy();
      iterators.put(k, di);
    }
    // The pool is shared, not copied, so copies of copies borrow from the same pool.
    pool = t.pool;
  }


  /**
   Paranoia: the check that the current node that is being moved to is hashable
   is made here, because this operation may change the identity of the Walker.

   @param offset       The edge to move across
   @return             The NodePromise returned by the superclass move
   @exception ReferenceException on underlying data access failure
   */
  public synchronized NodePromise moveToNode(int offset)
    throws ReferenceException
    {
      // The check runs after the move, so when it throws, the walker already stands on the
      // non-hashable node.
      NodePromise np = super.moveToNode(offset);
      if (currentPromise != null &&
          ! (currentPromise instanceof HashableTemplateNodePromise)) {
          throw new ClassCastException("All nodes in template graph must be Hashable");
      }
      return np;
    }


  /**
   Copies this walker, from the pool if there is one, and returns the
     templated node of the current promise for the copy.
      
   @return             The copy
   */
  public synchronized NodePromise copy() {
    HashableTemplateWalker retValue;
    // With a pool, the copy is borrowed with this walker passed as the argument; without one, a
    // new walker is built on a copy of the current promise and activate copies in the iterators.
    if (pool != null) {
      arg[0] = this;
      retValue = (HashableTemplateWalker)pool.borrowFromPool(arg);
    }
    else {
      retValue = new HashableTemplateWalker(graph,
              (HashableTemplateNodePromise)(this.currentPromise.copy()), pool);
      retValue.activate(this);
    }
    // Returns the current promise's templated view of the copy: for a MaterialTemplateNode that is
    // a node bound to the walker copy, for a sentry it is the sentry.
    return currentPromise.getTemplatedNode(retValue);
  }

  /**
   This version: enumerates across the DataIterator objects
     making up the walker, and exclusive-ors the result of
      the hashCode of the DataIterator objects with the hashCode
      of the current promise. Cleared DataIterators are not
      considered.
       
    @return             The hashcode
    */
  public synchronized int hashCode() {
    // XOR keeps the result independent of the Hashtable's enumeration order. Cleared iterators are
    // skipped, so a cleared entry hashes like a missing one, matching equals.
    int hash = currentPromise.hashCode();
    Enumeration keys = iterators.keys();
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      DataIterator di = (DataIterator)iterators.get(k);
      if (! di.isCleared()) {
        // The key hash is shifted both ways and combined, so the same iterator hash under two
        // subgraphs tends to contribute differently. Example: key hash 0x00012345 gives 0x23450000
        // | 0x00000001 = 0x23450001.
        int shash = k.hashCode();
        hash ^= di.hashCode() ^ ((shash << 16) | (shash >> 16));
      }
    }
    return hash;
  }
  
  /**
   Returns a description of each DataIterator of the walker and
     the hash computed as in hashCode.

    @return             The debug string
    */
  public synchronized String toDebugString() {
    // Repeats the hashCode computation, so the printed hash can be checked against hashCode.
    StringBuffer ret = new StringBuffer();
    int hash = currentPromise.hashCode();
    Enumeration keys = iterators.keys();
    ret.append("HashableTemplateWalker[debug string:\n");
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      DataIterator di = (DataIterator)iterators.get(k);
      ret.append("   For graph ");
      ret.append(k);
      ret.append(", di is ");
      ret.append(di);
      ret.append('\n');
      if (! di.isCleared()) {
        int shash = k.hashCode();
        hash ^= di.hashCode() ^ ((shash << 16) | (shash >> 16));
      }
    }
    ret.append(" Results: hash is ");
    ret.append(Integer.toHexString(hash));
    ret.append("\n]");
    return ret.toString();
  }


  /**
   Gives access to the superclass hashCode, which is hidden by the
    override in this class.
    
   @return The superclass hashcode
   */
  protected int pointer() {
    return super.hashCode();
  }

  /**
   No PrimaryKey for HashableTemplateWalker: it is being used to
   hash on itself, and equality is done on the content.
   @return PrimaryKey null
   */
  public PrimaryKey getPrimaryKey() {
    // No key is given: identity comes from the current promise and the iterators.
    return null;
  }

  /**
   This version and hashCode has to be harmonious; using only the
     currentPromise results and checking the contents of the data iterators
     (or lack thereof) for equivalence.

    @param obj          The object to compare against
    @return             true if equal
    */
  public synchronized boolean equals(Object obj) {
    if (! (obj instanceof HashableTemplateWalker)) {
      return false;
    }
    HashableTemplateWalker other = (HashableTemplateWalker)obj;
    // A non-hashable promise on either side throws instead of comparing unequal.
    if (! (this.currentPromise instanceof HashableTemplateNodePromise)) {
        throw new ClassCastException("All nodes in template graph must be Hashable");
    }
    if (! (other.currentPromise instanceof HashableTemplateNodePromise)) {
        throw new ClassCastException("All nodes in template graph must be Hashable");
    }
    if (! other.currentPromise.equals(this.currentPromise)) {
      return false;
    }
    // Each key seen here is recorded, so the second pass only visits keys held by the other walker
    // alone.
    Hashtable alreadyDone = new Hashtable();
    Enumeration keys = iterators.keys();
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      alreadyDone.put(k,k);
      DataIterator di = (DataIterator)iterators.get(k);
      // A key held on one side only is tolerated when its iterator is cleared. This is the same
      // rule hashCode applies by skipping cleared iterators.
      if (! other.iterators.containsKey(k)) {
        if (! di.isCleared()) {
          return false; // i've got data; you don't have data
        }
      }
      else {
        DataIterator dio = (DataIterator)
          other.iterators.get(k);
        // When both sides hold the key, the iterators are compared directly, whether cleared or
        // not.
        if (! dio.equals(di)) {
          return false;
        }
      }
    }
    // Now cycle through the other walker's keys that
    // haven't been dealt with yet.
    keys = other.iterators.keys();
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      // Hashtable.contains tests values; each key was stored as its own value, so this works as a
      // key test.
      if (alreadyDone.contains(k)) {
        continue;
      }
      DataIterator dio = (DataIterator)
        other.iterators.get(k);
        if (! dio.isCleared()) {
          return false; // you've got data; i don't have data
        }
    }

    return true;
  }


   /**
    Printing method.

    @return             The string version
    */
   public String toString() {
    return "HashtableTemplateWalker[current=" + currentPromise + "]@" +
      Integer.toHexString(super.hashCode());
   }
}
