package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UWQNodeLabelVOImpl extends OAViewObjectImpl {
    /**
     * Class version.
     */
    public static final String RCS_ID =
        "$Header: UWQNodeLabelVOImpl.java 120.1.12020000.1 2013/01/17 11:06:19 mlee noship $";

    /**
     * Indicates whether or not the class versions have been logged.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");


    /**This is the default constructor
     */
    public UWQNodeLabelVOImpl() {
    }

    /**
     * Init query for view object:UWQNodeLabelVO.
     */
    public void initQuery(int resourceId) {

        // The old where clause and bind values are cleared so that only the resource condition
        // applies.
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClause(" RESOURCE_ID = :1 ");
        // Index 0 fills the :1 placeholder, and resourceId is boxed to an Integer.
        setWhereClauseParam(0, resourceId);
        executeQuery();

    }

}
