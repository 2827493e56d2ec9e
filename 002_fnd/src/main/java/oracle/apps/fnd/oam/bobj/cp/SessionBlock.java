/*
 * Holds one row of lock-blocking data: the holding session's audsid, program, OS user, process and
 * machine, plus the lock type, the two resource ids and the lock mode. Strings start empty and
 * ints start at 0, so getters return non-null values until a setter stores null.
 */
package oracle.apps.fnd.oam.bobj.cp;

public class SessionBlock
{
  public static final String RCS_ID =
    "$Header: SessionBlock.java 120.0 2005/05/07 10:24:04 builduser noship $";

  private int m_audsid = 0;
  private String m_program = "";
  private String m_osuser = "";
  private String m_process = "";
  private String m_machine = "";
  private String m_lockType = "";
  private int m_resourceID1 = 0;
  private int m_resourceID2 = 0;
  private String m_mode = "";
  // constants for comparators
  public static final int COL_AUDSID   = 0;
  public static final int COL_PROGRAM  = 1;
  public static final int COL_PROCESS  = 2;
  public static final int COL_MACHINE  = 3;
  public static final int COL_TYPE     = 4;
  public static final int COL_ID1      = 5;
  public static final int COL_ID2      = 6;
  /**
   * The COL_ values run without gaps from COL_AUDSID (0) to COL_MODE (7). SessionBlockComparator
   * and SessionBlockList treat anything outside that range as invalid, so a new column has to keep
   * the run unbroken and move these bounds.
   */
  public static final int COL_MODE     = 7;

  public int getAudsid()
  {
    return m_audsid;
  }
  public String getProgram()
  {
    return m_program;
  }
  public String getOsuer()
  {
    return m_osuser;
  }
  public String getProcess()
  {
    return m_process;
  }
  public String getMachine()
  {
    return m_machine;
  }
  public String getLockType()
  {
    return m_lockType;
  }
  public int getResourceID1()
  {
    return m_resourceID1;
  }
  public int getResourceID2()
  {
    return m_resourceID2;
  }
  public String getMode()
  {
    return m_mode;
  }

  public void setAudsid(int in_audsid)
  {
    m_audsid = in_audsid;
  }
  public void setProgram(String in_program)
  {
    m_program = in_program;
  }
  public void setOsuser(String in_osuser)
  {
    m_osuser = in_osuser;
  }
  public void setProcess(String in_process)
  {
    m_process = in_process;
  }
  public void setMachine(String in_machine)
  {
    m_machine = in_machine;
  }
  public void setLockType(String in_lockType)
  {
    m_lockType = in_lockType;
  }
  public void setResourceID1(int in_resourceID1)
  {
    m_resourceID1 = in_resourceID1;
  }
  public void setResourceID2(int in_resourceID2)
  {
    m_resourceID2 = in_resourceID2;
  }
  public void setMode(String in_mode)
  {
    m_mode = in_mode;
  }
}  // end of class
