package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: WfMailCriteriaPrefVOImpl.java
// ---    Desc: This class extends from a base implementation class.     
// ---          This is where the implementation of this object is done.         
// ---------------------------------------------------------------------
public class WfMailCriteriaPrefVOImpl extends OAViewObjectImpl
{
        
    public static final String RCS_ID = "$Header: WfMailCriteriaPrefVOImpl.java 120.0.12020000.2 2019/06/27 09:32:45 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /** 
    * This is the default constructor (do not remove).
    */
    public WfMailCriteriaPrefVOImpl()
    {

}

    public void initQuery(String entityName, String moduleName,String preferenceName)
    {  
      // Clear any old state
      setWhereClause(null);
      // The params are dropped together with the clause so values from an earlier call are not
      // bound to the new one.
      setWhereClauseParams(null); 

      // The three binds are the same as in WfItemTypesPrefVOImpl, but rows whose PREFERENCE_VALUE
      // is null are left out.
      setWhereClause("ENTITY_NAME = :1 and MODULE_NAME = :2 and PREFERENCE_NAME = :3" + " and PREFERENCE_VALUE IS NOT NULL");
      // Binds :1 to :3 map to param indices 0 to 2 in order.
      setWhereClauseParam(0, entityName);
      setWhereClauseParam(1, moduleName);
      setWhereClauseParam(2, preferenceName);
 
      executeQuery();          
      
    }
}
