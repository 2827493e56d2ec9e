/*
 * View object with no code of its own beyond recording its version, so its query and row behavior
 * is inherited unchanged from OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHCollaborationLookUPImpl extends OAViewObjectImpl
{
public static final String RCS_ID="$Header: ClnCHCollaborationLookUPImpl.java 120.0 2005/10/06 04:34:14 devuser noship $";
/**
 * This field's initializer registers RCS_ID with VersionInfo while the class is being initialized.
 */
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");


/**This is the default constructor
 */
public ClnCHCollaborationLookUPImpl()
{
}




}
