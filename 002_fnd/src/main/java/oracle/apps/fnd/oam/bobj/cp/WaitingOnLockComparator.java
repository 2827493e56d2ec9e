package oracle.apps.fnd.oam.bobj.cp;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
  * <p>Title: Oracle Applications Manager </p>
  *
  * <p>Description: Object of this class determines the order of requests when
  * sorting a List consisting of objects of WaitingOnLock. </p>
  *
  */
public class WaitingOnLockComparator implements Comparator {
  public static final String RCS_ID="$Header: WaitingOnLockComparator.java 120.0 2005/05/07 10:24:09 buildacct noship $";

  /**
   * Column index from WaitingOnLock.COL_*, fixed at construction, so each sort column needs its
   * own comparator. It has no direction of its own; WaitingOnLockList passes the order to
   * JavaUtil.sortList separately.
   */
  private int m_compAttrib;

  private static final String clNm =
      "oracle.apps.fnd.oam.bobj.activity.WaitingOnLockComparator";
  private static final boolean DEBUG = false;


  /**
   * WaitingOnLockComparator basic constructor
   *
   * @param attrib the attribute by which to sort
   */
  public WaitingOnLockComparator( int attrib) {
    // Out-of-range columns fall back to request ID. For example, both -1 and 8 sort by COL_REQID.
    if ((attrib<WaitingOnLock.COL_REQID) ||
        (attrib>WaitingOnLock.COL_MODE))
      //if column is erroneous (e.g. -1) set to default
      m_compAttrib=WaitingOnLock.COL_REQID;
    else
      m_compAttrib=attrib;
  }


  /**
   * This method compares two WaitingOnLock objects based upon the component attribute
   * defined in the constructor
   *
   * @param o1 WaitingOnLock
   * @param o2 WaitingOnLock
   * @return the comparision results
   *     -1 if first object less than the second
   *           compared according to sort column.
   *     0 if the first object equal to the second
   *     1 if first object larger than the second
   */
  public int compare(Object o1, Object o2) {
    WaitingOnLock req1, req2;
    int result=0;

    // Both arguments must be WaitingOnLock; any other type raises ClassCastException.
    req1=(WaitingOnLock)o1;
    req2=(WaitingOnLock)o2;
    /**
      * value to compare on is determined by attribute value
      */
    switch (m_compAttrib) {
      case WaitingOnLock.COL_REQID:
        result=JavaUtil.compare(req1.getReqID(), req2.getReqID());
        break;
      case WaitingOnLock.COL_PROGRAM:
        // String columns use String.compareTo, which orders by UTF-16 code unit, so 'Zeta' sorts
        // before 'alpha'.
        result=req1.getProgram().compareTo (req2.getProgram());
        break;
      case WaitingOnLock.COL_ARG:
        result=req1.getArgument().compareTo (req2.getArgument());
        break;
      case WaitingOnLock.COL_REQUESTOR:
        result=req1.getRequestor().compareTo (req2.getRequestor());
        break;
      case WaitingOnLock.COL_TYPE:
        result=req1.getLockType().compareTo(req2.getLockType());
        break;
      case WaitingOnLock.COL_MODE:
        result=req1.getMode().compareTo(req2.getMode());
        break;
      case WaitingOnLock.COL_ID1:
        result=JavaUtil.compare(req1.getResourceID1(), req2.getResourceID1());
        break;
      case WaitingOnLock.COL_ID2:
        result=JavaUtil.compare(req1.getResourceID2(), req2.getResourceID2());
        break;
      default:  // nothing
        ;
    };

    return result;
  }
}
