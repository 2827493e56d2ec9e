/*
 * Keeps a header string and records it with VersionInfo under its package once the class
 * initializes.
 */
package oracle.apps.fnd.wf.ws.common;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceBeanConnection {

  // rcsId
  public static final String  RCS_ID = "$Header: ServiceBeanConnection.java 120.2 2010/11/11 15:25:36 dev3 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.common");

}
