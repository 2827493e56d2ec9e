/*
 * Carries a version header string and registers it with VersionInfo at class load; it has no other
 * members.
 */
package oracle.apps.fnd.wf.ws.client;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceManagerClient     {

public static final String RCS_ID = 
"$Header: ServiceManagerClient.java 120.3 2011/05/27 21:19:50 vshanmug ship $"; 
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.client");

}   // End class
