/*
 * Holds static constants for message labels, filters, statuses and navigation buttons: lookup
 * keys, lookup type names, default English labels, character counts, image file names and tooltip
 * keys. Most are fixed literals. Four label counts are computed at class load from the English
 * defaults, and getOrderedFilterKeys returns the filter keys as one ordered array.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class encapsulates all the lookup keys this panel will
 * access for labels, etc.
 *
 * @version $Header: MessagePanelKeyConstants.java 120.0 2005/06/02 15:47:59 appldev noship $
 */
public class MessagePanelKeyConstants
{
    /** RCS id string */
    public static final String RCS_ID = "$Header: MessagePanelKeyConstants.java 120.0 2005/06/02 15:47:59 appldev noship $";
    /** RCS recording flag */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");

    //tab/general label keys
    public static final String TAB_LBL_KEY = "IEU_MSG_TAB_LBL";
    public static final String BRIDGE_LBL_KEY = "IEU_MSG_BRIDGE_LABEL";
    public static final String ACK_LBL_KEY = "IEU_MSG_ACK_LBL";
    public static final String CLR_LBL_KEY = "IEU_MSG_CLR_LBL";
    public static final String FILTER_LBL_KEY = "IEU_MSG_FILTER_LBL";
    public static final String REFRESH_LBL_KEY = "IEU_MSG_REFRESH_LBL";

    public static final String MSG_DEFAULT_HDR = "IEU_MSG_DEFAULT_HDR";

    public static final String LAUNCH_BUSINESS_OBJ_KEY = "IEU_LAUNCH_BUSINESS_OBJ_LBL";
    
    /**
     * These English labels feed the four derived counts below, so editing a label here also
     * changes its count.
     */
    public static final String DEFAULT_ACK_ENG_LABEL = "Ack";
    public static final String DEFAULT_CLR_ENG_LABEL = "Clr";
    public static final String DEFAULT_REFRESH_ENG_LABEL = "Refresh";
    public static final String DEFAULT_LAUNCH_ENG_LABEL = "Launch";
    
    public static final int BRIDGE_LBL_COUNT = 2;
    //CTL WHITE SPACE FACTOR 
    public static final int ACK_LBL_COUNT = 1+(int)(1.3*DEFAULT_ACK_ENG_LABEL.length());
    /**
     * This uses the same formula as the Ack count. 'Clr' has 3 characters: 1.3*3 = 3.9, which the
     * int cast truncates to 3, plus one gives 4. The Ack count also comes to 4.
     */
    public static final int CLR_LBL_COUNT = 1+(int)(1.3*DEFAULT_CLR_ENG_LABEL.length());
    /**
     * This is a fixed value, not derived from a label like the counts around it.
     */
    public static final int FILTER_LBL_COUNT = 14;
    /**
     * 'Refresh' has 7 characters: 1.3*7 = 9.1, truncated to 9, plus one gives 10.
     */
    public static final int REFRESH_LBL_COUNT = 1+(int)(1.3*DEFAULT_REFRESH_ENG_LABEL.length());
    public static final int MSG_STATUS_LBL_COUNT = 6;
    /**
     * 'Launch' has 6 characters: 1.3*6 = 7.8, truncated to 7, plus one gives 8.
     */
    public static final int LAUNCH_BUSINESS_OBJ_COUNT 
        = 1+(int)(1.3*DEFAULT_LAUNCH_ENG_LABEL.length());
    
    
    //Filter keys
    public static final String NEW_FILTER_KEY = "FILTER_NEW";
    public static final String ONE_HOUR_FILTER_KEY = "FILTER_ONE_HOUR";
    public static final String TWO_HOUR_FILTER_KEY = "FILTER_TWO_HOURS";
    /**
     * Its value is FILTER_FOUR_HOURS, and s_orderedArray places it between TODAY_FILTER_KEY and
     * TWO_HOUR_FILTER_KEY.
     */
    public static final String HALF_DAY_FILTER_KEY = "FILTER_FOUR_HOURS";
    public static final String TODAY_FILTER_KEY   = "FILTER_TODAY";
    public static final String THIS_WEEK_FILTER_KEY   = "FILTER_THIS_WEEK";
    public static final String THIS_MONTH_FILTER_KEY   = "FILTER_THIS_MONTH";
    public static final String LAST_MONTH_FILTER_KEY   = "FILTER_LAST_MONTH";
    public static final String LAST_WEEK_FILTER_KEY   = "FILTER_LAST_WEEK";
    public static final String YESTERDAY_FILTER_KEY   = "FILTER_YESTERDAY";
    /**
     * This order is exactly what getOrderedFilterKeys returns, running from index 0,
     * LAST_MONTH_FILTER_KEY, to index 9, NEW_FILTER_KEY. A newly declared filter key is only
     * returned if it is also inserted here at its rank.
     */
    protected static final String[] s_orderedArray = {LAST_MONTH_FILTER_KEY, THIS_MONTH_FILTER_KEY, 
                                                      LAST_WEEK_FILTER_KEY, THIS_WEEK_FILTER_KEY, 
                                                      YESTERDAY_FILTER_KEY, TODAY_FILTER_KEY, 
                                                      HALF_DAY_FILTER_KEY, TWO_HOUR_FILTER_KEY, 
                                                      ONE_HOUR_FILTER_KEY, NEW_FILTER_KEY };
                                                      
    
    public static final String NEW_MSG_STATUS_KEY = "IEU_MSG_STATUS_NEW";
    public static final String ACK_MSG_STATUS_KEY = "IEU_MSG_STATUS_ACK";
    public static final String OPEN_MSG_STATUS_KEY = "IEU_MSG_STATUS_OPENED";
    public static final String DELETED_MSG_STATUS_KEY = "IEU_MSG_STATUS_DELETED";
    public static final String RESP_MSG_STATUS_KEY = "IEU_MSG_STATUS_RESP";
    
    //CTL WHITE SPACE FACTOR
    public static final int NEW_STATUS_CHR_COUNT = 3;
    /**
     * These status widths are literals, not computed from any label text.
     */
    public static final int ACK_STATUS_CHR_COUNT = 14;
    public static final int OPEN_STATUS_CHR_COUNT = 6;
    public static final int DELETED_STATUS_CHR_COUNT = 7;
    public static final int RESP_STATUS_CHR_COUNT = 9;       
    public static final String MSG_STATUS_LBL_KEY = "IEU_MSG_STATUS_LBL";
    
    /**
     * These are lookup type names, kept separate from the individual keys declared above.
     */
    public static final String FILTER_LOOKUP_TYPE = "IEU_MSG_FILTERS";
    public static final String LABEL_LOOKUP_TYPE  = "IEU_MSG_PANEL";
    public static final String REFRESH_LOOKUP_TYPE = "IEU_MSG_REFRESH_RATES";
    public static final String STATUS_LOOKUP_TYPE = "IEU_MSG_STATUS";
    
    
    /**
     * It ends in a slash, so an image file name below can be appended directly.
     */
    public static final String MSG_DEFAULT_IMAGE_DIR = "/OA_MEDIA/";
    //Image styles
    public static final String PLAY_IMAGE = "ieu_msg_next.gif";
    public static final String PREV_IMAGE = "ieu_msg_prev.gif";
    /**
     * REW_IMAGE holds the first-message image and FORWARD_IMAGE the last-message image.
     */
    public static final String REW_IMAGE  = "ieu_msg_first.gif";
    public static final String FORWARD_IMAGE  = "ieu_msg_last.gif"; 
    //Tip style
    public static final String ACK_TIP_KEY  = "IEU_MSG_ACK_TIP";
    public static final String CLR_TIP_KEY  = "IEU_MSG_CLR_TIP";
    public static final String REFRESH_TIP_KEY  = "IEU_MSG_REFRESH_TIP";
    public static final String NEXT_MSG_TIP_KEY = "IEU_MSG_NEXT_TIP";
    public static final String PREV_MSG_TIP_KEY = "IEU_MSG_PREV_TIP";
    public static final String FIRST_MSG_TIP_KEY = "IEU_MSG_FIRST_TIP";
    public static final String LAST_MSG_TIP_KEY = "IEU_MSG_LAST_TIP";
    public static final String LAUNCH_BUSINESS_OBJ_TIP = "IEU_LAUNCH_BUSINESS_OBJ_TIP";

    
 

    /**
     * Get the static filters keys in an ordered set from the widest time range to the narrowest
     */
    public static final String[] getOrderedFilterKeys()
    {
        // This returns the shared static array itself, so a change one caller makes to an element
        // is seen by every later caller.
        return s_orderedArray;
    }

}
