/*
 * Passes its header string and its package name to VersionInfo.recordClassVersion during class
 * initialization, keeping the boolean result; the class declares nothing more.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;

public class IdForSupplierSiteVVORowImpl {

    public static final String RCS_ID = "$Header: IdForSupplierSiteVVORowImpl.java 120.4 2010/10/20 10:42:10 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");

}
