package oracle.apps.fnd.oam.bobj.activity;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class implements the Comparator interface for the 
 * ConcurrentJobUser class. It provides a generic way to sort the object.
 * Add case statements for each attribute parameter in the constructor for
 * additional sort parameters
 */
public class ConcurrentJobUserComparator implements Comparator
{

    public static final String RCS_ID="$Header: ConcurrentJobUserComparator.java 120.0 2005/05/07 10:14:17 builder noship $"; 
    
    private int m_compAttrib;

    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.systems.ConcurrentJobUserComparator";
    
    /**
     * The constructor sets the comparator 
     * Select the correct attribute for the comparative object
     * based upon the param
     */
    public ConcurrentJobUserComparator (int attrib)
    {
        // Attributes outside COL_USER to COL_TOTAL fall back to sorting by user name.
        if (attrib >= ConcurrentJobUser.COL_USER && 
         attrib <= ConcurrentJobUser.COL_TOTAL)
        m_compAttrib = attrib;
        else m_compAttrib = ConcurrentJobUser.COL_USER;
    }

    @Override
    public int compare (Object o1, Object o2)
    {

        int ret = 0;
        ConcurrentJobUser comp1 = (ConcurrentJobUser) o1;
        ConcurrentJobUser comp2 = (ConcurrentJobUser) o2;

        switch (m_compAttrib)
        {
        case ConcurrentJobUser.COL_USER:
            // Both user names must be non-null. Ordering is case-sensitive String order.
            ret = comp1.getUsername().compareTo(comp2.getUsername());
            break;

        case ConcurrentJobUser.COL_TIMES:
            // Run counts and total seconds are compared as numbers, not as formatted durations.
            ret = JavaUtil.compare(comp1.getTimes_run(),comp2.getTimes_run());
            break;

        case ConcurrentJobUser.COL_TOTAL:
            ret = JavaUtil.compare(comp1.getTotal_runtime(),
                                   comp2.getTotal_runtime());
            break;
        default:
                break;
        }

        return ret;
    }
    /**
     * Compares two durations written as seconds, m:s or h:m:s, field by field with hours first.
     * For example, "1:2:5" against "0:59:59" returns 1.
     */
    public static int compareDuration(String dur1, String dur2) throws NumberFormatException, 
                                                                NullPointerException
    {
            int [] duration1 = {0,0,0};
            int [] duration2 = {0,0,0};
            
            /** The String format for duration string is either
             *  seconds, m:s or h:m:s
             */
            int ix = dur1.lastIndexOf(":");
            int iy = dur2.lastIndexOf(":");
            // A colon is only counted after the first character. Each string is split on its own,
            // so the two may have different forms; a missing part counts as 0.
            if(ix > 0 || iy > 0)
            {
                    //seconds
                    duration1[2] = Integer.parseInt((dur1.substring(ix + 1)));
                    duration2[2] = Integer.parseInt((dur2.substring(iy + 1)));
                    //minutes
                    String minutes1 = (ix > 0) ? dur1.substring(0, ix) : "0";
                    String minutes2 = (iy > 0) ? dur2.substring(0, iy) : "0";
                    ix = minutes1.lastIndexOf(":");
                    iy = minutes2.lastIndexOf(":");
                    if(ix > 0 || iy > 0)
                    {
                            duration1[1] = Integer.parseInt(minutes1.substring(ix + 1));
                            duration2[1] = Integer.parseInt(minutes2.substring(iy + 1));
                            //hours
                            duration1[0] = (ix > 0) ? Integer.parseInt(minutes1.substring(0, ix)) : 0;
                            duration2[0] = (iy > 0) ? Integer.parseInt(minutes2.substring(0, iy)) : 0;
                    }
                    else
                    {
                            //the format is m:s
                            duration1[1] = Integer.parseInt(minutes1);
                            duration2[1] = Integer.parseInt(minutes2);
                    }
            }
            else
            {
                    //duration format is just seconds
                            duration1[2] = Integer.parseInt(dur1);
                    duration2[2] = Integer.parseInt(dur2);
            }
            //compare hours
            if(duration1[0] == duration2[0])
            {
                    //compare minutes
                    if(duration1[1] == duration2[1])
                    {
                            if(duration1[2] == duration2[2]) //compare seconds
                                    return 0;
                            else
                                if(duration1[2] > duration2[2])
                                    return 1;
                                else
                                    return -1;
                    }
                    else
                    {
                            if(duration1[1] > duration2[1])
                            return 1;
                            else
                                    return -1;
                    }
            }
            else
            {
                    if(duration1[0] > duration2[0])
                    return 1;
                    else
                            return -1;
            }
    } 
}
