/*
 * View object class that ImageGenAMImpl.gettabBarRegVO casts to. Beyond recording its header
 * string with VersionInfo.recordClassVersion at class initialization, its behaviour is inherited
 * from OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class tabBarRegVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: tabBarRegVOImpl.java 120.3 2008/03/31 19:38:47 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public tabBarRegVOImpl() {
  }

  public void sampletabBarRegVOImplExportable() {

  }

  public void sampletabBarRegVOImplExportable2(String Uname) {

  }
}
