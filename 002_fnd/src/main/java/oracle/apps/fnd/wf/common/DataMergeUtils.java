/*
 * Static helpers that create session-duration temporary CLOBs and BLOBs on a JDBC connection, free
 * them without raising errors, and read a whole CLOB into a String. Callers own each temporary LOB
 * they create and should pass it to the matching free method when done, since otherwise it lasts
 * until the session ends.
 */
package oracle.apps.fnd.wf.common;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * Temporary LOBs used while notification content is merged and formatted.
 */
public class DataMergeUtils
{
    private DataMergeUtils()
    {
    }

    /** A temporary CLOB that lives for the session. */
    public static CLOB createTemporaryCLOB(Connection conn) throws SQLException
    {
        // The true argument asks for the temporary LOB to be cached.
        return CLOB.createTemporary(conn, true, CLOB.DURATION_SESSION);
    }

    /** A temporary BLOB that lives for the session. */
    public static BLOB createTemporaryBLOB(Connection conn) throws SQLException
    {
        return BLOB.createTemporary(conn, true, BLOB.DURATION_SESSION);
    }

    /** Frees a temporary CLOB; null and errors are ignored. */
    public static void freeTemporaryCLOB(CLOB clob)
    {
        if (clob == null)
            return;
        try
        {
            clob.freeTemporary();
        }
        catch (SQLException e)
        {
        }
    }

    /** Frees a temporary BLOB; null and errors are ignored. */
    public static void freeTemporaryBLOB(BLOB blob)
    {
        if (blob == null)
            return;
        try
        {
            blob.freeTemporary();
        }
        catch (SQLException e)
        {
        }
    }

    /** The whole text of a CLOB (null for null). */
    public static String readStringFromCLOB(CLOB clob) throws SQLException, IOException
    {
        if (clob == null)
            return null;
        // The reader is closed in the finally block even when a read fails.
        Reader r = clob.getCharacterStream();
        try
        {
            StringBuffer sb = new StringBuffer();
            char[] buf = new char[8192];
            int n;
            // Reads 8192 characters at a time until read returns no more, so an empty CLOB gives
            // an empty string.
            while ((n = r.read(buf)) > 0)
                sb.append(buf, 0, n);
            return sb.toString();
        }
        finally
        {
            r.close();
        }
    }
}
