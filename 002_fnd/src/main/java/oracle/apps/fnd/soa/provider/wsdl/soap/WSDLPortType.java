/*
 * Hands its version header and package name to VersionInfo.recordClassVersion as part of static
 * initialization.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLPortType
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLPortType.java 120.1 2010/11/11 09:15:58 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

}
