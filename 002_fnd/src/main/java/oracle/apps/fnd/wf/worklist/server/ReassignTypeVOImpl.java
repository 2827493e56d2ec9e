/*
 * Declares a view object that adds nothing to the inherited query behavior. Its only work of its
 * own is the call to VersionInfo that records the header string when the class is initialized.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ReassignTypeVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ReassignTypeVOImpl.java 120.0 2005/05/07 11:54:13 relmgr ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor
   */
  public ReassignTypeVOImpl()
  {
  }

  public void sampleReassignTypeVOImplExportable()
  {
  }

  public void sampleReassignTypeVOImplExportable2(String errMsg)
  {
  }



}
