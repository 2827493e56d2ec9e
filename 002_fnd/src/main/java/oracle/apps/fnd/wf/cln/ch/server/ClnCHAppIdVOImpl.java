/*
 * View object whose only additions are version registration and an empty constructor, so its query
 * and row behavior all come from OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHAppIdVOImpl extends OAViewObjectImpl
{
public static final String RCS_ID="$Header: ClnCHAppIdVOImpl.java 120.0 2005/10/06 04:32:40 devuser noship $";
/**
 * Static initializer call that registers RCS_ID with VersionInfo when the class loads.
 */
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");


/**This is the default constructor
 */
public ClnCHAppIdVOImpl()
{
}






}
