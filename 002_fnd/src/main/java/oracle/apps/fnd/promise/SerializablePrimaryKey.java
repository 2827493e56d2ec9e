package oracle.apps.fnd.promise;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

  /**
   * SerializablePrimaryKey is an interface for primary keys which support
   * serialization. It adds no methods, since Serializable is a marker interface.
   */
  public interface SerializablePrimaryKey extends PrimaryKey, Serializable
  {
    /**
     * Implement this instead of PrimaryKey where a key must pass through Java serialization; there
     * are no extra methods to supply.
     */
    public final static String RCS_ID = "$Header: SerializablePrimaryKey.java 120.0 2005/05/07 10:46:59 appldev ship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");
  }
