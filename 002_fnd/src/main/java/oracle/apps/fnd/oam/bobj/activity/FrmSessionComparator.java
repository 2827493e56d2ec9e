package oracle.apps.fnd.oam.bobj.activity;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Sorts FrmSession objects by one column chosen with the FrmSession COL_ constants. It is used
 * with raw, unchecked casts, so both arguments must be FrmSession.
 */
public class FrmSessionComparator implements Comparator{
    
    public static final String RCS_ID="$Header: FrmSessionComparator.java 120.0 2005/05/07 10:14:36 builder noship $";
    
    private int m_compAttrib; 
    private static final String clNm = "oracle.apps.fnd.oam.bobj.activity.FrmSessionComparator";
    private static final boolean DEBUG = false;
    /*
     * Constructor to build comparator
     */
    public FrmSessionComparator(int compAttrib) {
        // The accepted range 0..11 must match FrmSession.COL_FORM..COL_DURATION. Any other index
        // falls back to 6, which is COL_LRS.
        if (compAttrib>= FrmSession.COL_FORM && compAttrib<= FrmSession.COL_DURATION) {
             m_compAttrib= compAttrib;
        }
        else {
             m_compAttrib=FrmSession.COL_LRS;
        }
    }
 
    /*
     * Evaluate if object1 should be less, equal, or greater than object2.  Function of sort criteria.
     * Return 0 if objects are equal, a number less than 0 if object1 is less than object2, greater than
     * 0 if obj1 is greater than obj2
     */ 
    public int compare(Object obj1, Object obj2) {
        int result = 0;
        FrmSession sess1=(FrmSession)obj1;
        FrmSession sess2=(FrmSession)obj2;
        
     
       switch(m_compAttrib)
        {
                case FrmSession.COL_FORM:
                    // The string columns compare with compareTo, so a null form, user,
                    // responsibility or application throws NullPointerException.
                    result = sess1.getForm().compareTo(sess2.getForm());
                        break;
                case FrmSession.COL_AUDSID:
                     result = JavaUtil.compare(sess1.getAudsid(),sess2.getAudsid());
                        break;
                case FrmSession.COL_PID:
                     // The PID sorts numerically on the part before the first colon, so "10:2"
                     // sorts after "9:5". A null PID counts as 0, and non-numeric text throws
                     // NumberFormatException.
                     int p1 = 0, p2 = 0;
                     String pid1 = sess1.getRti_PID();
                     String pid2 = sess2.getRti_PID();
                     
                     if (pid1 != null) {
                         int idx = pid1.indexOf(":");
                         if (idx > 0) pid1 = pid1.substring(0, idx);
                         p1 = Integer.parseInt(pid1);
                     }
                     if (pid2 != null) {
                         int idx = pid2.indexOf(":");
                         if (idx > 0) pid2 = pid2.substring(0, idx);
                         p2 = Integer.parseInt(pid2);
                     } 
                     
                     result = JavaUtil.compare(p1, p2);
                        break;
                case FrmSession.COL_USERNAME:
                     result = sess1.getUserName().compareTo(sess2.getUserName());
                        break;
                case FrmSession.COL_RESP:
                     result = sess1.getResponsibility().compareTo(sess2.getResponsibility());
                        break;
                case FrmSession.COL_APP:
                     result = sess1.getApplication().compareTo(sess2.getApplication());
                        break;
                case FrmSession.COL_LRS:
                     result = JavaUtil.compare(sess1.getSession_LRs(),sess2.getSession_LRs());
                        break;
                case FrmSession.COL_PRS:
                     result = JavaUtil.compare(sess1.getSession_PRs(),sess2.getSession_PRs());
                        break;
                case FrmSession.COL_CPU:
                     result = JavaUtil.compare(sess1.getCPU(),sess2.getCPU());
                        break;
                case FrmSession.COL_PGA:
                     result = JavaUtil.compare(sess1.getPGA(),sess2.getPGA());
                        break;
                case FrmSession.COL_UGA:
                     result = JavaUtil.compare(sess1.getUGA(),sess2.getUGA());
                        break;
                case FrmSession.COL_DURATION:    
                     // Durations compare by value rather than as text, so "10:0:0" sorts after
                     // "9:59:59".
                     result = compareDuration(sess1.getDuration(),sess2.getDuration());
                        break;

                // This is only reached if the stored index is outside the listed columns, which
                // the constructor prevents, and it treats the sessions as equal.
                default:
                    break;
        }
        
        return result;
        
    }
    

    /*
     * Method to compare two durations in the format hhhh:mm:ss   or mm:ss or ss
     * Methodology is simple.  break times into hours, minutes, seconds
     * compare components. If hours match, compare minutes. If minutes match, compare seconds.
     * returns 0 if equal, < 0 if duration1 < duration2, > 0 if duration1 > duration2 
     */
    public static int compareDuration(String duration1, String duration2) throws NumberFormatException, 
                                                                                                     NullPointerException {
        
     int[] time1 = {0,0,0};
     int[] time2 = {0,0,0};

    int pos = duration1.lastIndexOf(":");
    int pos2 = duration2.lastIndexOf(":");

    // Each string is split on its own, so the two may have different shapes; a missing
    // part counts as 0.
    if (pos > 0 || pos2 > 0) {
        time1[2] = Integer.parseInt(duration1.substring(pos + 1));
        time2[2] = Integer.parseInt(duration2.substring(pos2 + 1));

        // drop the seconds part
        duration1 = pos > 0 ? duration1.substring(0, pos) : "0";
        duration2 = pos2 > 0 ? duration2.substring(0, pos2) : "0";

        int p = duration1.lastIndexOf(":");
        int p2 = duration2.lastIndexOf(":");
        if (p > 0 || p2 > 0) {
                time1[1] = Integer.parseInt(duration1.substring(p + 1));
                time2[1] = Integer.parseInt(duration2.substring(p2 + 1));

            time1[0] = p > 0 ? Integer.parseInt(duration1.substring(0, p)) : 0;
            time2[0] = p2 > 0 ? Integer.parseInt(duration2.substring(0, p2)) : 0;
        }
            else {
        // With two fields, "m:s" fills minutes and seconds and hours stay 0.
        time1[1] = Integer.parseInt(duration1);
        time2[1] = Integer.parseInt(duration2);
        }
    }
    else {
            time1[2] = Integer.parseInt(duration1);
            time2[2] = Integer.parseInt(duration2);
        }

        // the time1 is equal to the time2
        if (time1[0] == time2[0]) {

            // the time1 is equal to the time2
            if (time1[1] == time2[1]) {

                // the time1 is equal to the time2
                if (time1[2] == time2[2]) {
                    return 0;
                } // the time1 is greater than the time2
                else if (time1[2] > time2[2]) {
                    return 1;
                // the time1 is less than the time2
                } else {
                    return -1;
                }
            }
            // the time1 is greater than the time2
            else if (time1[1] > time2[1]) {
                return 1;
            // the time1 is less than the time2
            } else {
                return -1;
            }

        }
        // the time1 is greater than the time2
        else if (time1[0] > time2[0]) {
                return 1;
        // the time1 is less than the time2
        } else {
                return -1;
        }   
    }

}
