/*
 * Holds nothing but a version string and the result of recording it.
 */
package oracle.apps.fnd.wf.ws.server.services;

import oracle.apps.fnd.common.VersionInfo;

public class SampleInboundProcessor 
{
  public static final String RCS_ID="$Header: SampleInboundProcessor.java 120.3 2010/11/11 14:25:54 devuser1 ship $";   
  /**
   * Evaluated once per class loader, the first time the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.services");
   
}
