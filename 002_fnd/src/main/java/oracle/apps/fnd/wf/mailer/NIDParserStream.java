/*
 * An OutputStream that produces no output. It scans each written chunk, together with the two
 * chunks before it, for an identifier shaped like MODULE[id/key@node] with an optional [version]
 * suffix, where MODULE is NID, ALR, or #X_ followed by one to three capitals. Each write first
 * matches the case-preserved window against the shared ActionPatternList to choose an action. It
 * then uppercases the window, strips whitespace and tries the three expression pairs in turn. A
 * coarse expression isolates a bracketed candidate and a second expression splits it into fields.
 * Once a candidate parses, the found flag makes later writes return at once until initialize
 * resets the state.
 */
package oracle.apps.fnd.wf.mailer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;

import org.apache.regexp.RE;
import org.apache.regexp.RECompiler;
import org.apache.regexp.REProgram;
import org.apache.regexp.RESyntaxException;

public final class NIDParserStream extends OutputStream {
  public static final String  RCS_ID        =
      "$Header: NIDParserStream.java 120.5.12020000.2 2019/10/01 20:35:40 jdoe ship $";

  public static final boolean RCS_ID_RECORD =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");
  private static final String CLASS_PREFIX = NIDParserStream.class.getName() + ".";

  //cached state
  private boolean[] mIsLogEnabled = null;

  /**
   * Each PATTERN_0_n is a literal prefix located with indexOf; the matching PATTERN_1_n is the
   * coarse expression run on the text that starts at that prefix.
   */
  private static final String PATTERN_0_1 = "NID[";
  private static final String PATTERN_1_1 = "NID\\[(.+|\\s*)\\]";

  private static final String PATTERN_0_2 = "ALR[";
  private static final String PATTERN_1_2 = "ALR\\[(.+|\\s*)\\]";
  
  private static final String PATTERN_0_3 = "#X_";
  private static final String PATTERN_1_3 = "(\\#X_[A-Z]{1,3})\\[(.+|\\s*)\\]";
  
  /**
   * Second level of pattern matching.
   */
  private static final String PATTERN_2_1="(NID)\\[([0-9^/]+?)/([0-9^@]+?)@([a-zA-Z0-9_]{1,8})(\\](\\s*\\[([2-4]??))\\s*)?\\]";

  /**
   * Groups are 1 module, 2 id, 3 access key, 4 node name of one to eight word characters, and 7 an
   * optional single version digit from 2 to 4 in a second bracket. For example,
   * ALR[12.5/678@NODE1][3] gives module ALR, id 12.5, key 678, node NODE1 and version 3. The ALR
   * and #X_ forms also allow dots in the id, unlike the NID form.
   */
  private static final String PATTERN_2_2="(ALR)\\[([0-9.^/]+?)/([0-9^@]+?)@([a-zA-Z0-9_]{1,8})(\\](\\s*\\[([2-4]??))\\s*)?\\]";
  private static final String PATTERN_2_3="(\\#X_[A-Z]{1,3})\\[([0-9.^/]+?)/([0-9^@]+?)@([a-zA-Z0-9_]{1,8})(\\](\\s*\\[([2-4]??))\\s*)?\\]";
  
  /**
   * Keeping the new chunk plus the two before it means an identifier split across write boundaries
   * is still seen whole. Each chunk starts at 1024 bytes and grows on demand.
   */
  private static final int    ROLLING_BUFFER_SIZE = 1024;
  private static final int    ROLLING_BUFFERS     = 3;

  /**
   * False from initialize until the first write; it decides whether growing the buffers must keep
   * their contents.
   */
  private boolean             mInUse;
  private String                 mServerNodeName;
  private RE                  mRegExp1_1;
  private RE                  mRegExp1_2;
  private RE                  mRegExp1_3;
  private RE                  mRegExp2_1;
  private RE                  mRegExp2_2; 
  private RE                  mRegExp2_3; 
  /**
   * Accumulates the full text of each successful second-level match and is what toString returns.
   */
  private StringBuffer          mBuffer;
  private byte[][]              mBuffers;
  private int[]                 mOff;
  /**
   * Valid byte count of each chunk, with index 0 the newest; zeroed entries contribute nothing to
   * the window.
   */
  private int[]                 mLen;
  /**
   * Number of older chunks shifted on the next write; it rises by one per write and then stays at
   * 2.
   */
  private int                   mBufferIndex;
  private int                   mMaxBuffSize;
  private int                  mNid;
  private String                mAccessKey;
  private String                mNodeName;
  private int                  mVersion;
  private String               mModuleName;
  private String               mIdString;
  private ActionPatternList    mActionPatternList;
  private String               mPatternAction;
  private Logger              mLogger;
  /**
   * Set once a candidate parses fully, and makes write a no-op until initialize.
   */
  private boolean              mNidFound;


  /**
   * Compiles all six expressions once. errString records the step reached, so a syntax failure
   * surfaces as an IOException naming that step.
   */
  public NIDParserStream(String pServerNodeName, Logger pLogger)
      throws IOException {
    String errString = null;

    try {
      errString = "Creating compiler";

      RECompiler re_compiler = new RECompiler();
      errString = "Compiling program";

      REProgram pattern1_1R =re_compiler.compile(PATTERN_1_1);
      REProgram pattern1_2R =re_compiler.compile(PATTERN_1_2);
      REProgram pattern1_3R =re_compiler.compile(PATTERN_1_3);
      REProgram pattern2_1R =re_compiler.compile(PATTERN_2_1);
      REProgram pattern2_2R =re_compiler.compile(PATTERN_2_2);
      REProgram pattern2_3R =re_compiler.compile(PATTERN_2_3);
      
      errString = "Creating expressions";
      mRegExp1_1 = new RE(pattern1_1R);
      mRegExp1_2 = new RE(pattern1_2R);
      mRegExp1_3 = new RE(pattern1_3R);
      mRegExp2_1 = new RE(pattern2_1R);
      mRegExp2_2 = new RE(pattern2_2R); 
      mRegExp2_3 = new RE(pattern2_3R); 
    }
    catch (RESyntaxException re) {
      throw new IOException("Unable to initialize RE caused by " +
                            "when performing {" + errString + "} -> " + re);
    }
    mServerNodeName     = pServerNodeName;
    mLogger             = pLogger;
    mActionPatternList  = ActionPatternList.getInstance();
    initialize();
  }


  protected final void finalize()
      throws Throwable {
    release();
  }


  /**
   * Clears the match results and pattern action, and reallocates the rolling buffers at the
   * default size, which undoes any earlier growth.
   */
  void initialize() {
    final String ATTR = CLASS_PREFIX + "initialize";
    mIsLogEnabled = getLogger().getLogEnabledState();

    if (mIsLogEnabled[2]) {
      getLogger().write(ATTR, "BEGIN {$Header: NIDParserStream.java 120.5.12020000.2 2019/10/01 20:35:40 jdoe ship $}", Logger.PROCEDURE);
    }

    mBuffer = new StringBuffer();
    mNidFound = false;
    mPatternAction = null;
    mNid = 0;
    mAccessKey = null;
    mNodeName = null;
    mVersion = 0;
    mModuleName = null;
    mMaxBuffSize = ROLLING_BUFFER_SIZE;
    mBuffers = new byte[ROLLING_BUFFERS][ROLLING_BUFFER_SIZE];
    mOff = new int[ROLLING_BUFFERS];
    mLen = new int[ROLLING_BUFFERS];

    for (int i = 0; i < ROLLING_BUFFERS; i++) {
      Arrays.fill(mBuffers[i], 0, ROLLING_BUFFER_SIZE, (byte) 0);
    }

    mInUse = false;

    if (mIsLogEnabled[2]) {
      getLogger().write(ATTR, "END", Logger.PROCEDURE);
    }
  }


  /**
   * Drops the pattern list, which write dereferences while no action is set, so the stream cannot
   * choose an action afterwards.
   */
  void release() {
    mActionPatternList = null;
  }


  /**
   * Does nothing; the stream holds no external resources.
   */
  public void close() {
    final String ATTR = CLASS_PREFIX + "close()";
  }


  /**
   * Does nothing; written data is parsed immediately.
   */
  public void flush() {
    final String ATTR = CLASS_PREFIX + "flush()";
  }


  public void write(byte[] pBuf)
      throws IOException {
    final String ATTR = CLASS_PREFIX + "write(byte[])";
    write(pBuf, 0, pBuf.length);
  }


  public void write(byte[] pBuf, int pOffset, int pLen)
      throws IOException {
    final String ATTR = CLASS_PREFIX + "write(byte[], int, int)";

    if (mNidFound) {
      return;
    }

    if (mIsLogEnabled[1]) {
      getLogger().write(ATTR, "offset {" + pOffset + "} length {" + pLen +
                        "}\n", Logger.STATEMENT);
    }
    //grow the rolling buffers when the incoming chunk is larger
    if (!mInUse) {
      // mBuffers[0] must hold pLen bytes for the copy below. Before the first write the old
      // contents can be discarded; after it they are copied, so older chunks stay available. For
      // example, a 4000-byte chunk after 1024-byte ones yields three 4000-byte arrays, each
      // holding its first 1024 bytes.
      if (pLen > mMaxBuffSize) {
        if (mIsLogEnabled[1]) {
          getLogger().write(ATTR, "Resetting the buffer size to {" + pLen +
                            "} current max {" + mMaxBuffSize + "}",
                            Logger.STATEMENT);
        }

        mBuffers = new byte[ROLLING_BUFFERS][pLen];
        mMaxBuffSize = pLen;
      }
    }
    else {
      if (pLen > mMaxBuffSize) {
        if (mIsLogEnabled[1]) {
          getLogger().write(ATTR, "Resizing the buffer size to {" + pLen +
                            "} current max {" + mMaxBuffSize + "}",
                            Logger.STATEMENT);
        }

        byte[][] tmpArray = new byte[ROLLING_BUFFERS][pLen];

        for (int i = 0; i < ROLLING_BUFFERS; i++) {
          System.arraycopy(mBuffers[i], 0, tmpArray[i], 0, mBuffers[i].length);
        }

        mBuffers = tmpArray;
        mMaxBuffSize = pLen;
      }
    }

    //Create the stream artifical buffer
    int index;
    byte[] tmpBuf = null;
    StringBuffer tmpStrBuf = new StringBuffer();

    // Shifts chunk i-1 into slot i, from the oldest down, and appends each one, so the window text
    // reads oldest first. After writes A, B, C and D, the fourth call builds B+C+D and leaves B in
    // slot 2.
    if (mBufferIndex > 0) {
      for (index = mBufferIndex; index > 0; index--) {
        mLen[index] = mLen[index - 1];
        mOff[index] = mOff[index - 1];
        System.arraycopy(mBuffers[index - 1], 0, mBuffers[index], 0,
                         mLen[index - 1]);
        tmpBuf = mBuffers[index];
        tmpStrBuf.append(new String(tmpBuf, 0, mLen[index]));
      }
    }

    mLen[0] = pLen;
    mOff[0] = pOffset;
    System.arraycopy(pBuf, pOffset, mBuffers[0], 0, pLen);
    tmpBuf = mBuffers[0];
    tmpStrBuf.append(new String(tmpBuf, 0, pLen));
    // Capped at 2, so at most two older chunks are carried into each window.
    mBufferIndex = (mBufferIndex == ROLLING_BUFFERS - 1)
                   ? ROLLING_BUFFERS - 1
                   : mBufferIndex + 1;

    String tmpStr = tmpStrBuf.toString();

    // The action is chosen at most once per initialize, from the text with its case and whitespace
    // still intact, before the filtering below.
    if (mPatternAction == null) {
      setPatternAction(mActionPatternList.match(mServerNodeName, tmpStr));

      if (mPatternAction != null) {
        if (mIsLogEnabled[1]) {
          getLogger().write(ATTR, "Matched pattern {" +
                            mActionPatternList.getMatchedPattern() +
                            "} with action {" + mPatternAction + "}",
                            Logger.STATEMENT);
        }
      }
    }

    mInUse = true;

    // Uppercasing lets a lower-case "nid[" match. Removing whitespace joins an identifier that was
    // wrapped across lines back into one contiguous token.
    tmpStr = tmpStr.toUpperCase();

    //remove whitespace
    tmpStr = filterValue(tmpStr);

    // The pairs are tried in order. A failed attempt clears the fields, so only the successful
    // pair's results remain.
    if (parseForID(tmpStr, mRegExp1_1, mRegExp2_1)) {
      return;
    }

    if (parseForID(tmpStr, mRegExp1_2, mRegExp2_2)) {
      return;
    }
    if (parseForID(tmpStr, mRegExp1_3, mRegExp2_3)) {
      // The #X_ module group includes the prefix, which is stripped so that "#X_AB" reports "AB".
      if (mModuleName.startsWith("#X_"))
        mModuleName = mModuleName.substring(3);
      return;
    }
  }


  /**
   * Returns true and fills the fields when a candidate parses; every failure path clears them. The
   * prefix search takes the first "NID[", otherwise "ALR[", otherwise "#X_", whichever expressions
   * were passed in. It limits the candidate to 400 characters from that point, so text holding
   * both NID[ and ALR[ always starts at NID[.
   */
  private boolean parseForID(String pStr, RE pRegExp1, RE pRegExp2) {
    final String ATTR = CLASS_PREFIX +
                        "parseForID(String, RE, RE)";
  
    String previous = null;
    int index = 0;
    int len = 0;
    //Locate the start of a candidate ID before running the expressions
    if ((index = pStr.indexOf(PATTERN_0_1)) > -1) {
      len = pStr.length() - index;
      previous =
          pStr.substring(index, index + ((len > 400) ? 400 : len));
    }
    else if ((index = pStr.indexOf(PATTERN_0_2)) > -1) {
      len = pStr.length() - index;
      previous =
          pStr.substring(index, index + ((len > 400) ? 400 : len));
    } 
    else if ((index = pStr.indexOf(PATTERN_0_3)) > -1) {
      len = pStr.length() - index;
      previous =
          pStr.substring(index, index + ((len > 400) ? 400 : len));
    } 
    
    if (previous == null) {
      mNidFound = false;
      mNid = 0;
      mAccessKey = null;
      mNodeName = null;
      mVersion = 0;
      mIdString = null;
      mModuleName = null;

      return mNidFound;
    }

    // The coarse match is greedy, so group 0 runs from the prefix to the last "]" inside the
    // 400-character window.
    if (pRegExp1.match(previous)) {
      if (mIsLogEnabled[1]) {
        getLogger().write(ATTR, "Candidate ID {" + pRegExp1.getParen(0) + "}",
                          Logger.STATEMENT);
      }

      //reject candidates containing whitespace, such as NID[ [2]
      if (containsWhiteSpace(pRegExp1.getParen(0))) {
        if (mIsLogEnabled[5]) {
          getLogger().write(ATTR, "Candidate NID contains whitespace."
                            + " Rejecting.", Logger.ERROR);
        }

        mNidFound = false;
        mNid = 0;
        mAccessKey = null;
        mNodeName = null;
        mVersion = 0;
        mIdString = null;
        mModuleName = null;
        return mNidFound;
      }

      // The second expression searches that candidate for the structured form.
      if (pRegExp2.match(pRegExp1.getParen(0))) {
        mNidFound = true;

        mModuleName = pRegExp2.getParen(1);
        // The count includes group 0. The switch reads 8 as a version suffix being present and 5
        // as it being absent, and rejects any other count.
        int tokenCnt = pRegExp2.getParenCount();

        try {
          if (mIsLogEnabled[1]) {
            getLogger().write(ATTR, "Parsed NID {" + pRegExp1.getParen(0) +
                              "} Element Count {" + tokenCnt + "}",
                              Logger.STATEMENT);
          }

          switch (tokenCnt) {
            // Falls through into case 5 so the id, key and node are set as well.
            case 8:
              {
                mVersion = Integer.parseInt(pRegExp2.getParen(7));
              }
            case 5:
              {
                mIdString = pRegExp2.getParen(2);
                // Only the NID module turns the id into an integer; ALR and #X_ keep the text in
                // mIdString and leave mNid at 0.
                if ("NID".equalsIgnoreCase(mModuleName))
                  mNid = Integer.parseInt(mIdString);
                mAccessKey = pRegExp2.getParen(3);
                mNodeName = pRegExp2.getParen(4);

                break;
              }
            default:
              {
                mNidFound = false;
              }
          }

          if (mNidFound) {
            mBuffer.append(pRegExp2.getParen(0));
          }
        }
        catch (NumberFormatException e) {
          // Reached when the id exceeds the int range, for example NID[99999999999/1@N]; all
          // fields are cleared and false is returned.
          mNidFound = false;
          mNid = 0;
          mAccessKey = null;
          mNodeName = null;
          mVersion = 0;
          mIdString = null;
          mModuleName = null;
        }
      }
    }
    else {
      mNidFound = false;
      mNid = 0;
      mAccessKey = null;
      mNodeName = null;
      mVersion = 0;
      mIdString = null;
      mModuleName = null;
    }

    return mNidFound;
  }


  public void write(int pChar)
      throws IOException {
    final String ATTR = CLASS_PREFIX + "write(int)";



    // byteValue keeps only the low 8 bits. Each single byte then goes through the full window and
    // expression scan as its own chunk.
    Integer tmp = new Integer(pChar);
    byte[] tmpBuf = { tmp.byteValue() };
    write(tmpBuf);
  }


  public String toString() {
    return mBuffer.toString();
  }


  /**
   * Null counts as whitespace, so a missing candidate is rejected.
   */
  private boolean containsWhiteSpace(String pStr) {
    boolean containsWhiteSpace = false;

    if (pStr != null) {
      for (int i = 0; i < pStr.length(); i++) {
        if (Character.isWhitespace(pStr.charAt(i))) {
          containsWhiteSpace = true;
        }
      }
    }
    else {
      containsWhiteSpace = true;
    }

    return containsWhiteSpace;
  }


  int getNid() {
    return mNid;
  }


  String getAccessKey() {
    return mAccessKey;
  }


  String getNodeName() {
    return mNodeName;
  }


  int getVersion() {
    return mVersion;
  }


  String getModuleName() {
    return mModuleName;
  }


  String getIdString() {
    return mIdString;
  }


  /**
   * Method to remove the whitespace from the value
   */
  private static final String filterValue(String pValue) {
    int i;
    StringBuffer resultBuffer = new StringBuffer();
    char currentChar;
    i = 0;

    for (i = 0; i < pValue.length(); i++) {
      currentChar = pValue.charAt(i);

      if (!Character.isWhitespace(currentChar)) {
        resultBuffer.append(currentChar);
      }
    }

    return resultBuffer.toString();
  }


  /**
   * Keeps the first non-null action; later values and null are ignored until initialize.
   */
  final void setPatternAction(String pAction) {
    if ((mPatternAction == null) && (pAction != null)) {
      mPatternAction = pAction;
    }
  }


  final String getPatternAction() {
    return mPatternAction;
  }

  private final Logger getLogger() {
    return mLogger;
  }
}
