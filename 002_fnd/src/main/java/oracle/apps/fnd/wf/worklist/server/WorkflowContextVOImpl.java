package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: WorkflowContextVOImpl.java
// ---    Desc: This class extends from a base implementation class.     
// ---          This is where the implementation of this object is done.
public class WorkflowContextVOImpl extends OAViewObjectImpl
{
   public static final String RCS_ID = "$Header: WorkflowContextVOImpl.java 120.0 2005/05/07 11:55:54 builduser noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

   /** 
    * This is the default constructor (do not remove).
    */
    public WorkflowContextVOImpl()
    {

    }

   
    public void initQuery(String contextName)
  
    {  
         // The where clause is not reset here, so only the first bind value changes and any clause
         // set earlier stays in force before the query runs.
         setWhereClauseParam(0, contextName);
         executeQuery();  
    }

}
