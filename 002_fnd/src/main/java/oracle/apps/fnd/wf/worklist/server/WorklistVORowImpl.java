package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

// ---------------------------------------------------------------------
// ---    File: WorklistVORowImpl.java
// ---    Desc: This class extends from a base implementation class.     
// ---          This is where the implementation of this object is done. 
// ---------------------------------------------------------------------
public class WorklistVORowImpl extends OAViewRowImpl
{
   public static final String RCS_ID = "$Header: WorklistVORowImpl.java 120.0 2005/05/07 11:56:18 builduser ship $";
   /**
    * This records the header with VersionInfo at class load, and the row class adds nothing else
    * to OAViewRowImpl.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor (do not remove)
   */
  public WorklistVORowImpl()
  {
  }
}
