/*
 * View object with only a default constructor; its query and execution come from its declared
 * definition and the inherited OAViewObjectImpl behaviour, and loading the class records its
 * version header.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    FromMeWorklistVOImpl
// ---------------------------------------------------------------------
public class FromMeWorklistVOImpl extends OAViewObjectImpl
{
  // RCS print out
  public static final String RCS_ID="$Header: FromMeWorklistVOImpl.java 120.0 2005/05/07 11:51:03 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor (do not remove)
   */
  public FromMeWorklistVOImpl()
  {
  }

}
