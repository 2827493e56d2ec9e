/*
 * Records the class version with VersionInfo when initialized, with the header and the soap
 * package name as the two arguments.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLSchema
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLSchema.java 120.1 2010/11/11 09:16:45 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

}
