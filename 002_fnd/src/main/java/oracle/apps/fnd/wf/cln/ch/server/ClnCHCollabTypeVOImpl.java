/*
 * View object that has only a version record and an empty constructor, leaving query and row
 * handling entirely to OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHCollabTypeVOImpl extends OAViewObjectImpl
{
public static final String RCS_ID="$Header: ClnCHCollabTypeVOImpl.java 120.0 2005/10/06 04:33:30 devuser noship $";
/**
 * The VersionInfo call runs once, when the class is initialized, and its result is stored here.
 */
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");


/**This is the default constructor
 */
public ClnCHCollabTypeVOImpl()
{
}




}
