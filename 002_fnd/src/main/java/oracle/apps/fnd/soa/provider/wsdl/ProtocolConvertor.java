/*
 * Holds only version bookkeeping: static initialization sends the header and package name to
 * VersionInfo.recordClassVersion.
 */
package oracle.apps.fnd.soa.provider.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class ProtocolConvertor
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: ProtocolConvertor.java 120.4 2010/11/11 08:10:39 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl");
    
}
