package oracle.apps.fnd.framework.webui.perf;

import oracle.apps.fnd.common.VersionInfo;

public class OAAppModMemProfThread extends Thread
{
  public static final String RCS_ID = "$Header: OAAppModMemProfThread.java 120.1 2005/06/03 10:47:43 atgops1 ship $";

  /**
   * Records the version of this class. The info can
   * then be used for auditing purposes.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.perf");

  private int Interval = 1000;
  private int NofSnapshot = 20;
  public OAAppModMemProfThread(String name, int interval, int nofSnapshot)
  {
    super(name);
    Interval = interval;
    NofSnapshot = nofSnapshot;
  }

  /**
   * getInstance runs first so that memData exists before TakeMemSnap uses it.
   */
  public void run()
  {
    // a singleton instantiation. Calling getInstance makes it primed.
    OAAppModMemProf.getInstance();
    // An interrupt ends the run quietly, and the snapshots taken so far stay in the list.
    try
    {
      // TakeMemSnap is a static method in OAAppModMemProf
      OAAppModMemProf.TakeMemSnap(Interval,
                              NofSnapshot);
    }
    catch  (InterruptedException ie)
    { }
  } // end of run()
}
