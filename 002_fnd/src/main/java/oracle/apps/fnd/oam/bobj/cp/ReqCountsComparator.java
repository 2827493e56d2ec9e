/*
 * Orders ReqCounts rows by the column chosen at construction: names by String.compareTo, counts
 * through JavaUtil.compare.
 */
package oracle.apps.fnd.oam.bobj.cp;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class ReqCountsComparator implements Comparator
{
  public static final String RCS_ID  = "$Header: ReqCountsComparator.java 120.0 2005/05/07 10:23:57 appldev noship $";
  
  private int    m_compAttrib;
  private static final String clNm = "oracle.apps.fnd.oam.bobj.cp.ReqCountsComparator";
  private final static boolean DEBUG = false;

  public ReqCountsComparator(int pCompAttrib)
  { 
    // Any attribute outside 0 to 2 falls back to COL_NAME, so new ReqCountsComparator(7) sorts by
    // name.
    if (pCompAttrib >= ReqCounts.COL_NAME &&
        pCompAttrib <= ReqCounts.COL_COUNT2)
    {
      m_compAttrib = pCompAttrib;
    }
    else
    {
      m_compAttrib = ReqCounts.COL_NAME;
    }
  }      
  
  /**
   * Implements the compare interface
   */
  public int compare(Object pValue1, Object pValue2)
  {
    int value = 0;
    // Because of these casts, any element that is not a ReqCounts throws ClassCastException.
    ReqCounts req1 = (ReqCounts)pValue1;
    ReqCounts req2 = (ReqCounts)pValue2;
    switch (m_compAttrib)
    {
      case ReqCounts.COL_NAME :
        // String.compareTo is case-sensitive, so upper-case names sort before lower-case ones with
        // the same letters.
        value = req1.getName().compareTo(req2.getName());
        break;
      case ReqCounts.COL_COUNT :
        value = JavaUtil.compare(req1.getCount(), req2.getCount());
        break;
      case ReqCounts.COL_COUNT2 :
        value = JavaUtil.compare(req1.getCount2(), req2.getCount2());
    }

    return value;
         
  } // compare
     
  
}
