package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: WorklistVOImpl.java 
// ---    Desc: This class extends from a base implementation class.     
// ---          This is where the implementation of this object is done. 
public class WorklistVOImpl extends OAViewObjectImpl
{
   public static final String RCS_ID = "$Header: WorklistVOImpl.java 120.0 2005/05/07 11:56:15 builduser ship $";
   /**
    * This records the header with VersionInfo at class load, and the class adds nothing else to
    * OAViewObjectImpl.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor (do not remove).
   */
  public WorklistVOImpl()
  {

  }
}
