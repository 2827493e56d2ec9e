/*
 * A Vector subclass with no members of its own beyond version recording; its protected constructor
 * limits creation to this package and to subclasses.
 */
package oracle.apps.ieu.network;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class SyncResponseQueue
	extends Vector
{
  public static final String RCS_ID="$Header: SyncResponseQueue.java 120.0 2005/06/02 16:01:09 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


	protected SyncResponseQueue()
	{
	}
}
