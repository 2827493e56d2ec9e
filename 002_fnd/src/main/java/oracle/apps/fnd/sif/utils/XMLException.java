/*
 * Checked exception that wraps failures in the XML helpers, such as parser configuration or parse
 * errors, carrying a message, a cause, both or neither through four constructors that pass
 * straight to Exception.
 */
package oracle.apps.fnd.sif.utils;

import oracle.apps.fnd.common.VersionInfo;

public class XMLException extends Exception
{
	public final static String RCS_ID = "$Header: XMLException.java 120.0 2011/05/27 21:56:56 devuser1 noship $";
	public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sif.utils");

	public XMLException(Throwable cause)
	{
		super(cause);
	}

	public XMLException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public XMLException(String message)
	{
		super(message);
	}

	public XMLException()
	{
		super();
	}


}
