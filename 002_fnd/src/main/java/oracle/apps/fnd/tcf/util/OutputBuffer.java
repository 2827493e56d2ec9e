package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class features a buffer that can be appended to iteratively by
 * append()-ing to the end of the buffer.
 */

public class OutputBuffer {
  public static final String RCS_ID="$Header: OutputBuffer.java 120.1 2005/10/18 12:35:50 rou ship $";
  public static final boolean RCS_ID_RECORDED= VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util");

  /**
   * The string that holds a buffer of bytes
   */
  protected String mString;

  /**
   * A basic constructor.
   */
  public OutputBuffer() {
    // The buffer starts empty rather than null, so the first append has a string to extend.
    mString = new String("");
  }

  /**
   * Initializes the mString member.
   */
  public OutputBuffer(String str) {
    mString = str;
  }

  /**
   * Appends a string to the internally stored string.
   */
  public void append(String str) {
    // The StringBuffer is sized to the combined length so it never grows while copying. For
    // example, 4 existing and 3 appended characters reserve exactly 7.
    int length = mString.length()+str.length();
    StringBuffer tempString = new StringBuffer(length);
    tempString.append(mString).append(str);
    mString = tempString.toString();
  }

  /**
   * toString() method for String conversion.
   */
  public String toString() {

    return mString;
  }

} // OutputBuffer
