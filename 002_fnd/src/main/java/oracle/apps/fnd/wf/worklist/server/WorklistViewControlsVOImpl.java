package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: WorklistViewControlsVOImpl.java 
// ---    Desc: This class extends from a base implementation class.     
// ---          This is where the implementation of this object is done. 
// ---------------------------------------------------------------------
public class WorklistViewControlsVOImpl extends OAViewObjectImpl
{
   /**
    * The two sample methods below take no action, and the string passed to the second is ignored.
    */
   public static final String RCS_ID = "$Header: WorklistViewControlsVOImpl.java 120.0 2005/05/07 11:56:24 builduser ship $";
   /**
    * This records the header with VersionInfo when the class loads, before any instance is built.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor (do not remove).
   */
  public WorklistViewControlsVOImpl()
  {

  }


  /**
   * 
   Sample export method; does nothing.
   */

  public  void  sampleWorklistViewControlsVOImplExportable()
  {
  }

  /**
   * 
   Sample export method; does nothing.
   */

  public  void  sampleWorklistViewControlsVOImplExportable2(String x)
  {
  }

}
