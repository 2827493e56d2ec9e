/*
 * Declares one operation, alertClient, taking an XML string and a StringRef, plus a constant that
 * registers the class version on load.
 */
package oracle.apps.fnd.tcf.net;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.StringRef;

public interface ClientConnection {
  static final String RCS_ID = "$Header: ClientConnection.java 120.0 2005/05/07 11:12:04 builduser ship $";
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  public void alertClient(String xml, StringRef out);

}
