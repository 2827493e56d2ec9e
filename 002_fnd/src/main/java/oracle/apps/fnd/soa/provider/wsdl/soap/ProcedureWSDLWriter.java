/*
 * Has a no-argument constructor that does nothing. Its only other content is the version header,
 * recorded with VersionInfo at class initialization.
 */
package oracle.apps.fnd.soa.provider.wsdl.soap;

import oracle.apps.fnd.common.VersionInfo;

public class ProcedureWSDLWriter
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: ProcedureWSDLWriter.java 120.5 2010/11/11 08:15:24 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl.soap");

    public ProcedureWSDLWriter()
    {
    }
}
