/*
 * Orders ProcessView objects by one column, chosen by the index given at construction;
 * ProcessList.sortList builds it from its sort attribute and passes the ascending or descending
 * flag separately to JavaUtil.sortList. Each index selects a pair of getters: status and manager
 * SPID are compared as strings, session ID, Oracle SPID, request ID and running-request count as
 * ints, and start dates as dates.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class ProcessViewComparator implements Comparator{
    public static final String RCS_ID = "$Header: ProcessViewComparator.java 120.0 2005/05/07 10:20:04 appldev noship $";
    
    private static final String clNm = "oracle.apps.fnd.oam.bobj.manager.views.ProcessViewComparator";
    
    private static final boolean DEBUG = false;
    private int m_compAttrib = -1;
    
    // Range of attributes this comparator can compare.
    private static final int m_min = 0;
    /**
     * The range stops at START_DATE (6), so DETAILS (7), though accepted by ProcessList.setSort,
     * is never compared here.
     */
    private static final int m_max = 6;
   
    
    public ProcessViewComparator( int compAttrib){
        super();
        // An index outside 0 to 6 leaves m_compAttrib at -1, so every compare call reaches the
        // default case.
        if (compAttrib >= m_min && compAttrib <= m_max)
            m_compAttrib = compAttrib;
    }
    
    /**
     * Both arguments must be ProcessView, or the casts throw ClassCastException.
     */
    public int compare(Object o1, Object o2){
        int returnValue = 0;
        
        // Cast the objects in to ProcessViews.
        ProcessView ptv1 = (ProcessView) o1;
        ProcessView ptv2 = (ProcessView) o2;
        
        switch (m_compAttrib){
        case ProcessView.STATUS:
            returnValue = JavaUtil.compare(ptv1.getStatus(),
            ptv2.getStatus(), true);
            break;
            
        case ProcessView.SPID:
            returnValue = JavaUtil.compare(ptv1.getManagerSPID(),
            ptv2.getManagerSPID(), true);
            break;
            
        case ProcessView.SESSION_ID:

            returnValue = JavaUtil.compare(ptv1.getManagerSessionID(),
            ptv2.getManagerSessionID());
            break;
            
            
        case ProcessView.ORA_SPID:
            returnValue = JavaUtil.compare(ptv1.getManagerOraSPID(),
            ptv2.getManagerOraSPID());
            break;
            
        case ProcessView.REQUEST_ID:
            returnValue = JavaUtil.compare(ptv1.getRequestID(),
            ptv2.getRequestID());
            break;
        
       case ProcessView.RUNNING_REQUESTS:
            returnValue = JavaUtil.compare(ptv1.getRunningRequests(),
            ptv2.getRunningRequests());
            break;
            
            
        case ProcessView.START_DATE:
            returnValue = JavaUtil.compare(ptv1.getProcessStartDate(),
            ptv2.getProcessStartDate());
            break;
        // With no valid attribute, every pair compares equal and returns 0.
        default:
            
            break;
        } // end switch
        
        
        return returnValue;
    } // end method compare
}
