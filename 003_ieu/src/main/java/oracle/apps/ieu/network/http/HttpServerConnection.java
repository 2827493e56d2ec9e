/*
 * Wraps one client's byte streams for a request/response exchange. receiveRequest reads the
 * request line and headers, then hands the raw input and output streams to the HttpRequest so the
 * body can be read straight from the connection. sendResponse writes a response's status line,
 * headers and buffered body. The input is a PushbackInputStream shared with the LineInputStream
 * used for the headers, so any byte looked ahead while reading a line goes back into the stream
 * the body is later read from. When network tracing is on, both directions pass through debug
 * wrappers.
 */
package oracle.apps.ieu.network.http;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.Socket;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.AsyncMessageLayer;
import oracle.apps.ieu.network.SjmLog;

/**
 * This class can receive an HTTP request and send an HTTP
 * response.  This implements the SocketWrapper contract so
 * that it can be used by the AsyncMessageLayer
 */

public class HttpServerConnection implements SocketWrapper
{
    public final static String	RCS_ID = "$Header: HttpServerConnection.java 120.0 2005/06/02 15:50:09 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
					VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.network.http");


    InputStream		m_in;
    LineInputStream	m_ls;
    DataOutputStream	m_out;
    Socket		m_sock;	
    /**
     * Peer IP address, set only by the Socket constructor and attached to every received request
     * as a Remote-Address header.
     */
    String		remote_addr = "";    	

    public HttpServerConnection( InputStream in, OutputStream out )
    {
        setStreams( in, out );
    }


    public HttpServerConnection( Socket server )
        throws IOException
    {
        setStreams( server.getInputStream(), server.getOutputStream() );
        m_sock = server;
        remote_addr = server.getInetAddress().getHostAddress();	
    }

    void setStreams( InputStream in, OutputStream out )
    {
        setInputStream( in );
        setOutputStream( out );
    }

    /**
     * Replaces both m_in and m_ls, so any earlier line reader is discarded; the trace flag is
     * checked each time this runs.
     */
    public void setInputStream( InputStream in )
    {
        if ( AsyncMessageLayer.s_netTrace )
        {
            SjmLog.write((short) 16,"HttpServerConnection.setInputStream: Using Debug Input Stream");
	    m_in = new PushbackInputStream( new DebugInputStream(in) );
        }
        else
        {
            m_in = new PushbackInputStream( in );
        }
        // LineInputStream sees that m_in already is a PushbackInputStream and unreads its
        // lookahead byte into it, so that byte stays visible to whoever reads m_in next.
        m_ls = new LineInputStream( m_in );
    }

    void setOutputStream( OutputStream out )
    {
        if ( AsyncMessageLayer.s_netTrace )
        {
            SjmLog.write((short) 16,"HttpServerConnection.setOutputStream: Using Debug Output Stream");
            m_out  = new DataOutputStream( new DebugOutputStream( out ) );
        }
        else
        {
            m_out  = new DataOutputStream( out );
        }
    }

    public HttpRequest receiveRequest()
        throws IOException
    {
        SjmLog.write((short) 16,"HttpServerConnection.receiveRequest: Entering");
	// The first line must be the request line, e.g. "GET /socket?uid=1 HTTP/1.1"; null means the
	// stream ended before any byte arrived.
	String line = m_ls.readLine();

        SjmLog.write((short) 16,"HttpServerConnection.receiveRequest line: <"+line+">");

	// No request line was read; try once more
	if ( line == null )
	{
	    int n = 4;
	    byte b[] = new byte[4];
	    m_in.read(b,0,n);
	    ((PushbackInputStream)m_in).unread( b,0,n );
	    line = m_ls.readLine();
	    if ( line == null ) throw new IOException( "Input line is still null!" );
	}

        HttpRequest req = new HttpRequest( line );

        // Headers are read until the first empty or whitespace-only line, or the end of the
        // stream; a CRLF-terminated blank line leaves the stream at the first body byte.
        while ( (line = m_ls.readLine()) != null )
        {
            if ( line == null || line.trim().length() <= 0 ) break;
            if ( AsyncMessageLayer.s_netTrace )
            	SjmLog.write((short) 16,"HttpServerConnection.receiveRequest: read header: "+line);

            // Lines without a colon are dropped by addHeader.
            req.addHeader( line );
        }

        req.setInputStream( m_in );
        req.setOutputStream( m_out );
	// setHeader replaces any Remote-Address header the client itself sent with the actual peer
	// address.
	req.setHeader( "Remote-Address", remote_addr );		        
        SjmLog.write((short) 16,"HttpServerConnection.receiveRequest: Returning!");
        return req;
    }

    public void sendResponse( HttpResponse res )
        throws IOException
    {
        if (res.getBuffer() != null)
        {
            ByteArrayOutputStream buf = res.getBuffer();

            // ByteArrayOutputStream methods synchronize on the buffer, so holding its monitor
            // keeps size, write and reset as one step against other writers; e.g. a 4-byte body
            // sends "Content-Length: 4" followed by exactly those 4 bytes.
            synchronized( buf )
            {
                res.setHeader( "Content-Length", String.valueOf( buf.size() ) );

                // writeBytes emits one byte per char and drops the high byte, so header text must
                // be single-byte.
                m_out.writeBytes( res.getHeader() );
                m_out.writeBytes( "\r\n" );

                buf.writeTo( m_out );
                // Emptied after sending, so the same buffer can be refilled for the next response.
                buf.reset();
            }
        }
        else
        {
            // just send the header
            m_out.writeBytes( res.getHeader() );
            // With no buffer, this method sets no Content-Length; the header block still ends with
            // its blank line.
            m_out.writeBytes( "\r\n" );
        }

        m_out.flush();
    }

    public InputStream getInputStream() { return m_in; }
    public OutputStream getOutputStream() { return m_out; }
    public Socket getSocket() { return m_sock; }

    public void close()
        throws IOException
    {
        SjmLog.write((short) 16,"HttpServerConnection.close: . . .");

        // Each close is tried on its own and failures are ignored, so one failing stream does not
        // keep the others open; the socket is closed only when this object was built from one.
        try { m_in.close(); } catch ( IOException e ) { }
        try { m_out.close(); } catch ( IOException e ) { }
        try { if ( m_sock != null ) m_sock.close(); } catch ( IOException e ) { }
    }
}
