/*
 * View object class that ImageGenAMImpl.getbuttonRegVO casts to. Beyond recording its header
 * string with VersionInfo.recordClassVersion at class initialization, its behaviour is inherited
 * from OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class buttonRegVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: buttonRegVOImpl.java 120.3 2008/03/31 19:33:58 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public buttonRegVOImpl() {
  }

  public void samplebuttonRegVOImplExportable() {

  }

  public void samplebuttonRegVOImplExportable2(String Uname) {

  }
}
