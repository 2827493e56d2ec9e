package oracle.apps.fnd.oam.bobj.requests;

/**
 * The <code> RunawaySession</code> class stores all the information for a 
 * Runaway Concurrent Processes.
 *
 */

public class RunawaySession 
{
	public static final String RCS_ID = "$Header: RunawaySession.java 120.0 2005/05/07 10:22:09 builder noship $";
    /**
     * The no-argument constructor sets every int field to -1 and every String field to null. Code
     * that sorts or looks up sessions must allow for those values.
     */
    private int     m_requestid;
    private int     m_audsid;  
    private int     m_pid;     
    private int     m_sid;     
    private int     m_serial;
    private String  m_osprocess;
    private String  m_username;
    private String  m_program;
    private String  m_starttime;
    private String  m_phase;
    private String  m_spid;
    private String  m_status;


    // Columns to be used to sort the array list - 

    public final static int D_REQID = 0;
    /**
     * These indexes must match the private copies in RunawaySessionComparator. They must also stay
     * inside the 0 to 8 range that RunawaySessionsList.setSort accepts, D_REQID to D_PID.
     */
    public final static int D_AUDSID = 1;
    public final static int D_PROGRAM = 2;
    public final static int D_USER = 3;
    public final static int D_STARTTIME = 4;
    public final static int D_PHASE = 5;
    public final static int D_STATUS = 6;
    public final static int D_SPID = 7;
    public final static int D_PID = 8;


    /**
     * Yields an empty session. Sorting a list holding one by a String column throws
     * NullPointerException, because the comparator calls compareTo on the raw field.
     */
    public RunawaySession()
    {
        m_requestid = -1;
        m_audsid = -1;
        m_pid = -1;
        m_sid = -1;
        m_serial = -1;

        m_program = null;
        m_osprocess = null ;
        m_username = null;
        m_starttime = null;
        m_phase = null;
        m_status = null;
        m_spid = null;
    }



    /** Constructor
    *   Create a RunawaySession object.
    *
    *   @param requestid           Integer, Request ID or Request_id 
    *                               for the Concurrent Request.
    *   @param audsid              Integer, Audit Session ID.
    *   @param pid                 Integer, PID=v$process.pid.
    *   @param sid                 Integer, SID=v$session.sid.
    *   @param serial              Integer, v$session.serial#.
    *   @param osprocess           String, Operating System Process ID.
    *   @param program_name        String, Name of the Concurrent program. 
    *   @param username            String, Name of the user who submitted
    *                               the request.
    *   @param starttime           String, Starting time of the program.
    *   @param phase               String, Phase of program like Inactive,
    *                               Pending, etc
    *   @param status              String, Status of program like Error,
    *                               Normal, Warning, etc
    *   @param spid                String, Server Process ID.
    *
    */

    public RunawaySession(  int     requestid, 
                            int     audsid, 
                            int     pid,
                            int     sid,   
                            int     serial, 
                            String  osprocess, 
                            String  program_name,
                            String  username,      
                            String  starttime,
                            String  phase,
                            String  status, 
                            String  spid)
    {
        // The argument order differs from the field order: audsid comes before pid, and osprocess
        // before program_name. Swapped ints or Strings still compile, so callers must keep this
        // order.
        m_requestid = requestid;
        m_audsid = audsid;
        m_pid = pid;
        m_sid = sid;
        m_serial = serial;

        m_program       = program_name;
        m_osprocess     = osprocess;
        m_username      = username;
        m_starttime     = starttime;
        m_phase         = phase;
        m_status        = status;
        m_spid          = spid;
        
    }

    /**
    *  Set the Program Name for the Concurrent Program or Process
    *
    *  @param program   Value to be set for the 'm_program' field.
    */

    public void setProgram(String program)
    {
        m_program = program;
    }


    /**
    *   Set the Operating System Process ID of the Program's Server Process
    *
    *   @param osprocess   String for the m_osprocess field.
    */

    public void setOSprocess(String osprocess)
    {
        m_osprocess = osprocess;
    }    

    /**
    *   Set the Program's Start Time  
    *
    *   @param starttime   Value to be set for the 'm_starttime' field as a string. 
    */

    public void setStartTime(String starttime)
    {
        m_starttime = starttime;
    }

    /**
    *   Set the Phase of the Concurrent Process.
    *
    *   @param phase   String value for the 'm_phase' field.
    */

    public void setPhase(String phase)
    {
        m_phase = phase;
    }


    /**
    *   Set the User Name of the user who initiated the 
    *   Concurrent Program.
    *
    *   @param username    String to be set for the 'm_username' field.
    */

    public void setUsername(String username)
    {
        m_username = username;
    }


    /**
    *   Set the Current status of the Concurrent Process.
    *
    *   @param status  String to be set for the 'm_status' field.
    */

    public void setStatus(String status)
    {
        m_status = status;
    }


    /**
    *   Set the field of the Server Process ID (SPID).
    *   
    *   @param spid    String to be set for the 'm_spid' field. 
    */

    public void setSPID(String spid)
    {
        m_spid = spid;
    }


    /**
    *   Set the Request Id of the Concurrent Process.
    *
    *   @param requestid Int value for the 'm_requestid' field.
    */

    public void setRequestId(int requestid)
    {
        m_requestid = requestid;
    }

    /**
     *  Set the AUDSID for the v$session entry corresponding to the session
     *  as running the Concurrent Request.
    *
    *   @param audsid Int value for the m_audsid field.
    */
    public void setAUDSID(int audsid)
    {
        m_audsid = audsid;
    }
    /**
     *  Set the PID value for the entry in the v$process table for the Concurrent Request.
    *
    *   @param pid Int value for the 'm_pid' field.
    */
    public void setPID(int pid)
    {
        m_pid = pid;
    }
    /**
     *  Set the SID value for the entry in the v$session.
    *
    *   @param sid Int value for the 'm_sid' field.
    */
    public void setSID(int sid)
    {
        m_sid = sid;
    }
    /**
     *  Set the Serial Number for the entry in the v$session.
    *
    *   @param serial Int value for the 'm_serial' field.
    */
    public void setSerial(int serial)
    {
        m_serial = serial;
    }    
    

    /**
     * SPID is held as text, so sorting by D_SPID is lexical: "100" comes before "99".
     */
    public String getSPID()
    {  
        return m_spid;
    }

    public String getOSprocess()
    {  
        return m_osprocess;
    }

    
    public String getUsername()
    {
	return m_username;
    }

    public String getProgram()
    {
	return m_program;
    }

    /**
     * The start time is whatever string the driver gave for the date column. Sorting by
     * D_STARTTIME follows that text, not the time it stands for.
     */
    public String getStartTime()
    {
	return m_starttime;
    }

    public String getPhase()
    {
        return m_phase;
    }

    public String getStatus()
    {
        return m_status;
    }

    public int getRequestId()
    {
        return m_requestid;
    }
    public int getPID()
    {
        return m_pid;
    }
    
    public int getAUDSID()
    {
        return m_audsid;
    }
    public int getSID()
    {
        return m_sid;
    }

    public int getSerial()
    {
        return m_serial;
    }

}
