/*
 * Records its version header with VersionInfo under the soap package name during static
 * initialization, keeping the returned flag.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLMessages
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLMessages.java 120.1 2010/11/11 08:34:14 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

}
