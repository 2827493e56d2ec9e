package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;

/** View object implementation for FNDUserSummaryVO
* 
*/
public class FNDUserSummaryVOImpl extends UserSummaryVOImpl 
{
    /**
     * Like FNDAdminUserSummaryVOImpl, adds nothing to UserSummaryVOImpl beyond recording its
     * version.
     */
    public static final String RCS_ID="$Header: FNDUserSummaryVOImpl.java 120.0 2005/05/07 12:20:20 buildacct noship $";

    
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

     /**
     * This is the default constructor (do not remove)
     */
  public FNDUserSummaryVOImpl()
  {
  }
    
}
