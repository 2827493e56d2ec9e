/*
 * Represents an HTTP response: a status code and reason, defaulting to 200 and "OK", plus the
 * headers and body buffer inherited from HttpMessage. A status line can be parsed on construction,
 * and getHeader() builds the status line and header lines that HttpServerConnection.sendResponse
 * writes.
 */
package oracle.apps.ieu.network.http;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class HttpResponse extends HttpMessage
{
    public final static String	RCS_ID = "$Header: HttpResponse.java 120.0 2005/06/02 15:56:16 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.network.http");


    private String m_reason = "OK";
    private int m_code = 200;

    /**
     * Construct a new response.
     */
    public HttpResponse()
    {
    }

    /**
     * "HTTP/1.1 404 Not Found" gives version HTTP/1.1, code 404 and reason "Not Found " with a
     * trailing space, since every reason token is followed by one. A non-numeric code throws
     * NumberFormatException, and a null line keeps the defaults.
     */
    public HttpResponse( String responseLine )
    {
        if ( responseLine != null )
        {
            StringTokenizer st = new StringTokenizer( responseLine, " " );

            if ( st.hasMoreTokens() ) m_version = st.nextToken();
            if ( st.hasMoreTokens() ) m_code = Integer.parseInt(st.nextToken());

            StringBuffer sb = new StringBuffer();
            while ( st.hasMoreTokens() )
            {
                sb.append( st.nextToken() ).append( " " );
            }
            m_reason = sb.toString();
        }
    }

    public int getResponseCode() { return m_code; }
    public void setResponseCode(int code) { m_code = code; }

    public String getReason() { return m_reason; }
    public void setReason(String reason) { m_reason = reason; }


    //=========================================================================
    // Public Interface
    //=========================================================================

    public String getUid() { return (String)this.m_headers.get("Socket-Uid"); }
    public void setUid( String uid ) { this.m_headers.put("Socket-Uid",uid); }

    public String getHeader()
    {
        StringBuffer out = new StringBuffer();
        // The status line ends with CRLF and is followed by the header lines; the blank line that
        // separates headers from the body is added by the sender.
        out.append( m_version ).append( " " ).append( m_code ).append( " " );
        out.append( m_reason ).append( "\r\n" );
        appendHeaders( out );
        return out.toString();
    }


}
