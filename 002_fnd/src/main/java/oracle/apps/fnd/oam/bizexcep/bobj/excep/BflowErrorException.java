package oracle.apps.fnd.oam.bizexcep.bobj.excep;

/*
  This exception is thrown when a business flow exception operation fails.
 */
public class BflowErrorException extends Exception
{
	public static final String RCS_ID = 
		"$Header: BflowErrorException.java 120.0 2005/05/07 10:10:02 appldev noship $";
	public BflowErrorException()
	{
		super();
	}
	/**
	 * Callers pass only the wrapped error's message, so its cause and stack trace are not kept.
	 */
	public BflowErrorException(String s)
	{
		super(s);
	}
}
