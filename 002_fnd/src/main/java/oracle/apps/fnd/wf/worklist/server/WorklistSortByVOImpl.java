package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: WorklistSortByVOImpl.java 
// ---    Desc: This class extends from a base implementation class.     
// ---          This is where the implementation of this object is done. 
// ---------------------------------------------------------------------
public class WorklistSortByVOImpl extends OAViewObjectImpl
{
   /**
    * This class never passes RCS_ID to VersionInfo, so nothing is recorded when it loads. Both
    * sample methods are empty, and the argument x is ignored.
    */
   public static final String RCS_ID = "$Header: WorklistSortByVOImpl.java 120.0 2005/05/07 11:56:05 builduser ship $";

  /**
   * This is the default constructor (do not remove).
   */
  public WorklistSortByVOImpl()
  {
  }


  /**
   * 
   Sample export method; does nothing.
   */

  public  void  sampleWorklistSortByVOImplExportable()
  {
  }

  /**
   * 
   Sample export method; does nothing.
   */

  public  void  sampleWorklistSortByVOImplExportable2(String x)
  {
  }

}
