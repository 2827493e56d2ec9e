package oracle.apps.fnd.oam.bobj.activity;

/** 
 * ConcurrentJobUserException is used to wrap database SQLExceptions and
 * format them in a way that users can understand. An example of this
 * type of error could be a Database connectivity issue.
 */
public class ConcurrentJobUserException extends Exception
{
    public static final String RCS_ID="$Header: ConcurrentJobUserException.java 120.0 2005/05/07 10:14:19 builder noship $"; 

    /**
     * ConcurrentJobUserList throws this with the text of a SQLException or ParseException. Only
     * the message is kept, not the original exception.
     */
    public ConcurrentJobUserException()
    {
        super();
    }

    /** 
     * Constructs a ConcurrentJobUserException with a detail message.
     * @param message the detail message, a formatted database SQLException.
     */
    public ConcurrentJobUserException(String message)
    {
        super(message);
    }

}
