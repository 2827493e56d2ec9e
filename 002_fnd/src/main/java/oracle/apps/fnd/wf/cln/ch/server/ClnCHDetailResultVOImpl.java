/*
 * View object that holds only a version record and an empty constructor, so all of its work is
 * done by OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHDetailResultVOImpl extends OAViewObjectImpl
{
public static final String RCS_ID="$Header: ClnCHDetailResultVOImpl.java 120.0 2005/10/06 04:34:39 devuser noship $";
/**
 * Set during class initialization by the call that records RCS_ID with VersionInfo.
 */
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");


/**This is the default constructor
 */
public ClnCHDetailResultVOImpl()
{
}


}
