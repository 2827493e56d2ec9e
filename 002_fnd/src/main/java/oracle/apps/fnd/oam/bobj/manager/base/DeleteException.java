package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * This is an exception thrown when there
 * is a failure when trying to delete the data from the table
 *
 */
public class DeleteException extends Exception
{
	public static final String RCS_ID =
		"$Header: DeleteException.java 120.0 2005/05/07 10:17:56 appldev noship $";
	/**
	 * A checked exception; this constructor leaves getMessage() null.
	 */
	public DeleteException()
	{
		super();
	}
	//end DeleteException

	public DeleteException(String msg)
	{
		super(msg);
	}
	//end DeleteException

}
