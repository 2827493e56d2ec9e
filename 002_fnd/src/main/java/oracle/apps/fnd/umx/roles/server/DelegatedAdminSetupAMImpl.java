package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.common.server.FndMenuFunctionsVOImpl;

/*****************************************************
* This is an implementation of the Application Module.
*****************************************************/
public class DelegatedAdminSetupAMImpl extends OAApplicationModuleImpl
{
  /**
   * This is the default constructor (do not remove).
   */
  public DelegatedAdminSetupAMImpl()
  {
  }

  /**
   * Container's getter for FndMenuFunctionsVO.
   * @return FndMenuFunctionsVO.
   */
  public FndMenuFunctionsVOImpl getFndMenuFunctionsVO()
  {
    return (FndMenuFunctionsVOImpl)findViewObject("FndMenuFunctionsVO");
  }

  public static final String RCS_ID="$Header: DelegatedAdminSetupAMImpl.java 120.1 2005/10/28 16:12:29 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Initialize the menu list based on passed in menuId
   */
  public void initLauncherVO(String menuId)
  {
    FndMenuFunctionsVOImpl vo = getFndMenuFunctionsVO();
    // Keeps only entries whose code makes umx_access_roles_pvt.test return 'Y'. qrslt is the alias
    // the framework gives the wrapped view object query, so the test runs once per row.
    vo.initQuery(menuId, "'Y' in (select umx_access_roles_pvt.test(qrslt.code) from dual)", null);
  }

  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.roles.server", "DelegatedAdminSetupAMLocal");
  }
}
