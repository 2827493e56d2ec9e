package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Query Iterator for standard ready objects
 */
public class StandardReadyVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: StandardReadyVOImpl.java 120.0 2005/05/07 08:46:04 builduser noship $";
    /**
     * Runs once at class initialization and records this class's version under
     * "oracle.apps.fnd.rep", not the full server package.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep"); 

    /**This is the default constructor (do not remove)
     */
    public StandardReadyVOImpl()
    {
    }
}
