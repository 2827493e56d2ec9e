/*
 * Checked exception that holds only a message; job submission catches any failure and rethrows it
 * as this type with that failure's message.
 */
package oracle.apps.fnd.oam.cp;

import oracle.apps.fnd.common.VersionInfo;

public class CPGCSException extends Exception
{
public static final String RCS_ID = "$Header: CPGCSException.java 120.0 2005/05/07 10:41:16 appldev noship $";
public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp");


	public CPGCSException()
	  {
	  }
	public CPGCSException(String Messg)
	  {
	    // Messg may be null, because submission passes the caught exception's getMessage result.
	    super(Messg);
	  }
}
