/*
 * Interface that joins CryptoKey and DatabaseClass into one type for session-state keys. It
 * declares no methods of its own, only version identification constants recorded through
 * VersionInfo.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * A CryptoKey used for session state.
 */

public interface SessionKey extends CryptoKey, DatabaseClass
{

  /**
   * Identification string.
   */
  public static final String RCS_ID =
    "$Header: SessionKey.java 120.3 2011/01/24 09:33:47 asmith noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.security");

}
