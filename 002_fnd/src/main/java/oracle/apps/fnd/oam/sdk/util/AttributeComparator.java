/*
 * Compares one attribute's values for sorting: a null sorts before a non-null value, two nulls are
 * equal, and two non-null values go to a supplied comparator or else to a comparison chosen by a
 * type code. The result is reversed for descending order. getId gives the key that
 * ArrayMapComparator uses to pull each attribute out of the two maps before calling compare.
 */
package oracle.apps.fnd.oam.sdk.util;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.sort.Comparator;

public class AttributeComparator implements Comparator
 {

    public static final String RCS_ID = "$Header: AttributeComparator.java 120.1 2005/10/10 06:15:08 devuser2 noship $";

    /**
     * Attribute key, as returned by getId.
     */
    private String m_id;

    /**
     * One of the three type constants, or -1 from the last constructor; any other code makes
     * non-null values compare as equal.
     */
    private int m_type;

    private boolean m_isAscending = true;

    /**
     * When non-null, this comparator takes precedence over m_type.
     */
    private Comparator m_comparator;

    public static final int INT_TYPE = 0;

    public static final int STRING_TYPE = 1;

    public static final int STRING_TYPE_NO_CASE = 2;

    private static final String clNm = "oracle.apps.fnd.oam.util.AttributeProperty";

    private static boolean DEBUG = false;

    public AttributeComparator(String a_id, int a_type)
    {
       m_id = a_id;
       m_type = a_type;
    }

    public AttributeComparator(String a_id, int a_type, boolean a_isAscending)
    {
       m_id = a_id;
       m_type = a_type;
       m_isAscending = a_isAscending;
    }


    public AttributeComparator(String a_id, int a_type, Comparator a_cmpr)
    {
       m_id = a_id;
       m_type = a_type;
       m_comparator = a_cmpr;
    }


    public AttributeComparator(String a_id, int a_type, boolean a_isAscending, Comparator a_cmpr)
    {
       m_id = a_id;
       m_type = a_type;
       m_comparator = a_cmpr;
       m_isAscending = a_isAscending;
    }


    public AttributeComparator(String a_id, boolean a_isAscending, Comparator a_cmpr)
    {
       m_id = a_id;
       // With type -1 and a null comparator, every pair of non-null values compares as 0.
       m_type = -1;
       m_comparator = a_cmpr;
       m_isAscending = a_isAscending;
    }


    public String getId()
    {
       return m_id;
    }


    public int getType()
    {
       return m_type;
    }


    public Comparator getComparator()
    {
       return m_comparator;
    }



    public int compare(Object param1, Object param2)
           throws ClassCastException, IllegalArgumentException
    {
      String methodName = "compare";

      if (DEBUG)
         Logger.println("In:" + clNm + "." + methodName, 0);

      int compRetVal = 0;
      Object left = param1;
      Object right = param2;

      if (left == null)
      {
        if (right == null)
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
      else if (right == null)
      {
        // Left is considered greater than Right if its not null
        // and Right is null
        compRetVal = 1;
      }
      // compare one attribute by type
      else
      {
         if (m_comparator != null)
             compRetVal = m_comparator.compare(left, right);
         else
             compRetVal = compareByType(left, right);
      }


      // Descending order flips the sign to exactly 1 or -1, and this includes the null cases. For
      // example, null against "a" gives -1 in ascending order and 1 in descending order, so nulls
      // sort last.
      if ((compRetVal != 0) && (!m_isAscending))
      {
         if (compRetVal < 0)
            compRetVal = 1;
         else
            compRetVal = -1;
      }

      if (DEBUG)
      {
         Logger.println("Out:" + clNm + "." + methodName, 0);
      }

      return compRetVal;
    }


    private int compareByType(Object left, Object right)
            throws ClassCastException, IllegalArgumentException
    {
      String methodName = "compareByType";
      if (DEBUG)
      {
         Logger.println("In:" + clNm + "." + methodName, 0);
      }

      int retVal = 0;

      switch (m_type)
      {
          case INT_TYPE:
               // Both values are parsed from toString, so "10" and "9" are compared as the numbers
               // 10 and 9 rather than as text. Non-numeric text throws NumberFormatException,
               // which is a subclass of IllegalArgumentException.
               retVal = JavaUtil.compare(Integer.parseInt(left.toString()), Integer.parseInt(right.toString()));
               break;
          case STRING_TYPE:
               // Compares the toString forms of the two values.
               retVal = JavaUtil.compare(left.toString(), right.toString());
               break;
          case STRING_TYPE_NO_CASE:
               retVal = JavaUtil.compare(left.toString(), right.toString(), true);
               break;
          // An unknown type leaves retVal at 0.
          default:
            break;
      }

      if (DEBUG)
      {
        Logger.println("Out:" + clNm + "." + methodName, 0);
      }

      return retVal;
    }
 }
