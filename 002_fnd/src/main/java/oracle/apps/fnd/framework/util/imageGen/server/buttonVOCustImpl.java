/*
 * View object class that records its header string with VersionInfo at class initialization and
 * takes all query and row behaviour from OAViewObjectImpl. It is not related to buttonCustVOImpl
 * despite the shared method names.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class buttonVOCustImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: buttonVOCustImpl.java 120.3 2008/03/31 19:34:21 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public buttonVOCustImpl() {
  }

  public void samplebuttonVOCustImplExportable() {

  }

  public void samplebuttonVOCustImplExportable2(String Uname) {

  }
}
