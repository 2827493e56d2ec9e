package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * Manager Data exception; thrown when manager data
 * is inconsistent or cannot be handled.
 *
 */
public
class ManagerDataException extends Exception
{
	public static final String RCS_ID =
		"$Header: ManagerDataException.java 120.0 2005/05/07 10:17:58 appldev noship $";
	/**
	 * A checked exception; this constructor leaves getMessage() null.
	 */
	public ManagerDataException()
	{
		super();
	}
	//end ManagerDataException

	public ManagerDataException(String msg)
	{
		super(msg);
	}
	//end ManagerDataException
}
