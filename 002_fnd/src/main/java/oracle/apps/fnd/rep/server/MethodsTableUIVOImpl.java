package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MethodsTableUIVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: MethodsTableUIVOImpl.java 120.1 2006/09/12 06:08:02 kexample noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    public MethodsTableUIVOImpl() {
    }

    /**
     * Where-clause parameters 0 to 7 are bound. With publicAccess true and partnerAccess
     * false parameters 0 to 3 are (functionId, "PUBLIC", "PRIVATE", "PUBLIC"). A null Boolean throws
     * NullPointerException when it is unboxed in the checks below.
     */
    public void initQuery(oracle.jbo.domain.Number functionId,Boolean publicAccess,Boolean partnerAccess,
                          Boolean deprecated, Boolean planned, Boolean obsolete)
    {
        String access1 = "PUBLIC";
        String access2 = "PUBLIC";
        String access3 = "PUBLIC";
        String access4 = "ACTIVE";
        String access5 = "ACTIVE";
        String access6 = "ACTIVE";
        String access7 = "ACTIVE";

        // Cached rows and old bindings are cleared first so that rows and parameters from an
        // earlier call don't carry over into this query.
        clearCache();
        //Init Bind Variable
        setWhereClauseParams(null);
        // With -1 there is no row limit, so every matching row is fetched.
        setMaxFetchSize(-1);

        if (publicAccess)
        {
            access1 = "PRIVATE";
        }
        if (partnerAccess)
        {
            access2 = "INTERNAL";
        }
        if (deprecated)
        {
            access7 = "DEPRECATED";
        }
        if (obsolete)
        {
            access6 = "OBSOLETE";
        }
        if (planned)
        {
            access4 = "PLANNED";
        }

        //Set Bind Variable
        setWhereClauseParam(0, functionId);
        // Index 1 is always "PUBLIC". Indexes 2 and 3 depend on the publicAccess and partnerAccess
        // flags.
        setWhereClauseParam(1, access3);
        setWhereClauseParam(2, access1);
        setWhereClauseParam(3, access2);
        setWhereClauseParam(4, access4);
        setWhereClauseParam(5, access5);
        setWhereClauseParam(6, access6);
        setWhereClauseParam(7, access7);

       //Mark the query as ready to run
       setPreparedForExecution(true);
    }

}
