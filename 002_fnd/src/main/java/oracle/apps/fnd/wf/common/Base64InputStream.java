/*
 * Every read and close is passed straight to the decoding stream built from the java.util.Base64
 * MIME decoder, so this class holds no state of its own.
 */
package oracle.apps.fnd.wf.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

/**
 * Reads Base64 text (line breaks and other characters outside the alphabet
 * are skipped) from the underlying stream and returns the decoded bytes.
 */
public class Base64InputStream extends InputStream
{
    private final InputStream mDecoder;

    public Base64InputStream(InputStream in) throws IOException
    {
        // Decoding is lazy: nothing is read from in until the first read call.
        mDecoder = Base64.getMimeDecoder().wrap(in);
    }

    public int read() throws IOException
    {
        return mDecoder.read();
    }

    public int read(byte[] b) throws IOException
    {
        return mDecoder.read(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        return mDecoder.read(b, off, len);
    }

    /**
     * Closing the decoding stream also closes the underlying input.
     */
    public void close() throws IOException
    {
        mDecoder.close();
    }
}
