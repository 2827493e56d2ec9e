/*
 * Holds the local system's GUID, name and status as plain strings. Reads are public, but the
 * setters are package-private and chainable, so only code in this package can fill an instance in.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Business Event System Entity
 */
public class SystemEO
{
  public static final String RCS_ID="$Header: SystemEO.java 120.2 2006/04/20 18:09:50 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  private static final String SYSTEM_INFO = "{ CALL WF_EVENT.GetLocalSystemInfo ( "+
                                            " system_guid => :1, "+
                                            " system_name => :2, "+
                                            " system_status => :3 "+
                                            " )}";
  private String mName;
  private String mStatus;
  private String mGUID;

  public String getSystemName() { return mName; }
  public String getSystemStatus() { return mStatus; }
  public String getSystemGUID() { return mGUID; }

  public final String toString()
  {
    // Declared final, so the output format cannot be overridden. Unset fields print as "null".
    return "SystemEO "+
             "{"+
               "systemGUID=" + mGUID +","+
               "systemName=" + mName +","+
               "systemStatus=" + mStatus +
             "}";
  }

  /**
   * Each setter returns this, so all three values can be assigned in one chained expression after
   * construction. Nothing checks for null.
   */
  SystemEO setSystemGUID(String pGUID) { mGUID=pGUID; return this; }
  SystemEO setSystemName(String pName) { mName=pName; return this; }
  SystemEO setSystemStatus(String pStatus) { mStatus=pStatus; return this; }
}
