/*
 * Declares one operation for entering or leaving a break, given a reason text and a numeric break
 * type, and signals failure through ClientException.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientException;

public interface BreakControllerIF  {

  public final static String RCS_ID=
    "$Header: BreakControllerIF.java 120.0 2005/06/02 15:42:31 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");


  public void processBreakRequest(boolean onBreak, String breakReason, short breakType) throws ClientException;

}
