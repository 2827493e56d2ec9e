/*
 * Represents an HTTP request. The request line is split into method, URI and version, the headers
 * come from HttpMessage, and getHeader() rebuilds the request line followed by the header lines
 * for sending. Query parameters are parsed from the URI's query string on first use and cached in
 * m_params, and every parameter accessor goes through that cache. A separate helper can read a
 * form body from the input stream and decode it into a parameter map.
 */
package oracle.apps.ieu.network.http;

import com.objectspace.jgl.HashMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.SjmLog;

public class HttpRequest extends HttpMessage
{
    public final static String	RCS_ID = "$Header: HttpRequest.java 120.0 2005/06/02 16:00:30 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.network.http");


    private String	m_method;
    private String	m_uri;
    /**
     * Null until the first parameter call; it is then filled once by parseParams() and not
     * refreshed if the URI changes later.
     */
    private HashMap	m_params;

    /**
     * Construct a new request.
     */
    public HttpRequest()
    {
    }

    /**
     * Splits on spaces: "GET /socket?a=1 HTTP/1.1" gives method GET, URI /socket?a=1 and version
     * HTTP/1.1. Missing tokens leave their fields unset, so "get" sets only the method and keeps
     * the default version; tokens after the third are ignored.
     */
    public HttpRequest( String requestLine )
    {
        StringTokenizer st =
            new StringTokenizer( requestLine, " " );

        if ( st.hasMoreTokens() ) m_method = st.nextToken();
        if ( st.hasMoreTokens() ) m_uri = st.nextToken();
        if ( st.hasMoreTokens() ) m_version = st.nextToken();
    }

    public void setMethod( String method ) { m_method = method; }
    public String getMethod() { return m_method; }

    public void setURI( String uri ) { m_uri = uri; }
    public String getURI()  { return m_uri; }

    public String getHeader()
    {
        StringBuffer out = new StringBuffer();
        // Method and URI are appended as they are, so an unset one appears as the text "null"; the
        // line ends with CRLF, before the headers.
        out.append( m_method ).append( " " ).append( m_uri ).append( " " );
        out.append( m_version ).append( "\r\n" );
        appendHeaders( out );
        return out.toString();
    }


    //=========================================================================
    // Parameter Functions
    //=========================================================================

    /**
     * Try and parse the query string parameters.
     * Return the parameters
     */
    private HashMap getParameters()
    {
        // The cache is built on first use, so headers and URI must already be in place when a
        // parameter is first requested.
        if ( m_params == null ) m_params = parseParams();
        return m_params;
    }

    /**
     * Gets the parameter denoted by the key
     */
    public String getParameter( String key )
    {
        // Names are matched exactly as decoded, so unlike header names, parameter names are
        // case-sensitive.
        return (String)getParameters().get( key );
    }

    /**
     * Returns an enumeration of the parameter names
     */
    public Enumeration getParameterNames()
    {
        return getParameters().keys();
    }


    /**
     * Returns the values for the parameter
     */
    public Enumeration getParameterValues( String key )
    {
        return getParameters().values( key );
    }

    /**
     * Returns the number of parameters for the key
     */
    public int countParameterValues( String key )
    {
        return getParameters().count( key );
    }

    /**
     * Splits on '&', then at the first '=', and URL-decodes both sides, so "a=1&b&c=x%20y" yields
     * a=1 and c="x y", while "b", having no '=', is skipped; empty segments from "&&" never appear
     * as tokens.
     */
    private void parseParams( HashMap params, String paramStr )
    {
        SjmLog.write( (short) 16, "HttpRequest.parseParams ... hash, params="+paramStr);

        StringTokenizer st =
            new StringTokenizer( paramStr, "&" );

        while ( st.hasMoreTokens() )
        {
            String key = st.nextToken();
            int idx = key.indexOf( "=" );
            if ( idx >= 0 )
                params.add( urlDecode(key.substring(0,idx)), urlDecode(key.substring(idx+1)) );
        }
    }

    /**
     * Parse the parameters out and add them to the hash map
     */
    public HashMap parseParams()
    {
        SjmLog.write( (short) 16, "HttpRequest.parseParams . . ." );
        HashMap params = new HashMap();

        // With no URI there is no query string, so an empty map is returned and the rest of this
        // method is skipped.
        if ( m_uri == null ) return params;

        // Only the text after the first '?' is parsed; a URI without '?' contributes no
        // parameters.
        int idx = m_uri.indexOf( "?" );
        if ( idx >= 0 ) parseParams( params, m_uri.substring(idx+1) );
        String ct = getHeader( "Content-Type" );
        if ( getMethod().equalsIgnoreCase( "POST" ) &&
                ct != null && ct.toLowerCase().indexOf( "multipart" ) < 0 )
        {
            // POST bodies are left unread here
        }

        SjmLog.write( (short) 16, "HttpRequest.parseParams: params: " + params );
        return params;
    }

    /**
     * Parse the parameters for a POST method out and add them to the
     * given hash map.
     */
    protected void parsePostParams( HashMap params )
    {
        SjmLog.write( (short) 16, "HttpRequest.parsePostParams . . ." );
        try
        {
            // Reads the body from the request's own stream, so setInputStream must have been
            // called first.
            InputStream in = getInputStream();
            int len = getContentLength();
            // getContentLength gives -1 only when its own available() call failed; the retry here
            // then fails the same way and ends in the catch below.
            if ( len == -1 ) len = in.available();
            if ( len < 0 ) throw new IOException( "Invalid Content-Length: " + len );

            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Asks for at most 4096 bytes per read and never more than len in total, stopping
            // early when the stream ends, e.g. len 5000 takes reads of 4096 and then 904.
            for ( int b,n = 0; n < len; n += b )
            {
                b = in.read( chunk, 0, Math.min( chunk.length, len - n ) );
                if ( b <= 0 ) break;
                buf.write( chunk, 0, b );
            }
            // Bytes are turned into a String with the platform default charset, and only then
            // split and URL-decoded.
            parseParams( params, new String(buf.toByteArray()) );
        }
        catch ( Exception e )
        {
            // Any failure is only logged; since parsing runs after the full read, params gets
            // nothing from a failed attempt.
            SjmLog.write( (short) 16,
                "HttpRequest.parsePostParams WARNING Exception: " + e );
        }
    }

    //=========================================================================
    //  Test Functions
    //=========================================================================

    public static void main( String[] args )
    {
        // Runs the constructor on a full request line and on a lone method token; nothing is
        // printed.
        new HttpRequest( "GET /socket?action=req&uid=12344555 HTTP/1.1" );
        new HttpRequest( "get" );
    }

}
