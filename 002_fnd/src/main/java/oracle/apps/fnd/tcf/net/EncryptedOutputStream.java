/*
 * Buffers writes and encrypts them on flush with the same RC4-style keystream as
 * EncryptedInputStream, so a reader keyed identically recovers the bytes. uewrite adds bytes that
 * go out unencrypted: endUnencryptedIndex marks the end of that plaintext prefix, and flush
 * encrypts only after it. Nothing reaches the wrapped stream until flush, which then empties the
 * buffer. Without a key, bytes pass through unchanged.
 */
package oracle.apps.fnd.tcf.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;

public class EncryptedOutputStream
  extends FilterOutputStream
  implements Encryption
{
  public static final String RCS_ID = "$Header: EncryptedOutputStream.java 120.1 2005/10/12 12:11:09 devuserthree ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  public static final boolean DEBUG = false;

  protected byte[] mBuf;
  protected int mLength;

  protected int[]           mSeedBuffer;
  protected int             mI,mJ;

  private int endUnencryptedIndex = 0;

  private static final int DFLT_BUFSIZE_K = 16;


  public EncryptedOutputStream(OutputStream out)
  {
    super(out);

    mBuf = new byte[DFLT_BUFSIZE_K * 1024];
    mLength = 0;

  }

  /**
   * Same key rules and schedule as EncryptedInputStream.setEncryptKey.
   */
  public synchronized void setEncryptKey(byte[] key)
  {
    if (key==null || key.length ==0 || key.length>256)
    {
      throw new RuntimeException();
    }
    mSeedBuffer = new int[256];
    mJ = 0;
    mI = 0;

    for(int i=0; i<256; i++) mSeedBuffer[i] = i;


    for (int k=0, i=0, j=0; k<256; k++)
    {
      i =(i + ((int)key[j] & 0xFF) + mSeedBuffer[k])%256;
      int tmp = mSeedBuffer[k];  mSeedBuffer[k] = mSeedBuffer[i];  mSeedBuffer[i] = tmp;
      j = (j + 1) % key.length;
    }
  }

  public synchronized void write(int b) throws IOException
  {
    if (mLength >= mBuf.length) flush();
    mBuf[mLength++] = (byte) b;
  }

  /**
   * Flushes first if the data won't fit. A write at least as large as the buffer grows it to the
   * old size plus len (16384 + 20000 = 36384), and the larger buffer is kept.
   */
  public synchronized void write(byte[] b, int off, int len)
    throws IOException
  {
    if (mLength + len > mBuf.length)
    {
      flush();
      if (len >= mBuf.length)
        mBuf = new byte[mBuf.length + len];
    }
    System.arraycopy(b, off, mBuf, mLength, len);
    mLength += len;
  }

  /**
   * Flushes first if encrypted bytes are already buffered, so plaintext only sits at the start of
   * the buffer, possibly after earlier uewrite bytes. It then moves endUnencryptedIndex past the
   * new bytes.
   */
  public synchronized void uewrite(byte[] b, int off, int len)
  throws IOException
  {
    if (mLength > endUnencryptedIndex || mLength + len > mBuf.length)
    {
      flush();
    }
    if (len >= mBuf.length)
    {
      mBuf = new byte[mBuf.length + len];
    }

    System.arraycopy(b, off, mBuf, mLength, len);
    mLength += len;

    endUnencryptedIndex = mLength;
  }

  /**
   * Encrypts only the bytes after endUnencryptedIndex, advancing the keystream by that count; the
   * prefix is sent as is.
   */
  public synchronized void flush() throws IOException
  {
    if (mSeedBuffer != null)
    {
       for(int i=endUnencryptedIndex, j; i<mLength; i++)
       {
          mI = (++mI) % 256;
          mJ = (mSeedBuffer[mI] + mJ) % 256;
          int tmp = mSeedBuffer[mI]; mSeedBuffer[mI] = mSeedBuffer[mJ]; mSeedBuffer[mJ] = tmp;
          j = mSeedBuffer[(mSeedBuffer[mI] + mSeedBuffer[mJ]) % 256];
          mBuf[i] = (byte)(mBuf[i] ^ j);
       }
    }

    // Reset so the next batch is encrypted from index 0 unless uewrite runs again.
    endUnencryptedIndex = 0;

    out.write(mBuf, 0, mLength);
    out.flush();
    mLength = 0;
  }

}
