package oracle.apps.fnd.oam.bobj.manager.base;

/**
 * Thrown by the DebugInfo if there is any failure from the
 * database layer while retrieving or updating or deleting
 * the debug information.
 * This is typically thrown by the DebugInfoList class.
 * 
 */
public class DebugInfoException extends Exception
{
    public static final String RCS_ID =
        "$Header: DebugInfoException.java 120.0 2005/05/07 10:17:53 appldev noship $";
    /**
     * A checked exception; DebugInfoList passes the SQL error text through the message
     * constructor, and this one leaves the message null.
     */
    public DebugInfoException()
    {
        super();
    }
    //end DebugInfoException

    public DebugInfoException(String str)
    {
        super(str);
    }
    //end DebugInfoException

}
