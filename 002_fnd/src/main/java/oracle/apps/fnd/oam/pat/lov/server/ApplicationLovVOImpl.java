package oracle.apps.fnd.oam.pat.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/* This is the Base ViewObjectImpl class for
 * Application lov.
 */

public class ApplicationLovVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ApplicationLovVOImpl.java 120.1 2005/07/26 06:40:01 dev01 noship $";
  /**
   * Runs during class initialization, so this class's version is recorded with VersionInfo once,
   * when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.lov.server");

  /**
   * This is the default constructor (do not remove).
   */
  public ApplicationLovVOImpl()
  {
  }
}
