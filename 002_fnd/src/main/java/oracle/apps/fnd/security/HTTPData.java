/*
 * Holds one byte buffer and changes it in place through chainable steps, each of which replaces
 * the buffer and returns this. The steps are CRC-checked Rijndael encryption and decryption,
 * Base64 and URL encoding chosen by name, and character translation that fits Base64 text into a
 * URL. The static encrypt helpers run encrypt, encodeBase64, translateBase64(true) and toString in
 * that order. The static decrypt helpers undo that chain in reverse, so a change to one chain
 * needs the matching change to the other. Codecs are looked up in per-instance maps first and in
 * shared static maps second.
 */
package oracle.apps.fnd.security;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.zip.CRC32;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Decoder;
import oracle.apps.fnd.util.Encoder;

/**
 * This class defines a set of utilities, which perform various functions
 * related to HTTP security. Data can be encrypted, decrypted, encoded and
 * decoded so that it can be carried safely in requests, responses, cookies, etc.
 *
 * <p>
 * Specifically, the following functionality is supported:
 * <ul>
 * <li>Encrypt the information <code>encrypt( ____ )</code>
 * <li>Decrypt the information <code>decrypt( ____ )</code>
 * <li>Retrieve the results <code>toString()</code>
 * </ul>
 */
public final class HTTPData
{
  static public final String RCS_ID = "$Header: HTTPData.java 120.0 2005/05/07 11:00:44 appldev noship $";

  private static final String className = HTTPData.class.getName();
  /**
   * The second argument is the class name up to its last dot, that is, the package name, which for
   * this class is oracle.apps.fnd.security.
   */
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, className.substring(0, className.lastIndexOf(".")));

  private static final String DEFAULT_CHARACTER_SET = "UTF-8";
  
  private String mCharSet = DEFAULT_CHARACTER_SET;
  /**
   * Current contents. Every transform reads this array and replaces it with its result, so the
   * order of steps decides the output. setData and getBytes both copy, so no caller ever shares
   * this array.
   */
  private byte[] mProcessedData;

  /**
   * Shared name-to-codec maps keyed by upper-case name. They are filled once in the static block
   * below and are consulted by every instance after its own overrides.
   */
  private static Hashtable sDecoders = new Hashtable( 3 );
  private static Hashtable sEncoders = new Hashtable( 3 );

  /**
   * Per-instance overrides, null until the first setEncoder or setDecoder call. Lookups check them
   * before the shared maps.
   */
  private Hashtable mDecoders = null;
  private Hashtable mEncoders = null;

  public static final Decoder  DECODE_BASE64 = new Base64Decoder();
  public static final Encoder  ENCODE_BASE64 = new Base64Encoder();
  public static final Decoder  DECODE_URL    = new URLDecoder();
  public static final Encoder  ENCODE_URL    = new URLEncoder();

  public static final String BASE64 = "BASE64";
  public static final String URL    = "URL";

  /**
   * Static initializers run in textual order, so this block must stay below the four codec
   * constants. Run earlier, it would pass null values, and Hashtable.put throws
   * NullPointerException on a null value.
   */
  static
  {
    sDecoders.put( BASE64, DECODE_BASE64 );
    sEncoders.put( BASE64, ENCODE_BASE64 );

    sDecoders.put( URL, DECODE_URL );
    sEncoders.put( URL, ENCODE_URL );
  }

  public HTTPData(String p_data)
                              throws Exception
  {
    this(p_data, DEFAULT_CHARACTER_SET);
  }

  public HTTPData(String p_data, String p_charSet)
                                                 throws Exception
  {
    // Text is stored as its UTF-8 bytes. A null p_data fails here with NullPointerException before
    // setData is reached.
    setData(p_data.getBytes(DEFAULT_CHARACTER_SET));
  }

  public HTTPData(byte[] p_data)
                              throws Exception
  {
    this(p_data, DEFAULT_CHARACTER_SET);
  }

  public HTTPData(byte[] p_data, String p_charSet)
                                                 throws Exception
  {
    setData(p_data);
  }

  public HTTPData reset()
                       throws Exception
  {
    return( this );
  }

  public HTTPData initialize(String p_data)
                                          throws Exception
  {
    return( initialize( p_data, DEFAULT_CHARACTER_SET ));
  }

  public HTTPData initialize(String p_data, String p_charSet)
                                                            throws Exception
  {
    return( setData( p_data.getBytes( DEFAULT_CHARACTER_SET )));
  }

  private HTTPData setData(byte[] p_data)
                                        throws Exception
  {
    if( null == p_data )
      throw new IllegalArgumentException("p_data can not be null");

    mProcessedData = new byte[p_data.length];
    System.arraycopy(p_data, 0, mProcessedData,
                     0, p_data.length);

    return( this );
  }

  private HTTPData setCharSet(String p_charSet)
  {
    return( this );
  }

  public HTTPData setCharacterSet(String p_charSet)
  {
    return( this );
  }

  public String getCharacterSet()
  {
    return( mCharSet );
  }

  public HTTPData encrypt(String p_key)
                        throws Exception
  {
    // A null key skips encryption and leaves the buffer untouched, so a chain such as
    // encrypt(null).encodeBase64() still runs and Base64-encodes the unencrypted data.
    if( null == p_key )
      return( this );

    return( encrypt( Rijndael.getInstance( p_key )));
  }

  public HTTPData encrypt(SessionKey p_key)
                        throws Exception
  {
    if( null == p_key )
      return( this );

    return( encrypt( Rijndael.getInstance( p_key )));
  }

  private HTTPData encrypt(Rijndael p_rijndael)
                        throws Exception
  {
    mProcessedData = encrypt( p_rijndael, mProcessedData );

    return( this );
  }

  private static byte[] encrypt(Rijndael rijndael, byte[] p_data)
                             throws Exception
  {
    if( null == rijndael || null == p_data )
      return( null );

    // Builds the plaintext block as a 4-byte CRC32 of the data followed by the data itself. For
    // example, 10 input bytes give a 14-byte block, and a CRC of 0x1234ABCD is stored as 0x12,
    // 0x34, 0xAB, 0xCD in indices 0 to 3, most significant byte first. This is the layout
    // checkCRC(byte[]) expects.
    CRC32 crc = new CRC32();
    crc.update(p_data);
    long lCrc = crc.getValue();
    byte[] lData = new byte[p_data.length + 4];
    System.arraycopy(p_data, 0, lData, 4, p_data.length);

    for( int i=0; i<4; i++ )
    {
      int shift = 3-i;
      // For i = 0 the shift is 24 bits, which brings the top CRC byte down; the mask and cast keep
      // only the low 8 bits of each shifted value.
      long value = lCrc >> shift * 8;
      byte v = (byte)(value & 255);
      lData[i] = v;
    }

    byte[] lEnc = rijndael.encryptB( lData );
    return( lEnc );
  }

  public HTTPData decrypt(String p_key)
                        throws Exception
  {
    if( null == p_key )
      return( this );

    return( decrypt( Rijndael.getInstance( p_key )));
  }

  public HTTPData decrypt(SessionKey p_key)
                        throws Exception
  {
    if( null == p_key )
      return( this );

    return( decrypt( Rijndael.getInstance( p_key )));
  }

  private HTTPData decrypt(Rijndael p_rijndael)
                        throws Exception
  {
    mProcessedData = decrypt( p_rijndael, mProcessedData );

    return( this );
  }

  /**
   * Returns null rather than throwing when the session key or the data is null.
   */
  public static byte[] decrypt(SessionKey session, byte[] p_data)
                             throws Exception
  {
    if( null == session )
      return( null );

    return( decrypt( Rijndael.getInstance( session ), p_data ));
  }

  private static byte[] decrypt(Rijndael rijndael, byte[] p_data)
                             throws Exception
  {
    if( null == rijndael || null == p_data )
      return( null );

    // An empty array is returned as it is, without calling the cipher or running any CRC check.
    if( 0 == p_data.length )
      return( p_data );

    byte[] data = rijndael.decrypt(p_data);

    byte[] ret = null;

    // First tries the fixed 4-byte layout written by encrypt. That check either returns the
    // payload or throws DataVerificationException on a CRC mismatch, so ret is still null below
    // only after that mismatch.
    try
    {
      ret = checkCRC(data);
    }
    catch (DataVerificationException ignored)
    {
      // fall back to the length-prefixed CRC format below
    }

    // Second attempt, using the length-prefixed layout. An exception from this attempt is not
    // caught and reaches the caller.
    if( null == ret )
      ret = checkCRC(data, true);

    return( ret );
  }

  private static byte[] checkCRC(byte[] p_data)
  {
    return( checkCRC( p_data, false ));
  }

  /**
   * Splits a decrypted block into CRC and payload and verifies the CRC32 of the payload. With
   * p_stretchy false, the first 4 bytes are the CRC. With p_stretchy true, byte 0 holds the CRC
   * length (1 to 4), the CRC bytes follow it, and trailing zero bytes after the payload are
   * dropped.
   */
  private static byte[] checkCRC(byte[] p_data, boolean p_stretchy)
  {
    // Empty input is returned unchanged, with no CRC check.
    if( 0 == p_data.length )
      return( p_data );

    byte extraCrcBytes = 0;
    int beg = 0;
    int off = 4;
    int end = p_data.length;

    if( p_stretchy )
    extraCrcBytes = (byte)(extraCrcBytes+1);

    // Worked example: for bytes 2, 0xAB, 0xCD, 'h', 'i', 0, 0, the CRC length is 2, so off becomes
    // 3. The two trailing zeros are trimmed, the payload is "hi", and the stored CRC is 0xABCD.
    if( p_stretchy )
    {
      off = p_data[beg];
      if( 1 > off || 4 < off )
        throw new DataVerificationException("Invalid CRC length. " + off);
      off = off+extraCrcBytes;
      end = p_data.length - 1;
      // Scans back over zero bytes but never below off, so an all-zero tail leaves end equal to
      // off after the increment and gives an empty payload.
      while( end >= off && 0 == p_data[end] )
      end--;
      end++;
    }

    byte[] tmp = new byte[end-off];
    System.arraycopy(p_data, off, tmp, 0, tmp.length);

    CRC32 crc = new CRC32();
    crc.update(tmp);

    long lCrc2 = crc.getValue();
    long lCrc = 0L;

    // Rebuilds the stored CRC most significant byte first. The 0xFF mask stops sign extension, so
    // byte 0xAB (-85 as a Java byte) adds 171 rather than a negative value.
    for( int i = extraCrcBytes; i < off; i++ )
    {
      lCrc = lCrc << 8;
      lCrc = lCrc | (0x000000FF & p_data[i]);
    }

    // The computed value is a full 32-bit CRC, so a CRC stored in fewer than 4 bytes matches only
    // when the high bytes of the computed value are zero.
    if( lCrc2 != lCrc )
    {
      throw(new DataVerificationException
            ("CRC Mismatch. " + Long.toHexString(lCrc2) + " != " +
                                Long.toHexString(lCrc)));
    }

    return( tmp );
  }

  /**
   * A null key gives null, and a null p_data also gives null from the private decrypt.
   */
  public static byte[] decrypt(String p_key, byte[] p_data)
                             throws Exception
  {
    if( null == p_key )
      return( null );

    return( decrypt( Rijndael.getInstance( p_key ), p_data )); 
  }

  public HTTPData encode(Encoder p_encoder)
  {
    if( null == p_encoder )
      throw new IllegalArgumentException( "p_encoder can not be null" );

    mProcessedData = p_encoder.encode( mProcessedData );

    return( this );
  }

  public HTTPData encode(String p_name)
  {
    // An unknown name makes getEncoder return null, and encode(Encoder) then throws
    // IllegalArgumentException.
    Encoder lEncoder = getEncoder( p_name );
    return( encode( lEncoder ));
  }

  public Encoder getEncoder(String p_name)
  {
    if( null == p_name )
      throw new IllegalArgumentException( "p_name can not be null" );

    Encoder lEncoder = null;

    // Names are upper-cased before lookup, so "base64" and "Base64" both find the BASE64 entry. An
    // instance override of a name hides the shared entry for this instance only.
    if( null != mEncoders  )
      lEncoder = (Encoder) mEncoders.get( p_name.toUpperCase() );
    
    if( null != lEncoder )
      return( lEncoder );

    return((Encoder) sEncoders.get( p_name.toUpperCase() ));
  }

  public HTTPData setEncoder(String p_name, Encoder p_encoder)
  {
    if( null == p_encoder )
      throw new IllegalArgumentException( "p_encoder can not be null" );

    if( null == p_name )
      throw new IllegalArgumentException( "p_name can not be null" );
             
    if( null == mEncoders )
      mEncoders = new Hashtable();

    // Stored under the upper-cased name, so getEncoder finds it in any case. A second call with
    // the same name replaces the first encoder.
    mEncoders.put( p_name.toUpperCase(), p_encoder );
    return( this );
  }

  public HTTPData encodeBase64()
                              throws Exception
  {
    return( encode( ENCODE_BASE64 ));
  }

  public HTTPData encodeURL()
                           throws Exception
  {
    return( encode( ENCODE_URL ));
  }

  public HTTPData decode(Decoder p_decoder)
                           throws Exception
  {
    if( null == p_decoder )
      throw new IllegalArgumentException( "p_decoder can not be null" );

    mProcessedData = p_decoder.decode( mProcessedData );

    return( this );
  }

  public HTTPData decode(String p_name)
                           throws Exception
  {
    Decoder lDecoder = getDecoder( p_name );
    return( decode( lDecoder ));
  }

  public Decoder getDecoder(String p_name)
  {
    if( null == p_name )
      throw new IllegalArgumentException( "p_name can not be null" );

    Decoder lDecoder = null;

    if( null != mDecoders  )
      lDecoder = (Decoder) mDecoders.get( p_name.toUpperCase() );
    
    if( null != lDecoder )
      return( lDecoder );

    return((Decoder) sDecoders.get( p_name.toUpperCase() ));
  }

  public HTTPData setDecoder(String p_name, Decoder p_decoder)
  {
    if( null == p_decoder )
      throw new IllegalArgumentException( "p_decoder can not be null" );

    if( null == p_name )
      throw new IllegalArgumentException( "p_name can not be null" );
             
    if( null == mDecoders )
      mDecoders = new Hashtable();

    mDecoders.put( p_name.toUpperCase(), p_decoder );
    return( this );
  }

  public HTTPData decodeBase64()
                              throws Exception
  {
    return( decode( DECODE_BASE64 ));
  }

  public HTTPData decodeURL()
                           throws Exception
  {
    return( decode( DECODE_URL ));
  }

  private static class Base64Encoder
    implements Encoder
  {
    public final byte[] encode(byte[] p_data)
    {
      return( Base64.encode( p_data ));
    }
  }

  private static class Base64Decoder
    implements  Decoder
  {
    public final byte[] decode(byte[] p_data)
                        throws DataVerificationException
    {
      try
      {
        // Any exception from Base64.decode is rewrapped, so callers of decode see only
        // DataVerificationException.
        return( Base64.decode( p_data ));
      }
      catch (Exception exception)
      {
        throw(new DataVerificationException("Base64 decode failed ",
                                            exception));
      }
    }
  }

  /*********************************************************************
   * Implements a URL encoder
   ********/
  private static class URLEncoder
    implements  Encoder
  {
    public byte[] encode( byte[] p_data )
    {
      ByteArrayOutputStream baos =
        new ByteArrayOutputStream(p_data.length+20); 
      PrintStream ps = new PrintStream(baos, true);

      for (int i=0; i<p_data.length; i++)
      {
        if (Character.isLetterOrDigit((char)p_data[i]))
        {
          ps.print((char)p_data[i]);
        }
        else
        {
          switch ((char)p_data[i])
          {
            // Space becomes '+', which URLDecoder turns back into a space.
            case ' ':
            ps.print('+');
            break;

            case '!':
            case '\'':
            case '(':
            case ')':
            case '*':
            case '-':
            case '.':
            case '_':
            case '~':
            ps.print((char)p_data[i]);
            break;

            default:
            // Every other byte is written as '%' plus the lower-case hex of its unsigned value.
            // For example, '/' (0x2F) gives "%2f", a newline (0x0A) gives "%0a" after padding, and
            // byte 0xE9 gives "%e9" because of the & 0xFF mask.
            ps.print("%");
            // always two hex digits, as the decoder expects
            String hex = Integer.toHexString(p_data[i] & 0xFF);
            if (hex.length() < 2)
              ps.print('0');
            ps.print(hex);
            break;
          }
        }
      }

      return(baos.toByteArray());
    }
  }

  /*********************************************************************
   * Implements a URL decoder
   ********/
  private static class URLDecoder
    implements  Decoder
  {
    public  byte[] decode(byte[] p_data)
                   throws DataVerificationException
    {
      // Sized to the input because the output is never longer: each escape turns three input bytes
      // into one, and all other bytes map one to one. The result is trimmed to index below.
      byte[] lData = new byte[p_data.length];
      int index = 0;

      try
      {
        for (int i=0; i<p_data.length; i++)
        {
          if (p_data[i] == '+')
          {
            lData[index++] = ' ';
          }
          else if (p_data[i] == '%')
          {
            // The two bytes after '%' are parsed as hex, so "%2f" yields 0x2F, and i += 2 then
            // skips them. The parsed value is cast to a byte, so "%e9" gives -23.
            String tmp =
                   (char)p_data[i+1] + "" + (char)p_data[i+2];

            lData[index++] = (byte)Short.parseShort( tmp, 16 );

            i += 2;
          }
          else
          {
            lData[index++] = p_data[i];
          }
        }

        byte[] lRet = new byte[index];
        System.arraycopy(lData, 0, lRet, 0, index);
        return( lRet );
      }
      catch( NumberFormatException exception)
      {
        // Non-hex digits after '%' cause a NumberFormatException, which is reported as
        // DataVerificationException.
        throw(
          new DataVerificationException( "URL decode failed ",
                                         exception ));
      }
    }
  }

  public HTTPData remove(char p_char )
                        throws Exception
  {
    return( remove( new String( new char[] { p_char })));
  }

  public HTTPData remove(String p_from )
                        throws Exception
  {
    // With no replacement string, every character of p_from is deleted from the buffer.
    return( translate( p_from, null ));
  }

  private HTTPData translate(String p_from, String p_to)
                        throws Exception
  {
    // Works on characters, not bytes: the buffer is decoded with the current character set,
    // translated, and encoded back with the same set.
    String str = new String( mProcessedData, getCharacterSet() );

    mProcessedData =
      translate( p_from, p_to, str ).getBytes( getCharacterSet() );

    return( this );
  }

  private static String translate(String p_from, String p_to,
                                  String strData )
                        throws Exception
  {
    // A null p_from leaves the data as it is. A null p_to becomes empty, so every character of
    // p_from is then removed.
    if( null == p_from )
      return( strData );

    if( null == p_to )
      p_to = "";

    if( null == strData )
      return( null );

    char[] from = new char[p_from.length()];
    char[] to   = new char[p_to.length()];
    char[] data = new char[strData.length()];

    p_from.getChars( 0, p_from.length(), from, 0 );
    p_to.getChars(   0, p_to.length(),   to,   0 );
    strData.getChars(0, strData.length(), data, 0 );

    return( new String( translate( from, to, data )));
  }

  /**
   * Maps each character found at position n of p_from to position n of p_to, or drops it when p_to
   * has no position n, and compacts the result in one pass. For example, with p_from "/+=" and
   * p_to "-.", "a/b=" becomes "a-b".
   */
  private static char[] translate(char[] p_from, char[] p_to, char[] p_data)
  {
    if( null == p_from || 0 == p_from.length )
      return( p_data );

    if( null == p_to )
      p_to = new char[0];

    char[] lNew = new char[p_data.length];

    System.arraycopy(p_data, 0, lNew, 0, p_data.length );

    boolean lOmit = false;
    int to = 0;

    // to never exceeds off, so this in-place shift only overwrites slots that have already been
    // read.
    for (int off=0; off<lNew.length; off++)
    {
      // shift the character left over any omitted ones
      lNew[to] = lNew[off];

      for (int from=0; from<p_from.length; from++)
      {
        if(p_from[from] == lNew[off] )
        {
          if( from < p_to.length )
            lNew[to] = p_to[from];
          else
            lOmit = true;
        }
      }

      // An omitted character does not advance to, so the next character overwrites its slot.
      if (!lOmit)
        to++;
      else
        lOmit = false;
    }

    char[] lTmp = new char[to];

    System.arraycopy(lNew, 0, lTmp, 0, lTmp.length);
    return( lTmp );
  }

  public HTTPData translateBase64()
                              throws Exception
  {
    return( translateBase64( false ));
  }

  /**
   * Maps '/' to '-', '+' to '.', and '=' to '~'. With p_doNotTranslateEqualSign true, '~' is not
   * appended, so '=' has no counterpart and is dropped. For example, "ab/+==" becomes "ab-.~~" by
   * default and "ab-." when the flag is true.
   */
  public HTTPData translateBase64( boolean p_doNotTranslateEqualSign )
                              throws Exception
  {
    String strBase64 = "/+=";
    String strURL    = "-.";

    if( ! p_doNotTranslateEqualSign )
      strURL += "~";

    return( translate( strBase64, strURL ));
  }

  public HTTPData untranslateBase64()
                               throws Exception
  {
    // Reverses the mapping of translateBase64(false): '-' to '/', '.' to '+', and '~' to '='.
    return( translate( "-.~", "/+=" ));
  }

  public byte[] getBytes()
  {
    byte[] retVal = new byte[mProcessedData.length];
    System.arraycopy(mProcessedData, 0, retVal,
                     0, mProcessedData.length);

    return( retVal );
  }

  @Override
  public String toString()
  {
    try
    {
      return( new String( mProcessedData, getCharacterSet() ));
    }
    catch (UnsupportedEncodingException exception)
    {
      // toString declares no checked exceptions, so DataVerificationException must be unchecked
      // for this throw to compile.
      throw(new DataVerificationException("Error converting data to a" +
                                          " String using Character Set: " +
                                          getCharacterSet(), exception));
    }
  }

  /*******************************************************************
   * This method returns a String representation of _data encrypted
   * with the key _k.
   *
   * The encrypted data is Base64 encoded and translated so that it
   * can be embedded in a URL:
   *
   *   String str = new HTTPData(_data).encrypt(_k).encodeBase64().
   *                                     translateBase64(true).toString()
   *
   * @param  _k       Key to use to encrypt _data
   * @param  _data    String Data to encrypt
   * @param  _charSet Character set of _data
   * @return String Encrypted _data, which can be embedded in a URL
   */
  public static String encrypt( String _k, String _data, String _charSet )
    throws Exception
  {
    // A null key yields null instead of an exception.
    if( null == _k )
      return( null );

    return( encrypt( Rijndael.getInstance( _k ), _data, _charSet ));  
  }

  public static String encrypt( SessionKey _k, String _data )
    throws Exception
  {
    return( encrypt( _k, _data, DEFAULT_CHARACTER_SET ));  
  }

  public static String encrypt( SessionKey _k, String _data, String _charSet )
    throws Exception
  {
    if( null == _k )
      return( null );

    return(encrypt(Rijndael.getInstance(_k), _data, _charSet));
  }
  
  private static String encrypt(Rijndael _k, String _data, String _charSet)
    throws Exception
  {
    // A null _data throws NullPointerException in the HTTPData constructor. In the output, '/' and
    // '+' are replaced by '-' and '.', and '=' is removed.
    return( new HTTPData( _data ).encrypt(_k).encodeBase64().
                                         translateBase64( true ).
                                           toString() );
  }  

  public static String encrypt( String _k, String _data )
    throws Exception
  {
    return( null == _k ? null : encrypt( _k, _data, DEFAULT_CHARACTER_SET ));  
  }

  public static final String encryptRaw( String _k, String _data, String _charSet )
    throws Exception
  {
    return( encrypt( Rijndael.getInstance( _k ), _data, _charSet ));
  }

  public static String decrypt( String _k, String _data )
    throws Exception
  {
    return( decrypt( Rijndael.getInstance( _k ), _data, DEFAULT_CHARACTER_SET ));
  }
  
  public static String decrypt( SessionKey _k, String _data )
    throws Exception
  {
    if( null == _k )
      return( null );

    return( decrypt( Rijndael.getInstance( _k ), _data ));  
  }

  private static String decrypt(Rijndael _k, String _data)
    throws Exception
  {
    return( decrypt(_k, _data, DEFAULT_CHARACTER_SET));
  }

  public static String decrypt( SessionKey _k, String _data,
                                String _charSet )
    throws Exception
  {
    if( null == _k )
      return( null );

    return( decrypt( Rijndael.getInstance( _k ), _data, _charSet ));  
  }

  private static String decrypt(Rijndael _k, String _data, String _charSet)
    throws Exception
  {
    // Runs the encrypt chain backwards. decodeURL goes first, turning any '%xx' escape or '+' back
    // into its byte before the Base64 translation is undone.
    return(new HTTPData(_data).decodeURL().untranslateBase64().decodeBase64().
            decrypt(_k).toString());
  }
  
  public static String decrypt( String _k, String _data,
                                String _charSet )
    throws Exception
  {
    return( decrypt( Rijndael.getInstance( _k ), _data, _charSet ));
  }

  public static final String decryptRaw( String _k, String _data,
                                         String _charSet )
    throws Exception
  {
    return( decrypt( Rijndael.getInstance( _k ), _data, _charSet ));  
  }
}
