package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * This is an exception thrown when there
 * is a failure in trying to deactivate a manager
 * 
 */
public class DeactivateException extends Exception
{
	public static final String RCS_ID =
		"$Header: DeactivateException.java 120.0 2005/05/07 10:17:49 appldev noship $";
	/**
	 * A checked exception; this constructor leaves getMessage() null for deactivation failures.
	 */
	public DeactivateException()
	{
		super();
	}
	//end DeactivateException

	public DeactivateException(String msg)
	{
		super(msg);
	}
	//end DeactivateException

}
