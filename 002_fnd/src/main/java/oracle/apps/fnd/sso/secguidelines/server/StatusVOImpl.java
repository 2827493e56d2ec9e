/*
 * Narrows a lookup list by status code before running it. Each query method clears the current
 * clause and binds, then filters LOOKUP_CODE on one positional bind: equal to "P", "F" or "SP", or
 * not equal to "SP". It executes at once, so the last method called decides which rows are held.
 */
package oracle.apps.fnd.sso.secguidelines.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class StatusVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: StatusVOImpl.java 120.0.12020000.3 2020/03/23 15:18:58 mlee noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: StatusVOImpl.java 120.0.12020000.3 2020/03/23 15:18:58 mlee noship $", "oracle.apps.fnd.sso.secguidelines.server");

    public void sampleStatusVOImplExportable() {}

    public void queryForPassed()
    {
        // Clearing first stops earlier bind values from outliving the new one-parameter clause.
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClause("LOOKUP_CODE = :1");
        setWhereClauseParam(0, "P");
        executeQuery();
    }

    public void queryForFailed()
    {
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClause("LOOKUP_CODE = :1");
        setWhereClauseParam(0, "F");
        executeQuery();
    }

    public void queryForSuppressed()
    {
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClause("LOOKUP_CODE = :1");
        setWhereClauseParam(0, "SP");
        executeQuery();
    }

    public void queryForUnsuppressed()
    {
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClause("LOOKUP_CODE <> :1");
        setWhereClauseParam(0, "SP");
        executeQuery();
    }

    public void sampleStatusVOImplExportable2(String someArg) {}

}
