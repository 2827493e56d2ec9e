/*
 * Promise that exposes a primary key and redeclares equals and hashCode as part of its contract.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface NamedPromise
  extends Promise
{
  public static final String RCS_ID = "$Header: NamedPromise.java 120.0 2005/05/07 10:46:45 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public int hashCode();

  public boolean equals(Object o);

  public PrimaryKey getPrimaryKey();

}
