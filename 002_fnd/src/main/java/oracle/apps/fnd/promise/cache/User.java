package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/** *
 * <p>A basic user for caches.</p>
 *
 *
 * <p>This interface is primarily intended for locking users.</p>
 *
 *
 */
public interface User {
  /**
   * Version header for VersionInfo; a compile-time constant.
   */
  public static final String RCS_ID =
  "$Header: User.java 120.0 2005/05/07 10:48:02 appldev ship $";
  /**
   * Field initializer that records RCS_ID when this interface is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /** *
   * Converts this user to a form which can be used in 'human-referenced'
   * contexts; in other words, this returns the name of the user so that
   * this user can be referred to in some communications with a human.
   *
   *
   * @return This user in a form which can be used to refer to the user.
   *
   */
  public String toString();
}
