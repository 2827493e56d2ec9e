package oracle.apps.ieu.network.http;

import java.io.IOException;
import java.io.InputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.SjmLog;

/**
 * A wrapper InputStream to the class MultipartInputStream interface.
 * This class wraps the stream and presents a single InputStream. 
 */
public class MultipartWrappedInputStream extends InputStream
{
    public static final String RCS_ID="$Header: MultipartWrappedInputStream.java 120.0 2005/06/02 15:45:20 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network.http");

    MultipartInputStream min;
    boolean hasCalledNextPart = false;

    public MultipartWrappedInputStream(InputStream in, byte[] boundary) throws IOException
    {
        min = new MultipartInputStream(in, boundary);
    }

    public int read() throws IOException
    {
        // The first read skips to the first part and consumes its headers. The flag is set even
        // when no part exists, so this runs only once.
        if(!hasCalledNextPart)
        {
            readNext();
            hasCalledNextPart = true;
        }

        // If stream end return -1.
        if(min.isStreamEnd())
            return -1;

        // If at the end of a part and can't go to next part.
        // return -1.
        if(min.isPartEnd() && !readNext())
            return -1;

        int b;
        // When a part ends, this advances and retries, so callers see one byte stream across
        // parts. It returns -1 only when no next part exists.
        while((b = min.read()) == -1 && readNext()) { }
        return b;
    }

    /**
     * Returns false when there is no further part. Headers are read only for a part actually
     * entered.
     */
    public boolean readNext() throws IOException
    {
        if(min.nextPart() == true)
        {
            // Read the headers of this new part.
            min.readHeaders();
            return true;
        }

        return false;
    }

    public int read(byte[] buffer) throws IOException
    {
        return read(buffer, 0, buffer.length);
    }

    public int read(byte[] buffer, int start, int length) throws IOException
    {
        if(!hasCalledNextPart)
        {
            readNext();
            hasCalledNextPart = true;
        }

        // If we're at the end of stream, quit.
        if(min.isStreamEnd())
        {
            return -1;
        }

        // If we're at the end of the part, try to read next part. 
        // If there is no next part, quit.
        if(min.isPartEnd() && !readNext())
        {
            return -1;
        }

        // Try reading. If the read method returned -1 and we're not at the end
        // of any stream, loop on until a new part is available.
        int read = -1;
        // Uses the same part-spanning loop as read(). The count may be less than length when a
        // part ends early.
        while((read = min.read(buffer, start, length)) == -1 && readNext()) { }

        return read;
    }

    public int available() throws IOException
    {
        return min.available();
    }

    public void close() throws IOException
    {
        SjmLog.write((short) 16, "MultipartWrappedInputStream.close: . . . ");
        min.close();
    }
}
