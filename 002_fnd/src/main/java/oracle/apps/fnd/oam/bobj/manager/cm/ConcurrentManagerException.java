/*
 * Checked exception for concurrent manager failures, carrying an optional message; both
 * constructors pass straight through to Exception.
 */
package oracle.apps.fnd.oam.bobj.manager.cm;

public class ConcurrentManagerException extends Exception
{

    public static final String RCS_ID = "$Header: ConcurrentManagerException.java 120.0 2005/05/07 10:18:18 builduser noship $";
    
    public ConcurrentManagerException() 
    {
        super();
    }

    public ConcurrentManagerException(String message) 
    {
        super(message);
    }
}
