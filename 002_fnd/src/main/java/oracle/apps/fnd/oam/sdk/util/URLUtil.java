package oracle.apps.fnd.oam.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;

/**
 * URL Encode and Decode. They both return null for null input strings.
 * Encoding uses the platform default charset.
 * @version $Header: URLUtil.java 120.0 2005/05/07 10:35:29 appldev noship $
 */
public class URLUtil
{
    public static final String RCS_ID=
      "$Header: URLUtil.java 120.0 2005/05/07 10:35:29 appldev noship $";

    private URLUtil()
    {
    }

    //____________private fields_________________________________________

    private static final BitSet _DONT_ENCODE_SET = new BitSet( 256 );
    /**
     * Subtracting this from 'a'..'f' gives 'A'..'F', so escapes use upper case hex.
     */
    private static final int _CASE_DIFF = 'a' - 'A';

    //____________static initialization__________________________________

    static
    {
        // Only these characters are copied unchanged. Every other character is escaped, including
        // '.', '-', '*' and space, which becomes %20 and never '+'.
        for( int lc = 'a'; lc <= 'z'; ++lc )
            _DONT_ENCODE_SET.set( lc );
        for( int uc = 'A'; uc <= 'Z'; ++uc )
            _DONT_ENCODE_SET.set( uc );
        for( int dig = '0'; dig <= '9'; ++dig )
            _DONT_ENCODE_SET.set( dig );

        // ';' and '_' are left unencoded as well
        _DONT_ENCODE_SET.set( ';' );
        _DONT_ENCODE_SET.set( '_' );
    }

    //____________public methods_________________________________________

    /**
     * <p>Encodes the specified String. Letters, digits, ';' and '_' are kept,
     * every other character is written as %HH for each of its bytes in the
     * platform default charset.</p>
     *
     * @see java.net.URLEncoder
     */
    
    public static String encode( String iUnencodedText )
    {
        // An empty string gives an empty result.
        if ( iUnencodedText == null )
            return null;

        String lEncodedText;
        int lBufferSize = 10;
        final StringBuffer lEncodedStringBuffer = new StringBuffer(
                iUnencodedText.length() );
        final ByteArrayOutputStream lByteOutputStream =
                new ByteArrayOutputStream( lBufferSize );
        // The writer has no charset argument, so it encodes with the platform default charset
        // despite its name.
        final OutputStreamWriter lUTF8ByteOutputStreamWriter =
                new OutputStreamWriter( lByteOutputStream );

        for ( int lc = 0; lc < iUnencodedText.length(); lc++ )
        {
            char lUnencodedChar = iUnencodedText.charAt( lc );
            // Characters above 255 fall outside the bits set here, so get returns false and they
            // are escaped.
            if ( _DONT_ENCODE_SET.get( lUnencodedChar ) )
            {
                lEncodedStringBuffer.append( lUnencodedChar );
            }
            else
            {
                try
                {
                    // convert the character to its byte representation
                    lUTF8ByteOutputStreamWriter.write( lUnencodedChar );
                    // flush pushes the encoded bytes into the byte stream. Without it toByteArray
                    // could still be empty for this character.
                    lUTF8ByteOutputStreamWriter.flush();
                }
                catch ( IOException ex )
                {
                    // A character whose encoding fails is dropped from the output, and the stream
                    // is cleared for the next one.
                    lByteOutputStream.reset();
                    continue;
                }

                // for each byte of the character
                byte[] lUTF8EncodedChar = lByteOutputStream.toByteArray();
                for ( int i = 0; i < lUTF8EncodedChar.length; i++ )
                {
                    lEncodedStringBuffer.append( '%' );

                    // take the top half of the byte
		    // convert to upper case hexadecimal
                    char lCh = Character.forDigit( ( lUTF8EncodedChar[i] >> 4 )
                            & 0xF, 16 );
                    // forDigit returns lower case letters for 10 to 15.
                    if ( Character.isLetter( lCh ) )
                    {
                        lCh -= _CASE_DIFF;
                    }
                    lEncodedStringBuffer.append( lCh );

                    // take the lower half
                    lCh = Character.forDigit( ( lUTF8EncodedChar[i] & 0xF ),
                            16 );
                    if ( Character.isLetter( lCh ) )
                    {
                        lCh -= _CASE_DIFF;
                    }
                    lEncodedStringBuffer.append( lCh );
                }

                // reset the buffer before reusing it
                lByteOutputStream.reset();
            }
        }
        lEncodedText = lEncodedStringBuffer.toString();

        return lEncodedText;
    }
    
    /**
     * Replaces every iChar in iString with its escaped form, e.g. ' ' becomes "%20". A letter,
     * digit, ';' or '_' is returned unchanged by encode, so the string keeps it.
     */
    public static final String replaceWithEncodedString( final String iString, 
        final char iChar )
    {
        final String lCharAsString = "" + iChar;
        return JavaUtil.replace( iString, lCharAsString, 
            URLUtil.encode( lCharAsString ));
    }
    
    /**
     * <p>Decodes the specified String, the inverse of {@link #encode(String)}.</p>
     *
     * <p>Each '%' followed by a 2 digit hex value is replaced by that byte;
     * a '%' that is not is kept as is. The resulting bytes are then read
     * in the platform default charset.</p>
     */
    public static final String decode( final String iInputVal )
    {
        if(  iInputVal == null )
            return null;

        final StringBuffer lDecoded = new StringBuffer();

        for( int lIdx = 0; lIdx < iInputVal.length(); ++lIdx )
        {
            final char lCh = iInputVal.charAt( lIdx );
            switch ( lCh )
            {
            case '%':
                // - Partial Validation
                // - Validate all '%' are followed by 2 digit radix 16 value
                try
                {
                    // substring throws IndexOutOfBoundsException when fewer than two characters
                    // follow, so a trailing "%4" is kept literally.
                    lDecoded.append(
                            (char) Integer.parseInt(
                            iInputVal.substring( lIdx+1, lIdx + 3 ),
                            16 ) );
                    // Skips the two hex digits, and the loop's ++ moves past them. "a%20b" decodes
                    // to "a b".
                    lIdx += 2; // if was valid increment the loop counter
                }
                catch ( final NumberFormatException iNFEx )
                {
                    lDecoded.append( lCh );
                }
                catch ( final IndexOutOfBoundsException iObEx )
                {
                    lDecoded.append( lCh );
                }
                break;

            // if not % char leave as is
            default:
                lDecoded.append( lCh );
                break;
            }
        }
        String lDecodedStr = lDecoded.toString();

        // reread the decoded bytes in the platform default charset
        try
        {
            // Decoded escapes are chars 0 to 255, and ISO-8859-1 turns each back into one byte.
            // The bytes are then read in the default charset, so with UTF-8 "%C3%A9" gives one
            // character. Unescaped characters above 255 become '?' here.
            byte[] latin1EncodedWe = lDecodedStr.getBytes( "8859_1" );
            lDecodedStr = new String( latin1EncodedWe );
        }
        catch ( final UnsupportedEncodingException iUEEx )
        {
            // keep lDecodedStr as is
        }

        return lDecodedStr;
    }
}
