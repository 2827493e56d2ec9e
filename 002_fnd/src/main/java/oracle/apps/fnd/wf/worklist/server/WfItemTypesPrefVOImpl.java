package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: WfItemTypesPrefVOImpl.java
// ---    Desc: This class extends from a base implementation class.     
// ---          This is where the implementation of this object is done.
public class WfItemTypesPrefVOImpl extends OAViewObjectImpl
{
        
    public static final String RCS_ID = "$Header: WfItemTypesPrefVOImpl.java 120.0.12020000.1 2019/03/05 12:04:13 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /** 
    * This is the default constructor (do not remove).
    */
    public WfItemTypesPrefVOImpl()
    {

    }

    public void initQuery(String entityName, String moduleName,String preferenceName)
    {  
      // Clear any old state
      setWhereClause(null);
      // The params are dropped together with the clause so values from an earlier call are not
      // bound to the new one.
      setWhereClauseParams(null); 
	
      setWhereClause("ENTITY_NAME = :1 and MODULE_NAME = :2 and PREFERENCE_NAME = :3");
      // Bind :1 takes param index 0, :2 takes index 1 and :3 takes index 2.
      setWhereClauseParam(0, entityName);
      setWhereClauseParam(1, moduleName);
      setWhereClauseParam(2, preferenceName);
 
      // The query runs at once and returns every preference value stored for that entity, module
      // and preference name.
      executeQuery();          
      
    }
}
