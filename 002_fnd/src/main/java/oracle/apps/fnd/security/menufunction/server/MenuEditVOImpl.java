/*
 * Runs this view's query for one menu id, binding the id at index 0 of the query's existing where
 * clause. A null or blank id leaves the current rows unchanged.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MenuEditVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: MenuEditVOImpl.java 120.0 2005/05/07 10:57:25 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MenuEditVOImpl.java 120.0 2005/05/07 10:57:25 appldev noship $", "oracle.apps.fnd.security.menufunction.server");

    public void initQuery (String menuId)
    {
        if (menuId != null && !"".equals(menuId.trim()))
        {
            // Clearing all bind values first drops any value left from an earlier query before the
            // new one is bound.
            setWhereClauseParams(null); 
            setWhereClauseParam(0, menuId);
            executeQuery();
        }
    }
}
