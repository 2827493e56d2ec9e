package oracle.apps.fnd.framework.webui.perf;

import oracle.apps.fnd.common.VersionInfo;

// This class is for MemPro. This class will hold the Memory info for
// graphs. Does not have any Accessor methods. It is a bulk data holder
// with no behaviour.

class OAAppModMemDataHolder
{
  public static final String RCS_ID = "$Header: OAAppModMemDataHolder.java 120.1 2005/06/03 10:47:31 atgops1 noship $";

  /**
   * Records the version of this class. The info can
   * then be used for auditing purposes.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.perf");



  /**
   * Bytes as reported by Runtime, with currentTime in milliseconds since the epoch.
   */
  public long  freeMem;
  public long  totalMem;
  public long  currentTime;
  /**
   * Empty until TakeMemSnap sets it to the profiler's tag.
   */
  public String dataSource = "";



} // class OAAppModMemDataHolder
