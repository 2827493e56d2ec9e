/*
 * A view object class that adds no query logic of its own, taking all behaviour from
 * OAViewObjectImpl and only recording its version header at class load.
 */
package oracle.apps.fnd.privacy.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSelfAttributeListVOImpl extends OAViewObjectImpl {
	/**This is the default constructor (do not remove)
	*/
	public FndSelfAttributeListVOImpl() {
	}

  public static final String RCS_ID = "$Header: FndSelfAttributeListVOImpl.java 120.0 2005/05/07 08:57:33 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
