/*
 * Records its version header with VersionInfo under the package name when the class is first
 * initialized.
 */
package oracle.apps.fnd.soa.provider.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLConstants
{
    public static final String RCS_ID = "$Header: WSDLConstants.java 120.5 2010/11/11 08:13:14 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl");
}
