/*
 * View object that adds nothing beyond version registration and an empty constructor, so every
 * query and row operation is inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHApplicationLookUPImpl extends OAViewObjectImpl
{
public static final String RCS_ID="$Header: ClnCHApplicationLookUPImpl.java 120.0 2005/10/06 04:32:53 devuser noship $";
/**
 * Runs at class initialization and records RCS_ID for this package in VersionInfo.
 */
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");


/**This is the default constructor
 */
public ClnCHApplicationLookUPImpl()
{
}







}
