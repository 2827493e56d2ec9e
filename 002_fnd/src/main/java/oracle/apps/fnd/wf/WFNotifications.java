/*
 * Carries only a header identifier; its boolean keeps what VersionInfo returns on recording it at
 * class initialization.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

public class WFNotifications
{
  public final static String RCS_ID =
   "$Header: WFNotifications.java 120.2 2005/10/10 22:54:40 devuser2 noship $";
   public final static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

} // end class
