/*
 * Describes one fetched page: its page number and length as the server reported them, its byte
 * stream and its character encoding.
 */
package oracle.apps.fnd.oam.cp.fileops;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Provides the interface for mechanism-specific information about
 * pages that have been fetched.
 */
public interface PageInfo
{
    public static final String RCS_ID="$Header: PageInfo.java 120.0 2005/05/07 10:41:31 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");   

    BigInteger getOffset();

    BigInteger getLength();

    InputStream openPageStream()
        throws IOException;

    /**
     * In FNDFSPageInfo this also disconnects the HTTP connection, so read the stream fully before
     * calling it.
     */
    void closePageStream()
        throws IOException;

    String getPageEncoding();
}
