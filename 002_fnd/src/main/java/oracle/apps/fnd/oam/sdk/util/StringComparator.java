/*
 * Orders objects by handing each non-null pair to a collator-backed comparator and ranking null
 * before any non-null value, so the result can sort lists that hold nulls. It keeps no state but
 * the wrapped comparator; debug tracing is off unless the static flag is set.
 */
package oracle.apps.fnd.oam.sdk.util;

import java.text.Collator;
import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Compares object of class <code>String</code>
 */
public class StringComparator implements Comparator
{
  public static final String RCS_ID = "$Header: StringComparator.java 120.1 2005/10/10 06:00:47 jdoe noship $";  
  // comparator
  private oracle.bali.share.sort.StringComparator m_comparator; 

  /**
   * Used only as the class prefix in the debug trace lines.
   */
  private static final String clNm = "oracle.apps.fnd.oam.util.cabo.table.DataObjectComparator";


  /**
   * Static and not final, so turning it on traces every instance's compare calls at level 0.
   */
  private static boolean DEBUG = false;
  
  /**
   * ctor
   * @param   collator collator used for comparison.
   */
  public StringComparator(Collator collator)
  {
    m_comparator = new oracle.bali.share.sort.StringComparator(collator);
  }

  
  /**
   * The same as described in Comparator
   */
  @Override
  public int compare(Object object1, Object object2) 
    throws ClassCastException, IllegalArgumentException
  {
    //Always treat null as smaller than a String
    String methodName = "compare";
    if (DEBUG) 
      Logger.println("In:" + clNm + "." + methodName, 0);
    int ret = 0;
      Object lhs = object1, rhs = object2;
    
    // compare(null, null) is 0, compare(null, "a") is -1 and compare("a", null) is 1, so the
    // wrapped comparator never sees a null.
    if (lhs == null)
    {
        ret = (rhs == null) ? 0 : -1;
    }
    else if (rhs == null)
    {
        ret = 1;
    }
    else
    {
         ret = m_comparator.compare(lhs, rhs);
    }
    
    if (DEBUG) 
      Logger.println("Out:" + clNm + "." + methodName, 0);
    return ret;    
  }  
}
