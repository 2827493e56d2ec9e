/*
 * Queries the menu hierarchy grid for one menu, selected by its menu_name column.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MenusHGridVOImpl extends OAViewObjectImpl {
    public final static String  RCS_ID = "$Header: MenusHGridVOImpl.java 120.0 2005/05/07 10:57:52 builder noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");

    /**
     * This is the default constructor (do not remove).
     */
    public MenusHGridVOImpl() {
    }

    public void initQuery(String menuName)
    {
        // A null or blank name returns without querying, so the view keeps its previous results.
        if (menuName == null || "".equals(menuName.trim()))
        {
            return;
        }

        setWhereClause("menu_name = :1");
        // Clearing all bind values first leaves only the one value for :1.
        setWhereClauseParams(null);
        setWhereClauseParam(0, menuName);
        executeQuery();

    }


}
