/*
 * Contains only a version header and a flag holding whatever VersionInfo returns when asked to
 * record it.
 */
package oracle.apps.fnd.wf.ws.server.services;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceBeanSoapMessaging 
{

  public static final String RCS_ID="$Header: ServiceBeanSoapMessaging.java 120.10 2010/11/11 16:24:49 devuser1 ship $";   
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.services");

}
