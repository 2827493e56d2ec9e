package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class features a buffer that can be appended to iteratively by
 * append()-ing to the end of the buffer and read from by moving an index
 * through the buffer.
 *
 * Index operations return the new index, or -1 on error.
 */

public class InputBuffer {
  public static final String RCS_ID="$Header: InputBuffer.java 120.0 2005/05/07 11:12:48 appldev ship $";
  public static final boolean RCS_ID_RECORDED= VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util");

  /**
   * The string that holds a buffer of bytes
   */
  protected String mString;

  /**
   * A pointer to a position in the buffer
   */
  protected int mIndex;

  /**
   * A basic constructor.
   */
  public InputBuffer() {
    // The buffer starts empty rather than null, so append() and the index checks work on a new
    // buffer.
    mString = new String("");
    mIndex = 0;
  }

  /**
   * Initializes the mString member.
   */
  public InputBuffer(String str) {
    mString = str;
    mIndex = 0;
  }

  /**
   * Appends a string to the internally stored string.
   */
  public void append(String str) {

    // Appending never moves the index, so text not yet read stays readable after more data
    // arrives.
    mString += str;
  }

  /**
   * Returns the pointer's current position in the buffer.
   */
  public int getIndex() {

    return mIndex;
  }

  /**
   * Sets the current pointer in the buffer to a new position
   * @return New position index to which the index was set, -1 on error.
   */
  public int setIndex(int newIndex) {

    //is the new index greater than the current limit?
    if(newIndex > mString.length())
      return -1;

    //set the index and return the value
    return mIndex = newIndex;
  }

  /**
   * Returns the length of the internal buffer
   */
  public int length() {

    if(null != mString)
      return mString.length();

    return 0;
  }

  /**
   * This function advances the index of the pointer to the current position in the
   *  buffer.
   * It is used to move past sections of the buffer without parsing those sections.
   * TODO: Perhaps this should not be public ...
   */
  public int advanceIndex(int val) {

    // The end position may equal the length, which leaves nothing more to read. For example,
    // length 10, index 7 and val 3 gives 10, while val 4 returns -1 and leaves the index
    // unchanged.
    if(val + mIndex > mString.length())
      return -1;

    mIndex += val;
    return mIndex;
  }

  /**
   * This function will tell you if you have more items in the current buffer to be processed.
   */
  public boolean moreItems() {

    // This is true while at least one unread character remains. An index equal to length() means
    // the buffer is used up.
    if(mIndex < length())
      return true;

    //no more items or error
    return false;
  }

  /**
   * toString() method for String conversion.
   */
  public String toString() {

    return mString;
  }

  /**
   * Looks to the next occurence of the string str and returns its location relative
   * to the current buffer offset.
   *
   * @warning no error handling.
   */
  public int indexOf(String str) {

    //pull the index of str in mString from the current index.
    int idx = mString.indexOf(str, mIndex) - mIndex;

    //error condition
    if(idx < 0)
      return -1;

    //success
    return idx;
  }

  /**
   * Reads indexCnt characters starting at the current index to a new string and returns it,
   * advancing the index past them.
   */
  public String readTo(int indexCnt) {

    // For example, index 2 and indexCnt 3 returns the characters at positions 2 to 4 and leaves
    // the index at 5.
    String str;

    //pull the data from current index to the given index
    str = mString.substring(mIndex, mIndex + indexCnt);
    // The index is advanced only after substring succeeds, so a read past the end throws and
    // leaves the index where it was.
    advanceIndex(indexCnt);

    //return the string
    return str;
  }

  /**
   * Resets the pointer and buffer.
   *
   */
  public void reset() {

    // The buffer and the index are cleared together, so the index never points past the new empty
    // buffer.
    mString = new String("");
    mIndex = 0;
  }
}
