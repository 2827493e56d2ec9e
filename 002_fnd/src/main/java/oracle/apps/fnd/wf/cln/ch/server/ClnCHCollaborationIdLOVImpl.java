/*
 * View object that contributes only version registration and an empty constructor, so it relies
 * wholly on OAViewObjectImpl for its behavior.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHCollaborationIdLOVImpl extends OAViewObjectImpl
{
public static final String RCS_ID="$Header: ClnCHCollaborationIdLOVImpl.java 120.0 2005/10/06 04:33:56 devuser noship $";
/**
 * Initialized by calling VersionInfo, so RCS_ID is recorded when the class is first loaded.
 */
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");


/**This is the default constructor
 */
public ClnCHCollaborationIdLOVImpl()
{
}




}
