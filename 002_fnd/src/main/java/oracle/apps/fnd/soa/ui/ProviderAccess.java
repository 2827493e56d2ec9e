/*
 * Implements IProviderAccess with fixed answers that ignore their arguments: every String method
 * returns null, every boolean method returns false, and refreshLogConfiguration does nothing. None
 * of these method bodies throws SOAException, so callers see only the null or false result.
 */
package oracle.apps.fnd.soa.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.soa.util.SOAException;

public class ProviderAccess implements IProviderAccess {

    public static final String RCS_ID =
        "$Header: ProviderAccess.java 120.8 2010/11/11 08:00:48 jsmith ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.ui");

    public ProviderAccess() {
        super();
    }

    /**
     * Callers that store, parse or display the returned WSDL text must handle null here.
     */
    public String generateWSDL(int intThinServiceID) throws SOAException {
        return null;
    }

    public boolean isServiceGenerated(int intThinServiceID) throws SOAException {
        return false;
    }

    public String getSOAPWSDLURL(int intThinServiceID) throws SOAException {
        return null;
    }

    public boolean deployService(int intThinServiceID) throws SOAException {
        return false;
    }

    /**
     * A null or empty runtime-value array is accepted, since the array is never read.
     */
    public boolean deployService(int intThinServiceID,
                                 String[] strRuntimeValues) throws SOAException {
        return false;
    }

    public boolean unDeployService(int intThinServiceID) throws SOAException {
        return false;
    }

    public String getBPELServiceJarLocation(int intThinServiceID) throws SOAException {
        return null;
    }

    public String getBPELFileURL(int intThinServiceID) throws SOAException {
        return null;
    }

    public String getBPELWSDLFileURL(int intThinServiceID) throws SOAException {
        return null;
    }

    /**
     * Reports no database connection whatever the real state, so callers that gate work on this
     * check will not go ahead.
     */
    public boolean isDBConnectionAvailable() throws SOAException {
        return false;
    }

    public boolean enableFileLogging() throws SOAException {
        return false;
    }

    public boolean disableFileLogging() throws SOAException {
        return false;
    }

    public void refreshLogConfiguration() throws SOAException {
    }

    public boolean isInterfaceServiceable(int intInterfaceID) throws SOAException {
        return false;
    }
}
