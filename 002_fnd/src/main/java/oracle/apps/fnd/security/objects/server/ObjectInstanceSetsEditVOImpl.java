/*
 * View object for instance sets that runs keyed queries, either by object id alone or by object id
 * and instance set id.
 */
package oracle.apps.fnd.security.objects.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ObjectInstanceSetsEditVOImpl extends OAViewObjectImpl
{
    public final static String RCS_ID = "$Header: ObjectInstanceSetsEditVOImpl.java 120.0 2005/05/07 11:04:58 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.objects.server");


    /**This is the default constructor
     */
    public ObjectInstanceSetsEditVOImpl()
    {
    }

    public void initQuery(String objectId)
    {
        // A null or blank id returns without querying, leaving the previous rows in place.
        if ((objectId == null) || ("".equals(objectId.trim()))) return;

        // Clearing the extra where clause and all bind values leaves position 0 feeding the view
        // object's own query bind, so an earlier instance-set filter does not carry over.
        setWhereClause(null);
        setWhereClauseParams(null);         // Always reset in preparation for setting

        setWhereClauseParam(0, objectId);
        executeQuery();
    } // end initQuery

    public void initQuery(String objectId, String instanceSetId)
    {
        if ((objectId == null) || ("".equals(objectId.trim()))) return;
        if ((instanceSetId == null) || ("".equals(instanceSetId.trim()))) return;

        // The added clause uses :2, which takes the value at position 1, while position 0 still
        // feeds the base query's object bind.
        setWhereClause("instance_set_id = :2");
        setWhereClauseParams(null);         // Always reset in preparation for setting

        setWhereClauseParam(0, objectId);
        setWhereClauseParam(1, instanceSetId);
        executeQuery();
    } // end initQuery
}
