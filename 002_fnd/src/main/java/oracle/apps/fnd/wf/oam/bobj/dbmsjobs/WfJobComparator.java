package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * A comparator class which compares job number, interval or what.
 */
public class WfJobComparator implements Comparator
{
  public static final String RCS_ID =
                    "$Header: WfJobComparator.java 120.0 2005/05/07 11:25:09 appldev noship $";

  private int m_compAttrib;

  private static final String clNm = 
         "oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfJobComparator";
  private static final boolean DEBUG = false;

  //----------------------------------------------------------------------
  // Constructors
  //----------------------------------------------------------------------
  /*
   * Create a Comparator.
   * @param aAttrNo  The attribute number:
   *                 0 - Job Number
   *                 1 - Interval
   *                 2 - What
   */
  public WfJobComparator(int aAttrNo)
  {
    // Numbers follow COL_JOB, COL_INTERVAL and COL_WHAT in WfJobConstants. Any other value falls
    // back to sorting by job number.
    if (aAttrNo >= 0 && aAttrNo <= 2)
    {
      m_compAttrib = aAttrNo;
    }
    else
    {
      m_compAttrib = 0;
    }
  }

  //----------------------------------------------------------------------
  // Methods
  //----------------------------------------------------------------------
  /*
   * Does the compare.
   * @param aO1    The input param of WfJob object. 
   * @param aO2    The input param of WfJob object.
   */
  public int compare(Object aO1, Object aO2)
  {
    final String methodNm = "compare";
    int returnValue       = 0;

    // Both arguments must be WfJob, or the cast throws ClassCastException.
    WfJob job1 = (WfJob)aO1;
    WfJob job2 = (WfJob)aO2;

    switch (m_compAttrib)
    {
      // compare job nums
      case 0:
        returnValue = JavaUtil.compare( job1.getJobNum(), job2.getJobNum() );
        break;

      // compare interval
      case 1:
        // Compares the stored interval string, not the parsed WfJobInterval.
        returnValue = JavaUtil.compare( job1.getInterval(), job2.getInterval() );
        break;

      // compare job description
      case 2:
        // Uses getWhat, not the upper-cased internal what that initForEdit reads.
        returnValue = JavaUtil.compare( job1.getWhat(), job2.getWhat() );
        break;
    }

    return (returnValue);
  }
}
