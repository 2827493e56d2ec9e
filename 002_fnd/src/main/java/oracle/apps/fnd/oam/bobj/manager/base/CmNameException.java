package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * This is an exception thrown when there is a failure
 * in trying to retrieve the proper name to be used for the manager
 */
public class CmNameException extends Exception
{
	public static final String RCS_ID =
		"$Header: CmNameException.java 120.0 2005/05/07 10:17:41 appldev noship $";

	/**
	 * A checked exception; this constructor leaves getMessage() null, so callers reading the
	 * message must allow for that.
	 */
	public CmNameException()
	{
		super();
	}
	//end CmNameException()

	public CmNameException(String msg)
	{
		super(msg);
	}
	//end CmNameException(..)

}
