/*
 * An AmlException that adds nothing but two constructors, one taking a message and one also taking
 * an underlying exception.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

public class SessionTimeoutException
	extends AmlException
{
  public static final String RCS_ID="$Header: SessionTimeoutException.java 120.0 2005/06/02 15:52:51 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


	public SessionTimeoutException(String message)
	{
		super(message);
	}

	/**
	 * Passes both values to AmlException.
	 */
	public SessionTimeoutException(String message, Exception e)
	{
		super(message, e);
	}
}
