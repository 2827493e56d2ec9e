/*
 * Compares Md5.State digests, fed in growing chunks, with the MD5 of MessageDigest for lengths
 * around the padding limits.
 */
package oracle.apps.fnd.security;

import static org.junit.Assert.assertArrayEquals;

import java.security.MessageDigest;

import org.junit.Test;

public class Md5Test
{
  /** Digests match the standard ones, for lengths around the padding limits, fed in pieces. */
  @Test
  public void digestsMatchStandardMd5() throws Exception
  {
    int[] lengths = { 0, 3, 55, 56, 63, 64, 65, 200 };
    for (int k = 0; k < lengths.length; k++)
    {
      byte[] msg = new byte[lengths[k]];
      for (int i = 0; i < msg.length; i++)
        msg[i] = (byte)(i * 7 + 1);
      Md5.State s = new Md5.State();
      int p = 0;
      // Chunks grow 1, 11, 21, 31 and so on, so a 65-byte message goes in as 1+11+21+31=64 bytes
      // and then 1, which splits blocks across calls; length 0 skips the loop entirely.
      for (int step = 1; p < msg.length; step += 10)
      {
        int n = Math.min(step, msg.length - p);
        s.run(msg, p, n);
        p += n;
      }
      s.finish();
      assertArrayEquals("length " + lengths[k], MessageDigest.getInstance("MD5").digest(msg), s.bytes());
    }
  }
}
