/*
 * Registers the version header with VersionInfo.recordClassVersion under the package name once the
 * class is initialized, and does nothing else.
 */
package oracle.apps.fnd.soa.provider.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class IServiceArtifactsGenerator
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: IServiceArtifactsGenerator.java 120.1 2010/11/11 08:07:20 devuser noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl");

}
