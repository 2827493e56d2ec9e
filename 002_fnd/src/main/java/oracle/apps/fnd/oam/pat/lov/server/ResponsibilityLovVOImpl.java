package oracle.apps.fnd.oam.pat.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/* This is the Base ViewObjectImpl class for
 * Responsibility Lov.
 */

public class ResponsibilityLovVOImpl extends OAViewObjectImpl
{
  /**
   * Evaluated with the flag below during class initialization, which records this version once
   * when the class loads.
   */
  public static final String RCS_ID = "$Header: ResponsibilityLovVOImpl.java 120.1 2005/07/26 06:39:15 dev01 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.lov.server");

  /**
   * This is the default constructor (do not remove).
   */
  public ResponsibilityLovVOImpl()
  {
  }
}
