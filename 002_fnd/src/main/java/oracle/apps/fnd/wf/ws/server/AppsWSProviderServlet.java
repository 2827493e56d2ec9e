/*
 * Holds a header string that static initialization records with VersionInfo under the server
 * package; it has no other members.
 */
package oracle.apps.fnd.wf.ws.server;

import oracle.apps.fnd.common.VersionInfo;

public class AppsWSProviderServlet
{
  public static final String RCS_ID="$Header: AppsWSProviderServlet.java 120.13 2010/11/11 14:09:31 wsdev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server");
}
