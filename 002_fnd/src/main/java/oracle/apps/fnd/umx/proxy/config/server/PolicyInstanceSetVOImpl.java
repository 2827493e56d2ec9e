/*
 * Declares a view object that inherits all behaviour from OAViewObjectImpl, adding only a version
 * record made when the class loads.
 */
package oracle.apps.fnd.umx.proxy.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
* View object for policy instance sets.
*/
public class PolicyInstanceSetVOImpl extends OAViewObjectImpl 
{

	public static final String RCS_ID = 
		"$Header: PolicyInstanceSetVOImpl.java 120.0.12020000.1 2014/02/21 11:04:11 devuser noship $";

	/**
	 * The recording call runs once, as this static field initializes.
	 */
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	/**
	 * Default constructor.
	 */
	public PolicyInstanceSetVOImpl() 
	{
	}
}
