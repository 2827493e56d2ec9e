/*
 * Checked exception SelfServiceURL throws when a launch URL cannot be built, carrying SQL text or
 * a reason.
 */
package oracle.apps.fnd.oam.sdk.util.ssf.api;

public class SelfServiceURLException extends Exception
{

	static public final String RCS_ID = "$Header: SelfServiceURLException.java 120.0 2005/05/07 10:36:30 appldev noship $";

	public SelfServiceURLException()
	{
		super();
	}

	public SelfServiceURLException(String message)
	{
		super(message);
	}
}
