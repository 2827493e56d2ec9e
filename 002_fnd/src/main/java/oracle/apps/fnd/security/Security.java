/*
 * Hashes and encrypts passwords as hexadecimal text, encrypting through Rijndael with keys given
 * as text. The EUP and EFP methods chain these steps. The guest user's stored EFP is opened with
 * the guest "user/password" to recover the schema password, which then serves as the key in encEUP
 * or as the encrypted value in encEFP. decEFP reverses encEFP with the user's own name and
 * password. Every failure, from a wrong key to malformed hex, comes back as null rather than as an
 * exception.
 */
package oracle.apps.fnd.security;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing and encryption of passwords and keys.
 * <ul>
 *  <li>A hash is the SHA-256 digest of the UTF-8 text, in upper-case hexadecimal.</li>
 *  <li>An encrypted text is the Rijndael (AES/CBC, initialization vector in front) encryption of
 *      the UTF-8 text under a key given as text (see Rijndael.getInstance(String)), in
 *      hexadecimal; it may be stored upper- or lower-cased.</li>
 * </ul>
 * Failures give null.
 */
public class Security
{
  /** The longest text encrypted when the caller sets no limit. */
  static final int DEFAULT_MAX_LENGTH = 100;
  /** Case option: the text is stored upper-cased (a database whose passwords ignore case). */
  static final String CASE_INSENSITIVE = "1";

  private static final char[] HEX = "0123456789ABCDEF".toCharArray();

  public Security()
  {
  }

  // ---- hashing ----------------------------------------------------------------

  /** The SHA-256 hash of the text in hexadecimal (64 characters), or null for null. */
  public String hash(String text)
  {
    if (text == null)
      return null;
    try
    {
      // UTF-8 bytes keep the hash independent of the platform encoding; the 32 digest bytes become
      // 64 hex characters.
      return toHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }
    catch (NoSuchAlgorithmException e)
    {
      // Every Java platform is required to provide SHA-256, so this is not expected to be reached.
      throw new IllegalStateException(e.toString());
    }
  }

  /**
   * The hash of a "user/password" text, by which the database finds the stored credentials.
   * @throws IllegalArgumentException when the text is null
   */
  public String userPwdHash(String inputUserString)
  {
    if (inputUserString == null)
      throw new IllegalArgumentException("Null user/password");
    return hash(inputUserString);
  }

  // ---- encryption -------------------------------------------------------------

  /** Encrypts the text under the key (texts up to 100 characters). */
  public String encrypt(String key, String text)
  {
    return encrypt(key, DEFAULT_MAX_LENGTH, text, null);
  }

  /** Encrypts the text under the key; texts longer than maxLength characters give null. */
  public String encrypt(String key, String text, int maxLength)
  {
    return encrypt(key, maxLength, text, null);
  }

  /** Encrypts the text under the key; texts longer than maxLength characters give null. */
  public String encrypt(String key, int maxLength, String text)
  {
    return encrypt(key, maxLength, text, null);
  }

  /**
   * Encrypts the text under the key.
   * @param maxLength the longest text encrypted; a longer one gives null
   * @param caseOption "1" stores the text upper-cased, any other value as it is
   * @return the encrypted text in hexadecimal, or null
   */
  public String encrypt(String key, int maxLength, String text, String caseOption)
  {
    // The length limit counts characters before any upper-casing; a null key, a null text or a
    // text that is too long all give null.
    if (key == null || text == null || text.length() > maxLength)
      return null;
    // Upper-casing happens before encryption, so decrypting returns the upper-cased text, not the
    // original.
    if (CASE_INSENSITIVE.equals(caseOption))
      text = text.toUpperCase();
    try
    {
      // Each call uses a fresh random IV, so the same text encrypts differently every time; a text
      // of up to 15 UTF-8 bytes gives 64 hex characters (16 bytes of IV plus one 16-byte block).
      return toHex(Rijndael.getInstance(key).encryptB(text.getBytes(StandardCharsets.UTF_8)));
    }
    catch (GeneralSecurityException e)
    {
      return null;
    }
  }

  /** Decrypts a text encrypted under the key, or null. */
  public String decrypt(String key, String encrypted)
  {
    return decrypt(key, encrypted, false);
  }

  /**
   * Decrypts a text encrypted under the key.
   * @param validate when true, a result that is not well-formed UTF-8 (as a wrong key gives)
   *        counts as a failure; else such bytes are replaced
   * @return the text, or null when it cannot be decrypted under this key
   */
  public String decrypt(String key, String encrypted, boolean validate)
  {
    if (key == null || encrypted == null)
      return null;
    // Trimming lets stored values with surrounding blanks still parse, and fromHex accepts either
    // case, so values stored upper- or lower-cased both work.
    byte[] data = fromHex(encrypted.trim());
    if (data == null)
      return null;
    byte[] clear;
    try
    {
      clear = Rijndael.getInstance(key).decrypt(data);
    }
    catch (GeneralSecurityException e)
    {
      return null;
    }
    // Without validation, a wrong key whose output still passes the padding check yields
    // meaningless text rather than null.
    if (!validate)
      return new String(clear, StandardCharsets.UTF_8);
    try
    {
      return StandardCharsets.UTF_8.newDecoder()
        .onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT)
        .decode(ByteBuffer.wrap(clear)).toString();
    }
    catch (CharacterCodingException e)
    {
      return null;
    }
  }

  /**
   * Decrypts a password stored encrypted under a "USER/password" key (or another key the caller
   * gives), checking the result; null when the key does not open it.
   */
  public String decryptAolUser(String inputUserString, String encryptedPwd)
  {
    // Validation is on because a wrong key can still pass the padding check; rejecting output that
    // is not UTF-8 catches most such cases.
    return decrypt(inputUserString, encryptedPwd, true);
  }

  // ---- stored user passwords --------------------------------------------------

  /**
   * The encrypted user password (EUP) of a user: the password encrypted under the applications
   * schema password, which is opened from the guest user's encrypted schema password.
   * @param userName the user (null gives null)
   * @param password the user's password
   * @param guestUserPwd the guest user, "USER/password"
   * @param guestEfp the encrypted schema password stored for the guest user
   */
  public String encEUP(String userName, String password, String guestUserPwd, String guestEfp)
  {
    if (userName == null || password == null)
      return null;
    // When the guest credentials do not open guestEfp, the whole call gives null.
    String appsPwd = decryptAolUser(guestUserPwd, guestEfp);
    // The schema password is upper-cased before it is used as the key, so the matching decryption
    // must upper-case it too.
    return appsPwd == null ? null : encrypt(appsPwd.toUpperCase(), password);
  }

  /**
   * The encrypted schema password (EFP) of a user: the applications schema password (opened
   * from the guest user's one) encrypted under "USER/password" of the user, so that only the
   * user's password opens it.
   * @param caseOption "1" when passwords ignore case: the password is upper-cased in the key
   */
  public String encEFP(String userName, String password, String guestUserPwd, String guestEfp,
                       String caseOption)
  {
    if (userName == null || password == null)
      return null;
    String appsPwd = decryptAolUser(guestUserPwd, guestEfp);
    if (appsPwd == null)
      return null;
    String pwd = CASE_INSENSITIVE.equals(caseOption) ? password.toUpperCase() : password;
    // The user name is always upper-cased in the key: user1 with password Pass gives "USER1/Pass",
    // or "USER1/PASS" with caseOption "1".
    return encrypt(userName.toUpperCase() + "/" + pwd, appsPwd);
  }

  /** Opens an encrypted schema password (EFP) with the user's name and password, or null. */
  public String decEFP(String userName, String password, String efp)
  {
    if (userName == null || password == null)
      return null;
    // The password is tried first as given and then upper-cased, so a value made by encEFP opens
    // whichever caseOption was used to make it.
    String appsPwd = decryptAolUser(userName.toUpperCase() + "/" + password, efp);
    if (appsPwd == null)
      appsPwd = decryptAolUser(userName.toUpperCase() + "/" + password.toUpperCase(), efp);
    return appsPwd;
  }

  // ---- hexadecimal ------------------------------------------------------------

  static String toHex(byte[] b)
  {
    char[] out = new char[b.length * 2];
    for (int i = 0; i < b.length; i++)
    {
      // The mask after the shift drops sign-extended bits, so byte -1 (0xFF) gives "FF" rather
      // than an index out of range.
      out[2 * i] = HEX[(b[i] >> 4) & 0xF];
      out[2 * i + 1] = HEX[b[i] & 0xF];
    }
    return new String(out);
  }

  /** The bytes of a hexadecimal text (either case), or null when it is not one. */
  static byte[] fromHex(String s)
  {
    int n = s.length();
    // Empty text is rejected here, so an empty value gives null rather than an empty array.
    if (n == 0 || (n % 2) != 0)
      return null;
    byte[] out = new byte[n / 2];
    for (int i = 0; i < n; i += 2)
    {
      int hi = Character.digit(s.charAt(i), 16);
      int lo = Character.digit(s.charAt(i + 1), 16);
      if (hi < 0 || lo < 0)
        return null;
      out[i / 2] = (byte) ((hi << 4) | lo);
    }
    return out;
  }
}
