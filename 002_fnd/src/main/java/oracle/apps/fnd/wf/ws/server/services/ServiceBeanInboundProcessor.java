/*
 * Keeps only a version header, which the static field below passes to VersionInfo along with the
 * services package name.
 */
package oracle.apps.fnd.wf.ws.server.services;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceBeanInboundProcessor
{
  public static final String RCS_ID="$Header: ServiceBeanInboundProcessor.java 120.22 2010/11/11 14:26:15 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.services");

 
}
