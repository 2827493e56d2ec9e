package oracle.apps.fnd.framework.toolbox.samplelib;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;

public interface SampleBrowserAM extends ApplicationModule
{
  // RCS Id for this class
  public static final String RCS_ID=
    "$Header: SampleBrowserAM.java 120.1 2005/06/06 12:14:53 buildsvc noship $";
  /**
   * Not a compile-time constant, so recordClassVersion runs when this interface is initialized;
   * loading or creating an implementing class alone does not trigger it.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.samplelib" );


  void handleSupplierSelectionEvent();

  void handlePoApproveChangeEvent();

  /*
  initializePPRExamplePage()

  Initializes the Application Module for the Partial Page Rendering example page.
  */
  public void initializePPRExamplePage();

  /*
   initializeEmployees()

   Initializes the employee data held by this Application Module.
  */

  public void initializeEmployees();

}
