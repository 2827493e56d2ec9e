/*
 * Exception type built on AmlException for failures tied to remote objects; it can be created
 * empty, with a message, or with a message plus its underlying cause.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

public class RemoteObjectException extends AmlException
{
    public final static String RCS_ID=
        "$Header: RemoteObjectException.java 120.0 2005/06/02 16:00:16 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");
    
    public RemoteObjectException()
    {
        super();
    }

    public RemoteObjectException(String msg)
    {
        super(msg);
    }

    public RemoteObjectException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
