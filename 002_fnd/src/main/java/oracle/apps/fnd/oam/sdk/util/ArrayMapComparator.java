package oracle.apps.fnd.oam.sdk.util;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;

/**
 *
 * Concrete class that implements the Comparator interface
 *
 * This comparator overrides the compare() method of
 * java.util.Comparator interface and compares two ArrayMap
 * objects attribute by attribute, using the given attribute
 * comparators in order until one of them finds a difference.
 *
 * The instances of this remain immutable.
 */
public class ArrayMapComparator implements Comparator
 {
  public static final String RCS_ID = "$Header: ArrayMapComparator.java 120.1 2005/10/10 06:11:43 devuser2 noship $";
  private AttributeComparator[] m_attribComparators;

  private static final String clNm = "oracle.apps.fnd.oam.sdk.util.ArrayMapComparator";
  private static boolean DEBUG = false;

  // The message key.
  String KEY_NOT_FOUND_IN_OBJECT1 = "KEY_NOT_FOUND_IN_OBJECT1";
  String KEY_NOT_FOUND_IN_OBJECT2 = "KEY_NOT_FOUND_IN_OBJECT2";

  /**
   * Constructs a array map comparator object.
   *
   * @param attribComparators  Array of attribute comparators.
   */
  public ArrayMapComparator(AttributeComparator[] attribComparators)
  {
    // The array is stored by reference, so later changes to the caller's array change the
    // ordering.
    m_attribComparators = attribComparators;
  }

 /**
  * Implements the "compare()" method of Comparator() interface.
  * <P>
  *
  * <B><I>Parameters:</I></B><BR>
  * <UL>
  *  <LI><B><I>param1</I></B> - Value 1 as Object.
  *  <LI><B><I>param2</I></B> - Value 2 as Object.
  * </UL>
  *
  * @return int -- <UL>
  *                 <LI> 0 if all compared attributes are equal, or no comparators are set;
  *                 <LI> otherwise the result of the first attribute comparator that finds a difference.
  *                </UL>
  *
  * @exception ClassCastException if param1 or param2 is not an ArrayMap.
  *
  */
  public int compare(Object param1, Object param2)
         throws ClassCastException, IllegalArgumentException
  {
    String methodName = "compare";

    if (DEBUG)
       Logger.println("In:" + clNm + "." + methodName, 0);

    int compRetVal = 0;

    // A null map sorts before any non-null map. This holds whatever the attribute comparators'
    // ascending settings are.
    if (param1 == null)
    {
      if (param2 == null)
      {
        compRetVal = 0;
      }
      // Left is considered less than Right if it is
      // null and Right is not null
      else
      {
        compRetVal = -1;
      }
    }
    else if (param2 == null)
    {
      // Left is considered greater than Right if its not null
      // and Right is null
      compRetVal = 1;
    }
    else if (m_attribComparators != null)
    {
      boolean finishedComp = false;
      int numComparators = m_attribComparators.length;
      // Stops at the first comparator that reports a difference, so earlier comparators take
      // priority. A null or empty comparator array makes every pair of non-null maps compare
      // equal.
      for (int comp=0; (comp < numComparators) && !finishedComp; comp++)
      {
        String key = m_attribComparators[comp].getId();
        // Throws ClassCastException if either argument is not an ArrayMap.
        Object obj1 = ((ArrayMap)param1).get(key);
        Object obj2 = ((ArrayMap)param2).get(key);
        compRetVal = m_attribComparators[comp].compare(obj1, obj2);
        if (compRetVal != 0)
        {
          finishedComp = true;
        }
      }
    }

    if (DEBUG)
    {
       Logger.println("Retu:" + compRetVal, 0);
       Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    return compRetVal;
  }

}
