/*
 * A view object class whose only addition is initQuery, which runs the query for one parameter
 * value.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AppsSearchSearchableObjectVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: AppsSearchSearchableObjectVOImpl.java 120.6 2011/04/15 07:06:13 asmith ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: AppsSearchSearchableObjectVOImpl.java 120.6 2011/04/15 07:06:13 asmith ship $", "%packagename%");

    public AppsSearchSearchableObjectVOImpl()
    {
    }

    /**
     * Binds value to the first where-clause parameter before calling executeQuery, so the query
     * runs with that value.
     */
    public void initQuery(String value)
    {
        setWhereClauseParam(0, value);
        executeQuery();
    }
}
