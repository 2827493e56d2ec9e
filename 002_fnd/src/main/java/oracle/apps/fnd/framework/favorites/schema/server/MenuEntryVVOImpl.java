package oracle.apps.fnd.framework.favorites.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object whose query takes two positional bind values, supplied through initQuery.
 */
public class MenuEntryVVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor (do not remove)
     */
    public MenuEntryVVOImpl() {
    }

    /**
    * @param firstParam the bind variable value
    * @param secondParam the bind variable value
    */

    public void initQuery(oracle.jbo.domain.Number firstParam,
                          oracle.jbo.domain.Number secondParam) {
        // Clearing all bind values first keeps values from an earlier call out of this query.
        setWhereClauseParams(null);
        // Positions are zero-based and follow the placeholder order in the query, so swapping the
        // two arguments changes what is matched.
        setWhereClauseParam(0, firstParam);
        setWhereClauseParam(1, secondParam);
        // The query runs at once, and its rows replace those of any earlier execution.
        executeQuery();
    }

    /** Version header string of this class. */
    public static final String RCS_ID =
        "$Header: MenuEntryVVOImpl.java 120.0.12020000.2 2019/03/19 13:52:48 devuser noship $";
    /** Records the version of this class when it is loaded. */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.favorites.schema.server");
}
