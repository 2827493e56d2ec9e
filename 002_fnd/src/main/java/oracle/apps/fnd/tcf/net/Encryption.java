package oracle.apps.fnd.tcf.net;

/**
 * A stream that encrypts or decrypts the data passing through it once it is given a key.
 */
public interface Encryption
{
  /**
   * Sets the key (1 to 256 bytes) and starts encrypting with it.
   */
  public void setEncryptKey(byte[] key);
}
