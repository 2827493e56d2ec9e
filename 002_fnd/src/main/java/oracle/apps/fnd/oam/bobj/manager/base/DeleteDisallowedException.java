package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * This is an exception thrown when there
 * is a failure in trying to delete managers
 *
 */
public class DeleteDisallowedException extends Exception
{
	public static final String RCS_ID =
		"$Header: DeleteDisallowedException.java 120.0 2005/05/07 10:17:55 appldev noship $";
	/**
	 * A checked exception; this constructor leaves getMessage() null.
	 */
	public DeleteDisallowedException()
	{
		super();
	}
	//end DeleteDisallowedException

	public DeleteDisallowedException(String msg)
	{
		super(msg);
	}
	//end DeleteDisallowedException

}
