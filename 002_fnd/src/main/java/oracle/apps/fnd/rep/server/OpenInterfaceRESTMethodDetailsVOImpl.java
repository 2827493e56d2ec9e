package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Controls the REST method details of an OpenInterface.
 * ***  Jdev Generated Notes ***
 * Class extends <code>OAViewObjectImpl</code> and may be customized to hold
 * properties or methods of a view specific nature.
 * ****************************
 */
public class OpenInterfaceRESTMethodDetailsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: OpenInterfaceRESTMethodDetailsVOImpl.java 120.0.12020000.3 2018/03/18 15:53:01 kwilson noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.rep.server");
    /**
     * Replaces any earlier where clause with a single CLASS_ID match and runs the query at once.
     */
    public void initQuery( String classId ) {
        setWhereClause(null);
        // Old binds are cleared so none outlive the clause they were set for.
        setWhereClauseParams(null);
        setWhereClause("CLASS_ID = :1");
        // Index 0 fills :1. A null classId binds null, and CLASS_ID = NULL matches no rows in SQL.
        setWhereClauseParam(0, classId);
        executeQuery();                
    } 

    /**
     * This is the default constructor (do not remove)
     */
    public OpenInterfaceRESTMethodDetailsVOImpl() {
    }
}
