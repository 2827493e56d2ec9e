/*
 * Fixed set of seven profile option levels, each pairing a level name from Const with a numeric
 * level ID from 10001 (site) to 10007 (server/responsibility). The constructor is private, so the
 * public constants are the only instances and may be compared by identity.
 */
package oracle.apps.fnd.profiles;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Enumeration of profile option levels
 *
 */
public class ProfileOptionLevel {

  public static final String RCS_ID="$Header: ProfileOptionLevel.java 120.1 2005/10/06 13:46:13 mlee noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles");

  /**
   * IDs 10003 (RESP) and 10007 (SERVRESP) are the levels for which ProfileOptionValue chooses its
   * own query and binds.
   */
  public static final ProfileOptionLevel USER
    = new ProfileOptionLevel(Const.USER_LEVEL_NAME, 10004);

  public static final ProfileOptionLevel RESP
    = new ProfileOptionLevel(Const.RESP_LEVEL_NAME, 10003);

  public static final ProfileOptionLevel APPL
    = new ProfileOptionLevel(Const.APPL_LEVEL_NAME, 10002);

  public static final ProfileOptionLevel SITE
    = new ProfileOptionLevel(Const.SITE_LEVEL_NAME, 10001);

  public static final ProfileOptionLevel SERVER
    = new ProfileOptionLevel(Const.SERVER_LEVEL_NAME, 10005);

  public static final ProfileOptionLevel ORG
    = new ProfileOptionLevel(Const.ORG_LEVEL_NAME, 10006);

  public static final ProfileOptionLevel SERVRESP
    = new ProfileOptionLevel(Const.SERVERRESP_LEVEL_NAME, 10007);

  private final String levelName;
  private final int levelID;
  private final String levelIDStr;
  private final String polStr;

  /**
   * Private constructor -- this class is an enumeration.
   */
  private ProfileOptionLevel(String levelName, int levelID) {
    this.levelName = levelName;
    this.levelID = levelID;
    // The string forms are built once here, so the getters and toString allocate nothing; SITE,
    // for example, prints as its level name followed by ":10001".
    this.levelIDStr = String.valueOf(levelID);
    this.polStr = levelName + ":" + levelIDStr;
  }

  String getLevelName() { return levelName; }

  int getLevelID() { return levelID; }

  String getLevelIDStr() { return levelIDStr; }

  public String toString() { return polStr; }

}
