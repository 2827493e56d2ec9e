/*
 * Holds what requests and responses share: a multi-valued header table, the protocol version, the
 * body input and output streams, and a byte buffer for outgoing body data. Each header is stored
 * under a trimmed, lower-cased key. The stored value is a Pair of the key as the caller spelled it
 * and the trimmed value, so lookups ignore case while output keeps the caller's spelling.
 * Subclasses build their own first line in getHeader() and call appendHeaders to add the header
 * lines after it. Static helpers URL-encode, escape and URL-decode strings.
 */
package oracle.apps.ieu.network.http;

import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.Pair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Base class for HttpRequests and HttpResponses
 * Handles parsing of Http headers and data.  The data itself is not parsed
 * HttpRequest and HttpResponse should separately parse the HTTP data themselves
 */
public abstract class HttpMessage
{
    public final static String	RCS_ID = "$Header: HttpMessage.java 120.0 2005/06/02 15:55:09 appldev noship $";
    /**
     * The call runs once, when the class is initialised; its boolean result is kept only as this
     * constant.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.network.http");

    /** HTTP data as an InputStream */
    protected InputStream m_in;

    /** HTTP data as an OutputStream */
    protected OutputStream m_out;

    /**
     * Data as a ByteArrayOutputStream
     * Holds the data to be sent with the message
     */
    protected ByteArrayOutputStream	m_buf;

    /** Headers hash map */
    protected HashMap m_headers = new HashMap(true);

    /** HTTP Verions string */
    protected String	m_version = "HTTP/1.1";


    /**
     * HTTP Header.  Must be returned in the form:
     *
     * Verb URL Version\r\n
     *     Optional Http Headers\r\n
     * e.g.
     *
     * GET /socket?action=registerUid&uid=1234 HTTP/1.1
     *
     * Only used for sending purposes
     */
    abstract String	getHeader();

    
    //=========================================================================
    // Public Interface
    //=========================================================================

    /**
      * Sets the version
      */
    public void setVersion( String version )
    {
        m_version = version;
    }

    /**
      * Accesses the version. 
      */
    public String getVersion() { return m_version;}

    /**
      * Accesses the underlying InputStream.  Data in the InputStream can be
      * accessed after all the headers have been parsed.
      */
    public InputStream getInputStream()
    {
        // Null until setInputStream is called; for a received request it is the connection's
        // stream, already positioned after the blank line that ends the headers.
        return m_in;
    }

    /**
      * Sets the InputStream for the data. This method should be call after
      * parsing headers.
      */
    public void setInputStream( InputStream in ) { m_in = in; }

    /** Accesses the data OutputStream */
    public OutputStream getOutputStream() { return m_out; }

    /** Sets the data OutputStream */
    public void setOutputStream( OutputStream out ) { m_out = out; }

    /**
     * Sets the buffer for output
     */
    public void setBuffer( ByteArrayOutputStream buf )
    {
        // The buffer is shared, not copied: HttpServerConnection.sendResponse locks it, sends its
        // contents and then resets it, so it is empty after a send.
        m_buf = buf;
    }
    
    /**
     * Accesses the buffer for output
     */ 
    public ByteArrayOutputStream getBuffer()	{ return m_buf; }

    /**
     * Returns the Content-Length header for the message.  If not set,
     * tries to get the bytes avaiable in the input stream.
     */
    public int getContentLength()
    {
        // A header value takes priority over the stream; a non-numeric Content-Length makes
        // parseInt throw NumberFormatException out of this method, since only the fallback branch
        // is guarded.
        String content_len = getHeader( "Content-Length" );
        if ( content_len != null )
        {
            return Integer.parseInt( content_len );
        }
        else
        {
            try
            {
                // Without the header, the result is only the number of bytes readable right now
                // without blocking, which can be fewer than the whole body, e.g. 0 when the body
                // has not yet arrived.
                return m_in.available();
            }
            catch ( Exception e )
            {
                // Also reached while m_in is still null, because the resulting
                // NullPointerException is caught here as well, so callers see -1.
                return -1;  // Blocking InputStream
            }
        }
    }

    /**
     * Sets a header by parsing the key: value pair in the string
     */
    public void addHeader( String header )
    {
        // Splits at the first colon only, so "Host: h:80" gives key "Host" and value "h:80" after
        // trimming; a line with no colon is dropped silently.
        int idx = header.indexOf( ":" );
        if ( idx >= 0 ) addHeader( header.substring(0,idx),header.substring(idx+1) );
    }

    /**********************************
    *   Http Header functions
    **********************************/
    /** Sets a http key value pair in the headers, replacing any existing one */
    public void setHeader( String key, String value )
    {
        // Trimming and lower-casing the key makes "Content-Type" and " content-type" address the
        // same entry, while the Pair keeps the key exactly as passed for output; the value must
        // not be null, since it is trimmed.
        String k = normalize(key);
        m_headers.put( k, new Pair( key, value.trim() ) );
    }

    /** Adds a http key value pair to the headers */
    public void addHeader( String key, String value )
    {
        String k = normalize(key);
        // add keeps existing entries, so a header that arrives several times stays stored several
        // times, and countHeader and getHeaderValues see every copy.
        m_headers.add( k, new Pair( key, value.trim() ) );
    }

    /** Gets the first instance of a http header for the given key */
    public String getHeader( String key )
    {
        Pair p = (Pair)m_headers.get( normalize(key) );
        // Only the value half of the stored Pair is returned; use getHeaderValues to see every
        // value when a key occurs more than once.
        return (p != null ? (String)p.second : null );
    }

    /** Returns the number of http headers for the given key */
    public int countHeader( String key )
    {
        return m_headers.count( normalize(key) );
    }

    /** Gets all the http headers for the given key in an enumeration */
    public Enumeration getHeaderValues( String key )
    {
        // Wraps the map's per-key enumeration so callers receive the String values instead of the
        // stored Pairs.
        return new HeaderValueEnum( m_headers.values( normalize(key) ) );
    }

    /** Returns true if the given key is contained in the list of http headerss */
    public boolean containsHeader( String key )
    {
        return m_headers.count( normalize(key) ) > 0;
    }

    /** Accesses all the keys of the headers in an enumeration */
    public Enumeration getHeaderNames()
    {
        // Enumerates every stored Pair and yields its key as originally spelled, so a header added
        // twice is listed twice.
        return new HeaderKeyEnum( m_headers.elements() );
    }

    //=========================================================================
    //  Helper inner classes
    //=========================================================================

    /**
     * Wraps the key Enumeration which may have duplicate keys
     */
    class HeaderKeyEnum implements Enumeration
    {
        Enumeration e;
        HeaderKeyEnum( Enumeration en ) { e = en; }
        public boolean hasMoreElements() { return e.hasMoreElements(); }
        /**
         * Each stored value is a Pair whose first element is the key as the caller spelled it.
         */
        public Object nextElement() { return ((Pair)e.nextElement()).first; }
    }

    /**
     * Wraps the value Enumeration
     */
    class HeaderValueEnum implements Enumeration
    {
        Enumeration e;
        HeaderValueEnum( Enumeration en ) { e = en; }
        public boolean hasMoreElements() { return e.hasMoreElements(); }
        /**
         * The second element of the stored Pair is the trimmed header value.
         */
        public Object nextElement() { return ((Pair)e.nextElement()).second; }
    }


    //=========================================================================
    // non-public functions
    //=========================================================================

    /** Makes the Http key case-insensitive */
    private static final String normalize( String s )
    {
        // Runs on every add, set and lookup, so all header access is case-insensitive; a null key
        // throws NullPointerException here.
        return s.trim().toLowerCase();
    }

    /**
     * Used for appending all the headers to the given StringBuffer.
     * Used by derived classes in their overridden getHeader functions
     */
    void appendHeaders( StringBuffer out )
    {
        // Walks the stored Pairs rather than the normalized keys, so header names go out with the
        // caller's capitalisation, in the map's iteration order.
        Enumeration e = m_headers.elements();
        while ( e.hasMoreElements() )
        {
            Pair p = (Pair)e.nextElement();
            String k = (String)p.first;
            String v = (String)p.second;
            // Each header line ends with CRLF; the blank line that ends the header block is not
            // written here, as HttpServerConnection.sendResponse adds it after getHeader().
            out.append( k ).append( ": " ).append( v ).append( "\r\n" );
        }
    }

    /**
     * URL Encodes by converting all characters to '%' hex number
     * except for letters, '_', '-', '@' and '.'; spaces become '+'
     */
    public static String	urlEncode( String in )
    {
        int len = in.length();
        StringBuffer out = new StringBuffer( len );
        out.setLength(0);

        // Works per char: a space becomes '+', ASCII letters and _ - @ . pass through, and
        // everything else, digits included, becomes '%' plus lowercase hex, e.g. '/' (0x2f) gives
        // "%2f" and '0' gives "%30".
        for ( int i = 0; i < len; i++ )
        {
            // Values below 0x10 get a leading zero so the escape still has two hex digits, e.g. a
            // newline (0x0a) becomes "%0a" instead of "%a".
            char c = in.charAt(i);
            if ( c == ' ' ) out.append( '+' );
            else if ( ( c >= 'A' && c <= 'Z' ) ||
                      ( c >= 'a' && c <= 'z' ) ||
                      ( c == '_' ) || ( c == '-' ) ||
                      ( c == '@' ) || ( c == '.' )
                    )
                out.append(c);
            else
                out.append( ( c < 0x10 ? "%0" : "%" )+Integer.toString((int)c,16) );
        }
        return out.toString();
    }

    /**
     * Escapes all unsafe characters by converting them into decimal numbers
     * and prepending &#.  This is necessary when sending unicode characters
     */
    public static String escape( String in )
    {
        int len = in.length();
        StringBuffer out = new StringBuffer( len );
        out.setLength(0);
        // Keeps the same pass-through set as urlEncode; every other char, spaces and digits
        // included, becomes "&#" and its decimal code with no terminator, e.g. "a b" gives
        // "a&#32b" and 'é' (233) gives "&#233".
        for ( int i = 0; i < len; i++ )
        {
            char c = in.charAt(i);
            if ( (c >= 'A' && c <= 'Z') ||
                 (c >= 'a' && c <= 'z') ||
                 (c == '_') ||
                 (c == '-') ||
                 ( c == '@' ) || ( c == '.' ) )
                out.append( c );
            else
                out.append( "&#" + Integer.toString((int)c) );
        }
        return out.toString();
    }

    /**
     * URL Decodes the given string
     */
    public static String	urlDecode( String in )
    {
        int len = in.length();
        StringBuffer out = new StringBuffer( len );
        out.setLength(0);
        char c;
        for ( int i = 0; i < len; i++ )
        {
            // A '%' in the last position has no following char to read, so it falls through and is
            // kept as is.
            c = in.charAt(i);
            // '+' always decodes to a space, so a literal plus sign must arrive encoded as "%2b".
            if ( c == '+' )
                out.append( ' ' );
            else if ( c == '%' && i+1 < len )
            {
                // Get the next 2 characters and convert from hex to char
                c = in.charAt(i+1);
                // "%%" is taken as a literal percent sign, and both chars are consumed.
                if ( c == '%' ) { out.append( '%' ); i++; }
                else
                {
                    // Moves i onto the second hex digit before parsing, so the substring covers
                    // positions i-1 and i; e.g. "%41" at index 0 sets i to 2 and parses "41" to
                    // 'A'.
                    i += 2;
                    // A bad escape such as "%zz", or a truncated "%4" at the end, produces no
                    // output, and its chars are skipped as well.
                    try
                    {
                        c = (char)Integer.parseInt( in.substring(i-1,i+1), 16 );
                        out.append( c );
                    }
                    catch ( NumberFormatException ne )
                    {
                    }
                    catch ( StringIndexOutOfBoundsException se )
                    {
                    }
                }
            }
            else
                out.append( c );
        }
        return out.toString();
    }

}
