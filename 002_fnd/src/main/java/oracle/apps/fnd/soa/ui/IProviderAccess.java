/*
 * Declares what callers can ask of a provider for a service given by integer id: generating and
 * locating its WSDL, SOAP WSDL URL and BPEL artifacts, checking whether it is generated, deploying
 * and undeploying it, and testing whether an interface id is serviceable. Further methods check
 * the database connection and switch or reload file logging. Every method may throw SOAException;
 * ProviderAccess implements this type and ProviderAccessFactory is declared to hand it out.
 */
package oracle.apps.fnd.soa.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.soa.util.SOAException;

public interface IProviderAccess {

    public static final String RCS_ID =
        "$Header: IProviderAccess.java 120.8 2010/11/11 11:08:23 jsmith ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.ui");

    public String generateWSDL(int intThinServiceID) throws SOAException;

    public boolean isServiceGenerated(int intThinServiceID) throws SOAException;

    public String getSOAPWSDLURL(int intThinServiceID) throws SOAException;

    public boolean deployService(int intThinServiceID) throws SOAException;

    /**
     * Overload that sends an array of runtime values with the deploy request; the interface fixes
     * no length or meaning for that array.
     */
    public boolean deployService(int intThinServiceID,
                                 String[] strRuntimeValues) throws SOAException;

    public boolean unDeployService(int intThinServiceID) throws SOAException;

    public String getBPELServiceJarLocation(int intThinServiceID) throws SOAException;

    public String getBPELFileURL(int intThinServiceID) throws SOAException;

    public String getBPELWSDLFileURL(int intThinServiceID) throws SOAException;

    public boolean isDBConnectionAvailable() throws SOAException;

    public boolean enableFileLogging() throws SOAException;

    public boolean disableFileLogging() throws SOAException;

    public boolean isInterfaceServiceable(int intInterfaceID) throws SOAException;

    public void refreshLogConfiguration() throws SOAException;
}
