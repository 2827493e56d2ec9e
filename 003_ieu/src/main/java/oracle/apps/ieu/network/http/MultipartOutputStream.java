/*
 * Writes multipart/mixed framing onto a wrapped byte stream. Boundary lines, the closing boundary,
 * header lines and blank lines are built as CRLF-terminated strings and written straight to the
 * wrapped stream, while body bytes pass through write. The boundary is fixed when the object is
 * built. Callers must order the calls themselves: boundary, headers, blank line, body, and finally
 * the close boundary.
 */
package oracle.apps.ieu.network.http;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.SjmLog;

/**
 * Simple multipart/mixed OutputStream.
 */
public class MultipartOutputStream extends FilterOutputStream
{
    public static final String RCS_ID="$Header: MultipartOutputStream.java 120.0 2005/06/02 16:03:06 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network.http");

    /**
     * Every instance built without an explicit boundary shares this value, because
     * generateBoundary returns it unchanged on each call.
     */
    protected static final String s_boundary = "----ORCL_AML";
    protected String m_boundary = null;
    protected static int m_wrappingInt = 0;

    /**
     * Constructor
     * @param out OutputStream to write to.
     */
    public MultipartOutputStream(OutputStream out)
    {
        super(out);
        newBoundary();
    }

    /**
     * Constructor
     * @param out OutputStream to write to.
     * @param boundary The boundary/divider string.
     */
    public MultipartOutputStream(OutputStream out, String boundary)
    {
        super(out);
        m_boundary = boundary;
    }

    public static String generateBoundary()
    {
        return s_boundary;
    }

    protected void newBoundary()
    {
        m_boundary = generateBoundary();
    }

    public String getBoundary()
    {
        return m_boundary;
    }

    /**
     * Writes CRLF, two dashes, the boundary, then CRLF; with the default boundary this is
     * "\r\n------ORCL_AML\r\n". The leading CRLF ends the previous part's body.
     */
    public void writeBoundary() throws IOException
    {
        String s = "\r\n--" + m_boundary + "\r\n";
        writeString(s);
    }

    /**
     * Adds two dashes after the boundary, which marks the last part.
     */
    public void writeCloseBoundary() throws IOException
    {
        String s = "\r\n" + "--" + m_boundary + "--" + "\r\n";
        writeString(s);
    }

    public void writeHeader(String keyword, String value) throws IOException
    {
        String s = keyword + ": " + value + "\r\n";
        writeString(s);
    }

    public void writeNewLine() throws IOException
    {
        writeString("\r\n");
    }

    protected void writeString(String s) throws IOException
    {
        // Encodes with the platform default charset, so non-ASCII header text depends on the JVM's
        // setting.
        byte[] bytes = s.getBytes();
        try
        {
            out.write(bytes);
        }
        catch(IOException e)
        {
            throw e;
        }
    }

    /**
     * writeString writes to out directly and skips this method, so only body data is logged here.
     */
    public void write(byte[] b, int offset, int length) throws IOException
    {
        SjmLog.write((short) 16,"MultipartOutputStream.write: Writing buffer . . .");
        out.write(b, offset, length);
    }
    
    public static void main(String[] argv)
    {
        try
        {
            MultipartOutputStream m = 
                new MultipartOutputStream(new FileOutputStream("JAX2.txt"));
            m.writeBoundary();
            m.writeHeader("a1","b1");
            m.writeHeader("a2","b2");
            m.writeNewLine();
            m.writeBoundary();
            m.newBoundary();
            m.writeBoundary();
            m.writeHeader("a3","b3");
            m.writeCloseBoundary();
        }
        catch(IOException e)
        {
            return;
        }
    }
}
