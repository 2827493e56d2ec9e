package oracle.apps.fnd.oam.pat.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/* This is the Base ViewObjectImpl class for
 * Username Lov.
 */

public class UsernameLovVOImpl extends OAViewObjectImpl
{
  /**
   * The flag below is computed during class initialization, so this version is recorded once when
   * the class loads.
   */
  public static final String RCS_ID = "$Header: UsernameLovVOImpl.java 120.1 2005/07/26 06:38:45 dev01 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.lov.server");

  /**
   * This is the default constructor (do not remove).
   */
  public UsernameLovVOImpl()
  {
  }
}
