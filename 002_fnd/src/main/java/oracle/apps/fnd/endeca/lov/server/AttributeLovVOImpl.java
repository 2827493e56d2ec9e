/*
 * Backs the Attribute list of values; callers restrict it to one instance by calling initQuery
 * before the query runs.
 */
package oracle.apps.fnd.endeca.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
* View object for the Attribute LOV.
*/
public class AttributeLovVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: AttributeLovVOImpl.java 120.0.12020000.3 2015/04/08 11:18:40 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    
    public void initQuery(String instanceId){
      // Clears bind values left from an earlier call so none carry into this query.
      setWhereClauseParams(null); // Always reset!
      //set query
      setWhereClause("EID_INSTANCE_ID = :1");
      // Index 0 fills the :1 placeholder set just above.
      setWhereClauseParam(0,instanceId);
    }
    

}
