/*
 * Provides an empty no-argument constructor and records its version header with VersionInfo under
 * the soap package name at initialization.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLWriter
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: WSDLWriter.java 120.5 2010/11/11 08:16:21 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

    public WSDLWriter()
    {
    }
}
