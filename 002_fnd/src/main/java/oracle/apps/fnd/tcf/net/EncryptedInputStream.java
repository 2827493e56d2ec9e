/*
 * Decrypts bytes from the wrapped stream by XORing them with an RC4-style keystream once a key is
 * set; with no key, bytes pass through unchanged. Each read serves bytes from a 32 KB buffer and
 * calls fill when it is empty, and fill decrypts only newly read bytes. The cipher state in
 * mSeedBuffer, mI and mJ advances once per byte, so setEncryptKey must run before any encrypted
 * byte is buffered.
 */
package oracle.apps.fnd.tcf.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.apps.fnd.common.VersionInfo;


public class EncryptedInputStream
  extends FilterInputStream
  implements Encryption
{
  public static final String RCS_ID = "$Header: EncryptedInputStream.java 120.1 2005/10/12 12:10:49 devuserthree ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  public static final boolean DEBUG = false;

  protected byte[]       mBuf        = new byte[32*1024];
  protected int          mLength;
  protected int          mPos        = 0;

  protected int[]           mSeedBuffer;
  protected int             mI,mJ;

  public EncryptedInputStream(InputStream in)
  {
    super(in);
    mLength=0;
  }
  public synchronized void setEncryptKey(byte[] key)
  {

    // Keys must hold 1 to 256 bytes; any other key throws an unchecked exception.
    if (key==null || key.length ==0 || key.length>256)
    {
      throw new RuntimeException();
    }
    mSeedBuffer = new int[256];
    mJ = 0;
    mI = 0;

    for(int i=0; i<256; i++) mSeedBuffer[i] = i;


    // Key scheduling swaps each slot with a position mixed from a key byte, and j cycles through
    // the key, so a 5-byte key is reused at k = 5, 10 and so on.
    for (int k=0, i=0, j=0; k<256; k++)
    {
      i =(i + ((int)key[j] & 0xFF) + mSeedBuffer[k])%256;
      int tmp = mSeedBuffer[k];  mSeedBuffer[k] = mSeedBuffer[i];  mSeedBuffer[i] = tmp;
      j = (j + 1) % key.length;
    }
  }

  public synchronized int read() throws IOException
  {
    if (mPos == mLength)
    {
      fill();
      if (mPos == mLength)
      {
        return -1;
      }
    }

    return mBuf[mPos++] & 0xFF;
  }

  public synchronized int read(byte[] b, int off, int len)
  throws IOException
  {
    if (mPos == mLength)
    {
      fill();
      if (mPos >= mLength)
        return -1;
    }

    // Only bytes already buffered are returned, so callers may get fewer than len.
    int read = mLength - mPos;
    if (read < len)
      len = read;

    System.arraycopy(mBuf, mPos, b, off, len);
    mPos += len;
    return len;
  }

  public synchronized long skip(long n) throws IOException
  {
    if (n < 0)
      return 0L;

    if (mPos == mLength)
      fill();

    long read = mLength - mPos;
    if (read < n)
      n = read;

    mPos += (int)n;
    return n;
  }

  private void fill() throws IOException
  {
    int start;
    if (mPos == mLength)
    {
      start=mLength=0;
    }
    else
    {
      // Bytes not yet consumed are already decrypted, so decryption starts after them and the
      // keystream is never applied twice.
      mLength -= mPos;
      System.arraycopy(mBuf, mPos, mBuf, 0, mLength);
      start = mLength;
    }

    int read = in.read(mBuf, start, (mBuf.length-start));
    // At end of stream read is -1, so mLength stays equal to the reset mPos and callers return -1.
    if (read>0) mLength+=read;

    mPos=0;

    if (mSeedBuffer != null)
    {
      for(int i=start, j; i<mLength; i++)
      {
        // For each byte, mI and mJ advance, their slots swap, and the slot at their summed values
        // gives the XOR byte.
        mI = (++mI) % 256;
        mJ = (mSeedBuffer[mI] + mJ) % 256;
        int tmp = mSeedBuffer[mI]; mSeedBuffer[mI] = mSeedBuffer[mJ]; mSeedBuffer[mJ] = tmp;
        j = mSeedBuffer[(mSeedBuffer[mI] + mSeedBuffer[mJ]) % 256];
        mBuf[i] = (byte)(mBuf[i] ^ j);
      }
    }

  }

}
