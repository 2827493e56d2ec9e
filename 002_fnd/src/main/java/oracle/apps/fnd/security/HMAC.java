/*
 * Computes an MD5-based HMAC of a string under a key, keeping all working state in per-instance
 * arrays so one instance can sign many strings. setKey must run first: it hashes the key's inner
 * and outer pad blocks once into iblock and oblock and prepares the tail of okey. Each signature
 * then starts from iblock and feeds the text as 16-bit or 8-bit characters through Seal16bit or
 * Seal8bit. It then hashes the inner digest from the outer state, leaving the result in mblock,
 * which getHMAC cuts to 16, 10 or 8 bytes by mode. Because the arrays are reused, one instance
 * must not sign on two threads at once.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Class HMAC contains static methods which disclose an implamentation of
 * a message authentication code using md5 over 16bit hashes.
 * The result is 128 bit signature.  this result may also
 * be sheared to 80 or 64 bits at a time.</p>
 */
public final class HMAC implements DatabaseClass{

// ---------------------------------------------------------------------
// ---                      RCS Id
// ---------------------------------------------------------------------

  public static final String RCS_ID =
    "$Header: HMAC.java 120.3 2006/05/20 00:40:37 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  /**
   * Modes: the full 16-byte result, 10 bytes (80 bits) and 8 bytes (64 bits).
   */
  public static final int     HMAC_MD5     = 0;
  public static final int     HMAC_MD5_80  = 1;
  public static final int     HMAC_MD5_64  = 2;

  /**
   * The HMAC inner and outer pad bytes; their XOR is the 0x6A used in setKey.
   */
  private static final byte   IPADVAL = 0x36;
  private static final byte   OPADVAL = 0x5c;

  /**
   * ikey holds the message block being hashed, okey the outer message block, mblock the running
   * state and final result, extract the characters copied from the text, and outchars the encoded
   * output.
   */
  private int iOps;
  private int iblock[] = new int[4];
  private int oblock[] = new int[4];
  private int mblock[] = new int[4];

  private int ikey[] = new int[16];
  private int okey[] = new int[16];
  private char extract[] = new char[64];
  private char outchars[] = new char[32];

  // ---------------------------------------------------------------------
  // ---                        Constructors
  // ---------------------------------------------------------------------

  /**
   * Creates an HMAC generator producing signatures of the given size.
   * @param ops mode
   */
  public HMAC(int ops) {
    // Only 0, 1 and 2 are accepted.
    if(ops<HMAC_MD5 || ops>HMAC_MD5_64)
        throw new IllegalArgumentException();
    iOps = ops;
  }


  // ---------------------------------------------------------------------
  // ---                    Signature Handling Operations
  // ---------------------------------------------------------------------

  public void setKey(byte key[]){
    // check key size.
    if(null == key || key.length < 16){
        // Null keys and keys shorter than 16 bytes are rejected.
        throw new IllegalArgumentException();
    }

    // keys longer than 64 bytes are reset to 16 byte keys
    byte newK[] = key;
    // A key of exactly 64 bytes is used as is; only longer keys are replaced by their Md5 digest.
    if(key.length > 64){
      Md5.State state = new Md5.State();
      state.run(key,0,key.length);
      state.finish();
      newK = state.bytes();
    }

    byte pad[] = new byte[64];

    // xor the key bytes ( pad rest with IPADVAL)
    int i=0;
    // Example: a 20-byte key fills pad[0..19] with key XOR 0x36 and pad[20..63] with 0x36 alone,
    // which equals zero padding XOR 0x36.
    for(;i<newK.length;i++)
      pad[i] = (byte)((int)IPADVAL ^ (int)newK[i]);
    for(;i<64;i++)
      pad[i] = IPADVAL;

    // get ShiftKey for iKey and it's result starting block.
    Md5.toWord(pad,0,64,okey,0);
    // okey is only scratch here; the inner pad block is hashed from the initial state into iblock,
    // the state each signature starts from.
    Md5.step(Md5.INITBLOCK,okey,iblock);

    // now xor the inner pad with IPADVAL ^ OPADVAL to get the outer pad.
    for(i=0;i<64;i++)
      pad[i] = (byte)((int)pad[i] ^ 0x6A);

    // get Shift key and it's result starting block.
    Md5.toWord(pad,0,64,okey,0);
    // The outer pad is hashed into oblock, the start state for the final outer step.
    Md5.step(Md5.INITBLOCK,okey,oblock);

    // set remainder of okey to a pre-pad sequence for the last block in an
    // HMAC sequence.
    okey[4] = 128;
    // The outer message is the 64-byte pad block plus the 16-byte inner digest, 80 bytes or 640
    // bits. So okey[4] holds the 128 end marker after the four digest words, okey[14] holds the
    // bit length, and each signature writes its digest into okey[0..3].
    for(i=5;i<14;i++)
      okey[i] = 0;
    okey[14] = 640;
    okey[15] = 0;
  }

  /**
   * Generate HMAC signature. Input string is typically an
   * ASCII formatted parameter buffer. String will be md-5 signed and
   * md-5 signature as 16 byte array of bytes will be returned.
   * @param text text to sign
   * @exception IllegalArgumentException if text is null
   * @return signature byte array
   */
  public byte [] getHMAC(String text){

    if(null == text){
        throw new IllegalArgumentException();
    }

    Seal16bit(text, 0, text.length());

    // Mode 2 keeps the first two result words, 8 bytes.
    if( iOps == 2 ){
        return(Md5.toByte(mblock,0,2));
    }else if( iOps == 1 ){
        // Mode 1 appends the two low bytes of the third word to those 8 bytes, giving 10.
        byte result[] = new byte[10];
        Md5.toByte(mblock,0,2,result,0);
        result[8] = (byte) mblock[2];
        result[9] = (byte)(mblock[2] >>> 8);
        return(result);
    }else{
        return(Md5.toByte(mblock,0,mblock.length));
    }
  }

  private byte [] getHMACUrl(String text){

    if(null == text){
        throw new IllegalArgumentException();
    }

    Seal8bit(text, 0, text.length());

    if( iOps == 2 ){
        return(Md5.toByte(mblock,0,2));
    }else if( iOps == 1 ){
        byte result[] = new byte[10];
        Md5.toByte(mblock,0,2,result,0);
        result[8] = (byte) mblock[2];
        result[9] = (byte)(mblock[2] >>> 8);
        return(result);
    }else{
        return(Md5.toByte(mblock,0,mblock.length));
    }
  }


  /**
   * Generate HMAC signature. Input string is typically an
   * ASCII formatted parameter buffer.
   * @param text text to sign
   * @param enc base-64 encoding type of output
   * @exception IllegalArgumentException if text is null
   * @return Base64 encoded signature
   */
  public String getHMAC(String text, int enc){
    // enc 2 selects the 8-bit signing path; every other value signs 16-bit characters.
    int outlen;
    // encoding type 2 signs the text as 8-bit characters
    outlen = Utils.encode(enc, (enc==2)?getHMACUrl(text):getHMAC(text), outchars);
    return(new String(outchars, 0, outlen));
  }

  public String get16bitHMAC(String text, int enc){
    int outlen;
    outlen = Utils.encode(enc, getHMAC(text), outchars);
    return(new String(outchars, 0, outlen));
  }

  public String get8bitHMAC(String text, int enc){
    int outlen;
    outlen = Utils.encode(enc, getHMACUrl(text), outchars);
    return(new String(outchars, 0, outlen));
  }

  /**
   * Clears the key-derived words and states; setKey must be called again before further signing.
   */
  public void destroy() {
    for(int i = 0; i<16; i++){
        ikey[i] = 0;
        okey[i] = 0;
    }
    for(int j = 0; j<4; j++){
        iblock[j] = 0;
        oblock[j] = 0;
        mblock[j] = 0;
    }
  }


  /**
   * signature of text using key.
   * @param mode signature size
   * @param text text to sign
   * @param key signature key
   */
  public static byte[] getHMAC(int mode, String text, byte[] key) {
    // These one-shot helpers build a throwaway instance, sign, and clear it.
    HMAC result = new HMAC(mode);

    result.setKey(key);
    byte[] out = result.getHMAC(text);
    result.destroy();
    return(out);
  }

  /**
   * signature of text using key, encoding the output.
   * @param mode signature size
   * @param text text to sign
   * @param key signature key
   * @param enc encoding type of output
   */
  public static String getHMAC(int mode, String text, byte[] key, int enc) {
    HMAC result = new HMAC(mode);

    result.setKey(key);
    String out = result.getHMAC(text, enc);
    result.destroy();
    return(out);
  }


  // ---------------------------------------------------------------------
  // ---                            Internals
  // ---------------------------------------------------------------------

  private void Seal8bit(String s, int idx, int len){
      // set initial blocks
      mblock[0] = iblock[0];
      // Every signature restarts from the inner state left by setKey.
      mblock[1] = iblock[1];
      mblock[2] = iblock[2];
      mblock[3] = iblock[3];

      int fillIdx_16 = 0;
      int idx_s = idx;
      int idxBuff = 0;
      int idx2 = idx_s + len;
      final int MAXBUFF = 64; // 64 bytes == 16*32 bit
      int j;

      // Full 64-character chunks are hashed one block at a time, using only each character's low
      // byte, four per word with the first in the lowest byte.
      while( (idx_s + (MAXBUFF)) <= idx2 ){
        s.getChars(idx_s, idx_s + (MAXBUFF), extract, 0);
        idx_s += (MAXBUFF);
        idxBuff = 0;
        while( fillIdx_16 < 16 ){
          ikey[fillIdx_16++] = ((((int)extract[idxBuff+0])&0xff)<<0)
                             | ((((int)extract[idxBuff+1])&0xff)<<8)
                             | ((((int)extract[idxBuff+2])&0xff)<<16)
                             | ((((int)extract[idxBuff+3])&0xff)<<24);
          idxBuff += 4;
        }
        fillIdx_16 = 0;
        Md5.step(mblock,ikey,mblock);
      }

      // handle remainder buffer.
      j = idx2 - idx_s;

      int v = 0;
      int v2 = 0;
      if( j > 0 ){
          s.getChars(idx_s,idx2,extract,0);
          idx_s = idx2;
          // Remaining whole groups of four characters fill words as above; the last j&3 characters
          // go into v, lowest first.
          for(int i=0; i+4<=j; i+=4){
            ikey[fillIdx_16++] = ((((int)extract[i+0])&0xff)<<0)
                               | ((((int)extract[i+1])&0xff)<<8)
                               | ((((int)extract[i+2])&0xff)<<16)
                               | ((((int)extract[i+3])&0xff)<<24);
          }

          for(int i=(j&3); i>0; i--){
            v |= (((int)extract[j-i])&0xff)<<v2;
            v2+=8;
          }
      }

      // The end marker is placed right after the last character: with 2 leftover characters v2 is
      // 16, so the marker lands in bits 16 to 23.
      v |= (128<<v2);
      ikey[fillIdx_16++] = v;

      // zero pad to 14 words
      if( fillIdx_16 >= 15 ){
        // Words 14 and 15 must stay free for the length, so when the marker word leaves 15 or 16
        // words used, this block is hashed and a zero-filled one follows. Example: 59 leftover
        // characters give 14 full words plus the marker word, so fillIdx_16 reaches 15.
        if( fillIdx_16 < 16 )
            ikey[15]=0;
        Md5.step(mblock,ikey,mblock);
        fillIdx_16 = 0;
      }
      for(int i=fillIdx_16; i<14; i++)
        ikey[i]=0;

      // The length counts the 64-byte pad block plus len characters, in bits, split over two
      // words: for len 10, j is 74 and ikey[14] is 592.
      j = len + 64;
      ikey[14] = (j<<3);
      ikey[15] = j>>>29;

      // The inner digest lands in okey[0..3], next to the tail setKey prepared, and the outer step
      // writes the final result into mblock.
      Md5.step(mblock,ikey,okey);
      Md5.step(oblock,okey,mblock);
  }

  private void Seal16bit(String s, int idx, int len){
    // set initial blocks
    mblock[0] = iblock[0];
    mblock[1] = iblock[1];
    mblock[2] = iblock[2];
    mblock[3] = iblock[3];

    int fillIdx_16 = 0;
    int idx_s = idx;
    int idxBuff = 0;
    int idx2 = idx_s + len;
    // 32 characters fill one 16-word block, two 16-bit characters per word with the first in the
    // low half.
    final int MAXBUFF = 32; // 32 bytes == 16*16 bit
    int j;

    while( (idx_s + (MAXBUFF)) <= idx2 ){
      s.getChars(idx_s, idx_s + (MAXBUFF), extract, 0);
      idx_s += (MAXBUFF);
      idxBuff = 0;
      while( fillIdx_16 < 16 ){
        ikey[fillIdx_16++] = (extract[idxBuff+0] << 0)
                           | (extract[idxBuff+1] << 16);
        idxBuff += 2;
      }
      fillIdx_16 = 0;
      Md5.step(mblock,ikey,mblock);
    }

    j = idx2 - idx_s;
    int v = 0;
    int v2 = 0;
    if( j > 0 ){
      s.getChars(idx_s,idx2,extract,0);
      idx_s = idx2;
      for(int i=0; i+2<=j; i+=2)
        ikey[fillIdx_16++] = ((int)extract[i+0] << 0)
                           | ((int)extract[i+1] << 16);

      // An odd leftover character goes in the low half of the marker word, with the marker at bit
      // 16.
      if( j>0 && (j&1) > 0 ){
        v = extract[j-1];
        v2 = 16;
      }
    }

    v |= 128<<v2;
    ikey[fillIdx_16++] = v;
    // zero pad to 14 words
    if( fillIdx_16 >= 15 ){
      if( fillIdx_16 < 16 )
        ikey[15]=0;
      Md5.step( mblock,ikey,mblock );
      fillIdx_16 = 0;
    }
    for(int i=fillIdx_16; i<14; i++)
      ikey[i]=0;

    // The length words use the same len + 64 formula as Seal8bit.
    j = len + 64;
    ikey[14] = (j<<3);
    ikey[15] = j>>>29;

    Md5.step(mblock,ikey,okey);
    Md5.step(oblock,okey,mblock);
  }

}
