/*
 * View object that defines no logic of its own apart from recording its version, so all of its
 * behavior comes from OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHCollabTypeLOVImpl extends OAViewObjectImpl
{
public static final String RCS_ID="$Header: ClnCHCollabTypeLOVImpl.java 120.0 2005/10/06 04:33:18 devuser noship $";
/**
 * Records RCS_ID with VersionInfo as a side effect of initializing this static field.
 */
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");


/** This is the default constructor
 */
public ClnCHCollabTypeLOVImpl()
{
}





}
