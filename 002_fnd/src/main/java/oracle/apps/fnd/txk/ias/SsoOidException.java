/*
 * Checked exception of the registration tools, carrying a message and an optional cause;
 * DBUtil.isValidDB wraps connection failures in it.
 */
package oracle.apps.fnd.txk.ias;

/**
 * Raised by the single sign-on and directory registration tools.
 */
public class SsoOidException extends Exception
{
    public static final String RCS_ID = "$Header: SsoOidException.java noship $";

    public SsoOidException()
    {
    }

    public SsoOidException(String message)
    {
        super(message);
    }

    public SsoOidException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
