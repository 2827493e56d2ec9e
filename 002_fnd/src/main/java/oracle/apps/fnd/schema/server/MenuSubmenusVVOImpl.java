/*
 * Restricts a validation view object over menu-to-submenu entries to one menu, or to one menu and
 * one submenu, and executes it at once. MenuEntryEntityExpert uses the map-check form to tell
 * whether a submenu is already attached to a menu.
 */
package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

//**************************************************************************************************
// VIEW OBJECT:  MenuSubmenusVVOImpl
//**************************************************************************************************
public class MenuSubmenusVVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID =
        "$Header: MenuSubmenusVVOImpl.java 120.0 2005/05/07 12:44:27 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.schema.server");

    public MenuSubmenusVVOImpl()
    {
    }// MenuSubmenusVVOImpl()

    public void initQuery(String menuId)
    {
        // A null or blank id returns early, leaving the previous where clause, binds and rows in
        // place with no query run.
        if ((menuId == null) || ("".equals(menuId.trim())))
            return;

        setWhereClause("MENU_ID = :1");
        // Clearing all bind values first stops values from an earlier query being carried into
        // this one.
        setWhereClauseParams(null);
        setWhereClauseParam(0,menuId);
        executeQuery();
    }//initQuery()

    public void initMapCheckQuery(Number menuId, Number subMenuId)
    {
        // Any row returned means the pairing exists, which the expert reports as a duplicate
        // entry.
        setWhereClause("MENU_ID = :1 AND SUB_MENU_ID = :2");
        setWhereClauseParams(null);
        setWhereClauseParam(0,menuId);
        setWhereClauseParam(1,subMenuId);
        executeQuery();
    }//initMapCheckQuery()

}// MenuSubmenusVVOImpl
