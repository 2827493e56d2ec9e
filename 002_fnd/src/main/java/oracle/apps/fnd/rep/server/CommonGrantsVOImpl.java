/*
 * Builds and runs this view object's query for grant rows matching the permission sets and
 * overload sequences of rows chosen in GrantsTabVO, found under the nested application module
 * MethodsTableAM. initQuery takes a menu name and an overload sequence from each chosen row. It
 * writes numbered bind placeholders into a where clause with two IN lists, binds the values in the
 * same order and executes. Rows are chosen by a function id list kept in the session when the
 * request carries fromOIV or fromOIT, and otherwise by SelectFlag Y.
 */
package oracle.apps.fnd.rep.server;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

public class CommonGrantsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: CommonGrantsVOImpl.java 120.0.12020000.8 2018/03/18 15:42:56 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    public CommonGrantsVOImpl() {
        super();
    }

    public void initQuery(OAPageContext oapagecontext,
                          OAWebBean oawebbean) {
        OAApplicationModuleImpl oaapplicationmodule =
            (OAApplicationModuleImpl)oapagecontext.getApplicationModule(oawebbean);
        OAApplicationModuleImpl methodsTableAM =
            (OAApplicationModuleImpl)oaapplicationmodule.findApplicationModule("MethodsTableAM");
        OAViewObject grantsTabVO =
            (OAViewObject)methodsTableAM.findViewObject("GrantsTabVO");
        String menuPlaceholders = "";
        String sequencePlaceholders = "";
        String bindPrefix = ":";
        int rowCount = 0;
        ArrayList menuNames = new ArrayList();
        ArrayList overloadSequences = new ArrayList();
        Row rows[] = null;
        if (oapagecontext.getParameter("fromOIV") != null ||
            oapagecontext.getParameter("fromOIT") != null) {
            String functionIdList =
                (String)oapagecontext.getSessionValue("WFMethodList");
            grantsTabVO.setWhereClause("FUNCTION_ID in (" + functionIdList + ")");
            grantsTabVO.executeQuery();
            // A range size of -1 makes the range span every fetched row, so getAllRowsInRange
            // returns them all instead of one page.
            grantsTabVO.setRangeSize(-1);
            rows = grantsTabVO.getAllRowsInRange();
        } else {
            // Otherwise only the rows in GrantsTabVO whose SelectFlag attribute is Y are used.
            grantsTabVO.reset();
            rows = grantsTabVO.getFilteredRows("SelectFlag", "Y");
        }
        int rowsLength = rows.length;
        for (int rowIndex = 0; rowIndex < rowsLength; rowIndex++) {
            // Null entries are skipped and add nothing to either list or to rowCount.
            if (rows[rowIndex] == null)
                continue;
            String permissionSetName =
                (String)rows[rowIndex].getAttribute("PermissionSetName");
            String overloadSequence =
                (String)rows[rowIndex].getAttribute("IrepOverloadSequence");
            menuNames.add(permissionSetName);
            overloadSequences.add(overloadSequence);
            if (rowIndex > 0)
                menuPlaceholders = menuPlaceholders + ",";
            // Placeholders are numbered from :1. With three rows, menuPlaceholders becomes
            // ":1,:2,:3".
            String placeholder = bindPrefix + (rowIndex + 1);
            menuPlaceholders = menuPlaceholders + placeholder;
            rowCount++;
        }

        // Both lists hold rowCount entries, so this loop writes one sequence placeholder for each
        // menu placeholder.
        for (int index = 0; index < rowCount; index++) {
            if (index > 0)
                sequencePlaceholders = sequencePlaceholders + ",";
            // The second list continues after the first. With three rows, sequencePlaceholders
            // becomes ":4,:5,:6".
            String placeholder = bindPrefix + (rowCount + 1 + index);
            sequencePlaceholders = sequencePlaceholders + placeholder;
        }
        // Cached rows, the old where clause and old bind values are all dropped before the new
        // clause is set, so nothing from an earlier call reaches this query.
        clearCache();
        reset();
        setWhereClause(null);
        setWhereClauseParams(null);
        // With no chosen rows the clause becomes 1 = 2, which matches nothing, so the view object
        // ends up empty instead of running an empty IN list.
        if (rowCount > 0)
            setWhereClause("MENU_NAME IN (" + menuPlaceholders + ") and PARAMETER2 IN (" +
                                     sequencePlaceholders + ")");
        else
            setWhereClause("1 = 2");
        int paramCount = 2 * rowCount;
        // Parameter index paramIndex binds :paramIndex+1. Menu names fill indexes 0 to rowCount-1
        // and overload sequences fill rowCount to 2*rowCount-1.
        for (int paramIndex = 0; paramIndex < rowCount; paramIndex++) {
            String menuName = (String)menuNames.get(paramIndex);
            setWhereClauseParam(paramIndex, menuName.toString());
        }

        // listIndex walks the sequence list from 0 while bindIndex starts at rowCount; with two
        // rows, sequence 0 binds index 2 (:3) and sequence 1 binds index 3 (:4).
        int listIndex = 0;
        int bindIndex = rowCount;
        for (int slot = rowCount; slot < paramCount; slot++) {
            String overloadSequence = (String)overloadSequences.get(listIndex);
            setWhereClauseParam(bindIndex, overloadSequence.toString());
            bindIndex++;
            listIndex++;
        }

        executeQuery();
    }

    /**
     * Only calls the parent implementation, so the query initQuery runs at its end is the standard
     * one.
     */
    @Override
    public void executeQuery() {
        super.executeQuery();
    }
}
