/*
 * Declares only a version header that is recorded with VersionInfo under the wsdl package name.
 */
package oracle.apps.fnd.wf.ws.server.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLVerifier
{

  public static final String RCS_ID="$Header: WSDLVerifier.java 120.3 2010/11/11 16:31:37 devuser1 ship $";   
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.wsdl");

}
