package oracle.apps.fnd.umx.responsibility.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application Module for Mutual exclusion List of Values
 */

public class MutualExcAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: MutualExcAMImpl.java 120.0.12020000.1 2014/12/24 10:48:22 dev02 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public MutualExcAMImpl()
  {
  }

/**
 * Forwards all four values to MutualExclVO1, which binds newResp and newRespApp twice and then
 * runs the query. The argument order here differs from the bind order there.
 */
public void initMutualExclusionQuery(String whereClause, String findItemType,
				     String newResp, String newRespApp)
{
	MutualExclVOImpl mutualExclVO = getMutualExclVO1();	
	mutualExclVO.initQuery(whereClause, findItemType, newResp, newRespApp );
	}


  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.responsibility.lov.server", /* package name */
                 "MutualExcAMLocal" /* Configuration Name */);
  }

  /**Container's getter for MutualExclVO1
   */
  public MutualExclVOImpl getMutualExclVO1()
  {
    return (MutualExclVOImpl)findViewObject("MutualExclVO1");
  }

}
