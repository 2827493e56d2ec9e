/*
 * Pairs one WfActivity with the number of work items counted for it, as one row of a WfActDisList.
 * Rows built from query labels wrap the label in a new WfActivity. getLabelName and getDisplayName
 * cut the text at the '/' separator, so a label such as "NAME / RESULT" reads back as just "NAME".
 * The COL_ constants are the sort keys shared with WfActDisComparator and WfActDisList.setSort.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Class defining an individual element being contained in the WfActDisList.  Essentialy it
 * represents an activity whose label matches exactly the value set to this class, along with
 * the count of the item.
 */
public class WfActDisElem
{
    public static final String RCS_ID = "$Header: WfActDisElem.java 120.1 2005/10/24 22:32:03 cbrown noship $";

    /**
     * The fields of the WfActdisElem that we support sorting on
     */
    public static final int COL_ACTIVITY_NAME = 0;
    public static final int COL_COUNT = 1;

    /**
     * These fields are package-private, so other classes in this package can read or replace them
     * directly.
     */
    WfActivity mActivity;
    int mCount;

    //---------------------------------------------------------------------------
    //-------------------------CONSTRUCTOR---------------------------------------
    //---------------------------------------------------------------------------
    public WfActDisElem(WfActivity pActivity, int pCount)
    {
        mActivity = pActivity;
        mCount = pCount;
    }

    //---------------------------------------------------------------------------
    //-------------------------CONSTRUCTOR---------------------------------------
    //---------------------------------------------------------------------------
    public WfActDisElem(String pLabel, int pCount)
    {
        mActivity = new WfActivity(pLabel);
        mCount = pCount;
    }

    //---------------------------------------------------------------------------
    //-------------------------- CONSTRUCTOR ------------------------------------
    //---------------------------------------------------------------------------
    public WfActDisElem()
    {
        // mActivity stays null here, and getName, getLabelName, getDisplayName and debugPrint all
        // dereference it.
        mCount = 0;
    }

    //---------------------------------------------------------------------------
    //-------------------------debugPrint----------------------------------------
    //---------------------------------------------------------------------------
    public void debugPrint()
    {
        mActivity.debugPrint();
        Logger.println("Count: " + mCount, 0);
    }

    //---------------------------------------------------
    // getName
    //---------------------------------------------------
    public String getName()
    {
        // Returns the full label, including any " / result" suffix, unlike getLabelName.
        return (mActivity.getLabel());
    }

    //---------------------------------------------------
    // getCount
    //---------------------------------------------------
    public int getCount()
    {
        return (mCount);
    }

    //---------------------------------------------------
    // getLabelName:  Returns the label up to the '/' separator
    //---------------------------------------------------
    public String getLabelName()
    {
        return (extractLabel(mActivity.getLabel()));
    }

    //---------------------------------------------------
    // getDisplayName
    //---------------------------------------------------
    public String getDisplayName()
    {
        return (extractLabel(mActivity.getDisplayName()));
    }

    //----------------------------------------------
    // getActivity()
    //----------------------------------------------
    public WfActivity getActivity()
    {
        return (mActivity);
    }

    //---------------------------------------------
    // private: extractLabel
    //---------------------------------------------
    private String extractLabel(String pLabel)
    {
        String label = pLabel;

        // Null and empty labels come back unchanged, as do labels that contain no '/'.
        if (label != null)
        {
            if (label.length() > 0)
            {
                // Example: for "APPROVE / YES" the '/' is at index 8, so substring(0, 7) yields
                // "APPROVE". The index - 1 end drops the space that precedes the separator in
                // labels built by WfActDisList.getSql, and trim removes any other padding.
                int index = label.indexOf('/');

                if (index != -1)
                {
                    if (index > 0)
                    {
                        label = label.substring(0, index - 1).trim();
                    }
                    else
                    {
                        // A label that starts with '/' has no name part, so the result is empty.
                        label = "";
                    }
                }
            }
        }

        return (label);
    }
}
