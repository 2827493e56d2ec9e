package oracle.apps.fnd.wf.oam.bobj.mailer;

/**
 * <p>This class represents exceptions to Oracle Workflow Mailer tag operations.
 *
 */
public class WfMailerTagException extends Exception
{
  public  static final String RCS_ID = "$Header: WfMailerTagException.java 120.0 2005/05/07 11:25:29 devuser3 noship $";

	/**
	 * Constructs a WfMailerTagException instance.
	 */
	public WfMailerTagException() {}

	/**
	 * Constructs a WfMailerTagException instance.
	 *
	 * @param msg an override message for this Exception
	 */
	public WfMailerTagException(String msg)
	{
		// Callers pass the database error text or the puttag status text, which becomes this
		// message.
		super(msg);
	}
}
