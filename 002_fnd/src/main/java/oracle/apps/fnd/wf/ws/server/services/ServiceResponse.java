/*
 * Exposes a version header only; the boolean field stores the outcome of recording it under the
 * services package.
 */
package oracle.apps.fnd.wf.ws.server.services;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceResponse {

  public static final String RCS_ID="$Header: ServiceResponse.java 120.4 2010/11/11 14:27:18 devuser1 ship $";   
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.services");

}
