/*
 * Passes its header string and its package name to VersionInfo.recordClassVersion when the class
 * is initialized, storing the boolean result; nothing else is declared.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;

public class IdForSupplierSiteVVOImpl {

    public static final String RCS_ID = "$Header: IdForSupplierSiteVVOImpl.java 120.4 2010/10/20 10:41:38 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");

}
