/*
 * Records its version header at class load and otherwise inherits all view object behaviour from
 * OAViewObjectImpl, adding no methods or state.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class BaseMethodVOImpl extends OAViewObjectImpl 
{
	public static final String RCS_ID =
		"$Header: BaseMethodVOImpl.java 120.0 2005/05/07 08:35:56 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

	/**This is the default constructor (do not remove)
	 */
	public BaseMethodVOImpl()
	{
	}
}
