/*
 * Passes its version header and the soap subpackage name to VersionInfo.recordClassVersion when
 * the class is initialized.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLBinding
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLBinding.java 120.1 2010/11/11 08:30:55 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");


}
