/*
 * Orders TMEvent objects by one field chosen with an integer code 0 to 7 when the comparator is
 * built: 0 transaction ID, 1 timestamp, 2 manager name, 3 running processes, 4 target processes, 5
 * description, 6 program, 7 user. Each call hands the two values of that field to
 * JavaUtil.compare. TMEventList builds a new comparator from its stored sort attribute each time
 * it sorts, and passes the direction to JavaUtil.sortList, so this class never deals with
 * ascending or descending.
 */
package oracle.apps.fnd.oam.bobj.manager.tm;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

//==============================================================================
//
//    Uses:  Comparator
//
//    TMEventComparator implements comparator and maintains
//    an attribute to specify what criteria it compares two
//    transaction manager events for.
//
//==============================================================================

public class TMEventComparator implements Comparator
{
    public static final String RCS_ID="$Header: TMEventComparator.java 120.0 2005/05/07 10:19:31 builduser noship $";
    /**
     * Field code, kept within 0..7 by the constructor and fixed afterwards, since nothing else
     * assigns it.
     */
    private int m_compAttrib;
    private static final String clNm= "oracle.apps.fnd.oam.bobj.manager.crm.TMEventComparator";
    private static final boolean DEBUG = false;
    

    //
    //  TASK     : Initialize.
    //  PARAMS   : Integer value indicating the criteria to 
    //             sort the list on
    //
    public TMEventComparator(int attrib)
    {
        // Any code outside 0..7 falls back to 0, so new TMEventComparator(9) sorts by transaction
        // ID instead of failing.
        if((attrib >= 0) && (attrib <= 7))
            m_compAttrib = attrib;
        else
            m_compAttrib = 0;
    }


    //
    //  TASK     : compare the 2 different event objects
    //             as per the attribute stored.
    //
    //  PARAMS   : Objects to compare.
    //
    public int compare(Object o1, Object o2)
    {
        int retVal=0;
        // Both arguments must be TMEvent instances, or the cast throws ClassCastException.
        TMEvent m1= (TMEvent) o1;
        TMEvent m2= (TMEvent) o2;

        switch(m_compAttrib)
        {
            case 0:
                 retVal = (JavaUtil.compare(m1.getTransactionID(),
                                            m2.getTransactionID()));
                 break;
            
               
            case 1:
                 retVal = (JavaUtil.compare(m1.getTimeStamp(),
                                            m2.getTimeStamp()));
                 break;
            
            
            case 2:
                 retVal = (JavaUtil.compare(m1.getManagerName(),
                                            m2.getManagerName()));
                 break;


            case 3:
                 retVal = (JavaUtil.compare(m1.getRunningProcesses(),
                                            m2.getRunningProcesses()));
                 break;

            case 4:
                 retVal = (JavaUtil.compare(m1.getTargetProcesses(),
                                            m2.getTargetProcesses()));
                 break;
            
            
            case 5:
                 retVal = (JavaUtil.compare(m1.getEventDescription(),
                                            m2.getEventDescription()));
                 break;
            
            
            case 6:
                 retVal = (JavaUtil.compare(m1.getProgram(),
                                            m2.getProgram()));
                 break;

            
            case 7:
                 retVal = (JavaUtil.compare(m1.getUser(),
                                            m2.getUser()));
                 break;
            
            // The constructor limits the code to 0..7, so this branch is never taken and would
            // only return the initial 0, which treats the events as equal.
            default:
                break;
            
        }
        
        return retVal;
    

    }

}
