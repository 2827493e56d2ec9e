package oracle.apps.fnd.framework.test.install.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Query VO, that searches currencies
 * based on start date active > search date passed in
 */
public class CurrenciesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: CurrenciesVOImpl.java 120.2 2005/06/07 13:52:41 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.test.install.server");

    /**This is the constructor for the CurrenciesVOImpl object*/
    public CurrenciesVOImpl() {
    }

    // This method executes a query on the CurrenciesVO
    public void initQuery(String startDate) {
        // Clear the clause and its bind values first, so a search with no date drops the filter
        // left by an earlier call and returns all rows.
        setWhereClause(null);
        setWhereClauseParams(null);

        // Null and empty both mean no date filter.
        if (startDate != null && !"".equals(startDate)) {
            // Only rows active after the given date
            // -------------------------------
            setWhereClause("START_DATE_ACTIVE > :1");
            // Index 0 fills :1; the date is bound as the string passed in.
            setWhereClauseParam(0, startDate);
        }

        // execute the query

        this.executeQuery();
    }

}
