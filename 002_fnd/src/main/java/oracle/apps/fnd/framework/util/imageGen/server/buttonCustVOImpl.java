/*
 * View object class that ImageGenAMImpl.getbuttonCustVO casts to. It records its header with
 * VersionInfo at class initialization and otherwise inherits from OAViewObjectImpl. Two of its
 * method names repeat those in buttonVOCustImpl, which is a separate class with no inheritance
 * link to this one.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class buttonCustVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: buttonCustVOImpl.java 120.3 2008/03/31 19:33:35 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public buttonCustVOImpl() {
  }

  public void samplebuttonVOCustImplExportable() {

  }

  public void samplebuttonVOCustImplExportable2(String Uname) {

  }

  public void samplebuttonCustVOImplExportable() {

  }

  public void samplebuttonCustVOImplExportable2(String Uname) {

  }
}
