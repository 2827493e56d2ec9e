/*
 * Carries a version header that class initialization hands, with the package name, to
 * VersionInfo.recordClassVersion.
 */
package oracle.apps.fnd.soa.provider.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class GenericArtifactsGenerator
{
    @SuppressWarnings("unused")
    public static final String RCS_ID = "$Header: GenericArtifactsGenerator.java 120.1 2010/11/11 08:06:24 devuser noship $";

    /**
     * This field is not a compile-time constant, so the call runs when the class is initialized.
     * Reading RCS_ID alone is inlined and does not trigger it.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.provider.wsdl");

}
