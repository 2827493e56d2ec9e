/*
 * Records its version with VersionInfo at class initialization. The constructor only calls the
 * Object constructor explicitly, since the class extends nothing else.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class XMLGWSDLWriter
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: XMLGWSDLWriter.java 120.3 2010/11/11 09:22:15 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

    public XMLGWSDLWriter()
    {
        super();
    }
}
