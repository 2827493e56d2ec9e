/*
 * Carries only a version header, recorded with VersionInfo under the wsdl package when the class
 * initializes.
 */
package oracle.apps.fnd.wf.ws.server.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class InterfaceData 
{

  public static final String RCS_ID="$Header: InterfaceData.java 120.8 2010/11/11 16:29:58 devuser1 ship $";   
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.wsdl");

}
