/*
 * Contract for a component that shows the values returned for a named caller, with show and notify
 * flags, and clears them with a reason.
 */
package oracle.apps.ieu.client;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

public interface Poppable {

	public void displayData(String caller, Hashtable returnValues, boolean forceShow, boolean notify);
	public void clearData(String reason);
	
	public static final String RCS_ID = "$Header: Poppable.java 120.0 2005/10/31 11:24:11 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

}
