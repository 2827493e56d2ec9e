package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQEvent;

/**
*   This exception object defines what the 
*   agent needs to know about a provider problem.
*/
public class ClientProviderException extends ClientException
{
    public static final String RCS_ID="$Header: ClientProviderException.java 120.1 2005/10/27 09:26:53 skurdeka noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

    /**
     * Adds no state or behaviour. The type alone lets callers tell provider problems apart from
     * other client exceptions.
     */
    public ClientProviderException(UWQEvent evt)
    {
        super(evt);
    }

     public ClientProviderException(UWQEvent evt, Throwable t)
    {
        super(evt, t);
    }
}
