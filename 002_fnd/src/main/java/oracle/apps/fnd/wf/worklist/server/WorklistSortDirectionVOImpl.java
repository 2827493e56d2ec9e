package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: WorklistSortDirectionVOImpl.java 
// ---    Desc: This class extends from a base implementation class.     
// ---          This is where the implementation of this object is done. 
// ---------------------------------------------------------------------
public class WorklistSortDirectionVOImpl extends OAViewObjectImpl
{
   /**
    * This class never passes RCS_ID to VersionInfo, so nothing is recorded when it loads. Both
    * sample methods are empty, and the argument x is ignored.
    */
   public static final String RCS_ID = "$Header: WorklistSortDirectionVOImpl.java 120.0 2005/05/07 11:56:10 builduser ship $";

  /**
   * This is the default constructor (do not remove).
   */
  public WorklistSortDirectionVOImpl()
  {

  }


  /**
   * 
   Sample export method; does nothing.
   */

  public  void  sampleWorklistSortDirectionVOImplExportable()
  {
  }

  /**
   * 
   Sample export method; does nothing.
   */

  public  void  sampleWorklistSortDirectionVOImplExportable2(String x)
  {
  }

}
