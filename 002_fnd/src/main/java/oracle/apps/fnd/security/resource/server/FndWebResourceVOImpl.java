/*
 * Turns a criteria table into a case-insensitive filter on APPLICATION_SHORT_NAME for this view
 * object and runs the query only when asked. Old bind values are cleared first, then the where
 * clause and its values are set, and execution comes last so it uses both.
 */
package oracle.apps.fnd.security.resource.server;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndWebResourceVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: FndWebResourceVOImpl.java 120.0.12020000.3 2017/06/21 15:20:10 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

    /**
     *
     * @param displayCriteria searchcriterias
     * @param executeQuery true on search
     */
    public void initializeQuery(Hashtable displayCriteria , Boolean executeQuery)
    {
        Vector params=new Vector(4);
        int NextBindParamNum=0;
        int paramsNum = 0;
        StringBuffer whereClause;
        whereClause = new StringBuffer(100);
        // Drops bind values from an earlier call so none linger when no filter is added.
        setWhereClauseParams(null);
        paramsNum = displayCriteria.size();
        String applnShortName = (String)displayCriteria.get("AppShortName");
        if( applnShortName != null )
        {
            if(NextBindParamNum > 0)
            {
                whereClause.append(" AND ");
            }
            // With AppShortName "ABC" the clause becomes " UPPER(APPLICATION_SHORT_NAME) =
            // UPPER(:1)" and "ABC" is bound to :1.
            whereClause.append(" UPPER(APPLICATION_SHORT_NAME) = UPPER(:");
            whereClause.append(++NextBindParamNum);
            whereClause.append(")");
            params.addElement(applnShortName);
            NextBindParamNum++;
        }
        // When no short name is given this is an empty string, which removes any earlier filter.
        setWhereClause(whereClause.toString());
        if(NextBindParamNum > 0)
        {
            Object paramsArray[];
            paramsArray = new Object[params.size()];
            params.copyInto(paramsArray);
            setWhereClauseParams(paramsArray);
        }
        // A null or false flag leaves the query set up but not run.
        if ((executeQuery != null) && executeQuery.booleanValue())
            executeQuery();
    }
}
