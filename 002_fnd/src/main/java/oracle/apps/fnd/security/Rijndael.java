/*
 * Encrypts and decrypts byte arrays with AES in CBC mode under a key fixed at construction. The
 * key is either a hexadecimal text of AES length or the SHA-256 digest of other text or key bytes.
 * encryptB draws a random 16-byte IV from a shared SecureRandom and puts it in front of the cipher
 * text, and decrypt splits that same layout. Data can therefore be opened only by an instance
 * built from the same key.
 */
package oracle.apps.fnd.security;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Rijndael (AES) block encryption of byte arrays under one key, in CBC mode with PKCS5 padding.
 * Each encryption draws a fresh initialization vector and writes it in front of the cipher
 * text; decryption reads it back from there.
 */
public class Rijndael
{
  private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
  private static final int BLOCK_SIZE = 16;
  private static final SecureRandom sRandom = new SecureRandom();

  private final SecretKeySpec mKey;

  private Rijndael(byte[] key)
  {
    mKey = new SecretKeySpec(key, "AES");
  }

  /**
   * Cipher for a key given as text: a hexadecimal string of 16, 24 or 32 bytes is used as the
   * key itself; any other text is reduced to a 256-bit key by SHA-256.
   */
  public static Rijndael getInstance(String key)
    throws GeneralSecurityException
  {
    if (key == null)
      throw new IllegalArgumentException("Key is null");
    byte[] raw = fromHex(key);
    // Text that is not hex of AES length, such as a 10-character password, is hashed into a
    // 32-byte key; a 32-character hex text gives a 16-byte key that is used directly.
    if (raw == null)
      raw = sha256(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    return new Rijndael(raw);
  }

  /**
   * Cipher for a session key: key material of 16, 24 or 32 bytes is used as is, other lengths
   * are reduced by SHA-256.
   */
  public static Rijndael getInstance(CryptoKey key)
    throws GeneralSecurityException
  {
    if (key == null || key.getBytes() == null)
      throw new IllegalArgumentException("Key is null");
    byte[] raw = key.getBytes();
    // Lengths of 16, 24 and 32 bytes are kept as they are; a 20-byte key, for example, becomes its
    // 32-byte SHA-256 digest.
    if (!isAesKeyLength(raw.length))
      raw = sha256(raw);
    return new Rijndael(raw);
  }

  /**
   * Encrypts the data; the result is the initialization vector followed by the cipher text.
   */
  public byte[] encryptB(byte[] data)
    throws GeneralSecurityException
  {
    byte[] iv = new byte[BLOCK_SIZE];
    sRandom.nextBytes(iv);
    // A new Cipher for each call keeps calls independent of one another.
    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(iv));
    // PKCS5 padding always adds 1 to 16 bytes, so 10 bytes of data give 16 bytes of cipher text,
    // 32 in all with the IV, and 16 bytes of data give 32, 48 in all.
    byte[] enc = cipher.doFinal(data);
    byte[] out = new byte[iv.length + enc.length];
    System.arraycopy(iv, 0, out, 0, iv.length);
    System.arraycopy(enc, 0, out, iv.length, enc.length);
    return out;
  }

  /**
   * Decrypts data produced by encryptB.
   * @throws GeneralSecurityException when the data is too short, damaged or was encrypted under
   *         another key
   */
  public byte[] decrypt(byte[] data)
    throws GeneralSecurityException
  {
    // The shortest valid input is the IV plus one padded block, which is 32 bytes.
    if (data == null || data.length < 2 * BLOCK_SIZE)
      throw new GeneralSecurityException("Encrypted data too short");
    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    cipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(data, 0, BLOCK_SIZE));
    return cipher.doFinal(data, BLOCK_SIZE, data.length - BLOCK_SIZE);
  }

  private static boolean isAesKeyLength(int n)
  {
    return n == 16 || n == 24 || n == 32;
  }

  private static byte[] sha256(byte[] in)
    throws GeneralSecurityException
  {
    return MessageDigest.getInstance("SHA-256").digest(in);
  }

  /**
   * Returns the bytes of a hexadecimal key of AES length, or null when the text is not one.
   */
  private static byte[] fromHex(String s)
  {
    int n = s.length();
    // An odd length, or a byte count other than 16, 24 or 32, means the text is not a hex key, so
    // getInstance hashes it instead.
    if ((n % 2) != 0 || !isAesKeyLength(n / 2))
      return null;
    byte[] out = new byte[n / 2];
    for (int i = 0; i < n; i += 2)
    {
      int hi = Character.digit(s.charAt(i), 16);
      int lo = Character.digit(s.charAt(i + 1), 16);
      // A single non-hex digit rejects the whole text, which then also falls back to hashing.
      if (hi < 0 || lo < 0)
        return null;
      out[i / 2] = (byte)((hi << 4) | lo);
    }
    return out;
  }
}
