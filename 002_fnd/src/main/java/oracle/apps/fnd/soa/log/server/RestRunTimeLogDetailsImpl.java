/*
 * Relies entirely on the inherited OAViewObjectImpl for querying and row handling; its only own
 * members are the header string and the flag.
 */
package oracle.apps.fnd.soa.log.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RestRunTimeLogDetailsImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: RestRunTimeLogDetailsImpl.java 120.0.12020000.1 2020/03/20 10:17:15 devuser2 noship $";
    /**
     * Computed once, when the class initializes, from RCS_ID.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor.
   */
    public RestRunTimeLogDetailsImpl() {
    }
}
