/*
 * Holds version bookkeeping only, recorded through VersionInfo under the soap package name at
 * class initialization.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLService
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLService.java 120.1 2010/11/11 09:20:32 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

}
