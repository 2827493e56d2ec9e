/*
 * Promise contract with a primary key plus redeclared hashCode and equals; it extends Promise
 * directly, apart from NamedPromise, which declares the same three methods.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface HashablePromise
  extends Promise
{
  public static final String RCS_ID = "$Header: HashablePromise.java 120.0 2005/05/07 10:46:41 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public int hashCode();

  public boolean equals(Object o);

  public PrimaryKey getPrimaryKey();

}
