/*
 * Registers its version header with VersionInfo.recordClassVersion at class initialization and
 * keeps the boolean result in a public constant.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLPart
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLPart.java 120.1 2010/11/11 09:13:26 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

}
