/*
 * Page view object for the username and password page, adding no behaviour of its own to
 * OAViewObjectImpl. UsernamePasswordAMImpl keeps a single unqueried row in it that holds page
 * state such as ManualPasswordRender.
 */
package oracle.apps.fnd.umx.password.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---    UsernamePasswordPVOImpl
// ---
// ---    Description:
// ---    UsernamePassword Page View Object
// ---
// ---------------------------------------------------------------------------

public class UsernamePasswordPVOImpl extends OAViewObjectImpl
{ 
  /**
   * A version header kept as a constant in the compiled class.
   */
  public static final String RCS_ID =
      "$Header: UsernamePasswordPVOImpl.java 120.0 2005/05/07 12:13:03 builduser noship $";
  /**
   * Evaluated when the class is initialised, registering the header through VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion("$Header: UsernamePasswordPVOImpl.java 120.0 2005/05/07 12:13:03 builduser noship $",
                                     "%packagename%");
}
