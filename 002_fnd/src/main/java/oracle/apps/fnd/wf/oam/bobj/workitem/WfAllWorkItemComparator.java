/*
 * Orders WfAllStatDisElem objects for WfAllStatDisList.sortList, either by item type display name
 * or by count, according to an attribute fixed at construction.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * A comparator that compares work item status
 * elements.</P>
 *
 */

public class WfAllWorkItemComparator implements Comparator
{

  public static final String RCS_ID = "$Header: WfAllWorkItemComparator.java 120.0 2005/05/07 11:26:24 buildacct noship $";



  /**
   * Stays 0 or 1 once the constructor runs, and nothing changes it afterwards.
   */
  private int                     m_compAttrib;


  private static final String clNm  =
                  "oracle.apps.fnd.wf.oam.bobj.purge.WfActiveWorkItemComparator";

  private static final boolean DEBUG = false;

  // Builds a comparator to compare items: 0 by display name, 1 by count.
  public WfAllWorkItemComparator(int comparisonAttribute)
  {
    if (comparisonAttribute < 0 || comparisonAttribute > 1)
    {
      m_compAttrib = 0;
    }
    else
    {
      m_compAttrib = comparisonAttribute;
    }
  }

  public int compare(Object obj1, Object obj2)
  {
    String methodName = "compare";
    int val = 0;

    // Arguments that are not WfAllStatDisElem cause a ClassCastException.
    WfAllStatDisElem elem1 = (WfAllStatDisElem) obj1;
    WfAllStatDisElem elem2 = (WfAllStatDisElem) obj2;

    switch(m_compAttrib)
    {
      case 0 :
        // String.compareTo orders by UTF-16 code units, so the order is case-sensitive; for
        // example, "Zeta" sorts before "alpha".
        val = elem1.getItemType().getDisplayName().compareTo( elem2.getItemType().getDisplayName());
        break;

      case 1 :
        val = JavaUtil.compare(elem1.getCount(), elem2.getCount());
        break;
     
      default :
        break;
    }
    return val;
  }
}
