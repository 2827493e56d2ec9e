/*
 * Wraps a servlet response so the page body can be read back after rendering.
 * setHttpServletResponse must be called before anything else, since every method reaches
 * mResponse. getOutputStream and getWriter each build, once, a copying stream or writer that
 * writes through to the real response and into the shared body buffer. As the servlet rule
 * requires, only one of the two may be used per response. Header, status and URL-encoding calls go
 * straight through and leave the buffer untouched.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * A response that hands everything on to the servlet's response and keeps a copy of the body
 * written, so the servlet can look at the page after it has been rendered. It also carries the
 * URL of the request.
 */
public class OAMHttpResponseWrapper implements HttpServletResponse
{
    /**
     * Null until setHttpServletResponse is called, so any delegating call before then throws
     * NullPointerException.
     */
    private HttpServletResponse mResponse = null;
    /**
     * May be null; output is then written through to the response but no copy is kept.
     */
    private ByteArrayOutputStream mBodyBuffer = null;
    private String mURL = null;
    /**
     * At most one of these two is ever set; each is created on the first call for it and then
     * reused.
     */
    private ServletOutputStream mOutputStream = null;
    private PrintWriter mWriter = null;

    public OAMHttpResponseWrapper()
    {
    }

    /**
     * The response written to and the buffer receiving the copy of the body.
     */
    public void setHttpServletResponse(HttpServletResponse pResponse, ByteArrayOutputStream bodyBuffer)
    {
        mResponse = pResponse;
        mBodyBuffer = bodyBuffer;
    }

    public void setURL(String url)
    {
        mURL = url;
    }

    public String getURL()
    {
        return mURL;
    }

    /**
     * Writes each byte to the response and to the body buffer.
     */
    private class CopyingOutputStream extends ServletOutputStream
    {
        private final ServletOutputStream mOut;

        CopyingOutputStream(ServletOutputStream out)
        {
            mOut = out;
        }

        /**
         * As an inner class it reads mBodyBuffer on every write, so a buffer set later through
         * setHttpServletResponse receives the bytes from then on.
         */
        public void write(int b) throws IOException
        {
            mOut.write(b);
            if (mBodyBuffer != null)
                mBodyBuffer.write(b);
        }

        public void write(byte[] b, int off, int len) throws IOException
        {
            mOut.write(b, off, len);
            if (mBodyBuffer != null)
                mBodyBuffer.write(b, off, len);
        }

        /**
         * flush and close act only on the response; the in-memory buffer needs neither.
         */
        public void flush() throws IOException
        {
            mOut.flush();
        }

        public void close() throws IOException
        {
            mOut.close();
        }
    }

    public ServletOutputStream getOutputStream() throws IOException
    {
        if (mWriter != null)
            throw new IllegalStateException("getWriter() has already been called");
        if (mOutputStream == null)
            mOutputStream = new CopyingOutputStream(mResponse.getOutputStream());
        return mOutputStream;
    }

    /**
     * Writes the characters to the response's writer and their encoded bytes to the body buffer.
     */
    private class CopyingWriter extends Writer
    {
        private final PrintWriter mOut;
        private final Writer mCopy;

        CopyingWriter(PrintWriter out, String encoding) throws IOException
        {
            mOut = out;
            // The buffer is fixed when the writer is built; if there is none at that point, no
            // characters are ever copied, even if a buffer is set later.
            mCopy = (mBodyBuffer != null) ? new OutputStreamWriter(mBodyBuffer, encoding) : null;
        }

        public void write(char[] cbuf, int off, int len) throws IOException
        {
            mOut.write(cbuf, off, len);
            if (mCopy != null)
            {
                mCopy.write(cbuf, off, len);
                // OutputStreamWriter holds encoded bytes in its own buffer. Flushing after every
                // write moves them into the body buffer at once, so the copy is complete whenever
                // it is read.
                mCopy.flush();
            }
        }

        public void flush() throws IOException
        {
            mOut.flush();
        }

        public void close() throws IOException
        {
            mOut.close();
        }
    }

    public PrintWriter getWriter() throws IOException
    {
        if (mWriter == null)
        {
            if (mOutputStream != null)
                throw new IllegalStateException("getOutputStream() has already been called");
            // The encoding is taken once, when the writer is first made. ISO-8859-1 is the servlet
            // default when none is set, so the copy encodes characters as the response does.
            String encoding = mResponse.getCharacterEncoding();
            if (encoding == null)
                encoding = "ISO-8859-1";
            // The PrintWriter gives callers print methods while every character still passes
            // through CopyingWriter.
            mWriter = new PrintWriter(new CopyingWriter(mResponse.getWriter(), encoding));
        }
        return mWriter;
    }

    public void flushBuffer() throws IOException
    {
        // The writer or stream is flushed first, so pending output reaches the response before the
        // response's own buffer is flushed and committed.
        if (mWriter != null)
            mWriter.flush();
        else if (mOutputStream != null)
            mOutputStream.flush();
        mResponse.flushBuffer();
    }

    public void resetBuffer()
    {
        // The copy is cleared together with the response buffer, so discarded output does not
        // linger in it. If the response is already committed, resetBuffer throws first and the
        // copy is kept.
        mResponse.resetBuffer();
        if (mBodyBuffer != null)
            mBodyBuffer.reset();
    }

    public void reset()
    {
        // Same order as resetBuffer; the response also drops its headers and status here, which
        // the wrapper never holds.
        mResponse.reset();
        if (mBodyBuffer != null)
            mBodyBuffer.reset();
    }

    //
    // handed on to the response
    //

    public void addCookie(Cookie cookie)
    {
        mResponse.addCookie(cookie);
    }

    public void addDateHeader(String name, long value)
    {
        mResponse.addDateHeader(name, value);
    }

    public void addHeader(String name, String value)
    {
        mResponse.addHeader(name, value);
    }

    public void addIntHeader(String name, int value)
    {
        mResponse.addIntHeader(name, value);
    }

    public boolean containsHeader(String name)
    {
        return mResponse.containsHeader(name);
    }

    public String encodeRedirectURL(String url)
    {
        return mResponse.encodeRedirectURL(url);
    }

    public String encodeRedirectUrl(String url)
    {
        return mResponse.encodeRedirectUrl(url);
    }

    public String encodeURL(String url)
    {
        return mResponse.encodeURL(url);
    }

    public String encodeUrl(String url)
    {
        return mResponse.encodeUrl(url);
    }

    public int getBufferSize()
    {
        return mResponse.getBufferSize();
    }

    public String getCharacterEncoding()
    {
        return mResponse.getCharacterEncoding();
    }

    public String getContentType()
    {
        return mResponse.getContentType();
    }

    public Locale getLocale()
    {
        return mResponse.getLocale();
    }

    public boolean isCommitted()
    {
        return mResponse.isCommitted();
    }

    public void sendError(int sc) throws IOException
    {
        // The container writes the error page straight to the real response, so none of it reaches
        // the body buffer.
        mResponse.sendError(sc);
    }

    public void sendError(int sc, String msg) throws IOException
    {
        mResponse.sendError(sc, msg);
    }

    public void sendRedirect(String location) throws IOException
    {
        // A redirect likewise bypasses the copying stream and writer, and leaves the body buffer
        // as it was.
        mResponse.sendRedirect(location);
    }

    public void setBufferSize(int size)
    {
        mResponse.setBufferSize(size);
    }

    public void setCharacterEncoding(String charset)
    {
        // Once getWriter has been called, the copying writer keeps the encoding it was built with.
        mResponse.setCharacterEncoding(charset);
    }

    public void setContentLength(int len)
    {
        mResponse.setContentLength(len);
    }

    public void setContentType(String type)
    {
        mResponse.setContentType(type);
    }

    public void setDateHeader(String name, long date)
    {
        mResponse.setDateHeader(name, date);
    }

    public void setHeader(String name, String value)
    {
        mResponse.setHeader(name, value);
    }

    public void setIntHeader(String name, int value)
    {
        mResponse.setIntHeader(name, value);
    }

    public void setLocale(Locale locale)
    {
        mResponse.setLocale(locale);
    }

    public void setStatus(int sc)
    {
        mResponse.setStatus(sc);
    }

    public void setStatus(int sc, String sm)
    {
        mResponse.setStatus(sc, sm);
    }
}
