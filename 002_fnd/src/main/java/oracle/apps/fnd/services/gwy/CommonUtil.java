package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.security.Base64;
import oracle.jdbc.OracleCallableStatement;

public class CommonUtil {
  public static final String RCS_ID = "$Header: CommonUtil.java 120.1.12020000.1 2012/06/30 09:00:55 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  private static String GET_VAULT_STMT = "begin :1 := fnd_vault.get(:2,:3); end;";

  /**
   * This method returns a vault value for the name/value pair.
   *
   * @param context the WebAppsContext
   * @param serviceName non null service name, used as a key in the value
   *        lookup.
   * @param variableName non null variable name, used as a key in the value lookup.
   * @return String the variable value for the name/value pair
   * @throws SQLException whenever an exception occurs
   */
  static String getVaultValue(WebAppsContext context, String serviceName, String variableName)
                                                                        throws SQLException {
    // This instance is used only as the log source object.
    CommonUtil util = new CommonUtil();
    if (context == null)
      throw new NullPointerException("Null context found !!");

    if (serviceName == null || "".equals(serviceName))
      throw new NullPointerException("Null service name found !!");

    if (variableName == null || "".equals(variableName))
      throw new NullPointerException("Null variable name found !!");


    String val = null;
    java.sql.Connection conn = null;
    OracleCallableStatement pstmt = null;

    Log log = context.getLog();
    if (log.test(util, Log.PROCEDURE))
      log.write(util, "Begin getVaultValue(WebAppsContext,String,String)", Log.PROCEDURE);

    try {
      conn = context.getJDBCConnection(); //get a jdbc connection
      pstmt = (OracleCallableStatement)conn.prepareCall(GET_VAULT_STMT);
      // The out value is registered as VARCHAR with a maximum length of 200.
      pstmt.registerOutParameter(1, Types.VARCHAR, 0, 200);
      pstmt.setString(2, serviceName);
      pstmt.setString(3, variableName);
      pstmt.executeQuery();
      val = pstmt.getString(1);
    } //end-try
    catch (SQLException sqle) {
      if (log.test(util, Log.EXCEPTION))
        log.write(util, "Failed getVaultValue: " + sqle, Log.EXCEPTION);
      throw sqle; //rethrow
    }
    finally {
      if (pstmt != null)
        try { pstmt.close(); } catch (Exception ignored) { }
      context.releaseJDBCConnection();
    } //end-finally
    if (log.test(util, Log.PROCEDURE))
      log.write(util, "End getVaultValue(WebAppsContext,String,String)", Log.PROCEDURE);

    return val;
  } // end getVaultValue

  public static String getWsseGMTTime() {
    return getWsseCreateTime("GMT");
  }

  /**
   * A null zone falls back to the JVM default. An unknown zone ID resolves to GMT. The "Z" suffix
   * is literal text and is added whatever zone is used.
   */
  public static String getWsseCreateTime(String tz) {
    Calendar cal = GregorianCalendar.getInstance(TimeZone.getDefault());
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    if (tz == null)
      tz = TimeZone.getDefault().getID();

    format.setTimeZone(TimeZone.getTimeZone(tz));
    cal.setTimeInMillis(System.currentTimeMillis());
    return format.format(cal.getTime());
  }

  /**
   * An empty algorithm defaults to SHA-1 and an empty encoding defaults to UTF-8. A null input
   * string throws NullPointerException.
   */
  public static byte[] getDigest(String algorithm, String dstring, String enc)
                  throws NoSuchAlgorithmException, UnsupportedEncodingException {
    if (dstring == null)
      throw new NullPointerException("Null string to get digest !!");

    if (algorithm == null || "".equals(algorithm)) algorithm = "SHA-1";

    MessageDigest digest = MessageDigest.getInstance(algorithm);
    if (enc == null || "".equals(enc)) enc = "UTF-8"; //default

    digest.update(dstring.getBytes(enc));
    return digest.digest();
  }

  /**
   * The algorithm must be a Mac name such as "HmacSHA1". A null or empty key makes SecretKeySpec
   * throw IllegalArgumentException.
   */
  public static byte[] getHMAC(String algorithm, byte[] keyBytes, byte[] dbytes)
           throws NoSuchAlgorithmException, InvalidKeyException {
    SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithm);
    Mac mac = Mac.getInstance(keySpec.getAlgorithm());
    mac.init(keySpec);
    return mac.doFinal(dbytes);
  }

  /**
   * Get an instance of SHA1PRNG and generate a 128-bit random number
   * and return it as byte array.
   * @return byte[]
   * @throws NoSuchAlgorithmException
   */
 public static synchronized byte[] getWsseNonceBytes() throws NoSuchAlgorithmException {
   // A new generator is created on every call. The method returns 16 random bytes (128 bits).
   SecureRandom sra = SecureRandom.getInstance("SHA1PRNG");
   byte[] nb = new byte[16]; // 128-bit = 16 bytes
   sra.nextBytes(nb);
   return nb;
 }

 /**
  * This method returns a base64 string encoding of the random number output
  *
  * @param rba byte array
  * @return String nonce
  * @throws UnsupportedEncodingException
  */
 public static String getWsseNonce(byte[] rba ) throws UnsupportedEncodingException {
   if (rba == null) throw new NullPointerException("Null byte array found !!");
   String nonce = base64Encode(rba);
   return nonce;
 }

 /**
  * Get String of encoded Password Digest. The method uses SHA-1 to
  * hash and then base64 to encode it.
  *
  * @param nonceBytes
  * @param createBytes
  * @param passwdBytes
  * @return String digest
  * @throws NoSuchAlgorithmException
  * @throws UnsupportedEncodingException
  */
 public static String getWssePasswordDigest(byte[] nonceBytes, byte[] createBytes,
                                       byte[] passwdBytes)
                      throws NoSuchAlgorithmException, UnsupportedEncodingException {
   if (passwdBytes == null) throw new NullPointerException("Null password byte array found !!");

   MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
   if (nonceBytes != null) sha1.update(nonceBytes);
   if (createBytes != null) sha1.update(createBytes);
   sha1.update(passwdBytes); // mandatory for password

   String digest = base64Encode(sha1.digest());
   return digest;
 }

 /**
  * This method returns a base64 encoding of bytes[]
  *
  * @param bytesToEncode array of bytes to encode
  * @return String base64 encoding of byte array
  * @throws UnsupportedEncodingException
  */
 public static String base64Encode(byte[] bytesToEncode) throws UnsupportedEncodingException {
   if (bytesToEncode == null) throw new NullPointerException("Null byte array to encode");
   byte[] encodeb64 = Base64.encode(bytesToEncode);
   String encodeStr = new String(encodeb64, "ASCII7");
   return encodeStr;
 }

 /**
  * returns a string (hexadecimal) representation of the specified byte array
  *
  * @param b a byte array representation of the numeric value
  * @return String encoded Hex string representation of byte array.
  * @throws UnsupportedEncodingException
  */
 public static String toHexString(byte[] b) throws UnsupportedEncodingException {
   final byte HEX_CHAR_TABLE[] = {
                                  (byte)'0', (byte)'1', (byte)'2', (byte)'3',
                                  (byte)'4', (byte)'5', (byte)'6', (byte)'7',
                                  (byte)'8', (byte)'9', (byte)'a', (byte)'b',
                                  (byte)'c', (byte)'d', (byte)'e', (byte)'f'
                                 };

   byte[] hex = new byte[2 * b.length];
   int index = 0;

   for (byte bb : b) {
     int v = bb & 0xFF;
     hex[index++] = HEX_CHAR_TABLE[v >>> 4];
     hex[index++] = HEX_CHAR_TABLE[v & 0xF];
   }

   return new String(hex, "ASCII");
 }

}
