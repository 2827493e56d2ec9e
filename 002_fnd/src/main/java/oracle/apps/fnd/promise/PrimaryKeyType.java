/*
 * Declares the operations on primary key types: equality between two types, a hash code, and
 * union, intersection and difference, each of which returns another type.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface PrimaryKeyType
{
  public final static String RCS_ID = "$Header: PrimaryKeyType.java 120.0 2005/05/07 10:46:52 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * Tests equality
   */
  public boolean equals(PrimaryKeyType t);

  /**
   * For types that equals(PrimaryKeyType) treats as equal, the hash code should match.
   */
  public int hashCode();

  public PrimaryKeyType union(PrimaryKeyType t);

  public PrimaryKeyType intersection(PrimaryKeyType t);

  public PrimaryKeyType difference(PrimaryKeyType t);

}
