/*
 * Orders WfItemActStatus objects by one column chosen at construction, for sorting lists of item
 * activity statuses. The constructor keeps the column index within COL_MIN_VAL..COL_MAX_VAL.
 * compare switches on that index to read one activity field or the item key from each status and
 * hands the pair to JavaUtil.compare.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class WfItemActStatusComparator implements Comparator
{
  public static final String RCS_ID = "$Header: WfItemActStatusComparator.java 120.0 2005/05/07 11:26:28 builder noship $";

  /**
   * Column index, set only in the constructor and always within 0..5.
   */
  private int m_compAttrib;
  private static final String clNm = 
                  "oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatusComparator";
  private static final boolean DEBUG = false;

  public WfItemActStatusComparator(int compAttrib)
  {
    super();
    // Out-of-range indexes fall back to sorting by activity name, so 7 or -1 become
    // COL_ACTIVITY_NAME (0).
    if(compAttrib>=WfItemActStatus.COL_MIN_VAL && 
       compAttrib<=WfItemActStatus.COL_MAX_VAL)
      m_compAttrib = compAttrib;
    else
      m_compAttrib = WfItemActStatus.COL_MIN_VAL;
  }

  @Override
  public int compare(Object o1, Object o2)
  {
    final String methodName = "compare";
    int result = 0;
    WfItemActStatus status1 = (WfItemActStatus)o1;
    WfItemActStatus status2 = (WfItemActStatus)o2;
    switch(m_compAttrib)
    {
      case WfItemActStatus.COL_ACTIVITY_NAME:
        result = JavaUtil.compare(status1.getActivity().getDisplayName(),
          status2.getActivity().getDisplayName());
        break;
      case WfItemActStatus.COL_ST_DATE:
        result = JavaUtil.compare(status1.getActivity().getBeginDate(),
          status2.getActivity().getBeginDate());
        break;
      case WfItemActStatus.COL_DUE_DATE:
        result = JavaUtil.compare(status1.getActivity().getDueDate(),
          status2.getActivity().getDueDate());
        break;
      case WfItemActStatus.COL_END_DATE:
        result = JavaUtil.compare(status1.getActivity().getEndDate(),
          status2.getActivity().getEndDate());
        break;
      case WfItemActStatus.COL_ASN_USER:
        result = JavaUtil.compare(status1.getActivity().getAsnUserDispName(),
         status2.getActivity().getAsnUserDispName());
        break;
      case WfItemActStatus.COL_ITEM_KEY:
        result = JavaUtil.compare(status1.getItem().getItemKey(), 
          status2.getItem().getItemKey());
        break;  
      // Not reached, because the constructor keeps m_compAttrib in 0..5 and each of those values
      // has a case; if it were reached, compare would return 0.
      default:
        break;
    }
    return result;
  }

}
