/*
 * Named promise that also reports the DataSupplier, PromiseFactory and PrimaryKeyType tied to it;
 * AbstractDataSupplier accepts only interfaces that extend this one.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface DataSuppliedPromise
  extends NamedPromise
{
  public static final String RCS_ID = "$Header: DataSuppliedPromise.java 120.0 2005/05/07 10:46:37 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public DataSupplier getDataSupplier();
  public PromiseFactory getFactory();
  public PrimaryKeyType getPrimaryKeyType();

}
