/*
 * Passes its version header and package name to VersionInfo.recordClassVersion during static
 * initialization and stores the boolean result.
 */
package oracle.apps.fnd.soa.provider.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class JCAToSOAPConvertor
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: JCAToSOAPConvertor.java 120.3 2010/11/11 08:24:22 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl");

}
