/*
 * Source of promise factories: it lists all of them and looks one up by the promise interface it
 * produces, as AbstractDataSupplier does with its map.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface DataSupplier
{
  public static final String RCS_ID = "$Header: DataSupplier.java 120.0 2005/05/07 10:46:38 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public PromiseFactory[] getFactories();
  public PromiseFactory getFactory(Class promiseInterface);

}
