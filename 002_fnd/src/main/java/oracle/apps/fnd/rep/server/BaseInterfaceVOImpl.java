/*
 * Records its version header when the class loads and otherwise adds nothing to OAViewObjectImpl,
 * whose inherited behaviour this view object uses unchanged.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class BaseInterfaceVOImpl extends OAViewObjectImpl 
{
	public static final String RCS_ID =
		"$Header: BaseInterfaceVOImpl.java 120.0 2005/05/07 08:35:48 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

	/**This is the default constructor (do not remove)
	 */
	public BaseInterfaceVOImpl()
	{
	}
}
