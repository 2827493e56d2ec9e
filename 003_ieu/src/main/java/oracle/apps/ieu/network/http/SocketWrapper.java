package oracle.apps.ieu.network.http;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The SocketWrapper interface is used so that various types of
 * sockets and socket connections can be used (such as SSL enabled sockets).
 */
public interface SocketWrapper
{
    /**
     * close is the only operation required, so callers need nothing specific to plain or SSL
     * sockets.
     */
    public static final String RCS_ID="$Header: SocketWrapper.java 120.0 2005/06/02 15:46:51 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network.http");

    /**
     * Close the socket
     */
    public void close() throws IOException;
}
