package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * This class permits encoding and decoding an array of binary data as
 * a set of characters which will not be changed in transit.  The purpose
 * of this is to allow you to send binary data over an ASCII channel.
 *
 * This is by no means an optimal encoding, as it uses 33% more space than
 * the original binary information required.
 *
 * If character set of source String or binary data is not UTF-8 then public method has to be called which takes 
 * character set as parameter. format for String i.e, 'charSet' parameter is character set/encoding, which is used to generate 'sourceBytes' 
 * for example: ISO-8859-1
 */
public class Base64 implements DatabaseClass
{
  public static final String RCS_ID = "$Header: Base64.java 120.2 2006/05/17 17:25:58 rnix noship $";
  private static final String _self = Base64.class.getName();
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, _self.substring(0, _self.lastIndexOf(".")));


  // Base64 has static methods only; we don't need to construct one.
  private Base64() {}

  /**
   * Encode a String.  The String is converted to an array of bytes using
   * the UTF-8 encoding.
   *
   * @see java.lang.String#getBytes()
   */
  public static final String encode(String sourceString) throws Exception {
    return encode(sourceString, "UTF-8");
  }

  public static final String encode(String sourceString, String charSet) throws Exception {
    // The encoded form holds only ASCII letters, digits, '+', '/' and '=', so converting it with
    // US-ASCII loses nothing.
    return new String(encode(sourceString.getBytes(charSet)), "US-ASCII");
  }

  /**
   * Encode a byte array.  This method encodes all of the bytes in
   * the input array.
   */
  public static final byte[] encode(byte[] sourceBytes) {
    // Each started group of three input bytes yields four characters. For example, 5 bytes give
    // ((5 + 2) / 3) * 4 = 8, and an empty array gives an empty result.
    byte[] rv = new byte[((sourceBytes.length + 2) / 3) * 4];
    for (int offset = 0, next = 0; offset < sourceBytes.length;) {
      boolean more1 = false;
      boolean more2 = false;
      int bits = ((int) sourceBytes[offset] & 0xff) << 8;
      if ((offset + 1) < sourceBytes.length) {
        bits = bits | ((int) sourceBytes[offset + 1] & 0xff);
        more2 = true;
      }
      // The group is built as a 24-bit value, and a missing second or third byte leaves zeros in
      // its place.
      bits = bits << 8;
      if ((offset + 2) < sourceBytes.length) {
        bits = bits | ((int) sourceBytes[offset + 2] & 0xff);
        more1 = true;
      }

      // Characters are filled from the last one backwards. Index 64 is the trailing '=' in base,
      // so a final group of one byte ends in "==" and a group of two bytes ends in "=".
      rv[next + 3] = base[ more1 ? bits & 0x3f : 64 ];
      bits >>= 6;
      rv[next + 2] = base[ more2 ? bits & 0x3f : 64 ];
      bits >>= 6;
      rv[next + 1] = base[ bits & 0x3f ];
      bits >>= 6;
      rv[next + 0] = base[ bits & 0x3f ];

      next += 4;
      offset += 3;
    }
    return rv;
  }

  /**
   * Decodes a String.  The decoded byte array is converted to a String
   * using the UTF-8 encoding.
   *
   * @see java.lang.String#getBytes()
   */
  public static final String decode(String text) throws Exception {
    return decode(text, "UTF-8");
  }

  public static final String decode(String text, String charSet) throws Exception {
    // Non-ASCII characters become '?' under US-ASCII and are then skipped like any other character
    // outside the alphabet. charSet applies only to the decoded bytes.
    return new String(decode(text.getBytes("US-ASCII")), charSet);
  }

  /**
   * Decode an array of bytes.
   */
  public static final byte[] decode(byte[] sourceBytes) {
    int len = ((sourceBytes.length + 3) / 4) * 3;
    if (sourceBytes.length > 0) {
      // step back over pad characters; the resulting length is not used further
      while (len > 0 && len <= sourceBytes.length && sourceBytes[len - 1] == '=') len--;
    }

    int bits = 0;
    int accumulator = 0;
    int next = 0;

    // decode in place, reusing the source array as the output buffer
    for (int offset = 0; offset < sourceBytes.length; offset++) {
      // Characters outside the alphabet, including '=', spaces and line breaks, map to -1 and are
      // skipped.
      byte b = codes[sourceBytes[offset] & 0xff];
      if (b >= 0) {
        if (accumulator != 0) accumulator = accumulator << 6;
        bits += 6;
        accumulator = accumulator | b;

        // if we have more than 8 bits, we can emit a byte.
        if (bits >= 8) {
          bits -= 8;
          // Only the 8 bits just above the leftover count are taken, so high bits lost when the
          // accumulator shifts past 32 bits never matter.
          byte out = (byte)(0xff & (accumulator >> bits));
          // Writing never overtakes reading, because each output byte needs at least two input
          // characters and so next stays at or below offset. The caller's array is overwritten.
          sourceBytes[next++] = out;
        }
      }
    }

    // Leftover bits under 8 are dropped. For example, "QQ==" carries 12 bits and decodes to one
    // byte.
    byte[] rv = new byte[next];
    System.arraycopy(sourceBytes, 0, rv, 0, next);
    return rv;
  }


  // the base64 conversion characters
  private static byte[] base =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".getBytes();

  // a set of codes representing each character's numeric value
  private static byte[] codes = new byte[256];

  // initialize the codes array.
  static {
    // The array is indexed by the unsigned byte value, so every input byte has an entry, and
    // anything not given a value from 0 to 63 is -1.
    for (int i = 0; i < codes.length; i++) {
      if ((i >= 'A') && (i <= 'Z')) codes[i] = (byte)(i - 'A');
      else if ((i >= 'a') && (i <= 'z')) codes[i] = (byte) (26 + (i - 'a'));
      else if ((i >= '0') && (i <= '9')) codes[i] = (byte) (52 + (i - '0'));
      else codes[i] = -1;
    }
    codes['+'] = 62;
    codes['/'] = 63;
  }

}
