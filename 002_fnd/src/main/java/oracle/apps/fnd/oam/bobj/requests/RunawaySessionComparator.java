package oracle.apps.fnd.oam.bobj.requests;

import java.util.Comparator;

/**
 * The <code> RunawaySessionComparator </code> Class implements the 
 * comparator interface. The Class is used to dynamically sort a list 
 * of Runaway Concurrent Processes.
 */

public class RunawaySessionComparator implements Comparator
{

    static public final String RCS_ID =
        "$Header: RunawaySessionComparator.java 120.0 2005/05/07 10:22:10 builder noship $";

    /**
     * Always one of D_REQID to D_PID, because the constructor maps any other value to D_REQID. The
     * switch in compare therefore always matches a case.
     */
    private int     m_compAttrib = 0  ;

    static private final String clNm= "oracle.apps.fnd.oam.bobj.requests.RunawaySessionComparator";

    // Columns to be used to sort the array list - 

    private final static int D_REQID = 0;
    private final static int D_AUDSID = 1;
    private final static int D_PROGRAM = 2;
    private final static int D_USER = 3;
    private final static int D_STARTTIME = 4;
    private final static int D_PHASE = 5; 
    private final static int D_STATUS = 6;
    private final static int D_SPID = 7;
    private final static int D_PID = 8; 

    private final static boolean DEBUG = false;

    /**
    * Constructor for Runaway Sessions Comparator.
    *
    * @param compareBy     int Columns to be used for the comparison
    *                       Valid values are as follows -
    *
    *                        1. D_REQID
    *                        2. D_AUDSID
    *                        3. D_PROGRAM
    *                        4. D_USER
    *                        5. D_STARTTIME
    *                        6. D_PHASE
    *                        7. D_STATUS
    *                        8. D_SPID
    *                        9. D_PID
    */

    public RunawaySessionComparator(int compareBy)
    {
        // For example, 9 or -1 both sort by request id.
        if((compareBy < D_REQID) || (compareBy > D_PID))
        {
            compareBy = D_REQID;
        }

        m_compAttrib = compareBy;
    }

    /**
     * Override the Interface Function compare for the comparator class
     * based on a particlar column. The column values will be fetched based
     * on the column value initialized in the constructor.
     */
    @Override
    public int compare(Object o1, Object o2)
    {
        int returnCode = 0;
        
        // Cast the value to the Object class extended for
        // Runaway Process
        RunawaySession session1 = (RunawaySession)o1;
        RunawaySession session2 = (RunawaySession)o2;
        
        switch (m_compAttrib)
        {
            case D_REQID:    // Column Sort by Request Id
                // Numeric order, so an unset id of -1 sorts before every real id.
                returnCode = new Integer(session1.getRequestId()).compareTo(
                                new Integer(session2.getRequestId()));
                break;
            case D_AUDSID:   // Column Sort by Audit Session Id
                returnCode = new Integer(session1.getAUDSID()).compareTo(
                                new Integer(session2.getAUDSID()));
                break; 
            case D_PROGRAM:   // Column Sort by Program Name
                // String columns compare case-sensitively by character code. A null in either
                // session's field throws NullPointerException.
                returnCode = (session1.getProgram()).compareTo(session2.getProgram());
                break;
            case D_USER:     // Column Sort by Username
                returnCode = (session1.getUsername()).compareTo(session2.getUsername());
                break;
            case D_STARTTIME:    // Column Sort by Start time
                returnCode = (session1.getStartTime()).compareTo(session2.getStartTime());
                break;
            case D_PHASE:   // Column Sort by Phase
                returnCode = (session1.getPhase()).compareTo(session2.getPhase());
                break;
            case D_STATUS:      // Column Sort by Status
                returnCode = (session1.getStatus()).compareTo(session2.getStatus());
                break;
            case D_SPID:     // Column Sort by Server Process Id
                returnCode = session1.getSPID().compareTo(session2.getSPID());               
                break;  
            case D_PID:    // Column Sort by PID
                returnCode = new Integer(session1.getPID()).compareTo(
                                new Integer(session2.getPID()));
                break;
        }
        // The result is always ascending. RunawaySessionsList applies the direction when it calls
        // JavaUtil.sortList.
        return returnCode;
    }
}
