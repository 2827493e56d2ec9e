/*
 * Runs a single-threaded HTTP accept loop on a ServerSocket. Each accepted socket is wrapped in an
 * HttpServerConnection and passed to the request handler's execute method. run never closes the
 * connection, so the handler must read the request, send the response and close it. Because the
 * handler runs inline, no new client is accepted until it returns. A failure to wrap a socket goes
 * to the optional exception handler. An accept failure, including the one close() causes, goes
 * there too and also ends the loop.
 */
package oracle.apps.ieu.network.http;

import com.objectspace.jgl.UnaryFunction;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.SjmLog;

/**
 * This implements a simple Http server.
 *
 * Pass in a ServerSocket and start this running by creating
 * a new Thread with this object and starting it
 *
 * Call setRequestHandler to set the callback object to handle
 * requests
 *
 * Call setExceptionHandler to set the callback object to handle
 * exceptions
 *
 * Note: requests are handled synchronously (the run loop waits
 * for the completion of any function called in the handler)
 *
 * The method execute will be passed an HttpServerConnection as the
 * parameter.
 *
 * Clients can use the HttpServerConnection to receive the HttpRequest
 * and send the HttpResponse.
 */

public class HttpServer implements Runnable
{
    public final static String	RCS_ID = "$Header: HttpServer.java 120.0 2005/06/02 15:51:59 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.network.http");

    ServerSocket 		m_sock;
    /**
     * Starts true so run loops as soon as its thread starts; it is cleared by close() or by an
     * accept failure and never set back, so one instance serves only one run.
     */
    boolean			m_isRunning = true;
    /**
     * Called with each HttpServerConnection; run calls it without a null check, so it must be set
     * before the first client connects.
     */
    UnaryFunction		m_handler;
    /**
     * Optional; receives the exception from a failed accept or connection setup, and its return
     * value is ignored.
     */
    UnaryFunction		m_excpHandler;

    /**
     * Listens on the given Socket
     */
    public HttpServer( ServerSocket sock )
    {
        m_sock = sock;
    }

    /**
     * Creates a ServerSocket at the given port
     */
    public HttpServer( int port )
        throws IOException
    {
        // Binds to the given port on all local addresses; a bind failure propagates from the
        // constructor as IOException.
        m_sock = new ServerSocket( port );
    }

    /**
     * Creates a ServerSocket at the given port
     * Also registers a callback object for request handling
     */
    public HttpServer( int port, UnaryFunction requestHandler )
        throws IOException
    {
        this( port );
        setRequestHandler( requestHandler );
    }

    public int getLocalPort() { return m_sock.getLocalPort(); }
    public String getLocalAddress() { return m_sock.getInetAddress().getHostAddress(); }


    public void close()
        throws IOException
    {
        SjmLog.write( (short) 16, "HttpServer.close: . . ." );
        // The flag is cleared first, so that when closing the socket makes the blocked accept()
        // throw, the loop ends instead of retrying; that exception still reaches the exception
        // handler.
        m_isRunning = false;
        m_sock.close();
    }

    public void setRequestHandler( UnaryFunction handler )
    {
        m_handler = handler;
    }

    public void setExceptionHandler( UnaryFunction handler )
    {
        m_excpHandler = handler;
    }

    public boolean isRunning() { return m_isRunning; }

    /**
     * Loops until stopped, waiting for connections
     */
    public void run()
    {
        while ( m_isRunning )
        {
            HttpServerConnection conn = null;
            Socket sock = null;
            try
            {
                // Blocks until a client connects or the socket is closed.
                sock = m_sock.accept();
		SjmLog.write( (short) 16, "HttpServer.run: Accepted new Socket Connection!" );
            }
            catch ( IOException e )
            {
		SjmLog.write( (short) 16, "HttpServer.run: accept() Exception: " + e );
                if ( m_excpHandler != null )
                    m_excpHandler.execute( e );
                // Any accept failure is treated as final: the flag is cleared so isRunning reports
                // false once the loop has exited.
                m_isRunning = false;
                break;
            }
            if ( sock == null ) continue;

            // Create a new connection
            try
            {
                // Wrapping fails if the socket's streams cannot be obtained; the loop then goes
                // straight back to accept().
                conn = new HttpServerConnection(sock);
            }
            catch ( Exception e )
            {
	        SjmLog.write( (short) 16, "HttpServer.run: : Exception creating HttpServerConnection: " + e );
                if ( m_excpHandler != null )
                    m_excpHandler.execute( e );
            }
            if ( conn == null ) continue;

            // Call the handler.  This is a synchronous call, so we may not accept
            // a new connection before the handler returns.
            m_handler.execute( conn );
            conn = null;
        }
    }

    public static void main( String[] args )
    {
        try
        {
            // Demo server on port 8080 whose handler copies each request body to a local file,
            // waits one second, and answers with a plain-text "ok".
            HttpServer server = new HttpServer( 8080 );
            server.setRequestHandler(
                new UnaryFunction () {
                    public Object execute( Object o ) {
                        try {
                        HttpServerConnection conn = (HttpServerConnection)o;
                        HttpRequest req = conn.receiveRequest();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        PrintWriter out = new PrintWriter( buf );
                        out.println("ok");
                        out.println("");
                        out.flush();

                        HttpResponse res = new HttpResponse();
                        res.setHeader( "Content-type", "text/plain" );
                        res.setBuffer( buf );

                        InputStream in = req.getInputStream();
                        // The length comes from the header or, without one, from the bytes
                        // available at this moment, so a body that has not fully arrived may be
                        // copied only in part.
                        int len = req.getContentLength();
                        if ( len < 0 ) throw new IOException( "Invalid Content-Length: " + len );
                        FileOutputStream fout = new FileOutputStream( "d:\\temp\\a.out" );
                        byte[] b = new byte[ 4096 ];
                        // Copies exactly len bytes in chunks of up to 4096, and throws
                        // EOFException if the stream ends first.
                        for ( int x, n = 0; n < len; n += x )
                        {
                            x = in.read( b, 0, Math.min( b.length, len - n ) );
                            if ( x < 0 ) { fout.close(); throw new EOFException(); }
                            fout.write( b, 0, x );
                        }
                        fout.flush();
                        fout.close();

                        // Wait a second before responding
                        synchronized ( this ) { this.wait(1000); }

                        // Sent only after the one-second wait above; the wait runs inside a block
                        // synchronized on the handler because wait requires holding that monitor,
                        // and nothing notifies it, so it simply times out.
                        conn.sendResponse( res );
                        conn.close();
                        } catch ( Exception e ) { e.printStackTrace(); }
                        return null;
                    }
                } );
            // The accept loop runs on its own thread, so main returns right away.
            new Thread( server ).start();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

}
