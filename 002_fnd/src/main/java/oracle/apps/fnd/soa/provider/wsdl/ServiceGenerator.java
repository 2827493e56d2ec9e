/*
 * Registers the class version header with VersionInfo, under the package name, as a side effect of
 * class initialization.
 */
package oracle.apps.fnd.soa.provider.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceGenerator
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: ServiceGenerator.java 120.9 2010/11/11 08:12:28 devuser noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl");
    
}
