/*
 * Orders WfActDisElem objects for WfActDisList.sortList. Which column decides the order is fixed
 * at construction: the activity's display name or the item count. Both arguments are cast to
 * WfActDisElem, so any other element type fails with a ClassCastException before any comparison is
 * made.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Provides a comparator to use for sorting.
 */
public class WfActDisComparator implements Comparator
{
    public static final String RCS_ID = "$Header: WfActDisComparator.java 120.0 2005/05/07 11:26:16 bjones noship $";


    private int m_compAttrib = 0;
    private static final boolean DEBUG = false;
    private static final String clNm = "oracle.apps.fnd.wf.oam.bobj.workitem.WfActDisComparator";

    /*
     * ------------------------- Constructors -------------------------------
     */
    public WfActDisComparator(int pCompAttrib)
    {
        // Only 0 through COL_COUNT is accepted; any other value falls back to 0, which is
        // COL_ACTIVITY_NAME.
        if ((pCompAttrib >= 0) && (pCompAttrib <= WfActDisElem.COL_COUNT))
        {
            m_compAttrib = pCompAttrib;
        }
        else
        {
            m_compAttrib = 0;
        }

    }

    /*
     * ----------------------- Public Methods -------------------------------
     */

    public int compare(Object O1, Object O2)
    {
        final String methodName = "compare";

        int retval = 0;

        WfActDisElem a = (WfActDisElem) O1;
        WfActDisElem b = (WfActDisElem) O2;

        switch (m_compAttrib)
        {
            case WfActDisElem.COL_ACTIVITY_NAME:
            {
                // Compares display names, which WfActDisList.retrieveCount sets equal to the
                // query's label column.
                retval = JavaUtil.compare(a.getActivity().getDisplayName(), b.getActivity().getDisplayName());
                break;
            }

            case WfActDisElem.COL_COUNT:
            {
                retval = JavaUtil.compare(a.getCount(), b.getCount());
                break;
            }

            default:
            {
                break;
            }
        }

        return (retval);
    }
}
