/*
 * Declares a database class that hands out its key material as a raw byte array through getBytes.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

public interface CryptoKey extends DatabaseClass
{
  static final public String RCS_ID = 
    "$Header: CryptoKey.java 120.3 2011/01/24 09:28:58 kbrown noship $";
  static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  public byte[] getBytes();
}
