/*
 * Declares just a version header and records it with VersionInfo under the services package at
 * class initialization.
 */
package oracle.apps.fnd.wf.ws.server.services;

import oracle.apps.fnd.common.VersionInfo;

public class InboundProcessor
{

  public static final String RCS_ID="$Header: InboundProcessor.java 120.4 2010/11/11 14:25:17 devuser1 ship $";   
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.services");

}
