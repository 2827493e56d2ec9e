package oracle.apps.fnd.oam.bobj.manager.crm;

/**
 *<P>
 * This implements the exception that is thrown when getting the CRM History. 
 *</P>
 */

public class CRMLogException extends Exception
{
    public static final String RCS_ID =
        "$Header: CRMLogException.java 120.0 2005/05/07 10:18:34 appldev noship $";

    public CRMLogException()
    {
        super();
    }

    /**
     * Only a message can be attached; neither constructor takes a cause.
     */
    public CRMLogException(String message)
    {
        super(message);
    }
}
