/*
 * Every write, flush and close is passed straight to the encoding stream built from the
 * java.util.Base64 MIME encoder, so this class holds no state of its own.
 */
package oracle.apps.fnd.wf.common;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Writes the bytes written to it as Base64 text (MIME style, in lines of 76
 * characters) to the underlying stream. Closing it writes the final padding
 * and closes the underlying stream.
 */
public class Base64OutputStream extends OutputStream
{
    private final OutputStream mEncoder;

    public Base64OutputStream(OutputStream out) throws IOException
    {
        mEncoder = Base64.getMimeEncoder().wrap(out);
    }

    public void write(int b) throws IOException
    {
        mEncoder.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        mEncoder.write(b, off, len);
    }

    /**
     * Bytes that do not yet fill a 3-byte group are held back here, and only close writes them out
     * with padding.
     */
    public void flush() throws IOException
    {
        mEncoder.flush();
    }

    public void close() throws IOException
    {
        mEncoder.close();
    }
}
