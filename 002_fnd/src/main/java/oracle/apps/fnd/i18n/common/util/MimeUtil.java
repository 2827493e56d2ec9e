package oracle.apps.fnd.i18n.common.util;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.mail.internet.MimeUtility;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Static helpers that encode and decode mail header text and RFC 2231 parameter values.
 */
public class MimeUtil
{
  
  public static final String RCS_ID="$Header: MimeUtil.java 120.0 2005/05/07 08:31:25 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util");
  

    /**
     * Subtracting this turns a lowercase hex letter into uppercase, e.g. 'e' - 32 = 'E'.
     */
    private static final int CASEDIFF = ('a' - 'A');     
    /**
     * Characters copied unchanged by encodeOctet. Everything else, including space and '%', is
     * percent-encoded, so a literal '%' becomes "%25".
     */
    private static final String UNRESERVED = new String("-_.!~ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
    private static final String DEFAULT_CHARSET = "UTF-8";
    /**
     * encode a string for Mail headers.
     * @param text the text to encode.
     * @param charset the charset to use, UTF-8 if null
     * @param encoding the transfer encoding to use
     * @return the encoded text
     */    
    public static String encodeHeader( String text, String charset, String encoding ) 
        throws java.io.UnsupportedEncodingException
    {
        if ( text == null )
            return null;
        if ( charset == null ) {
            charset = DEFAULT_CHARSET;
        }

        // A null encoding lets JavaMail choose between "B" and "Q". Text that needs no encoding
        // comes back unchanged.
        text = MimeUtility.encodeText(text, charset, encoding);
        return text;
    }

    /**
     * encode parameters for Mail headers according to RFC2231.
     * @param text the text to encode.
     * @param charset the charset to use, UTF-8 if null
     * @param language the language tag, empty if null
     * @return the encoded parameter value
     */    
    public static String encodeParameter(String text, String charset, String language) 
        throws java.io.UnsupportedEncodingException
    {
        if ( text == null )
            return null;
        if ( charset == null ) {
            charset = DEFAULT_CHARSET;
        }
        if ( language == null ) {
            language = "";
        }
        // The MIME charset name goes into the prefix, but the bytes are written with the Java
        // name. For example, "a b" with null charset and language gives "UTF-8''a%20b".
        text = charset + "'" + language + "'" +  encodeOctet(text, getJavaCharsetFromMimeCharset(charset));
        return text;
    }

    /**
     * decode a mail header string.
     * @param encodedText the text to decode.
     * @return the decoded text
     */    
    public static String decodeHeader( String encodedText ) 
        throws UnsupportedEncodingException
    {

        // encodingをもらえば文字列をデコードする
        if ( encodedText == null )
            return null;
        // Decodes any encoded-words in the text. Text without them comes back as is.
        return  MimeUtility.decodeText(encodedText);

    }

    /**
     * decode parameters in accordance with RFC2231.
     * @param encodedText the text to decode.
     * @return the decoded text, or the input if it has no charset'language' prefix
     */    
    public static String decodeParameter( String encodedText ) 
        throws UnsupportedEncodingException
    {
        // encodingをもらえば文字列をデコードする
        if ( encodedText == null )
            return null;

        String charset;
        String language;
	String encodedOctet = null;
        String decodedText = null;

	// Only the first two apostrophes split the value. Anything after the second one, including
	// further apostrophes, is treated as encoded octets. Text with fewer than two apostrophes is
	// returned unchanged.
	int ind1 = encodedText.indexOf('\'');
	if (ind1 > -1) {
	    charset = encodedText.substring(0, ind1);
            int ind2 = encodedText.indexOf('\'', ind1+1);
	    if (ind2 > -1) {
	        language = encodedText.substring(ind1+1, ind2);
	        encodedOctet = encodedText.substring(ind2+1, encodedText.length());
	        // An empty charset, as in "''abc", decodes as UTF-8.
	        if(charset == null || "".equals(charset)) {
		    charset = DEFAULT_CHARSET;
                }
    	        decodedText = decodeOctet(encodedOctet, charset);		
		
	    } else {
                return encodedText;
	    }
	} else {
            return encodedText;
	}
	return decodedText;
    }

    /**
     * Percent-encodes each character outside UNRESERVED as the bytes of its charsetName encoding,
     * using uppercase hex. Returns s itself when nothing was encoded.
     */
    private static String encodeOctet(String s, String charsetName)
        throws UnsupportedEncodingException
    {
        int converted = 0; // 一文字でも変換したものがあれば true
        boolean lastCharIsPlainText = false; // 直前の文字がプレインテキストだったか否か

        final int initialCapacity = 10;  
        StringBuffer buf = new StringBuffer(s.length()); 
        ByteArrayOutputStream baos = new ByteArrayOutputStream(initialCapacity);
        BufferedWriter w = new BufferedWriter(new OutputStreamWriter(baos, charsetName));
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (UNRESERVED.indexOf(c) != -1) {
                // * UNRESERVED
                buf.append(c);
                lastCharIsPlainText = true;
            }
            else {
                // * その他
                try
                {
                    // A new writer is opened after each run of plain text. Consecutive encoded
                    // characters share one writer on the same byte stream.
                    if (lastCharIsPlainText)
                    {
                        w = new BufferedWriter(new OutputStreamWriter(baos, charsetName));
                        lastCharIsPlainText = false;
                    }
                    w.write(c);
                    
                    // サロゲートペアのときには1文字多く読みする
                    if (c >= '\uD800' && c <= '\uDBFF' && i+1 < s.length()) {
                        char c2 = s.charAt(i+1);
                        if (c2 >= '\uDC00' && c2 <= '\uDFFF') {
                            w.write(c2);
                            i++;    // 1文字多く読みする
                        }
                    }
                    // Flushing moves this character's bytes into baos before they are read. baos
                    // is reset afterwards, so it never holds bytes of an earlier character.
                    w.flush();
                    
                }
                catch(IOException e)  // 変換エラーのとき
                {
                    // On a conversion error the partial bytes are discarded and the character is
                    // left out of the result.
                    baos.reset();
                    continue;
                }
                byte[] bos = baos.toByteArray(); 
                for (int j = 0; j < bos.length; j++) {
                    buf.append('%');
                    char ch;
                    // The & 0xF removes the sign extension of negative bytes. For example, 0xE3
                    // (-29) >> 4 is -2, and -2 & 0xF is 0xE, giving "E".
                    ch = Character.forDigit((bos[j] >> 4) & 0xF, 16);
                    // converting to use uppercase letter as part of
                    // the hex value if ch is a letter.
                    if (Character.isLetter(ch)) {
                        ch -= CASEDIFF;
                    }
                    buf.append(ch);
                    ch = Character.forDigit(bos[j] & 0xF, 16);
                    if (Character.isLetter(ch)) {
                        ch -= CASEDIFF;
                    }
                    buf.append(ch);
                }
                baos.reset();
                converted = 1;
            } 
        }  
            
        if (converted != 0) 
            return buf.toString(); 
        else
            return s; // 文字を変換出来なかっときは、元の文字列を返す。 
    }

    /**
     * Decodes a <code>String</code> that has been encoded 
     * 
     * @param s the <code>String</code> to decode 
     * @param enc   The name of a supported 
     *    <a href="../lang/package-summary.html#charenc">character 
     *    encoding</a>. 
     * @throws UnsupportedEncodingException
     *         If character encoding needs to be consulted, but 
     *         named character encoding is not supported, or if
     *         the encoding name is empty
     * @return the newly decoded <code>String</code> 
     */ 
    private static String decodeOctet(String s, String enc)
        throws java.io.UnsupportedEncodingException 
    { 
        // '+' is kept as a plus sign, and each run of %xy escapes becomes bytes decoded together. Any
        // other character is copied.
        boolean converted = false;
        StringBuffer sb = new StringBuffer(); 
        int length = s.length(); 
        int i = 0;

        // An empty charset name is rejected before any scanning.
        if (enc.length() == 0)
            throw new UnsupportedEncodingException("Empty string enc parameter");

        while (i < length) {
            char c = s.charAt(i);
            switch (c) {
                case '+':
                    sb.append('+'); 
                    i++; 
                    converted = true;
                    break; 
                case '%':
                    /* 
                     * Starting with this instance of %, process all
                     * consecutive substrings of the form %xy. Each
                     * substring %xy will yield a byte.
                     */
                    try {
                    // Room for at most one byte per three remaining characters, e.g. "%E3%81%82"
                    // from i=0 gives 3.
                    byte[] bytes = new byte[(length-i)/3];
                    int pos = 0; 

                    // An escape is consumed only when two characters follow the '%'.
                    while (((i+2) < length) && 
                           (c=='%')) {
                        bytes[pos++] =  
                            (byte) Integer.parseInt(s.substring(i+1,i+3),16); 
                        i+= 3; 
                        if (i < length) {
                            c = s.charAt(i);
                        }
                    } 
                         
                    /* 
                     * A trailing, incomplete byte encoding such as 
                     * "%x" will cause an exception to be thrown 
                     * here. 
                     */
                     
                    if ((i < length) && (c == '%'))  {
                        // A '%' with fewer than two characters after it, as in "ab%4", ends here.
                        throw new IllegalArgumentException( 
                            "Incomplete trailing escape (%) pattern"); 
                    }
                    // The bytes of the whole run are decoded at once, so a multibyte character
                    // spread over several escapes is rebuilt.
                    sb.append(new String(bytes, 0, pos, enc));
                    converted = true;
                    } catch (NumberFormatException e) {
                        // Non-hex digits, as in "%zz", surface as IllegalArgumentException rather
                        // than UnsupportedEncodingException.
                        throw new IllegalArgumentException( 
                        "Illegal hex characters in escape (%) pattern - " + 
                        e.getMessage()); 
                    }
                    break; 
                default: 
                    sb.append(c); 
                    i++; 
                    break; 
            } 
        }

        // Input with no '+' or '%' is returned as the same object.
        if (converted) 
            return sb.toString(); 
        else
            return s; 

    } 

    private static String getJavaCharsetFromMimeCharset(String mimeCharset)
    {
        return MimeUtility.javaCharset(mimeCharset);
    }
    
    
}
