package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Application module for the rule search page. Every getter finds its view instance by name, so a
 * renamed instance makes that getter return null.
 */
public class NtfRuleSearchAMImpl
	extends OAApplicationModuleImpl
{
	public final static String RCS_ID="$Header: NtfRuleSearchAMImpl.java 120.0 2005/05/07 11:53:21 builder noship $";
	public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	/**
	 * This is the default constructor (do not remove)
	 */
	public NtfRuleSearchAMImpl()
	{
	}


	/**
	 * Container's getter for FndLookupValuesVO
	 */
	public FndLookupValuesVOImpl getFndLookupValuesVO()
	{
		return (FndLookupValuesVOImpl)findViewObject("FndLookupValuesVO");
	}

	/**
	 * Container's getter for FndLookupValuesVO1
	 */
	public FndLookupValuesVOImpl getFndLookupValuesVO1()
	{
		// Second instance of the same view type, so two lookup lists can hold different queries at
		// once.
		return (FndLookupValuesVOImpl)findViewObject("FndLookupValuesVO1");
	}

	/**
	 * Container's getter for NtfRuleVO
	 */
	public OAViewObjectImpl getNtfRuleVO()
	{
		return (OAViewObjectImpl)findViewObject("NtfRuleVO");
	}

	/**
	 * Container's getter for NtfRuleSearchVO
	 */
	public NtfRuleSearchVOImpl getNtfRuleSearchVO()
	{
		return (NtfRuleSearchVOImpl)findViewObject("NtfRuleSearchVO");
	}

	/**
	 * Container's getter for NtfRuleMapSearchVO
	 */
	public OAViewObjectImpl getNtfRuleMapSearchVO()
	{
		return (OAViewObjectImpl)findViewObject("NtfRuleMapSearchVO");
	}

	/**
	 * Container's getter for NtfRuleWfTypeVO
	 */
	public OAViewObjectImpl getNtfRuleWfTypeVO()
	{
		return (OAViewObjectImpl)findViewObject("NtfRuleWfTypeVO");
	}

	/**
	 * Container's getter for NtfRuleColumnNameVO
	 */
	public OAViewObjectImpl getNtfRuleColumnNameVO()
	{
		return (OAViewObjectImpl)findViewObject("NtfRuleColumnNameVO");
	}

	/**
	 * Container's getter for NtfRuleConflictVO
	 */
	public OAViewObjectImpl getNtfRuleConflictVO()
	{
		return (OAViewObjectImpl)findViewObject("NtfRuleConflictVO");
	}

	/**
	 * Container's getter for NtfRuleCriteriaVO
	 */
	public OAViewObjectImpl getNtfRuleCriteriaVO()
	{
		return (OAViewObjectImpl)findViewObject("NtfRuleCriteriaVO");
	}

	/**
	 * Sample main for debugging Business Components code using the tester.
	 */
	public static void main(String[] args)
	{
		// Starts the Business Components tester with the NtfRuleSearchAMLocal configuration; it
		// runs only when the class is launched directly.
		launchTester("oracle.apps.fnd.wf.worklist.server",
				 "NtfRuleSearchAMLocal");
	}

	/**
	 * Container's getter for NtfRuleSimulationVO
	 */
	public NtfRuleSimulationVOImpl getNtfRuleSimulationVO()
	{
		return (NtfRuleSimulationVOImpl)findViewObject("NtfRuleSimulationVO");
	}

}
