package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * This is a Generic exception thrown by ConcManagerBase
 * 
 */
public class ConcManagerBaseException extends Exception
{
	public static final String RCS_ID =
		"$Header: ConcManagerBaseException.java 120.0 2005/05/07 10:17:48 appldev noship $";

	/**
	 * A checked exception; this constructor leaves getMessage() null, so prefer the message form
	 * when the cause is known.
	 */
	public ConcManagerBaseException()
	{
		super();
	}
	//end ConcManagerBaseException

	public ConcManagerBaseException(String str)
	{
		super(str);
	}
	//end ConcManagerBaseException

}
