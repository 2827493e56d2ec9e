/*
 * Records its version with VersionInfo at class initialization and offers two port-type lookups
 * declared to throw SOAException.
 */
package oracle.apps.fnd.soa.provider.wsdl;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.soa.util.SOAException;

public class WSDLGenerator
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLGenerator.java 120.19 2010/11/11 22:59:24 builduser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl");

    public WSDLGenerator()
    {
        super();
    }

    /**
     * Ignores iPortType and returns the empty string, and no SOAException is thrown from this
     * body. getSOAPWSDLURL below behaves the same way.
     */
    public String getSOAPWSDLString(int iPortType) throws SOAException {
        return "";
    }
    
    public String getSOAPWSDLURL(int iPortType) throws SOAException {
        return "";
    }
}
