package oracle.apps.fnd.oam.bobj.activity;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * A comparator class to allow for the sorting of the SysStatistics List.
 * The comparator class allows a specific column/field to be sorted.
 *   The comparator takes an attribute as an argument:
 *     0 = class, 1 = name, 2 = value
 */
public class SysStatisticsComparator implements Comparator
{
    /**
     * Version header string; nothing in this class reads it.
     */
    public static final String RCS_ID =
    "$Header: SysStatisticsComparator.java 120.0 2005/05/07 10:14:56 appldev noship $";


    /**
     * Holds 0 (class), 1 (name) or 2 (value). The constructor maps anything else to 0, so the
     * default branch of compare is not reached.
     */
    private int m_compAttrib;

    /**
     * Class name
     */

    private static final String clNm =
    "oracle.apps.fnd.oam.bobj.activity.SysStatisticsComparator";

    private final static boolean DEBUG = false;

    /**
     * Constructor
     *
     * @param attribute  the field to be compared
     */
    public SysStatisticsComparator(int attribute)
    {
        // An out-of-range attribute such as -1 or 3 falls back to sorting by class instead of
        // throwing.
        if (attribute >= SysStatistics.COL_CLASS &&
           attribute <= SysStatistics.COL_VALUE)
        {
            m_compAttrib = attribute;
        }
        else
        {
            // If a valid value is not passed, default to class
            m_compAttrib = SysStatistics.COL_CLASS;
        }
    } // end constructor



    /***************************************************************************
    *  compare                                                                 *
    ***************************************************************************/
    /**
     *  Comparison method that is required to implement the Comparator
     *  interface, will compare two SysStatistics objects.
     *
     *  @param obj1            the first object to be compared
     *  @param obj2            the second object to be compared
     *
     *  @return int    a negative integer, zero, or a positive integer if
     *                 obj1 is less than, equal, or greater than obj2
     *                 respectively
     */
    public int compare(Object obj1, Object obj2)
    {

        int returnValue = 0;

        // Both arguments must be SysStatistics, or the cast throws ClassCastException. A null
        // element fails in the getter calls.
        SysStatistics sysStat1 = (SysStatistics)obj1;
        SysStatistics sysStat2 = (SysStatistics)obj2;

        // Compare the objects based on the member variable value.
        switch(m_compAttrib)
        {
            case SysStatistics.COL_CLASS: // class
                returnValue = JavaUtil.compare(sysStat1.getClassNum(),
                    sysStat2.getClassNum());
                break;
            case SysStatistics.COL_NAME: // name
                // String.compareTo is case-sensitive and compares UTF-16 code units, so "Z" sorts
                // before "a". A null name throws NullPointerException.
                returnValue =((sysStat1.getName()).
                   compareTo(sysStat2.getName()));
                break;
            case SysStatistics.COL_VALUE: // value
                returnValue = compareDouble(sysStat1.getValue(),
                sysStat2.getValue());
                break;
            default:
                // Can never reach here
                break;

        } // End of SWITCH

        return (returnValue);
    } // end overridden compare function

    /***************************************************************************
    * compareDouble                                                            *
    ***************************************************************************/
    /**
    *  Simple compare function, will compare two double values.
    *
    *  @param value1            the first value to be compared
    *  @param value2            the second value to be comapared
    *
    *  @return int    -1 if value1 < value2,
    *                  0 if value1 = value2,
    *                  1 if value1 > value2
    */
    public static int compareDouble(double value1, double value2)
    {
        int returnValue;

        // If either value is NaN, both tests are false and 1 is returned, whichever argument is
        // NaN. -0.0 and 0.0 compare as equal.
        if (value1 < value2)
           returnValue = -1;
        else if (value1 == value2)
           returnValue = 0;
        else
           returnValue = 1;

        return(returnValue);
    } // end compareDouble

}// end class SysStatisticsComparator
