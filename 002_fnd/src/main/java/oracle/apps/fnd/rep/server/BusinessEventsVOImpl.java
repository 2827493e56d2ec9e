/*
 * Only records its version header during static initialisation; every query and row operation
 * comes unchanged from OAViewObjectImpl.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class BusinessEventsVOImpl extends OAViewObjectImpl 
{
	public static final String RCS_ID =
		"$Header: BusinessEventsVOImpl.java 120.0 2005/05/07 08:36:04 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

	/**This is the default constructor (do not remove)
	 */
	public BusinessEventsVOImpl()
	{
	}
}
