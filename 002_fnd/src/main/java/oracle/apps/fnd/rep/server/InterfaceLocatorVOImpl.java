/*
 * Declares a view object class that adds nothing to its superclass beyond a header string and its
 * static registration through VersionInfo.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceLocatorVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: InterfaceLocatorVOImpl.java 120.0 2005/05/07 08:41:56 appldev noship $";
  /**
   * Initializing this constant runs recordClassVersion once, during class initialization, passing
   * the header string and the package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * Default constructor.
   */
  public InterfaceLocatorVOImpl()
  {
  }
}
