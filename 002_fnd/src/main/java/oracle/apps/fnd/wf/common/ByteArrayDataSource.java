package oracle.apps.fnd.wf.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.activation.DataSource;

/**
 * A data source over bytes held in memory, for MIME body parts. It can be
 * made from bytes, from a stream (read to its end at once) or from text in
 * a character set, which is then named in the content type.
 */
public class ByteArrayDataSource implements DataSource
{
    private byte[] mData;
    private final String mType;

    public ByteArrayDataSource(byte[] data, String type)
    {
        mData = data;
        mType = type;
    }

    public ByteArrayDataSource(InputStream in, String type) throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            bos.write(buf, 0, n);
        mData = bos.toByteArray();
        mType = type;
    }

    /**
     * Text whose bytes are taken in the character set named by the content
     * type ("charset=" parameter), or ISO-8859-1 when it names none.
     */
    public ByteArrayDataSource(String data, String type)
        throws UnsupportedEncodingException
    {
        String cs = "ISO-8859-1";
        if (type != null)
        {
            try
            {
                String p = new javax.mail.internet.ContentType(type).getParameter("charset");
                if (p != null && p.length() > 0)
                    cs = javax.mail.internet.MimeUtility.javaCharset(p);
            }
            catch (javax.mail.internet.ParseException e)
            {
                // an unreadable type keeps the default character set
            }
        }
        mData = data.getBytes(cs);
        mType = type;
    }

    public ByteArrayDataSource(String data, String type, String charset)
        throws UnsupportedEncodingException
    {
        String cs = charset == null || charset.length() == 0 ? "UTF-8" : charset;
        mData = data.getBytes(cs);
        mType = type + "; charset=" + cs;
    }

    public String getContentType()
    {
        return mType;
    }

    public InputStream getInputStream() throws IOException
    {
        if (mData == null)
            throw new IOException("No data");
        return new ByteArrayInputStream(mData);
    }

    public String getName()
    {
        return "ByteArrayDataSource";
    }

    /** A stream whose bytes replace the data when it is closed. */
    public OutputStream getOutputStream() throws IOException
    {
        return new ByteArrayOutputStream()
        {
            public void close() throws IOException
            {
                super.close();
                mData = toByteArray();
            }
        };
    }
}
