/*
 * Exposes only a version header for the services package.
 */
package oracle.apps.fnd.wf.ws.server.services;

import oracle.apps.fnd.common.VersionInfo;

public class DefaultSoapMessaging 
{

  public static final String RCS_ID="$Header: DefaultSoapMessaging.java 120.13 2010/11/11 14:24:45 devuser1 ship $";   
  /**
   * Not a compile-time constant, so the recording call runs when the class initializes.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.services");

}
