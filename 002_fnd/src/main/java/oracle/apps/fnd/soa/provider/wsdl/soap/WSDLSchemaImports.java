/*
 * Sends its version header to VersionInfo.recordClassVersion with the soap package name when the
 * class is initialized.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLSchemaImports
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLSchemaImports.java 120.1 2010/11/11 09:18:20 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

}
