package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface PromiseFactory
{
  public final static String RCS_ID = "$Header: PromiseFactory.java 120.0 2005/05/07 10:46:55 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");


  /**
   * Get the data supplier.
   */
  public DataSupplier getDataSupplier();


  /**
   * Finds a promise for the specified data.
   * @throws DataAccessException if the desired data cannot be made available.
   */
  public Promise findPromise(PrimaryKey key)
     throws DataAccessException, NotEnoughReferenceStateException;


  /**
   * Returns the data types supported by this factory.
   */
  public PrimaryKeyType[] getPrimaryKeyTypes();


  /**
   * Get the interface type that this factory will present to the
   * client for a promise of the specified data type.
   */
  public Class getProducedPromiseInterface(PrimaryKeyType type);

}
