/*
 * Holds a version header string and passes it, with the package name, to VersionInfo when the
 * class is initialized.
 */
package oracle.apps.fnd.wf.ws.server.cache;

import oracle.apps.fnd.common.VersionInfo;

public class SchemaCacheLoader {

    public static final String RCS_ID="$Header: SchemaCacheLoader.java 120.6 2010/11/11 16:30:22 devuser1 ship $";   
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.cache");

}
