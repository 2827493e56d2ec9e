/*
 * Checked exception for WSDL handling errors; its three constructors take a message, a message
 * with a cause, or a cause alone and pass them straight to Exception, so there is no no-argument
 * form.
 */
package oracle.apps.fnd.sif.wsdl;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLException extends Exception
{
    public final static String RCS_ID="$Header: WSDLException.java 120.0 2011/01/26 23:09:39 devuser1 noship $";
    public final static boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.sif.wsdl");

    public WSDLException(String message)
    {
        super(message);
    }

    public WSDLException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public WSDLException(Throwable cause)
    {
        super(cause);
    }
    
}
