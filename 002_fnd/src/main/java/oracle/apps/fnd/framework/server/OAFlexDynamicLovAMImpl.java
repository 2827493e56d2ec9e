package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This OA Application Module implementation class provides access to dynamic LOVs used by Flexfields
 */
public class OAFlexDynamicLovAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID =
    "$Header: OAFlexDynamicLovAMImpl.java 120.1 2005/06/05 21:04:06 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");


  //--------------------------------------------------------------------------------------------
  // Standalone test: launches the tester for the test application module.
  //--------------------------------------------------------------------------------------------
  public static void main(String[] args)
  {
    // Only a standalone entry point: it launches the tester with a test package and configuration
    // name.
    launchTester("oracle.apps.per.flex.test.server", "OAFlexDynamicLovAMLocal");
  }
  //--------------------------------------------------------------------------------------------
  // End standalone test constructions
  //--------------------------------------------------------------------------------------------



  //--------------------------------------------------------------------------------------------
  // Service Interface
  //--------------------------------------------------------------------------------------------

  /**
   * Sample exportable method; does nothing.
   */
  public void sampleOAFlexDynamicLovAMImplExportable()
  {

  }


  /**
   * Sample exportable method; does nothing.
   */
  public void sampleOAFlexDynamicLovAMImplExportable2(String param)
  {

  }

} // OAFlexDynamicLovAMImpl
