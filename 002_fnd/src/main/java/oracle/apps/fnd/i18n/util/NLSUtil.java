/*
 * Static string-search helpers that delegate to StringUtil.indexOfIgnoreCase; the two-argument
 * form calls the three-argument form with a start index of 0.
 */
package oracle.apps.fnd.i18n.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.StringUtil;

/**
 * Utility for String tuning
 */
public class NLSUtil
{
  static public final String  RCS_ID          = "$Header: NLSUtil.java 120.0.12020000.1 2020/10/01 23:17:24 builduser noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");  

  static public int indexOfIgnoreCase(String source, String target, int fromIndex)
  {
    return StringUtil.indexOfIgnoreCase(source, target, fromIndex);
  }

  static public int indexOfIgnoreCase(String source, String target)
  {
    // Searching from index 0 covers the whole of source; null inputs and the not-found result are
    // left to StringUtil.
    return indexOfIgnoreCase(source, target, 0);
  }
} // class NLSUtil
