/*
 * Passes its header string and its package name to VersionInfo.recordClassVersion when the class
 * is initialized, keeping the boolean result; no other members exist.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;

public class IdForSupplierNameVVORowImpl {

    public static final String RCS_ID = "$Header: IdForSupplierNameVVORowImpl.java 120.4 2010/10/20 10:41:02 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");

}
