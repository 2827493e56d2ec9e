/*
 * Thin subclass of the JavaMail ByteArrayDataSource whose constructors pass straight to it, plus
 * one that encodes text in an explicit character set and appends that charset to the content type.
 */
package oracle.apps.fnd.wf.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * A data source over bytes held in memory, for MIME body parts. It can be
 * made from bytes, from a stream (read to its end at once) or from text in
 * a character set, which is then named in the content type.
 */
public class ByteArrayDataSource extends javax.mail.util.ByteArrayDataSource
{
    public ByteArrayDataSource(byte[] data, String type)
    {
        super(data, type);
    }

    public ByteArrayDataSource(InputStream in, String type) throws IOException
    {
        // The stream is read to its end inside the super constructor, so later changes to its
        // source are not seen.
        super(in, type);
    }

    /**
     * Text whose bytes are taken in the character set named by the content
     * type ("charset=" parameter), or ISO-8859-1 when it names none.
     */
    public ByteArrayDataSource(String data, String type) throws IOException
    {
        super(data, type);
    }

    public ByteArrayDataSource(String data, String type, String charset)
        throws UnsupportedEncodingException
    {
        // Example: type text/plain with a null or empty charset stores the UTF-8 bytes under the
        // type text/plain; charset=UTF-8. An unknown charset name makes getBytes throw
        // UnsupportedEncodingException.
        super(data.getBytes(charsetOrUtf8(charset)), type + "; charset=" + charsetOrUtf8(charset));
    }

    private static String charsetOrUtf8(String charset)
    {
        return charset == null || charset.length() == 0 ? "UTF-8" : charset;
    }
}
