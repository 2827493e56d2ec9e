package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.cache.ByteSized;
import oracle.apps.fnd.util.Duplicable;

/**
 * Equal keys must return equal hash codes, because lookups go through equals and hashCode
 * together; ObjectCompositingPrimaryKey builds both from the same parts.
 */
public interface PrimaryKey extends Duplicable, ByteSized
{
  public final static String RCS_ID = "$Header: PrimaryKey.java 120.0 2005/05/07 10:46:51 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * Get the data type for this primary key.
   */
  public PrimaryKeyType getType();

   /**
    * Test equality
    * @return <code>true</code> iff the object represents
    * the same PrimaryKey.
    */
  public boolean equals(Object o);


  /**
   * Calculate a warrantable hash code.
   * @returns an integer hashCode for this object guaranteed to be the same
   * for any equivalent object.
   */
  public int hashCode();

}
