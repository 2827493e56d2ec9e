package oracle.apps.fnd.oam.bobj.activity;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * A comparator class to allow for the sorting of the TableSpace List.
 * The comparator class allows a specific column/field to be sorted.
 */
public class TableSpaceComparator implements Comparator
{
    
    public static final String RCS_ID =
    "$Header: TableSpaceComparator.java 120.0 2005/05/07 10:15:00 appldev noship $";

    /**
     * After construction this is always between COL_NAME and COL_PERCENT, so the default branch of
     * compare is not reached.
     */
    private int m_compAttrib;

    /**
     * Class name
     */
    private static final String clNm =
    "oracle.apps.fnd.oam.bobj.activity.TableSpaceComparator";

    private final static boolean DEBUG = false;


    public TableSpaceComparator(int attribute)
    {
        // Any value outside COL_NAME..COL_PERCENT, such as -1 or 5, makes the comparator sort by
        // name.
        if (attribute >= TableSpace.COL_NAME && 
            attribute <= TableSpace.COL_PERCENT)
        {
            m_compAttrib = attribute;
        }
        else
        {
            // If a valid value is not passed, default to name
            m_compAttrib = TableSpace.COL_NAME;
        }
    } // end constructor


    /***************************************************************************
     *  compare                                                                 *
    ***************************************************************************/

     public int compare(Object obj1, Object obj2)
     {
         int returnValue = 0;
         
         // Both arguments must be TableSpace objects, or the cast throws ClassCastException. A
         // null element fails in the getter calls.
         TableSpace tb1 = (TableSpace)obj1;
         TableSpace tb2 = (TableSpace)obj2;

         // Compare the objects based on the member variable value.
         switch(m_compAttrib) {
             
             case TableSpace.COL_NAME:
                 // Case-sensitive comparison, so "USERS" sorts before "sysaux". A null name throws
                 // NullPointerException.
                 returnValue = (tb1.getName()).compareTo(tb2.getName());
                 break;
             case TableSpace.COL_SIZE:
                 returnValue = JavaUtil.compare(tb1.getSize(),
                         tb2.getSize());
                 break;
             case TableSpace.COL_USED:
                 returnValue = JavaUtil.compare(tb1.getUsed(),
                         tb2.getUsed());
                 break;
             case TableSpace.COL_FREE:
                 returnValue = JavaUtil.compare(tb1.getFree(),
                         tb2.getFree());
                 break;    
             case TableSpace.COL_PERCENT:
                 returnValue = JavaUtil.compare(tb1.getPercentFree(),
                         tb2.getPercentFree());
                 break;
             default:
                 // Can never reach here
                 break;

         } // End of SWITCH

         return (returnValue);
     } // end overridden compare function

}// end class TableSpaceComparator
