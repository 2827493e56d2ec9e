package oracle.apps.fnd.oam.servlet.ui.handlers.debugwb;

import java.util.Comparator;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.debugwb.DebugOptVal;
import oracle.apps.fnd.oam.bobj.debugwb.DebugRuleExecSrch;

/**
 * Orders DebugRuleExecSrch objects by one column of the execution table. The sort key is one of
 * the COLUMN_ constants, and the flag picks ascending or descending order. Both objects must be
 * DebugRuleExecSrch instances, or compare throws ClassCastException.
 */
public class DebugRuleExecComparator implements Comparator {

    public static final String RCS_ID =
            "$Header: DebugRuleExecComparator.java 120.0 2005/05/07 10:08:59 appldev noship $";
    //
    // member variables
    private boolean mAscOrder; // boolean to flip sort order
    private int mSortKey; // the sort key - using ints simplifies checking
    //
    // constant values defining sort columns
    //
    private static final int COLUMN_RULEID = 0;
    private static final int COLUMN_COMPTYPE = 1;
    private static final int COLUMN_COMPNAME = 2;
    private static final int COLUMN_RESP = 3;
    private static final int COLUMN_USER = 4;
    private static final int COLUMN_EXECDATE = 5;
    private static final int COLUMN_REQID = 6;
    private static final int COLUMN_OPTNAME = 7;
    private static final int COLUMN_OPTVALUE = 8;
    /**
     * The only public key. It makes every pair compare equal, since the column holds nothing to
     * sort on.
     */
    public static final int COLUMN_VIEWLOG = 9;

    /**
     * Constructor - pass the sort key.
     * @param sortkey the sort key, which maps to a string varaible to sort on
     * @param ascorder boolean for setting the sort order
     */
    public DebugRuleExecComparator(int sortkey,
                               boolean ascorder) throws ClassCastException {
        // A key that matches no case leaves both values null, so every pair compares equal.
        mSortKey = sortkey;
        mAscOrder = ascorder;
    }

    /**
     * Compare method for sorting.
     * @param o1 first object to compare
     * @param o2 second object to compare
     * @return 0 if equal -ve if o1 < o2 or +ve if o1 > o2
     */
    @Override
    public int compare(Object o1,
                       Object o2) {
        // cast the objects to debug rule executions
        DebugRuleExecSrch vr1 = (DebugRuleExecSrch)o1;
        DebugRuleExecSrch vr2 = (DebugRuleExecSrch)o2;

        // initialize compare ret val and string values
        int iRetVal = 0;
        // variables to store the values to compare
        String v1 = null;
        String v2 = null;
        int iv1 = 0;
        int iv2 = 0;

        // get values to compare
        switch (mSortKey) {
                // Ids are compared rather than subtracted, so the result cannot overflow.
                // Descending order reverses the test instead of negating the result.
                case COLUMN_RULEID:
                {
                    // get the Value for the appropriate column
                    iv1 = vr1.getRuleId();
                    iv2 = vr2.getRuleId();

                    // handle the ascending and descending case here
                    if (mAscOrder)
                        return (iv1 == iv2) ? 0 : (iv1 < iv2) ? -1 : 1;
                    else
                        return (iv1 == iv2) ? 0 : (iv1 > iv2) ? -1 : 1;
                    }

            // String columns continue after the switch. There a null value sorts first in
            // ascending order and last in descending order, and non-null values use case-sensitive
            // String.compareTo. Its result is never Integer.MIN_VALUE, so negating it is exact.
            case COLUMN_COMPTYPE:
                v1 = vr1.getCompType();
                v2 = vr2.getCompType();
                break;
            case COLUMN_COMPNAME:
                v1 = vr1.getCompName();
                v2 = vr2.getCompName();
                break;
            case COLUMN_RESP:
                v1 = vr1.getResponsibility();
                v2 = vr2.getResponsibility();
                break;
            case COLUMN_USER:
                v1 = vr1.getUser();
                v2 = vr2.getUser();
                break;
            case COLUMN_EXECDATE:
                // get the Value for the appropriate column
                java.util.Date date1 = vr1.getExecutionDate();
                java.util.Date date2 = vr2.getExecutionDate();

                // A missing execution date sorts first in ascending order and last in descending
                // order.
                if (date1 == null && date2 == null) {
                    return 0;
                }
                if (date1 == null) {
                    return mAscOrder ? -1 : 1;
                }
                if (date2 == null) {
                    return mAscOrder ? 1 : -1;
                }
                //date.compareTo(anotherDate) returns the value 0 if the argument Date is equal to this Date; a value less than 0 if this Date is before the Date argument; and a value greater than 0 if this Date is after the Date argument
                //if mAscOrder(true) then if date is ahead in time => date1 > date2 => date1.compareTo(date2) > 0 => return value should be > 0
                return mAscOrder ? date1.compareTo(date2) : date2.compareTo(date1);
            // Request ids follow the same overflow-free, reversed-test rule as rule ids.
            case COLUMN_REQID:
                // get the Value for the appropriate column
                iv1 = vr1.getRequestId();
                iv2 = vr2.getRequestId();

                // handle the ascending and descending case here
                if (mAscOrder)
                    return (iv1 == iv2) ? 0 : (iv1 < iv2) ? -1 : 1;
                else
                    return (iv1 == iv2) ? 0 : (iv1 > iv2) ? -1 : 1;
            case COLUMN_OPTNAME:
                // Only the first option value is compared, and for the value column only its first
                // display value. An execution with none makes get(0) throw.
                v1 = ((DebugOptVal)vr1.getDebugOptionValues().get(0)).getDebugOptionDisplayName();
                v2 = ((DebugOptVal)vr2.getDebugOptionValues().get(0)).getDebugOptionDisplayName();
                break;
            case COLUMN_OPTVALUE:
                v1 = (String)((DebugOptVal)vr1.getDebugOptionValues().get(0)).getDebugOptionDisplayValues().get(0);
                v2 = (String)((DebugOptVal)vr2.getDebugOptionValues().get(0)).getDebugOptionDisplayValues().get(0);
                break;

            case COLUMN_VIEWLOG:
                // There is no data to sort on in this case (VIEWLOG)
                //
                // We dont support sorting for this column.
                //
                return 0;
        }

        // handle the comparison
        if (v1 == null && v2 == null)
            iRetVal = 0;
        else if (v1 == null)
            iRetVal = -1;
        else if (v2 == null)
            iRetVal = 1;
        else
            iRetVal = v1.compareTo(v2);

        // handle the ascending descending case here
        return (mAscOrder) ? iRetVal : -iRetVal;
    }
    //  end method compare (Object o1, Object o2)
}
