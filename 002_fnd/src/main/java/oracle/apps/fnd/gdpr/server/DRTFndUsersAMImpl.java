package oracle.apps.fnd.gdpr.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class DRTFndUsersAMImpl extends OAApplicationModuleImpl
{
  public static final String  RCS_ID="$Header: DRTFndUsersAMImpl.java 120.0.12020000.2 2018/04/21 17:34:34 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * 
   * This is the default constructor (do not remove)
   */
  public DRTFndUsersAMImpl()
  {
  }

  /**
   * 
   * Container's getter for FndDrtAddUsersListVO1
   */
  public FndDrtAddUsersListVOImpl getFndDrtAddUsersListVO1()
  {
    // The cast succeeds only if the instance named "FndDrtAddUsersListVO1" in this module uses
    // FndDrtAddUsersListVOImpl. The name must match the instance name in the module definition, or
    // the lookup finds no view object.
    return (FndDrtAddUsersListVOImpl)findViewObject("FndDrtAddUsersListVO1");
  }

  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester with the "DRTFndUsersAMLocal" configuration of this
    // package.
    launchTester("oracle.apps.fnd.gdpr.server", "DRTFndUsersAMLocal");
  }

  /**
   * 
   * Sample implementation for exportable method.
   */
  public void sampleDRTFndUsersAMImplExportable()
  {
  }

  /**
   * 
   * Sample implementation for exportable method with parameters.
   */
  public void sampleDRTFndUsersAMImplExportable2(String testString)
  {
  }

}
