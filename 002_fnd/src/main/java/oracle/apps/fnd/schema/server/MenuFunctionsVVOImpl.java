/*
 * Restricts a validation view object over menu-to-function entries to one menu, or to one menu and
 * one function, and executes it at once. Callers then read rows from it; the map-check form
 * answers whether that pairing already exists.
 */
package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

//**************************************************************************************************
// VIEW OBJECT:  MenuFunctionsVVOImpl
//**************************************************************************************************
public class MenuFunctionsVVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID =
        "$Header: MenuFunctionsVVOImpl.java 120.0 2005/05/07 12:44:20 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.schema.server");

    public MenuFunctionsVVOImpl()
    {
    }// MenuFunctionsVVOImpl()

    public void initQuery(String menuId)
    {
        setWhereClause("MENU_ID = :1");
        // Clearing all bind values first stops values from an earlier query being carried into
        // this one.
        setWhereClauseParams(null);
        setWhereClauseParam(0,menuId);
        executeQuery();
    }//initQuery()

    public void initMapCheckQuery(Number menuId, Number functionId)
    {
        // MenuEntryEntityExpert reads hasNext after this query, so any matching row counts as an
        // existing mapping.
        setWhereClause("MENU_ID = :1 AND FUNCTION_ID = :2");
        setWhereClauseParams(null);
        setWhereClauseParam(0,menuId);
        setWhereClauseParam(1,functionId);
        executeQuery();
    }//initMapCheckQuery()
}// MenuFunctionsVVOImpl
