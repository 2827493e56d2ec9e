/*
 * Encrypts and decrypts strings through one shared AolSecurity instance created at class load.
 * Every call passes the same constant key, so a value round-trips only when both encryption and
 * decryption use this key.
 */
package oracle.apps.fnd.oam.diagnostics.security;

import oracle.apps.fnd.oam.sdk.common.security.AolSecurity;

/**
 * Common utility methods related to security.
 */

public class SecurityUtil
{

  public static final String RCS_ID =
      "$Header: SecurityUtil.java 120.0 2008/01/09 12:24:53 sramados noship $";

  private static AolSecurity security = null;
  private static final String key =
      "ENCRYPTION_KEY_PLACEHOLDER";
  static
  {
    security = new AolSecurity();
  }

  /**
   * Routine to handle encryption of a String
   *
   * @param pwd   String
   * @return   String
   */

  public static String encrypt(String pwd)
  {
    return security.encrypt(key, pwd);
  }

  /**
   * Routine to handle decryption of a String
   *
   * @param pwd   String
   * @return   String
   */

  public static String decrypt(String pwd)
  {
    return security.decrypt(key, pwd);
  }

}
