/*
 * Checked exception that SelfServiceURL throws with a localized message when self-service
 * launching is unavailable.
 */
package oracle.apps.fnd.oam.sdk.util.ssf.api;

public class SelfServiceCheckException extends Exception
{

	static public final String RCS_ID = "$Header: SelfServiceCheckException.java 120.0 2005/05/07 10:36:24 appldev noship $";

	public SelfServiceCheckException()
	{
		super();
	}

	public SelfServiceCheckException(String message)
	{
		super(message);
	}
}
