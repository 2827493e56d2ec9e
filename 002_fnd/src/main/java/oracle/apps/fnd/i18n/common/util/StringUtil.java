/*
 * Case-insensitive substring search.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

public class StringUtil
{

  public static final String RCS_ID="$Header: StringUtil.java 120.0.12020000.2 2020/12/10 00:10:24 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util");
  
  /**
   * Compares each sub-length window from fromIndex with equalsIgnoreCase and returns the first
   * match's absolute index, else -1; s=abcABC, sub=abc, fromIndex 1 checks offsets 1 to 3 and
   * returns 3. An empty sub returns fromIndex when fromIndex is at most s.length().
   */
  public static int indexOfIgnoreCase(String s, String sub, int fromIndex)
  {
    for (int i = 0; i <= s.length() - sub.length() - fromIndex; ++i) {
      String str = s.substring(fromIndex+i, fromIndex+i + sub.length());
      if (str.equalsIgnoreCase(sub)) {
        return i+fromIndex;
      }
    }
    return -1;
  }

  public static int indexOfIgnoreCase(String s, String sub)
  {
    return indexOfIgnoreCase(s, sub, 0);
  }

}
