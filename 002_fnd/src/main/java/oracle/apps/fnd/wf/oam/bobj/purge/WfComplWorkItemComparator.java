package oracle.apps.fnd.wf.oam.bobj.purge;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Generic Comparator for ArrayList of WfComplWorkItems
 */

public class WfComplWorkItemComparator implements Comparator
{
  public static final String RCS_ID="$Header: WfComplWorkItemComparator.java 120.0 2005/05/07 11:25:39 builder noship $";

  private int m_compAttrib;

  private static final String clNm = "oracle.apps.fnd.wf.oam.bobj.purge.WfComplWorkItemComparator";
  private static final boolean DEBUG = false;

  /**
   * An out-of-range attribute falls back to COL_WIT, which sorts by display name. The list's
   * setSort checks the same 0 to COL_PCT range.
   */
  public WfComplWorkItemComparator(int attrib)
  {
    if ((attrib <0) || (attrib> WfComplWorkItem.COL_PCT))
      m_compAttrib = WfComplWorkItem.COL_WIT;
    else
      m_compAttrib = attrib;
  }

  // compare two objects
  public int compare(Object o1, Object o2)
  {
    String methodName = "compare";
    int result = 0;

    WfComplWorkItem item1 = (WfComplWorkItem)o1;
    WfComplWorkItem item2 = (WfComplWorkItem)o2;

	// Only ascending order is produced here. The list passes its sort order separately to
	// JavaUtil.sortList.
	switch( m_compAttrib )
	{
	case WfComplWorkItem.COL_WIT:
	{
	  // Compare on the basis of Work Item Type's Display Name
	  result = item1.getDisplayName().compareTo(item2.getDisplayName());
	  break;
	}

	case WfComplWorkItem.COL_PT:
	{
		// Compare on the basis of Persistence Type
		result = item1.getPersistenceType().compareTo(item2.getPersistenceType());
		break;
	}

	case WfComplWorkItem.COL_RP:
	{
	  // Compare on the basis of Retention Period
	  result = JavaUtil.compare(item1.getRetentionPeriod(), item2.getRetentionPeriod());
	  break;
	}

	case WfComplWorkItem.COL_CT:
	{
	  // Compare on the basis of Complete Count
	  result = JavaUtil.compare(item1.getCount(), item2.getCount());
	  break;
	}

	case WfComplWorkItem.COL_PCT:
	{
	  // Compare on the basis of Purgeable Count
	  result = JavaUtil.compare(item1.getPurgeableCount(), item2.getPurgeableCount());
	  break;
	}
	  
	// Not reached, since the constructor clamps the attribute; it would report every pair as
	// equal.
	default:
	  break;

	}
    return result;
  }
}
