package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Controls the grants associated with an OpenInterface.
 * ***  Jdev Generated Notes ***
 * Class extends <code>OAViewObjectImpl</code> and may be customized to hold
 * properties or methods of a view specific nature.
 * ****************************
 */
public class OpenInterfaceGrantsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: OpenInterfaceGrantsVOImpl.java 120.0.12020000.4 2018/03/18 15:51:01 kwilson noship $";
    /**
     * Runs once at class initialisation to record RCS_ID with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.rep.server");

    /**
     * This is the default constructor (do not remove)
     */
    public OpenInterfaceGrantsVOImpl() {
    }
    
    /**
     * Binds the web object bean as the first query parameter and runs the query.
     */
        public void initQuery(String wob) {
                // Drops the binds of an earlier call before the new value is set.
                setWhereClauseParams( null );
                // Index 0 is the first bind position. The where clause itself is not changed by
                // this method, only its parameter.
                setWhereClauseParam( 0, wob );                
                executeQuery();
            }
}
