/*
 * Checked exception through which GeneralService reports every failure, carrying an optional
 * message string.
 */
package oracle.apps.fnd.oam.bobj.manager.gs;

public class GeneralServiceException extends Exception
{
    public static final String RCS_ID="$Header: GeneralServiceException.java 120.0 2005/05/07 10:18:47 appldev noship $";

    public GeneralServiceException()
    {
        super();
    }

    public GeneralServiceException(String message)
    {
        super(message);
    }
}
