package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;

/***********************************************************************************
 * View object implementation for FNDAdminUserSummaryVO
 * 
 */
public class FNDAdminUserSummaryVOImpl extends UserSummaryVOImpl 
{
  /**
   * Inherits all query behavior from UserSummaryVOImpl; this class adds only its version
   * registration.
   */
  public static final String RCS_ID="$Header: FNDAdminUserSummaryVOImpl.java 120.0 2005/05/07 12:20:07 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 /**
  * This is the default constructor (do not remove)
  */
  public FNDAdminUserSummaryVOImpl()
  {
  }
}
