/*
 * Computes MD5 digests using 32-bit int arithmetic. A State keeps the four-word chaining value, a
 * 64-byte buffer for input short of a full block, and a byte count. run converts each full block
 * to little-endian words with toWord and compresses it through step, and finish adds the padding
 * and the bit length. Calls go in this order: construct or reset, any number of run calls, one
 * finish, then words or bytes to read the digest.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * This class is the central MD5 routine, using int instead of long
 */
public final class Md5 implements DatabaseClass
{
  /**
   * File-Version header.
   */
  public static final String RCS_ID = "$Header: Md5.java 120.2 2006/11/20 10:38:26 jdoe noship $";

  /** Flag indicated filed has been recorded */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");


  /**
   * BLOCKWORDS is 4, the ints in the chaining value; KEYWORDS is 16 and KEYSIZE is 64, the words
   * and bytes of one input block.
   */
  public static final int BLOCKWORDS = 16/4;
  public static final int BLOCKSIZE  = BLOCKWORDS*4;
  public static final int KEYWORDS   = BLOCKWORDS*4;
  public static final int KEYSIZE    = KEYWORDS*4;

  /**
   * Masks off sign extension: byte 0xff widens to -1 and, once shifted, would set every higher bit
   * of the word.
   */
  private static int keep8(int i) { return i & 0xff; }

  /**
   * Packs bytes into little-endian ints, so 01 02 03 04 becomes 0x04030201. Every pass reads four
   * bytes, so lb is expected to be a multiple of 4.
   */
  public static void toWord(byte[] b, int pb, int lb, int[] w, int pw)
  {
    int n = lb + pb;
    for (; pb<n; pw++, pb+=4)
      w[pw] =
        (keep8(b[pb  +  0]) << 0) |
        (keep8(b[pb  +  1]) << 8) |
        (keep8(b[pb  +  2]) << 16) |
        (keep8(b[pb  +  3]) << 24);
  }

  public int[] toWord(byte[] b, int pb, int lb)
  {
    int[] w = new int[lb/4];
    toWord(b, pb, lb, w, 0);
    return w;
  }

  /**
   * Inverse of toWord: each int is written low byte first, so 0x04030201 gives 01 02 03 04.
   */
  public static void toByte(int[] w, int pw, int lw, byte[] b, int pb)
  {
    int n = pw + lw;
    for (; pw<n; pb+=4, pw++)
    {
      int m = w[pw];
      b[pb  +  0] = (byte)(m >>> 0);
      b[pb  +  1] = (byte)(m >>> 8);
      b[pb  +  2] = (byte)(m >>> 16);
      b[pb  +  3] = (byte)(m >>> 24);
    }
  }

  public static byte[] toByte(int[] w, int p, int l)
  {
    byte[] b = new byte[l*4];
    toByte(w, p, l, b, 0);
    return b;
  }

  private static int F(int x, int y, int z) { return ((x&y)|((~x)&z)); }
  private static int G(int x, int y, int z) { return ((x&z)|(y&(~z))); }
  private static int H(int x, int y, int z) { return (x^y^z); }
  private static int I(int x, int y, int z) { return (y^(x|(~z))); }

  /**
   * Rotates left by s; the unsigned shift brings the lost top bits back at the bottom, so
   * rotate(0x80000001, 1) is 3.
   */
  private static int rotate(int i, int s) { return (i<<s) | (i>>>(32-s)); }

  /**
   * Adds the round function, message word k and constant i to a, rotates the sum by s and adds b;
   * int overflow wraps modulo 2^32, as MD5 requires.
   */
  private static int FF(int a, int b, int c, int d, int k, int s, int i) { return b + rotate(a + F(b, c, d) + k + i, s); }
  private static int GG(int a, int b, int c, int d, int k, int s, int i) { return b + rotate(a + G(b, c, d) + k + i, s); }
  private static int HH(int a, int b, int c, int d, int k, int s, int i) { return b + rotate(a + H(b, c, d) + k + i, s); }
  private static int II(int a, int b, int c, int d, int k, int s, int i) { return b + rotate(a + I(b, c, d) + k + i, s); }

  /**
   * One compression: 64 operations over block and the 16 key words, with the key order, the shifts
   * and the a, d, c, b update order fixed by MD5. State passes the same array as block and chain.
   * That works because the words are read into locals first and chain[i] depends only on block[i].
   */
  static public void step(int[] block, int[] key, int[] chain)
  {
    int a = block[0];
    int b = block[1];
    int c = block[2];
    int d = block[3];
    a = FF(a, b, c, d, key[0], 7, 0xd76aa478);
    d = FF(d, a, b, c, key[1], 12, 0xe8c7b756);
    c = FF(c, d, a, b, key[2], 17, 0x242070db);
    b = FF(b, c, d, a, key[3], 22, 0xc1bdceee);
    a = FF(a, b, c, d, key[4], 7, 0xf57c0faf);
    d = FF(d, a, b, c, key[5], 12, 0x4787c62a);
    c = FF(c, d, a, b, key[6], 17, 0xa8304613);
    b = FF(b, c, d, a, key[7], 22, 0xfd469501);
    a = FF(a, b, c, d, key[8], 7, 0x698098d8);
    d = FF(d, a, b, c, key[9], 12, 0x8b44f7af);
    c = FF(c, d, a, b, key[10], 17, 0xffff5bb1);
    b = FF(b, c, d, a, key[11], 22, 0x895cd7be);
    a = FF(a, b, c, d, key[12], 7, 0x6b901122);
    d = FF(d, a, b, c, key[13], 12, 0xfd987193);
    c = FF(c, d, a, b, key[14], 17, 0xa679438e);
    b = FF(b, c, d, a, key[15], 22, 0x49b40821);

    a = GG(a, b, c, d, key[1], 5, 0xf61e2562);
    d = GG(d, a, b, c, key[6], 9, 0xc040b340);
    c = GG(c, d, a, b, key[11], 14, 0x265e5a51);
    b = GG(b, c, d, a, key[0], 20, 0xe9b6c7aa);
    a = GG(a, b, c, d, key[5], 5, 0xd62f105d);
    d = GG(d, a, b, c, key[10], 9, 0x02441453);
    c = GG(c, d, a, b, key[15], 14, 0xd8a1e681);
    b = GG(b, c, d, a, key[4], 20, 0xe7d3fbc8);
    a = GG(a, b, c, d, key[9], 5, 0x21e1cde6);
    d = GG(d, a, b, c, key[14], 9, 0xc33707d6);
    c = GG(c, d, a, b, key[3], 14, 0xf4d50d87);
    b = GG(b, c, d, a, key[8], 20, 0x455a14ed);
    a = GG(a, b, c, d, key[13], 5, 0xa9e3e905);
    d = GG(d, a, b, c, key[2], 9, 0xfcefa3f8);
    c = GG(c, d, a, b, key[7], 14, 0x676f02d9);
    b = GG(b, c, d, a, key[12], 20, 0x8d2a4c8a);

    a = HH(a, b, c, d, key[5], 4, 0xfffa3942);
    d = HH(d, a, b, c, key[8], 11, 0x8771f681);
    c = HH(c, d, a, b, key[11], 16, 0x6d9d6122);
    b = HH(b, c, d, a, key[14], 23, 0xfde5380c);
    a = HH(a, b, c, d, key[1], 4, 0xa4beea44);
    d = HH(d, a, b, c, key[4], 11, 0x4bdecfa9);
    c = HH(c, d, a, b, key[7], 16, 0xf6bb4b60);
    b = HH(b, c, d, a, key[10], 23, 0xbebfbc70);
    a = HH(a, b, c, d, key[13], 4, 0x289b7ec6);
    d = HH(d, a, b, c, key[0], 11, 0xeaa127fa);
    c = HH(c, d, a, b, key[3], 16, 0xd4ef3085);
    b = HH(b, c, d, a, key[6], 23, 0x04881d05);
    a = HH(a, b, c, d, key[9], 4, 0xd9d4d039);
    d = HH(d, a, b, c, key[12], 11, 0xe6db99e5);
    c = HH(c, d, a, b, key[15], 16, 0x1fa27cf8);
    b = HH(b, c, d, a, key[2], 23, 0xc4ac5665);

    a = II(a, b, c, d, key[0], 6, 0xf4292244);
    d = II(d, a, b, c, key[7], 10, 0x432aff97);
    c = II(c, d, a, b, key[14], 15, 0xab9423a7);
    b = II(b, c, d, a, key[5], 21, 0xfc93a039);
    a = II(a, b, c, d, key[12], 6, 0x655b59c3);
    d = II(d, a, b, c, key[3], 10, 0x8f0ccc92);
    c = II(c, d, a, b, key[10], 15, 0xffeff47d);
    b = II(b, c, d, a, key[1], 21, 0x85845dd1);
    a = II(a, b, c, d, key[8], 6, 0x6fa87e4f);
    d = II(d, a, b, c, key[15], 10, 0xfe2ce6e0);
    c = II(c, d, a, b, key[6], 15, 0xa3014314);
    b = II(b, c, d, a, key[13], 21, 0x4e0811a1);
    a = II(a, b, c, d, key[4], 6, 0xf7537e82);
    d = II(d, a, b, c, key[11], 10, 0xbd3af235);
    c = II(c, d, a, b, key[2], 15, 0x2ad7d2bb);
    b = II(b, c, d, a, key[9], 21, 0xeb86d391);

    chain[0] = block[0] + a;
    chain[1] = block[1] + b;
    chain[2] = block[2] + c;
    chain[3] = block[3] + d;
  }

  /**
   * Starting chaining value used by the default constructor and reset(). reset copies it, so
   * hashing never writes into this shared array.
   */
  public static final int[] INITBLOCK = { 0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476 };

  /**
   * key holds the block being compressed and fragbuf the bytes awaiting a full block, of which
   * fragcnt are valid. total counts the bytes fed so far.
   */
  static public class State
  {
    private int[] block = new int[BLOCKWORDS];
    private int[] key = new int[BLOCKWORDS*4];
    private byte[] fragbuf = new byte[KEYSIZE];
    private int fragcnt;
    private int total;

    public State()
    {
      reset(INITBLOCK, 0);
    }

    public State(int[] block)
    {
      reset(block, 0);
    }

    /**
     * Resumes from a chaining value with total bytes already counted; no buffered bytes carry
     * over.
     */
    public State(int[] block, int total)
    {
      reset(block, total);
    }

    public void reset()
    {
      reset(INITBLOCK, 0);
    }

    public void reset(int[] block)
    {
      reset(block, 0);
    }

    /**
     * Copies four words, so the caller's array is not kept, and clears any buffered fragment.
     */
    public void reset(int[] block, int total)
    {
      this.block[0] = block[0];
      this.block[1] = block[1];
      this.block[2] = block[2];
      this.block[3] = block[3];
      fragcnt = 0;
      this.total = total;
    }

    /**
     * Tops up the buffered fragment, compresses whole blocks straight from b, and buffers the
     * tail. Example: with 60 bytes buffered and lb 70, there is one step from fragbuf and one from
     * b, leaving fragcnt 2.
     */
    public void run(byte[] b, int pb, int lb)
    {
      total += lb;
      if (fragcnt > 0)
      {
        int m = KEYSIZE - fragcnt;
        if (m > lb)
          m = lb;
        System.arraycopy(b, pb, fragbuf, fragcnt, m);
        pb += m;
        lb -= m;
        fragcnt += m;
        if (fragcnt == KEYSIZE)
        {
          toWord(fragbuf, 0, KEYSIZE, key, 0);
          step(block, key, block);
          fragcnt = 0;
        }
      }
      for (; lb >= KEYSIZE; lb -= KEYSIZE, pb += KEYSIZE)
      {
        toWord(b, pb, KEYSIZE, key, 0);
        step(block, key, block);
      }
      if (lb > 0)
      {
        System.arraycopy(b, pb, fragbuf, 0, lb);
        fragcnt = lb;
      }
    }

    private static void zerofill(byte[] buf, int pb)
    {
      int i, n = buf.length;
      for (i=pb; i<n; i++)
        buf[i] = 0;
    }

    /**
     * Appends 0x80, then zeros, then the bit length at bytes 56 to 60. If the marker lands at
     * index 56 or later, the length no longer fits, so that block is compressed and a zeroed
     * second block carries the length. Example: 3 bytes hashed gives fragcnt 4, a single block,
     * and fragbuf[56] of 24. Call once, after the last run.
     */
    public void finish()
    {
      fragbuf[fragcnt++] = (byte)0x80; // pad with 1000 0000...
      if (fragcnt < KEYSIZE-7)
        zerofill(fragbuf, fragcnt);
      else
      {
        zerofill(fragbuf, fragcnt);
        toWord(fragbuf, 0, KEYSIZE, key, 0);
        step(block, key, block);
        fragcnt = 0;
        zerofill(fragbuf, fragcnt);
      }
      // message length in bits, little-endian
      fragbuf[56] = (byte)(total << 3);
      // Each byte takes the next 8 bits of total*8: total >>> 5 gives bits 8 to 15, and total >>>
      // 29 keeps the top three bits that total << 3 drops.
      fragbuf[57] = (byte)(total >>> 5);
      fragbuf[58] = (byte)(total >>> 13);
      fragbuf[59] = (byte)(total >>> 21);
      fragbuf[60] = (byte)(total >>> 29);
      toWord(fragbuf, 0, KEYSIZE, key, 0);
      step(block, key, block);
    }

    public void words(int[] w, int pw)
    {
      w[pw+0] = block[0];
      w[pw+1] = block[1];
      w[pw+2] = block[2];
      w[pw+3] = block[3];
    }

    public int[] words()
    {
      int[] w = new int[4];
      words(w, 0);
      return w;
    }

    /**
     * Writes the 16 digest bytes, low byte of each word first.
     */
    public void bytes(byte[] b, int pb)
    {
      toByte(block, 0, 4, b, pb);
    }

    public byte[] bytes()
    {
      return toByte(block, 0, 4);
    }
  } // class State
} // class Md5
