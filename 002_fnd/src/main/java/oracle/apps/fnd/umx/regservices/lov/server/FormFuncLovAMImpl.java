package oracle.apps.fnd.umx.regservices.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;


public class FormFuncLovAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: FormFuncLovAMImpl.java 120.0 2005/05/07 12:17:58 appldev noship $";
  /**
   * Initializing this field records the header version when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Container's getter for FormFunctionVO
   */
  public FormFunctionVOImpl getFormFunctionVO()
  {
    // The name must match the view object instance declared for this module.
    return (FormFunctionVOImpl)findViewObject("FormFunctionVO");
  }

  /**This is the default constructor (do not remove)
   */
  public FormFuncLovAMImpl()
  {
  }

  /**
   *
   * This is the main method given here primarily for debugging purposes.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.lov.server", "FormFuncLovAMLocal");
  }
}
