/*
 * Callback contract with a single no-argument notifyForBreak method, which returns nothing and
 * carries no data about the break.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;

public interface BreakNotifyListenerIF {

   public final static String RCS_ID=
          "$Header: BreakNotifyListenerIF.java 120.0 2005/06/02 15:56:58 appldev noship $";
   public final static boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

    void notifyForBreak();
}
