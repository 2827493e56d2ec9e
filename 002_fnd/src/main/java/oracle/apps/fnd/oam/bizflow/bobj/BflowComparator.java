/*
 * Orders Bflow objects by one attribute chosen when the comparator is built: display name,
 * monitored flag, alert count, custom flag or rollup last-update date. Each comparison is passed
 * to JavaUtil.compare on the two flows' values. BflowList.sortList builds one with its current
 * sort key and hands it, with the sort order, to JavaUtil.sortList118.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import com.sun.java.util.collections.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class BflowComparator implements Comparator
{
    public static final String RCS_ID =
        "$Header: BflowComparator.java 120.0 2005/05/07 10:37:59 appldev noship $";

    /**
     * One of the BflowList D_ constants; it cannot change after construction, so a new sort key
     * needs a new comparator.
     */
    private int m_compAttrib;
    
    private static final String clNm = 
        "oracle.apps.fnd.oam.bizflow.bobj.BflowComparator";
    
    private static final boolean DEBUG = false;
    
    
    // Constructor for Comparator
    public BflowComparator(int compAttrib)
    {
        // A key outside D_MIN..D_MAX, for example 7, is not rejected; the comparator then sorts by
        // display name.
        if (compAttrib < BflowList.D_MIN || compAttrib > BflowList.D_MAX)
        {
            m_compAttrib = BflowList.D_FLOW_DISPLAY_NAME;
        }
        else
        {
            m_compAttrib = compAttrib;
        }
    }
    
    public int compare(Object obj1, Object obj2)
    {        
        String methnm="compare";
        int ret = 0;
        
        // Both arguments must be Bflow objects; anything else raises ClassCastException.
        Bflow l_Bflow1 = (Bflow)obj1;
        Bflow l_Bflow2 = (Bflow)obj2;
        
        switch (m_compAttrib)
        {
            case BflowList.D_FLOW_DISPLAY_NAME:
                ret = JavaUtil.compare(l_Bflow1.getFlowDisplayName(),
                                        l_Bflow2.getFlowDisplayName());
                break;
            case BflowList.D_FlOW_MONITORED_FLAG:
                ret = JavaUtil.compare(l_Bflow1.getMonitoredFlag(),
                                        l_Bflow2.getMonitoredFlag());
                break;
            case BflowList.D_COUNT_ALERTS:
                ret = JavaUtil.compare(l_Bflow1.getCountAlerts(),
                                        l_Bflow2.getCountAlerts());
                break;
            case BflowList.D_IS_CUSTOM:
                // The boolean custom flag is compared as the strings "true" and "false".
                ret = JavaUtil.compare(String.valueOf(l_Bflow1.getIsCustom()),
                                        String.valueOf(l_Bflow2.getIsCustom()));
                break;
            case BflowList.D_RUP_LAST_UPDATED:
                ret = JavaUtil.compare(l_Bflow1.getRollupLastUpdateDate(),
                                        l_Bflow2.getRollupLastUpdateDate());
                break;
            // The constructor keeps the key within 0..4 and each of those values has a case above,
            // so this branch is never taken.
            default :
                break;
        }
        
        return ret;
    }
}
