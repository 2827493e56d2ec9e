/*
 * Only version bookkeeping: at class initialization the header string goes to
 * VersionInfo.recordClassVersion, and the result is kept.
 */
package oracle.apps.fnd.wf.ws.common;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceBeanUtils
{
  // RCS Id
  public static final String RCS_ID = "$Header: ServiceBeanUtils.java 120.18 2010/11/11 15:26:00 dev3 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.common");
}
