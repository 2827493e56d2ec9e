/*
 * Runs two kinds of search over grant records and logs their results. initQuery builds a WHERE
 * clause on the view object's existing query from up to three optional LIKE filters.
 * queryRoleAdminGrants replaces the whole query with a join of grants, menus, objects and workflow
 * roles, filtered by three LIKE parameters. Both methods build and execute only when
 * isPreparedForExecution() is false, and both log the resulting row count.
 */
package oracle.apps.fnd.umx.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.umx.util.ViewObjectUtil;

/*
 * GUID based view object implementation for FND grants.
 */
public class FndGrantsEOVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: FndGrantsEOVOImpl.java 120.1 2005/10/13 14:53:08 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public void initQuery(String instancePk1Value, String menuName,
                          String objectName) {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics("fnd.umx.common.server.FndGrantsEOVImpl.initquery.begin",
                             "instancePk1Value: " + instancePk1Value +
                             " MenuName: " + menuName + " objectName: " +
                             objectName, OAFwkConstants.PROCEDURE);
        }

        if (!isPreparedForExecution())
        {
            // Three slots cover the three possible filters; slots for skipped filters stay null at
            // the end of the array.
            StringBuffer      whereClause = new StringBuffer();
            int               paramCount = 0;
            String[]          params     = new String[3];

            // Trimming is used only for the blank test; the untrimmed value is what gets bound, so
            // any wildcards must come from the caller.
            if (instancePk1Value != null &&
                !(("").equals(instancePk1Value.trim())))
            {
                // The bind number follows the count of filters included so far. For example, with
                // only menuName and objectName given, the clause is "MENU_NAME LIKE :1 AND
                // OBJ_NAME LIKE :2" and the params are {menu, obj, null}.
                ++paramCount;
                whereClause.append("INSTANCE_PK1_VALUE LIKE :" + paramCount);
                params[paramCount - 1] = instancePk1Value;
            }
            
            if (menuName != null &&
                !(("").equals(menuName.trim())))
            {
                ++paramCount;
                // Only join with AND when a condition is already present
                if (whereClause.length() > 0)
                    whereClause.append(" AND ");
                whereClause.append("MENU_NAME LIKE :" + paramCount);
                params[paramCount - 1] = menuName;
            }
            if (objectName != null &&
                !(("").equals(objectName.trim())))
            {
                ++paramCount;
                if (whereClause.length() > 0)
                    whereClause.append(" AND ");
                whereClause.append("OBJ_NAME LIKE :" + paramCount);
                params[paramCount - 1] = objectName;
            }
            
            // When all three filters are blank, the clause set here is the empty string.
            setWhereClause(null);
            setWhereClause(whereClause.toString());
            
            setWhereClauseParams(null);
            setWhereClauseParams(params);
            
            executeQuery();
        }
       
       // Runs whether or not a query was executed above, so it can report rows from an earlier
       // execution.
       if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics("fnd.umx.common.server.FndGrantsEOVImpl.initquery.end",
                             "#of rows in VO: " + ViewObjectUtil.getNumberOfRows(this), 
                             OAFwkConstants.PROCEDURE);
        }
    }

    public void queryRoleAdminGrants(String granteeKey, String menuName, String objectName)
    {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            writeDiagnostics("fnd.umx.common.server.FndGrantsEOVImpl.queryRoleAdminGrants.begin",
                            "granteeKey: " + granteeKey + " MenuName: " + menuName + " objectName: " + objectName, OAFwkConstants.PROCEDURE);
        }

        // When the view object is already prepared, the existing query and rows are kept and these
        // arguments are ignored.
        if (!isPreparedForExecution())
        {
            StringBuffer query = new StringBuffer();
            query.append("SELECT FndGrantsEO.GRANT_GUID, FndGrantsEO.GRANTEE_TYPE,FndGrantsEO.GRANTEE_KEY, "+
            					"FndGrantsEO.MENU_ID, FndGrantsEO.START_DATE,FndGrantsEO.END_DATE, "+
            					"FndGrantsEO.OBJECT_ID,FndGrantsEO.INSTANCE_TYPE, FndGrantsEO.INSTANCE_SET_ID,"+
            					"FndGrantsEO.PROGRAM_NAME, FndGrantsEO.PROGRAM_TAG, FndGrantsEO.CREATED_BY, "+
            					"FndGrantsEO.CREATION_DATE, FndGrantsEO.LAST_UPDATED_BY, FndGrantsEO.LAST_UPDATE_DATE,"+
            					"FndGrantsEO.LAST_UPDATE_LOGIN, FndGrantsEO.GRANTEE_ORIG_SYSTEM,"+
            					"FndGrantsEO.GRANTEE_ORIG_SYSTEM_ID,FndGrantsEO.CTX_SECGRP_ID,"+
            					"FndGrantsEO.CTX_RESP_ID,FndGrantsEO.CTX_RESP_APPL_ID,FndGrantsEO.CTX_ORG_ID,"+
            					"FndGrantsEO.INSTANCE_PK1_VALUE,FM.MENU_NAME,FO.OBJ_NAME ,"+
            					"wfrl.name Name,wfrl.display_name wfRoleDisplayName,wfrl.description wfRoleDescription,"+
            					"FndGrantsEO.Name GRANT_NAME,FndGrantsEO.Description GRANT_DESCRIPTION ");
            query.append("FROM FND_GRANTS FndGrantsEO, FND_MENUS FM, FND_OBJECTS FO,wf_all_roles_vl wfrl ");
            query.append(" WHERE FndGrantsEO.menu_id = fm.menu_id  AND FndGrantsEO.object_id = fo.object_id ");
            // For GLOBAL grantees the decode yields NULL, so the outer join keeps the grant and
            // leaves the role columns null. For other grantees, INSTANCE_PK1_VALUE is matched
            // against the role name.
            query.append(" AND decode(FndGrantsEO.grantee_TYPE,'GLOBAL',NULL,INSTANCE_PK1_VALUE)  =  wfrl.name (+) ");
            query.append(" AND menu_name like :1 ");
            query.append(" AND obj_name like :2 ");
            query.append(" AND grantee_key like :3 ");
            setQuery(query.toString());
            
            // Parameter indexes are zero-based while the placeholders start at :1, so index 0
            // binds menu_name. A null argument makes its LIKE condition unknown in SQL, and then
            // no rows match.
            setWhereClauseParam(0, menuName);
            setWhereClauseParam(1, objectName);
            setWhereClauseParam(2, granteeKey);
            
            executeQuery();
        }
    
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
            writeDiagnostics("fnd.umx.common.server.FndGrantsEOVImpl.queryRoleAdminGrants.end",
                             "# of rows in VO: " + ViewObjectUtil.getNumberOfRows(this), OAFwkConstants.PROCEDURE);
        }
    }
 }
