/*
 * Re-queries this view's rows for one id, filtering either on the FunctionId column or on the
 * SubMenuId column. Each call drops the earlier filter and bind values before it binds the new id
 * and executes, and a null or blank id leaves the current rows unchanged.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MenuDirectParentsVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: MenuDirectParentsVOImpl.java 120.0 2005/05/07 10:57:18 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MenuDirectParentsVOImpl.java 120.0 2005/05/07 10:57:18 appldev noship $", "oracle.apps.fnd.security.menufunction.server");


    public void getParentsByFunctionId (String functionId)
    {
        if (functionId != null && !"".equals(functionId.trim()))
        {
            // Both the clause and the binds are reset so that only this filter and its single
            // value apply; bind index 0 fills the :1 placeholder.
            setWhereClause(null);
            setWhereClause("FunctionId = :1");
            setWhereClauseParams(null); 
            setWhereClauseParam(0, functionId);
            executeQuery();
        }
    }

    public void getParentsByMenuId (String menuId)
    {
        if (menuId != null && !"".equals(menuId.trim()))
        {
            setWhereClause(null);
            // This is the same sequence as getParentsByFunctionId, but it matches rows whose
            // SubMenuId equals the given id.
            setWhereClause("SubMenuId = :1");
            setWhereClauseParams(null); 
            setWhereClauseParam(0, menuId);
            executeQuery();
        }
    }

}
