package oracle.apps.fnd.oam.sdk.clninfra;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class is intended to be called by a java.util.sort method, to
 * perform comparison between objects based on a given m_compAttrib(column).
 * <p>
 * Pass an index that defines the column of sort to the constructor.
 */
public class ClnActivityComparator
    implements    Comparator
{
  public static final String RCS_ID =
    "$Header: ClnActivityComparator.java 120.0 2005/05/07 10:36:48 buildacct noship $";

  private int                      m_compAttrib;

  private static final String   clNm
    = "oracle.apps.fnd.oam.sdk.clninfra.ClnActivityComparator";
  private static final boolean    DEBUG  = false;


  /**
   * The constructor for this class
   * @param compAttrib The column to sort by
   */
  public ClnActivityComparator( int compAttrib )
  {
    // Any value outside D_MIN..D_MAX falls back to D_START_DATE. Every value from 0 to 7 has a
    // case in the switch, so the column is always one that compare handles.
    if ( compAttrib >= ClnActivityList.D_MIN
         && compAttrib <= ClnActivityList.D_MAX )
      m_compAttrib = compAttrib;
    else
      m_compAttrib = ClnActivityList.D_START_DATE;
  }

  /**
   * The compare method
   * @param o1 object 1
   * @param o2 object 2
   * @return Returns the result of comparing the two objects on the
   * sort column.
   */
  public int compare( Object o1, Object o2 )
  {
    String clsPvt = "compare";

    int comparison = 0;
    // Both arguments must be ClnActivity, or the cast throws ClassCastException. Sort direction is
    // not decided here; ClnActivityList passes its order flag to JavaUtil.sortList separately.
    ClnActivity ptr1 = (ClnActivity)o1;
    ClnActivity ptr2 = (ClnActivity)o2;

    switch ( m_compAttrib )
      {
        case ClnActivityList.D_CLONE_NAME:
          comparison = JavaUtil.compare( ptr1.getCloneName(),
                                             ptr2.getCloneName() );
          break;
        case ClnActivityList.D_CLONE_DESC:
          comparison = JavaUtil.compare( ptr1.getCloneDesc(),
                                             ptr2.getCloneDesc() );
          break;
        case ClnActivityList.D_JOB_KEY:
          comparison = JavaUtil.compare( ptr1.getJobKey(), ptr2.getJobKey() );
          break;
        case ClnActivityList.D_SOURCE:
          comparison = JavaUtil.compare( ptr1.getSource(),
                                             ptr2.getSource() );
          break;
        case ClnActivityList.D_TARGET:
          comparison = JavaUtil.compare( ptr1.getTarget(), ptr2.getTarget() );
          break;
        case ClnActivityList.D_START_DATE:
          comparison = JavaUtil.compare( ptr1.getCreationDate(),
                                             ptr2.getCreationDate() );
          break;
        case ClnActivityList.D_PRIORITY:
          comparison = JavaUtil.compare( ptr1.getPriority(),
                                             ptr2.getPriority() );
          break;
        case ClnActivityList.D_STATUS:
          comparison = JavaUtil.compare( ptr1.getStatus(), ptr2.getStatus() );
          break;
      }

    return comparison;
  }
}
