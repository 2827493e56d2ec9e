/*
 * Callback contract for an object that wants to receive a UWQEvent through notifyOffBreak. Nothing
 * else is declared besides the version constants.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQEvent;

/*
 *  $Header: OffBreakListenerIF.java 120.0 2005/06/02 15:54:30 appldev noship $
 */

public interface OffBreakListenerIF 
{
  final static String RCS_ID = "$Header: OffBreakListenerIF.java 120.0 2005/06/02 15:54:30 appldev noship $";
  final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  public void notifyOffBreak(UWQEvent event);

}
