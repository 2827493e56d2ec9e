/*
 * Holds a version header constant that VersionInfo records when the class loads.
 */
package oracle.apps.fnd.wf.ws.common;

import oracle.apps.fnd.common.VersionInfo;

public class WSURLEncoder
{
  public static final String RCS_ID = "$Header: WSURLEncoder.java 120.1 2010/11/11 15:29:16 builduser ship $";
	public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.wf.ws.common" );
  
} // end WSURLEncoder
