/*
 * A view object class with no logic beyond what OAViewObjectImpl supplies; its only static work is
 * recording the version header with VersionInfo at class initialization.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSelfNoneButtonPVOImpl extends OAViewObjectImpl {
	/**This is the default constructor (do not remove)
	*/
	public FndSelfNoneButtonPVOImpl() {
	}

  public static final String RCS_ID = "$Header: FndSelfNoneButtonPVOImpl.java 120.0 2005/05/07 08:57:01 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
