/*
 * Orders Workshift objects by one selectable attribute so that lists can be sorted, handing each
 * field comparison to JavaUtil.compare. The attribute index is set at construction or later
 * through setSortAttrib; WorkshiftList.setComparator creates the comparator once and then only
 * updates its index before each sort.
 */
package oracle.apps.fnd.oam.bobj.workshift;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class WorkshiftComparator implements Comparator {
   
   public static final String RCS_ID =
         "$Header: WorkshiftComparator.java 120.1 2005/10/10 06:02:12 jdoe noship $";

    /**
     * Defaults to 0, which compares by application ID, if the constructor was given a value
     * outside 0 to 11.
     */
    private int m_compAttrib;
    private static final String clNm = "oaobw.WorkshiftComparator";
    private static final boolean DEBUG = false;
    

    public WorkshiftComparator(int sortAttrib) {
        // Only 0 to 11 are stored; any other value leaves the current attribute unchanged.
        if (sortAttrib >= 0 && sortAttrib <= 11)
            m_compAttrib = sortAttrib;
    }
    
    public void setSortAttrib(int sortAttrib) {
        if (sortAttrib >= 0 && sortAttrib <= 11) 
            m_compAttrib = sortAttrib;
    }
    
    
    /**
     * Both arguments are cast to Workshift, so any other type throws ClassCastException.
     */
    public int compare(Object obj1, Object obj2) {

        int compResult = 0;

        Workshift ws1 = (Workshift)obj1;
        Workshift ws2 = (Workshift)obj2;

        // An index with no case below leaves compResult at 0, so the two workshifts compare as
        // equal.
        switch(m_compAttrib) {
            case 0:
                compResult = JavaUtil.compare(ws1.getApplicationID(),
                    ws2.getApplicationID()); 
                break;
            case 1:
                compResult = JavaUtil.compare(ws1.getID(),ws2.getID()); 
                break;
            case 2:
                compResult = JavaUtil.compare(ws1.getName(),ws2.getName(),true);
                break;
            case 3:
                compResult = JavaUtil.compare(ws1.getDescription(),
                    ws2.getDescription(), true);
                break;
            case 4:
                compResult = JavaUtil.compare(ws1.getStartTime(),ws2.getStartTime());
                break;
            case 5:
                compResult = JavaUtil.compare(ws1.getEndTime(),ws2.getEndTime());
                break;
            case 6:
                compResult = JavaUtil.compare(ws1.getFromWeekDay(),
                    ws2.getFromWeekDay());
                break;
            case 7:
                compResult = JavaUtil.compare(ws1.getToWeekDay(),
                    ws2.getToWeekDay());
                break;
            case 8:
                compResult = JavaUtil.compare(ws1.getLongSpecificDate(),
                    ws2.getLongSpecificDate());
                break;
        }
       

        return compResult;
    }


}
