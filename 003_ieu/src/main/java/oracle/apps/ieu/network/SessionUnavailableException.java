/*
 * An AmlException that adds nothing but two constructors, one taking a message and one also taking
 * an underlying exception.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

public class SessionUnavailableException
	extends AmlException
{
  public static final String RCS_ID="$Header: SessionUnavailableException.java 120.0 2005/06/02 15:48:25 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


	public SessionUnavailableException(String message)
	{
		super(message);
	}

	/**
	 * Passes the message and the exception to AmlException.
	 */
	public SessionUnavailableException(String message, Exception e)
	{
		super(message, e);
	}
}
