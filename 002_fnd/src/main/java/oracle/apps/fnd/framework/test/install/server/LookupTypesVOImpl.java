package oracle.apps.fnd.framework.test.install.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Query VO, that searches lookup types
 * based on values entered
 */
public class LookupTypesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: LookupTypesVOImpl.java 120.2 2005/06/07 13:55:01 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.test.install.server");

    /**This is the constructor for the LookupTypesVOImpl object*/
    public LookupTypesVOImpl() {
    }

    // This method executes a query on the LookupTypesVO
    public void initQuery(String lookupType, String meaning) {
        // Reset the clause and binds on every call; otherwise an empty search would keep the
        // previous filter.
        setWhereClause(null);
        setWhereClauseParams(null);

        // Lookup type wins when both are given, and meaning is then ignored.
        if (lookupType != null && !"".equals(lookupType)) {
            // Do a query using the lookuptype entered
            // -------------------------------
            setWhereClause("LOOKUP_TYPE = :1");
            setWhereClauseParam(0, lookupType);
        } else if (meaning != null && !"".equals(meaning)) {
            // Setup a query using the meaning entered
            // -------------------------------
            setWhereClause("MEANING like :1");
            // Appends % so meaning matches as a prefix, e.g. "Yes" becomes "Yes%"; wildcards typed
            // by the user pass through.
            setWhereClauseParam(0, meaning + "%");
        }

        // execute the query

        this.executeQuery();
    }


}
