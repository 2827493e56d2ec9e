/*
 * Declares a one-method logging callback that receives a message with an integer level; its two
 * constants record the header string with VersionInfo.
 */
package oracle.apps.fnd.gfm;

import oracle.apps.fnd.common.VersionInfo;

public interface GFMLog {
  public static final String RCS_ID="$Header: GFMLog.java 120.2 2006/10/13 13:09:20 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
  public abstract void log(String message, int level);
}
