/*
 * Parses a semicolon-separated header value: the first token becomes the type, and each later
 * token containing '=' is stored under its lower-cased, trimmed name with double quotes stripped
 * from the value. keys() keeps every later token in order, while countKeys() counts only the
 * name=value pairs.
 */
package oracle.apps.ieu.network.http;

import com.objectspace.jgl.HashMap;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class Disposition
{
    public static final String RCS_ID =
        "$Header: Disposition.java 120.0 2005/06/02 15:52:44 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network.http");

    String[] keys;
    String type;
    HashMap hash = new HashMap();

    public Disposition( String header )
    {
        StringTokenizer st = new StringTokenizer(header, ";");

        // For an empty header, type and keys stay null.
        if (st.hasMoreTokens())
        {
            type = st.nextToken();
            // Counting after the type is taken gives one slot per parameter; "attachment;
            // filename=\"a.txt\"; inline" yields type "attachment", keys {"filename", " inline"}
            // and filename mapped to a.txt.
            int count = st.countTokens();
            keys = new String[count];

            for (int i = 0; i<count; i++)
            {
                String token = st.nextToken();
                int loc =token.indexOf("=");
                if ( loc != -1)
                {
                    keys[i] = token.substring(0,loc).toLowerCase().trim();
                    hash.put( keys[i],
                              trim( token.substring( loc+1 ), '"' ));
                }
                else
                    keys[i] = token;
            }
        }
    }

    /**
     * Trims whitespace, then strips c from both ends; if nothing was stripped the untrimmed token
     * comes back, and "\"\"" becomes "".
     */
    public String trim( String token, char c )
    {
        String trimmed = token.trim();
        int length = trimmed.length();
        int off;

        for ( off=0; off<length; off++ )
        {
            if ( trimmed.charAt( off ) != c )
                 break;
        }

        while ( off < length )
        {
            if ( trimmed.charAt( length-1 ) == c )
                length--;
            else
                break;
        }

        if ( (off>0) || (length < trimmed.length()) )
        {
            return trimmed.substring( off, length );
        }
        else
            return token;
    }

    public void display() {}

    public int countKeys()
    {
        return hash.size();
    }

    public String get(String key)
    {
        // Lower-casing the lookup makes names case-insensitive.
        return (String)hash.get(key.toLowerCase());
    }

    public String[] keys()
    {
        return keys;
    }

    public String getType()
    {
        return type;
    }
}
