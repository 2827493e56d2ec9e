package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.HashableNodePromise;

/**
 Implementation of instances of Node objects returned by a TemplateWalker
  that is itself expected to be used as the key to a Map object like
  Hashtable or HashMap.
  
 <p> Hashing and equality are delegated to the underlying
  TemplateWalker.
 */

public class HashableTemplatedNodePromise extends TemplatedNodePromise
                implements HashableNodePromise {

  /**
   SCCS revision information / command.
   */
  public static final String RCS_ID =
    "$Header: HashableTemplatedNodePromise.java 120.1 2005/06/20 18:27:37 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");

  public HashableTemplatedNodePromise(HashableTemplateNodePromise n,
    HashableTemplateWalker w) {
    super(n, w);
  }

  /**
   Returns the underlying TemplateWalker's hashcode, since this object
     is the equivalent pair for a TemplateWalker.
      
   @return Behaves like the hashCode of the underlying Walker
   */
  public int hashCode() {
    // Follows the walker's hash, which changes whenever the walker moves or its iterators change;
    // a node used as a live map key must not have its walker moved.
    return getTemplateWalker().hashCode();
  }

  /**
   Gives access to the superclass hashCode, which is hidden by the
     override in this class.
      
   @return             The superclass hashcode
   */
  protected int pointer() {
    return super.hashCode();
  }

  /**
   Two objects of the same class are equal if their underlying walkers
     are equal.
     
   @param obj          The object to compare against
   @return             true if equal
   */
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // An exact class match is required, so a subclass instance is never equal; this keeps equals
    // symmetric.
    if (obj == null || obj.getClass() != this.getClass()) {
      return false;
    }
    HashableTemplatedNodePromise other =
      (HashableTemplatedNodePromise)obj;
    // Equal walkers give equal hashes, so this stays consistent with hashCode.
    return getTemplateWalker().equals(other.getTemplateWalker());
  }
}
