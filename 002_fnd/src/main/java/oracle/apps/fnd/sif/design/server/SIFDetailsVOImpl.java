package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object for SIF Infrastructure Admin - to display the details of a message
 */
public class SIFDetailsVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: SIFDetailsVOImpl.java 120.0.12020000.2 2013/05/03 15:12:11 jwalker noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /**
     * This is the default constructor (do not remove)
     */ 
    public SIFDetailsVOImpl() 
    {
    }
    
    /**
     * Query with the given definition name
     * @param definitionName
     */
    public void initQuery(String definitionName) 
    {
        // Clears the previous clause and its bind values first, so values from an earlier call
        // cannot stay bound to the new query.
        setWhereClause(null);
        setWhereClauseParams(null);
        
        setWhereClause("DEFINITION_NAME = :1");
        // The placeholder :1 is bound at index 0. A null name matches no rows, because an SQL
        // equality test against null is never true.
        setWhereClauseParam(0, definitionName);
        executeQuery();
    } 
}
