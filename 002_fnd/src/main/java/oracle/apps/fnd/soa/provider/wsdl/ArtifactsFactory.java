/*
 * Records its version header with VersionInfo when the class is initialized, passing the package
 * name and keeping the boolean result.
 */
package oracle.apps.fnd.soa.provider.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class ArtifactsFactory
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: ArtifactsFactory.java 120.1 2010/11/11 08:03:43 devuser noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl");
    
}
