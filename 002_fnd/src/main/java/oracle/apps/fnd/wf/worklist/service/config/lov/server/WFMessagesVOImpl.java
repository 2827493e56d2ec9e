package oracle.apps.fnd.wf.worklist.service.config.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 *
 *  This view object is to get the list of messages attached in the system
 *
 */
                                                                               

public class WFMessagesVOImpl extends OAViewObjectImpl
{

    /**
     * Registers this class's version string when the class is loaded, as a side effect of setting
     * this field.
     */
    public static final String RCS_ID = "$Header: WFMessagesVOImpl.java 120.0.12020000.2 2013/03/23 15:38:14 jdoe noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /** This is the default constructor.
     */
    public WFMessagesVOImpl()
    {
    }

    public void initQuery(String pType,String pName)
    {
        // Clearing the where clause and its parameters first drops any filter left from an earlier
        // call, so only the two binds below apply.
        setWhereClause(null);
        setWhereClauseParams(null);
         // SetWhereClause
        setWhereClause("type = :1 and name = :2");

        // Set bind parameters for the WhereClause
        setWhereClauseParam(0, pType);
        setWhereClauseParam(1, pName);

        // The query runs on every call. A null type or name is bound as null, and SQL "=" never
        // matches null, so no rows come back.
        executeQuery();

    }

}
