/*
 * View object for the admin user summary that adds no behaviour of its own; query and row handling
 * come from UserSummaryVOImpl, and the class only registers its version header.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * View Object Class for the admin user summary.
 */
public class AdminUserSummaryVOImpl extends UserSummaryVOImpl
{
  public static final String RCS_ID="$Header: AdminUserSummaryVOImpl.java 120.0 2005/05/07 12:19:18 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor.
   */
  public AdminUserSummaryVOImpl()
  {
  }
}
