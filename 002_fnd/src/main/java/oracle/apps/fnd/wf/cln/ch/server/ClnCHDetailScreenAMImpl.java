package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Initialising RCS_ID_RECORDED calls recordClassVersion once, at class load; reading the constant
 * RCS_ID from elsewhere does not trigger it.
 */
public class ClnCHDetailScreenAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: ClnCHDetailScreenAMImpl.java 120.0 2005/10/06 04:34:52 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHDetailScreenAMImpl()
  {
  }

  /**Container's getter for ClnCHDetailResultVO
   */
  public ClnCHDetailResultVOImpl getClnCHDetailResultVO()
  {
    // Looked up by instance name, so this string must match the module's declared instance; a
    // different class fails the cast.
    return (ClnCHDetailResultVOImpl)findViewObject("ClnCHDetailResultVO");
  }


  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.ch.server",
                 "ClnCHDetailScreenAMLocal");
  }

  /**Container's getter for ClnCHSearchResultsVO
   */
  public ClnCHSearchResultsVOImpl getClnCHSearchResultsVO()
  {
    // Same name-based lookup, cast to ClnCHSearchResultsVOImpl.
    return (ClnCHSearchResultsVOImpl)findViewObject("ClnCHSearchResultsVO");
  }

}
