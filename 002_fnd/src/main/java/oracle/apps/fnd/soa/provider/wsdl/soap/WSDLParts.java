/*
 * Declares a version header and, on first initialization, records it with VersionInfo under the
 * soap package name.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLParts
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLParts.java 120.5 2010/11/11 09:14:12 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

}
