package oracle.apps.fnd.i18n.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <tt>RestrictedAccessException</tt> is an unchecked exception for
 * access to a restricted package.
 */
public class RestrictedAccessException extends RuntimeException
{
  /**
   * Unchecked, so it can be thrown without a throws clause. With no declared constructor, only the
   * no-argument form exists.
   */
  static public final String RCS_ID = "$Header: RestrictedAccessException.java 120.0 2005/05/07 08:22:03 builduser noship $";

  /**
   * Oracle RCS revision information
   */
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");

}
