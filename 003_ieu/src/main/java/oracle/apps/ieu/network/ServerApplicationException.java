/*
 * Exception type built on AmlException for errors that come from the server application; it can be
 * created empty, with a message, or with a message plus its cause.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

public class ServerApplicationException extends AmlException
{
    public final static String RCS_ID=
        "$Header: ServerApplicationException.java 120.0 2005/06/02 15:49:09 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");
    
 public ServerApplicationException()
    {
        super();
    }

    public ServerApplicationException(String msg)
    {
        super(msg);
    }

    public ServerApplicationException(String msg, Throwable cause)
    {
        super(msg,cause);
    }
}
