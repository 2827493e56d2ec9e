/*
 * Implements the provider access contract for WSDL generation, deployment, undeployment and URL
 * lookup, yet each string method returns null and ignores its arguments, and the log refresh does
 * nothing.
 */
package oracle.apps.fnd.wf.ws.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.ws.common.WSException;

public class WSProviderAccess implements IWSProviderAccess {

  public static final String RCS_ID="$Header: WSProviderAccess.java 120.6 2010/11/11 10:35:06 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.ws.ui");

    public WSProviderAccess() {
        super();
    }

    /**
     * Callers get null here rather than a WSDL string, and no WSException is thrown despite the
     * declaration.
     */
    public String generateWSDL(int SERVICEID) throws WSException 
    { 
      return null;
    }

    public String deployService(int SERVICEID) throws WSException {
      return null;
    }

    public String deployService(int SERVICEID, String[] options) throws WSException {
      return null;
    }

    public String undeployService(int SERVICEID) throws WSException {
      return null;
    }

    public String getWSDLUrl(int SERVICEID) throws WSException {
      return null;
    }

    public void refreshLogConfiguration() throws WSException { 
    }
}
