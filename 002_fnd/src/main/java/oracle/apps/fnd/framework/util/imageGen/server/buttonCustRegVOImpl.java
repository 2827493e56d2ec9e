/*
 * View object class that ImageGenAMImpl.getbuttonCustRegVO casts to. Besides recording its header
 * string with VersionInfo at class initialization, all of its behaviour is inherited from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class buttonCustRegVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: buttonCustRegVOImpl.java 120.3 2008/03/31 19:33:12 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public buttonCustRegVOImpl() {
  }

  public void samplebuttonCustRegVOImplExportable() {

  }

  public void samplebuttonCustRegVOImplExportable2(String Uname) {

  }
}
