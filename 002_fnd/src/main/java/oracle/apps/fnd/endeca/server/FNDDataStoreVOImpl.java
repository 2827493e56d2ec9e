/*
 * Restricts the query to a single instance id and removes a row located by its EidInstanceId key.
 */
package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.umx.util.VoHelper;

/**
 * View object over FND_EID_INSTANCES.
 */

public class FNDDataStoreVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: FNDDataStoreVOImpl.java 120.0.12020000.1 2013/07/17 11:09:24 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    
    public void initQuery(String pEidInstanceId)
    {
        // The where clause is set and run only when the VO is not yet prepared for execution, so a
        // later call with another id keeps the earlier rows.
        if (!this.isPreparedForExecution())
        {
            setWhereClauseParams(null);  // Clean slate the previous Params
            setWhereClause("EID_INSTANCE_ID = :1");
            setWhereClauseParam(0, pEidInstanceId);
            executeQuery();
        }
        
    }
    
    public void removeDataStore(String pDataStoreId){        
             
        VoHelper.getKeyRow(this,"EidInstanceId",pDataStoreId).remove();
                  
    }
}
