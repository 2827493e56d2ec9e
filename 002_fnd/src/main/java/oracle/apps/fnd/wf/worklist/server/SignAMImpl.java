package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SignAMImpl extends OAApplicationModuleImpl 
{

  /**
   * This is the default constructor
   */
  public SignAMImpl()
  {
  }

  /**
   * Workflow info is cleared from the transaction before the superclass release runs. This keeps
   * it from carrying over to the next user of this module instance.
   */
  public void beforeRelease() {
    getOADBTransaction().clearWorkflowInfo();
    super.beforeRelease();
  }  //  end beforeRelease

  public static void main(String[] args)
  {
    // Starts the module tester with the SignAMLocal configuration.
    launchTester("oracle.apps.fnd.wf.worklist.server", "SignAMLocal");
  }

	
	public ResponseAttrDispVOImpl getResponseAttrDispVO()	{
		return (ResponseAttrDispVOImpl)findViewObject("ResponseAttrDispVO");
	}


    /**Container's getter for WorklistContextVO
     */
    public OAViewObjectImpl getWorklistContextVO()
    {
        return (OAViewObjectImpl)findViewObject("WorklistContextVO");
    }

    /**Container's getter for WorkflowContextVO
     */
    public OAViewObjectImpl getWorkflowContextVO()
    {
        return (OAViewObjectImpl)findViewObject("WorkflowContextVO");
    }

  /**
   * Source control version string of this class.
   */
  public static final String RCS_ID = "$Header: SignAMImpl.java 120.0 2005/05/07 11:55:28 pnolan noship $";

  /**
   * Records the version string of this class with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

}
