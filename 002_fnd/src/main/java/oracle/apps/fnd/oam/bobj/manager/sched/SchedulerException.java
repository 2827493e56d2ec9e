/*
 * Carries a scheduler failure's text in the public reason field, which the constructor sets
 * directly, not through Exception's message.
 */
package oracle.apps.fnd.oam.bobj.manager.sched;

public class SchedulerException extends Exception
{
	public static final String RCS_ID = "$Header: SchedulerException.java 120.0 2005/05/07 10:19:17 appldev noship $";

	public String reason;

	/**
	 * Constructor
	 */
	public SchedulerException()
	{
	}
	public SchedulerException(String aReason)
	{
		reason = aReason;
	}
}
