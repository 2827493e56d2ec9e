/*
 * Declares a view object whose only code is an empty constructor and a version header recorded
 * when the class loads; all other behaviour comes from the base class.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ViewVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: ViewVOImpl.java 120.1 2005/10/31 00:59 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * This is the default constructor
   */
  public ViewVOImpl()
  {
  }
}
