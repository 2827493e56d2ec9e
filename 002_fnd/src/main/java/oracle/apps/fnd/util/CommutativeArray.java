package oracle.apps.fnd.util;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.ImmutableArray;

/******************************************************************
 * This class extends <tt>ImmutableArray</tt> to define an
 * equality relationship between two arrays which have the same elements, or which
 * are "out of order".  For instance, if two arrays are
 * <code>a1=[a,b,c] equals a2=[b,c,a]</code>
 * then they will compare equal to one another, and if put into a hash
 * table they will have the same key value.  Note that this comparison
 * will still overlook duplicate entries for an array.
 **/
public class CommutativeArray extends ImmutableArray {

  public static final String RCS_ID = "$Header: CommutativeArray.java 120.0 2005/05/07 11:19:44 dev3 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");


  /****************************************************************
   * Create a new empty Commutative array
   */
  public CommutativeArray() {
    super();
  }

  public CommutativeArray(Object [] objs) {
    super(objs);
  }

  public CommutativeArray(Enumeration enumeration) {
    super(enumeration);
  }

  public CommutativeArray(Vector vector) {
    super(vector);
  }

  /****************************************************************
   * Redefine this so that it computes the xor of all the hashcodes.
   * Obviously it is best form for these elements to be immutable lest
   * the hashcode get corrupted after being placed into an ImmutableArray.
   */
  private boolean isHashed = false;
  /**
   * Cached after the first call, so elements must not change their hash codes once the array is
   * built. XOR ignores order: [a,b] and [b,a] hash alike, and [a,a] hashes to 1, the same as an
   * empty array.
   */
  private int hashCode = 1;

  @Override
  public int hashCode() {
    int i;
    if(isHashed) {
      return hashCode;
    }
    
    isHashed = true;
    hashCode = 1;
    for (i=0; i<size(); ++i) {
      Object obj =  get(i);
      // A null element contributes 0.
      hashCode ^= (obj == null) ? 0 : obj.hashCode();
    }

    return hashCode;
  }


  /*****************************************************************
   * Redefine this so that it compares each element to make sure it
   * matches at least one in the other.  Obvios deficiency is that
   * case (a,a,b) equals (a,b,b).
   */
  public boolean equals(ImmutableArray altArray) {
    int i, j;
    if (altArray.size() != size()) {
      return false;
    }

    // make sure that every element in this array matches
    // at least one in altArray
    for (i=0; i<size(); ++i) {
      boolean found = false;
      for (j=0; j<size(); ++j) {
        // (i + j) % size visits every index of altArray once, starting at i. For [a,b,c] against
        // [b,c,a], every element is found.
        if (get(i) == null ? altArray.get((i + j) % size()) == null : get(i).equals(altArray.get((i + j) % size()))) {
          found = true;
        }
      }
      if (!found) {
        return false;
      }
    }

    return true;
  }
}
