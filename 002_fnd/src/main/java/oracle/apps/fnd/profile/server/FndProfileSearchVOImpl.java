/*
 * Turns a map of string search parameters into a dynamic WHERE clause and a positional bind list
 * for a profile-option search view object, then optionally runs the query. Criteria on name, code,
 * application and hierarchy type are joined with AND in whereClause. Level criteria are joined
 * with OR in levelWhere and then attached to whereClause with AND. The counter params numbers each
 * ":n" placeholder, and every increment is paired with one addElement, so whereParams element i
 * always binds to placeholder :i+1.
 */
package oracle.apps.fnd.profile.server;

import com.sun.java.util.collections.HashMap;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class FndProfileSearchVOImpl extends OAViewObjectImpl
{

    /**
     * Each recognized key adds a term only when its value is non-null. Keys that are absent add
     * nothing, so an empty map leaves whereClause as an empty string with no bind values.
     */
    public void initQuery(HashMap extraParams, Boolean doQueryExe) {

        StringBuffer whereClause = new StringBuffer(300);
        StringBuffer levelWhere = new StringBuffer(200);
        Vector whereParams = new Vector(3);

        int cnt = 0;    // number of criteria not including the "security" stuff
        int params = 0; 
        int securityCount = 0;    //number of security criteria used

        // Clears binds from any earlier search first, because when params stays 0
        // setWhereClauseParams is never called again below.
        setWhereClauseParams(null);

        int pairCount = extraParams.size();

        String param = (String)extraParams.get("profileName");
                
        // If the user enters a search criteria, use it to append to the existing where clause
        if (param != null) 
        {
            // Appending % makes this a prefix match, and UPPER on both sides makes it
            // case-insensitive. For example, "fnd" becomes "fnd%" and matches FND_DEBUG.
            String str = param+'%';            

            if (cnt > 0) 
            {
                whereClause.append(" AND ");
            }
            // The placeholder number is taken after params is incremented, so the first criterion
            // added becomes ":1".
            whereClause.append(" UPPER(USER_PROFILE_OPTION_NAME) like UPPER(:");
            params++;
            whereClause.append(params);
            whereClause.append(")");
            whereParams.addElement(str);
            cnt++;
        }

        param = (String)extraParams.get("profileCode");

        // If the user enters a search criteria, use it to append to the existing where clause
        if (param != null) 
        {
            String str = param+'%';            

            if (cnt > 0) 
            {
                whereClause.append(" AND ");
            }
            whereClause.append(" UPPER(PROFILE_OPTION_NAME) like UPPER(:");
            params++;
            whereClause.append(params);
            whereClause.append(")");
            whereParams.addElement(str);
            cnt++;
        }

        String appName = (String)extraParams.get("profileAppName");
        // The application is matched by the id passed in profileAppId.
        if(appName != null)  
        {
            if (cnt > 0) 
            {
                whereClause.append(" AND ");
            }

            // profileAppName only decides whether this term is added; the value bound comes from
            // the profileAppId key.
            param = (String)extraParams.get("profileAppId");

            Number profileAppId = null;
            try
              { profileAppId = new Number(param); } catch (Exception e) {}
            
            whereClause.append (" APPLICATION_ID = :");
            params++;
            whereClause.append (params);
            whereParams.addElement(param);

            cnt++;
        }

        String hierarchyType = (String)extraParams.get("profileHrchyType");

        // If the user enters a search criteria, use it        
        // to append to the existing where clause
        if (hierarchyType != null) 
        {
            // No wildcard is added here, so LIKE matches the exact type, ignoring case, unless the
            // caller's value contains % or _.
            String str = hierarchyType;            

            if (cnt > 0) 
            {
                whereClause.append(" AND ");
            }
            whereClause.append(" UPPER(HIERARCHY_TYPE) like UPPER(:");
            params++;
            whereClause.append(params);
            whereClause.append(")");
            whereParams.addElement(str);
            cnt++;
        }
                
        // Start of Value Criteria Search"
        param = (String)extraParams.get("LevelSiteId");                
                
        if (param != null) 
        {
            // The site level is added only for exactly "Y". It has no bind value, so params does
            // not change.
            if ("Y".equals(param)) 
            {
                if (securityCount > 0) 
                {
                    levelWhere.append(" OR ");
                }
                levelWhere.append(" ( LEVEL_ID = 10001 ");
                levelWhere.append(")");
                securityCount++;
            }
        }

        param = (String)extraParams.get("LevelAppId");
                
        if (param != null) 
        {
            if (securityCount > 0) 
            {
                levelWhere.append (" OR ");
            }

            // If parsing fails, levelAppId stays null and null is still added, which keeps
            // whereParams aligned with the placeholder just written.
            Number levelAppId = null;
            try
              { levelAppId = new Number(param); } catch (Exception e) {}

            levelWhere.append(" ( LEVEL_ID = 10002 AND LEVEL_VALUE = :");
            params++;
            levelWhere.append(params);
            levelWhere.append(")");
            whereParams.addElement(levelAppId);
            securityCount++;
        }

        param = (String)extraParams.get("LevelUserId");
                
        if (param != null) 
        {
            if (securityCount > 0) 
            {
                levelWhere.append (" OR ");
            }

            Number levelUserId = null;
            try
              { levelUserId = new Number(param); } catch (Exception e) {}
            
            levelWhere.append(" ( LEVEL_ID = 10004 AND LEVEL_VALUE = :");
            params++;
            levelWhere.append(params);
            levelWhere.append(")");
            whereParams.addElement(levelUserId);
            securityCount++;
        }
        
        param = (String)extraParams.get("LevelOrgId");
                
        if (param != null) 
        {
            if (securityCount > 0) 
            {
                levelWhere.append (" OR ");
            }

            Number levelOrgId = null;
            try
              { levelOrgId = new Number(param); } catch (Exception e) {}

            
            levelWhere.append(" ( LEVEL_ID = 10006 AND LEVEL_VALUE = :");
            params++;
            levelWhere.append(params);
            levelWhere.append(")");
            whereParams.addElement(levelOrgId);
            securityCount++;
        }
        
        String levelRespId = (String)extraParams.get("LevelRespId");
        String levelRespAppId = (String)extraParams.get("LevelRespAppId");
                
        if (levelRespId != null) 
        {
            if (securityCount > 0) 
            {
                levelWhere.append (" OR ");
            }

            Number levelRespId_number = null;
            try
              { levelRespId_number = new Number(levelRespId); } catch (Exception e) {}

            // With hierarchy type SECURITY this becomes "( LEVEL_ID = 10003", with SERVRESP it
            // becomes "( LEVEL_ID = 10007", and any other or absent type gives "( LEVEL_ID IN (
            // 10003, 10007)". The comparison ignores case.
            if (hierarchyType != null && ("SECURITY".equals(hierarchyType.toUpperCase())
                || "SERVRESP".equals(hierarchyType.toUpperCase())))
            {
                if ("SECURITY".equals(hierarchyType.toUpperCase()))
                {
                    levelWhere.append(" ( LEVEL_ID = 10003 ");
                }
                else if ("SERVRESP".equals(hierarchyType.toUpperCase()))
                {
                    levelWhere.append(" ( LEVEL_ID = 10007 ");
                }
            }
            else
            {   
                levelWhere.append(" ( LEVEL_ID IN ( 10003, 10007) ");
            }
            levelWhere.append(" AND LEVEL_VALUE = :");
            params++;
            levelWhere.append(params);

            whereParams.addElement(levelRespId_number);

            // The RESP_APPLICATION_ID test sits inside the same parentheses, which are closed only
            // after it, so it applies only to this responsibility term.
            if (levelRespAppId != null)
            {
                Number levelRespAppId_number = null;
                try
                  { levelRespAppId_number = new Number(levelRespAppId); } catch (Exception e) { }

                levelWhere.append(" AND RESP_APPLICATION_ID = :");
                params++;
                levelWhere.append(params);

                whereParams.addElement(levelRespAppId_number);
            }

            levelWhere.append(")");

            securityCount++;
        }

        // node level: match the level for the given hierarchy type,
        // or both the server and server-responsibility levels if no type is given
        param = (String)extraParams.get("LevelNodeId");
                
        if (param != null) 
        {
            if (securityCount > 0) 
            {
                levelWhere.append (" OR ");
            }

            Number levelNodeId = null;
            try
              { levelNodeId = new Number(param); } catch (Exception e) {}

            // A SERVER type matches the node against LEVEL_VALUE at level 10005. A SERVRESP type
            // matches it against LEVEL_VALUE2 at level 10007.
            if (hierarchyType != null && ("SERVER".equals(hierarchyType.toUpperCase())
                || "SERVRESP".equals(hierarchyType.toUpperCase())))
            {
                if ("SERVER".equals(hierarchyType.toUpperCase()))
                {
                    levelWhere.append(" ( LEVEL_ID = 10005 AND LEVEL_VALUE = :");
                }
                else if ("SERVRESP".equals(hierarchyType.toUpperCase()))
                {
                    levelWhere.append(" ( LEVEL_ID = 10007 AND LEVEL_VALUE2 = :");
                }
                params++;
                levelWhere.append(params);
                levelWhere.append(")");
                whereParams.addElement(levelNodeId);
                securityCount++;
           
            }
            else
            {
                // With no matching type, two OR-ed terms are written and the same node id is bound
                // twice. securityCount rises by 2, so the outer wrapping below always applies. For
                // example, profileName "x" plus LevelNodeId "5" gives
                // "UPPER(USER_PROFILE_OPTION_NAME) like UPPER(:1) AND ( ( LEVEL_ID = 10005 AND
                // LEVEL_VALUE = :2) OR (LEVEL_ID = 10007 AND LEVEL_VALUE2 = :3))" with binds "x%",
                // 5, 5.
                levelWhere.append(" ( LEVEL_ID = 10005 AND LEVEL_VALUE = :");
                params++;
                levelWhere.append(params);
                whereParams.addElement(levelNodeId);
                securityCount++;

                levelWhere.append(") OR (LEVEL_ID = 10007 AND LEVEL_VALUE2 = :");
                params++;
                levelWhere.append(params);
                levelWhere.append(")");
                whereParams.addElement(levelNodeId);
                securityCount++;

            }            
        }
        
        
        // no level info
        param = (String)extraParams.get("LevelProfNoValsId");
                
        if (param != null) 
        {
            if ("Y".equals(param)) 
            {
                if (securityCount > 0) 
                {
                    levelWhere.append (" OR ");
                }
                // Selects rows with no level, that is, profile options without a value. No bind is
                // needed.
                levelWhere.append(" ( LEVEL_ID IS NULL ) ");
                securityCount++;
            }
        }

        // stick the level security where clause on if there is any
        if (securityCount > 0)
        {
            if (cnt > 0)
            {
                // wrap the level criteria in parentheses when there is
                // more than one of them.
                whereClause.append(" AND ");
                // AND binds tighter than OR in SQL. Without these parentheses, only the first
                // level term would be tied to the descriptive criteria, and the later OR terms
                // would match rows regardless of them.
                if (securityCount > 1)
                {
                    whereClause.append("(");
                    whereClause.append(levelWhere);
                    whereClause.append(")");
                }
                else 
                {
                    whereClause.append(levelWhere);
                }
            }
            else
            {
                // With no descriptive criteria, the OR-ed level terms are the whole clause, so no
                // wrapping is needed.
                whereClause.append(levelWhere);
            }
        }

        // End Value Criteria Search

        // Set the where clause and its bind parameters
        setWhereClause(whereClause.toString());

        if (params > 0) 
        {
            // The array is sized from params. Since every params++ has a matching addElement,
            // copyInto fills it exactly in placeholder order.
            Object [] search_criteria = new Object[params];
            whereParams.copyInto(search_criteria);
            setWhereClauseParams(search_criteria);
        }

        // Execute the query only when requested
        if (doQueryExe != null) 
        {
            // If doQueryExe is null or false, the clause and binds are only set, and the caller
            // must execute the query itself.
            if (doQueryExe.booleanValue()) 
            {
                this.executeQuery();
            }
        }

    } // End of initQuery

    /**
     * Registers this class's header string with VersionInfo when the class is initialized.
     */
    public static final String RCS_ID="$Header: FndProfileSearchVOImpl.java 120.5 2006/09/01 06:47:13 devuser noship $";
    public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.server");
}
