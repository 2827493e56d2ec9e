/*
 * Declares a view object that inherits all querying behavior from UserSummaryVOImpl unchanged. Its
 * only content is the version constants and the empty constructor the framework needs to
 * instantiate it.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;

public class OrgUserSummaryVOImpl extends UserSummaryVOImpl
{
    /** The RCS Id */
    public static final String RCS_ID = "$Header: OrgUserSummaryVOImpl.java 120.0 2005/05/07 12:20:40 builduser noship $";
    /** A flag to indicate if the RCS Id is already recorded */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public OrgUserSummaryVOImpl()
  {
  }
}
