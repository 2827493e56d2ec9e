package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * This is an exception thrown when there
 * is a failure in trying to activate a manager
 * 
 */
public class ActivateException extends Exception
{
	/**
	 * Version-control header text, kept public so it can be read at run time.
	 */
	public static final String RCS_ID =
		"$Header: ActivateException.java 120.0 2005/05/07 10:17:40 appldev noship $";

	/**
	 * A checked exception, so activation callers must catch or declare it; this constructor leaves
	 * getMessage() null.
	 */
	public ActivateException()
	{
		super();
	}
	//end ActivateException

	public ActivateException(String msg)
	{
		super(msg);
	}
	//end ActivateException

}
