package oracle.apps.fnd.framework.webui.perf;

import com.sun.java.util.collections.ArrayList;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

public class OAAppModMemProf
{
  public static final String RCS_ID = "$Header: OAAppModMemProf.java 120.1 2005/06/03 10:47:37 atgops1 ship $";

  /**
   * Records the version of this class. The info can
   * then be used for auditing purposes.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.perf");

  // Ensure that this remains a Singleton
  private static  OAAppModMemProf _instance;

  /**
   * Created only by the private constructor, so getInstance must run before TakeMemSnap or
   * readMemSnap.
   */
  private static ArrayList memData;
  /**
   * Only the initial capacity; the list grows if more snapshots are asked for.
   */
  private static int MAX_NOF_SNAPSHOT = 500;
  private  static boolean Profiling = false;
  private  static Date pvStartTime;
  private  static long pvInterval;

  private OAAppModMemProf()
  {
    memData = new ArrayList(MAX_NOF_SNAPSHOT);
  }

  public static Date getStartTime( )
  {
    return pvStartTime;
  }

  public static long getInterval()
  {
    return pvInterval;
  }


  /**
   * itrObj must be an OAAppModMemDataHolder, such as an element of readMemSnap's list, or the cast
   * fails.
   */
  public static long getfreeMem(Object itrObj)
  {
     return ((OAAppModMemDataHolder)itrObj).freeMem;
  }

  public static long gettotalMem(Object itrObj)
  {
     return ((OAAppModMemDataHolder)itrObj).totalMem;
  }

  public static long getcurrentTime(Object itrObj)
  {
     return ((OAAppModMemDataHolder)itrObj).currentTime;
  }

  public static String dataSource(Object itrObj)
  {
     return ((OAAppModMemDataHolder)itrObj).dataSource;
  }

  /**
   * Blocks the caller for about interval times NofSnapShot ms, for example 1000 ms times 20 gives
   * 20 seconds; returns at once if a run is already in progress.
   */
  public static void TakeMemSnap(
                    int interval
                    , int NofSnapShot
                   ) throws InterruptedException
  {
   if (Profiling)
   {
     // We would do Nothing if a profiling thread is already started
   }
   else
   {
    Profiling = true;
    pvStartTime = new Date();
    // Drops the previous run's snapshots, so readers see only this run.
    memData.clear();

    pvInterval = interval;

    try
    {
    for (int i=0; i < NofSnapShot; i++)
    {
      // Sleeps before each sample, so the first sample comes one interval after pvStartTime.
      Thread.sleep(interval);
      OAAppModMemDataHolder memSnap = new OAAppModMemDataHolder();
      memSnap.freeMem = (Runtime.getRuntime()).freeMemory();
      memSnap.totalMem = (Runtime.getRuntime()).totalMemory();
      memSnap.currentTime = System.currentTimeMillis();
      memSnap.dataSource = "OAAppmodMemProf";
      memData.add(memSnap);
    }
    }
    finally
    {
      Profiling = false;
    }
   }
  } // end of Method TakeMemSnap()

  /**
   * The list is new, but it holds the same holder objects as memData.
   */
  public static synchronized ArrayList readMemSnap()
  {
     // Return a copy of the profiler data; the collected
     // data itself is kept as it is.
     ArrayList readBuf = new ArrayList(memData.size());
     for (int i = 0; i < memData.size(); i++)
     {
       readBuf.add(i,memData.get(i));
     }

     return readBuf;
  } // end of Method readMemSnap()


  /**
   * This method returns an instance of the OAAppModMemProf
   * To use this you must Take a memory Snapshot explicitly
   *
   * Returns null while profiling is in progress.
   */
  public static OAAppModMemProf getInstance()
  {
   // Returns null during a run even when the instance already exists.
   if (Profiling)
   {
     // profiling is already started
     return null;
   }

   if(_instance == null)
   {
     // Synchronize on this class if there are multiple threads
     // calling getInstance
     synchronized (OAAppModMemProf.class)
     {
       if(_instance == null)
       {
         _instance = new OAAppModMemProf();
       }

       return _instance;
     }
   }
   else
   {
     return _instance;
   }
  } // end of getInstance()
}
