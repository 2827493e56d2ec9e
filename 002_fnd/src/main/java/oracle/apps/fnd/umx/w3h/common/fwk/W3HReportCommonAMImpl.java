package oracle.apps.fnd.umx.w3h.common.fwk;

import java.util.Hashtable;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.umx.w3h.server.W3HRoleHierarchyVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_Function_UsersVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_Function_Users_ChildVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_Object_RolesRespVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_Object_UsersVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_Role_FunctionsVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_Role_ObjectsVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_Role_UsersVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_Role_Users_ChildVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_User_FunctionsVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_User_Functions_ChildVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_User_ObjectsVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_User_Objects_ChildVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_User_Resp_ChildVOImpl;
import oracle.apps.fnd.umx.w3h.server.W3H_User_ResponsibilitiesVOImpl;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.server.ViewLinkImpl;

/*
 * This is a common application module that caller/report implementations can use.
 * The VO used for a report is looked up by the report's view object name.
 */

public class W3HReportCommonAMImpl extends OAApplicationModuleImpl {
	public static final String RCS_ID = "$Header: W3HReportCommonAMImpl.java 120.0 2008/11/20 11:49:26 devuser noship $";

	/**
	 * Stores the main LOV form value as a transient transaction value before
	 * the default web value initialization.
	 */
	public ArrayMap initializeWebValues(Hashtable context) {
		String mainLovFormName = (String) context.get("MainLovFormValue");
		((OADBTransactionImpl) this.getOADBTransaction()).putTransientValue("MainLovFormValue", mainLovFormName);
		return super.initializeWebValues(context);
	}

/**
 * Container's getter for W3HRoleHierarchyVO1.
 */
	public W3HRoleHierarchyVOImpl getW3HRoleHierarchyVO1() {
		return (W3HRoleHierarchyVOImpl)findViewObject("W3HRoleHierarchyVO1");
	}

/**
 * Container's getter for W3H_Function_UsersVO1.
 */
	public W3H_Function_UsersVOImpl getW3H_Function_UsersVO1() {
		return (W3H_Function_UsersVOImpl)findViewObject("W3H_Function_UsersVO1");
	}

/**
 * Container's getter for W3H_Object_RolesRespVO1.
 */
	public W3H_Object_RolesRespVOImpl getW3H_Object_RolesRespVO1() {
		return (W3H_Object_RolesRespVOImpl)findViewObject("W3H_Object_RolesRespVO1");
	}

/**
 * Container's getter for W3H_Object_RolesResp_ChildVO1.
 */
	public OAViewObjectImpl getW3H_Object_RolesResp_ChildVO1() {
		return (OAViewObjectImpl)findViewObject("W3H_Object_RolesResp_ChildVO1");
	}

/**
 * Container's getter for W3H_Object_UsersVO1.
 */
	public W3H_Object_UsersVOImpl getW3H_Object_UsersVO1() {
		return (W3H_Object_UsersVOImpl)findViewObject("W3H_Object_UsersVO1");
	}

/**
 * Container's getter for W3H_Role_FunctionsVO1.
 */
	public W3H_Role_FunctionsVOImpl getW3H_Role_FunctionsVO1() {
		return (W3H_Role_FunctionsVOImpl)findViewObject("W3H_Role_FunctionsVO1");
	}

/**
 * Container's getter for W3H_Role_Functions_ChildVO1.
 */
	public OAViewObjectImpl getW3H_Role_Functions_ChildVO1() {
		return (OAViewObjectImpl)findViewObject("W3H_Role_Functions_ChildVO1");
	}

/**
 * Container's getter for W3H_Role_ObjectsVO1.
 */
	public W3H_Role_ObjectsVOImpl getW3H_Role_ObjectsVO1() {
		return (W3H_Role_ObjectsVOImpl)findViewObject("W3H_Role_ObjectsVO1");
	}

/**
 * Container's getter for W3H_Role_Objects_ChildVO1.
 */
	public OAViewObjectImpl getW3H_Role_Objects_ChildVO1() {
		return (OAViewObjectImpl)findViewObject("W3H_Role_Objects_ChildVO1");
	}

/**
 * Container's getter for W3H_Role_UsersVO1.
 */
	public W3H_Role_UsersVOImpl getW3H_Role_UsersVO1() {
		return (W3H_Role_UsersVOImpl)findViewObject("W3H_Role_UsersVO1");
	}

/**
 * Container's getter for W3H_Role_Users_ChildVO1.
 */
	public W3H_Role_Users_ChildVOImpl getW3H_Role_Users_ChildVO1() {
		return (W3H_Role_Users_ChildVOImpl)findViewObject("W3H_Role_Users_ChildVO1");
	}

/**
 * Container's getter for W3H_User_FunctionsVO1.
 */
	public W3H_User_FunctionsVOImpl getW3H_User_FunctionsVO1() {
		return (W3H_User_FunctionsVOImpl)findViewObject("W3H_User_FunctionsVO1");
	}

/**
 * Container's getter for W3H_User_Functions_ChildVO1.
 */
	public W3H_User_Functions_ChildVOImpl getW3H_User_Functions_ChildVO1() {
		return (W3H_User_Functions_ChildVOImpl)findViewObject("W3H_User_Functions_ChildVO1");
	}

/**
 * Container's getter for W3H_User_ObjectsVO1.
 */
	public W3H_User_ObjectsVOImpl getW3H_User_ObjectsVO1() {
		return (W3H_User_ObjectsVOImpl)findViewObject("W3H_User_ObjectsVO1");
	}

/**
 * Container's getter for W3H_User_Objects_ChildVO1.
 */
	public W3H_User_Objects_ChildVOImpl getW3H_User_Objects_ChildVO1() {
		return (W3H_User_Objects_ChildVOImpl)findViewObject("W3H_User_Objects_ChildVO1");
	}

/**
 * Container's getter for W3H_User_ResponsibilitiesVO1.
 */
	public W3H_User_ResponsibilitiesVOImpl getW3H_User_ResponsibilitiesVO1() {
		return (W3H_User_ResponsibilitiesVOImpl)findViewObject("W3H_User_ResponsibilitiesVO1");
	}

/**
 * Container's getter for W3H_Function_UsersVL1.
 */
	public ViewLinkImpl getW3H_Function_UsersVL1() {
		return (ViewLinkImpl)findViewLink("W3H_Function_UsersVL1");
	}

/**
 * Container's getter for W3H_Object_RolesRespVL1.
 */
	public ViewLinkImpl getW3H_Object_RolesRespVL1() {
		return (ViewLinkImpl)findViewLink("W3H_Object_RolesRespVL1");
	}

/**
 * Container's getter for W3H_Role_FunctionsVL1.
 */
	public ViewLinkImpl getW3H_Role_FunctionsVL1() {
		return (ViewLinkImpl)findViewLink("W3H_Role_FunctionsVL1");
	}

/**
 * Container's getter for W3H_Role_ObjectsVL1.
 */
	public ViewLinkImpl getW3H_Role_ObjectsVL1() {
		return (ViewLinkImpl)findViewLink("W3H_Role_ObjectsVL1");
	}

/**
 * Container's getter for W3H_Role_UsersVL1.
 */
	public ViewLinkImpl getW3H_Role_UsersVL1() {
		return (ViewLinkImpl)findViewLink("W3H_Role_UsersVL1");
	}

/**
 * Container's getter for W3H_User_FunctionsVOVL1.
 */
	public ViewLinkImpl getW3H_User_FunctionsVOVL1() {
		return (ViewLinkImpl)findViewLink("W3H_User_FunctionsVOVL1");
	}

/**
 * Container's getter for W3H_User_ObjectsVOVL1.
 */
	public ViewLinkImpl getW3H_User_ObjectsVOVL1() {
		return (ViewLinkImpl)findViewLink("W3H_User_ObjectsVOVL1");
	}

/**
 * Container's getter for W3H_User_RespVL1.
 */
	public ViewLinkImpl getW3H_User_RespVL1() {
		return (ViewLinkImpl)findViewLink("W3H_User_RespVL1");
	}

  /**
   * Requeries the view object named by the report. That instance has to be a
   * W3HReportCommonViewObjectImpl or the cast throws ClassCastException. When no view object comes
   * back, the call does nothing.
   */
  public void W3H_Init(IntW3HReport report) {
		report.getReportName();
		W3HReportCommonViewObjectImpl vo = (W3HReportCommonViewObjectImpl) this.findViewObject(report.getViewObjectName());
		if ( vo != null ) {
			// W3H_InitQuery only runs while this flag is off. Without clearing it, a view object
			// already run for an earlier report would keep that report's where clause, bind values
			// and rows.
			vo.setPreparedForExecution(false);	// Force the query to be re-run for this report
			vo.W3H_InitQuery(report);
		}
    return;
  }
	
  /**
   * Main method for running AM tests through the tester.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.umx.w3h.common.fwk", "W3HReportCommonAMLocal");
  }


/**
 * Container's getter for W3H_User_Resp_ChildVO2.
 */
	public W3H_User_Resp_ChildVOImpl getW3H_User_Resp_ChildVO2() {
		return (W3H_User_Resp_ChildVOImpl)findViewObject("W3H_User_Resp_ChildVO2");
	}

/**
 * Container's getter for W3H_Function_Users_ChildVO1.
 */
	public W3H_Function_Users_ChildVOImpl getW3H_Function_Users_ChildVO1() {
		return (W3H_Function_Users_ChildVOImpl)findViewObject("W3H_Function_Users_ChildVO1");
	}
}
