/*
 * Presents an ordinary OutputStream whose bytes go out as a series of multipart parts. Writes
 * enter a BufferedOutputStream, which hands whole chunks to the inner WrappedOutputStream. That
 * stream prefixes each chunk with a boundary, an application/octet-stream Content-Type header and
 * a blank line, so each flush or buffer overflow yields one part. Closing runs down the same chain
 * and writes the close boundary before the underlying stream is closed.
 */
package oracle.apps.ieu.network.http;

import java.io.BufferedOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.SjmLog;

/**
 * Multipart OutputStream wrapper.
 */
public class MultipartWrappedOutputStream extends OutputStream
{
    public static final String RCS_ID="$Header: MultipartWrappedOutputStream.java 120.0 2005/06/02 15:45:50 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network.http");

    protected MultipartOutputStream mout;
    protected BufferedOutputStream bout;
    protected WrappedOutputStream wout;

    public MultipartWrappedOutputStream(OutputStream out, String boundary)
    {
        mout = new MultipartOutputStream(out, boundary);
        wout = new WrappedOutputStream(mout);
        // bout must be the outermost stream so that writes are batched before they reach wout.
        // Writing to wout directly would make a separate part for each array write.
        bout = new BufferedOutputStream(wout);
    }

    public MultipartWrappedOutputStream(OutputStream out)
    {
        mout = new MultipartOutputStream(out);
        wout = new WrappedOutputStream(mout);
        bout = new BufferedOutputStream(wout);
    }

    public String getBoundary()
    {
        return mout.getBoundary();
    }

    public void write(int b) throws IOException
    {
        bout.write(b);
    }

    public void write(byte[] buffer) throws IOException
    {
        bout.write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int start, int length) throws IOException
    {
        bout.write(buffer, start, length);
    }

    /**
     * A flush with bytes pending produces one part; with an empty buffer no part is written.
     */
    public void flush() throws IOException
    {
        bout.flush();
    }

    public void close() throws IOException
    {
        SjmLog.write((short) 16, "MultipartWrappedOutputStream.close: . . .");
        bout.close();
    }

    class WrappedOutputStream extends FilterOutputStream
    {
        WrappedOutputStream(OutputStream out)
        {
            super(out);
        }

        public void write(byte[] buffer, int offset, int length) throws IOException
        {
            SjmLog.write((short) 16, 
                "MultipartWrappedOutputStream.WrappedOutputStream.write . . .");
            mout.writeBoundary();
            mout.writeHeader("Content-Type", "application/octet-stream");
            mout.writeNewLine();
            mout.write(buffer, offset, length);
        }

        /**
         * This is reached through bout.close, which first flushes the remaining bytes as a part,
         * so the close boundary follows the final data.
         */
        public void close() throws IOException
        {
            SjmLog.write((short) 16, 
                "MultipartWrappedOutputStream.<Inner>WrappedOutputStream.close .");
            mout.writeCloseBoundary();
            out.close();
        }
    }
}
