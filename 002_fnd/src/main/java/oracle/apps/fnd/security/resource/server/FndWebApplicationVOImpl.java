package oracle.apps.fnd.security.resource.server;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object over web applications. Its only built-in filter is a case-insensitive match on
 * family short name.
 */
public class FndWebApplicationVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: FndWebApplicationVOImpl.java 120.0.12020000.4 2017/06/21 15:19:18 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

    /**This is the default constructor (do not remove)
     */
    public FndWebApplicationVOImpl() {
    }

    /**initializeQuery: This method uses default query criteria defined in the VO.
     */
    public void initializeQuery() {
        // Runs with whatever where clause and bind values are currently set. It does not clear a
        // filter left by the overload below.
        executeQuery();
    }

    /**
    This method sets the where clause based on the filter criteria
     * @param searchIntoHashTBL : search filter parameters
     * @param initQuery : Whether to execute query or not ?
     */
    public void initializeQuery(Hashtable
                                searchIntoHashTBL, Boolean
                                initQuery) {
        StringBuffer appendClause = new StringBuffer(100);
        Vector whereClauseParam = new Vector(4);
     int iParamCount = 0;
    int iClauseCount = 0;
    // Clears bind values from any earlier call before the clause is rebuilt, so stale parameters
    // never reach the new query. searchIntoHashTBL must not be null.
    setWhereClauseParams(null);
        int len2 = searchIntoHashTBL.size();
        
        // Only the famShortName key is read. If it is absent or null, the where clause is set to
        // an empty string and no family filter applies.
        String famShortName_p = (String) searchIntoHashTBL.get("famShortName");
            if(famShortName_p != null) {
                if(iClauseCount > 0)
                appendClause.append(" AND ");
            
            // Both sides are upper-cased so the match ignores case, and the value is bound rather
            // than concatenated. With one parameter the clause becomes " UPPER(FAMILY_SHORT_NAME)
            // = UPPER(:1)".
            appendClause.append(" UPPER(FAMILY_SHORT_NAME) = UPPER(:");            
                iParamCount++;
                appendClause.append(iParamCount);
                appendClause.append(")");
            
                whereClauseParam.addElement(famShortName_p);
            
            iClauseCount++;
            } 

        setWhereClause(appendClause.toString());
        if(iParamCount > 0)
        {
            Object whereParmArray[] = new Object[iParamCount];
            whereClauseParam.copyInto(whereParmArray);
            setWhereClauseParams(whereParmArray);
        }
        // A null or false initQuery only prepares the clause and parameters. The query then runs
        // on a later executeQuery.
        if(initQuery != null && initQuery.booleanValue())
            executeQuery();
    }
}
