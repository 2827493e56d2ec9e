/*
 * View object class that ImageGenAMImpl.gettabsVO casts to. Apart from recording its header string
 * with VersionInfo at class initialization, it inherits everything from OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class tabsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: tabsVOImpl.java 120.3 2008/03/31 19:39:35 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public tabsVOImpl() {
  }

  public void sampletabsVOImplExportable() {

  }

  public void sampletabsVOImplExportable2(String Uname) {

  }
}
