/*
 * Holds version bookkeeping only: static initialization records the header with VersionInfo under
 * the soap package name.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLImports
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLImports.java 120.1 2010/11/11 08:33:35 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

}
