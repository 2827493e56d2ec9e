/*
 * Static helpers: split cuts a string into fixed-length pieces, and strip deletes every occurrence
 * of a set of characters.
 */
package oracle.apps.fnd.soa.monitor;

import java.util.StringTokenizer;

public class StringUtil
{
  public static final String RCS_ID = 
    "$Header: StringUtil.java 120.0 2008/02/05 10:43:04 devuser2 noship $";

  public StringUtil()
  {
  }

  /**
   * This method splits a java string into smaller strings of size segmentLen;
   * the last segment holds the remainder.
   */
  public static String[] split(String original, int segmentLen)
  {
    // Null, empty or all-whitespace input gives an empty array, not a one-piece array.
    if(original == null || original.trim().equals(""))
    {
      return new String[0];
    }

    int strLen = original.length();
    // segmentLen must be above zero or the division throws. For example, length 10 and segmentLen
    // 4 give size 2 and rem 2, so there are three pieces.
    int size = strLen / segmentLen;
    int rem  = strLen % segmentLen;
    int arrSize = (rem == 0)? size : (size + 1);

    String[] segmentedArray = new String[arrSize];
    int itemNum =0;
    int beginIndex = 0;
    int endIndex = 0;
    for(int i = 0; i< arrSize-1; i++)
    {
      endIndex = segmentLen*(i+1);
      segmentedArray[itemNum] = original.substring(beginIndex,endIndex);
      beginIndex = endIndex;
      itemNum++;
    }
    // The last piece takes what is left, "ij" for "abcdefghij", and a full piece when rem is zero.
    segmentedArray[arrSize-1] = original.substring(beginIndex,strLen);

    return segmentedArray;
  }

  public static String strip(String strToBeStripped, String str)
  {
    if(strToBeStripped == null || strToBeStripped.trim().equals(""))
    {
      return "";
    }

    StringBuffer sb = new StringBuffer(strToBeStripped.length());

    // Each character of str is a delimiter on its own, so strip("a-b_c", "-_") returns "abc".
    StringTokenizer st = new StringTokenizer(strToBeStripped,str);
    while(st.hasMoreTokens())
    {
      sb.append(st.nextToken());
    }
    return sb.toString();
  }
}
