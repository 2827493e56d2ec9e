/*
 * View object with no code of its own; its query and rows come from OAViewObjectImpl and its
 * definition.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ObjectDetailsUIVOImpl extends OAViewObjectImpl {

	public static final String RCS_ID ="$Header: ObjectDetailsUIVOImpl.java 120.0 2005/05/07 08:44:13 buildacct noship $";

	/**
	 * Evaluated when the class loads, recording RCS_ID.
	 */
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
	public ObjectDetailsUIVOImpl() {
	}
	
	
}
