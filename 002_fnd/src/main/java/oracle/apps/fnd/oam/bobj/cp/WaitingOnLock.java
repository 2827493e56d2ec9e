package oracle.apps.fnd.oam.bobj.cp;

 /**
  * <p>Title: Oracle Applications Manager </p>
  *
  * <p>Description: Object of this class contains data on a given concurrent
  * request's lock waiting status </p>
  *
  */
public class WaitingOnLock {
  public static final String RCS_ID="$Header: WaitingOnLock.java 120.0 2005/05/07 10:24:08 buildacct noship $";

  /**
   * Filled from hs.audsid, the session holding a non-zero lock mode on the same id1/id2 that the
   * request's own session is waiting for.
   */
  private int m_audsid=0;      // The Oracle Session ID for the holder of the lock.
  private int m_reqID=0;       // The concurrent request ID.
  /**
   * Strings start empty rather than null, so a record from the no-arg constructor that is never
   * populated still compares in WaitingOnLockComparator.
   */
  private String m_program="";  // The program of the request.
  private String m_argument=""; // The argument_text of the request.
  private String m_requestor="";// The user name of the requestor.
  private String m_lockType=""; // The TYPE of the lock.
  private int m_resourceID1=0;    // The ID1 of the lock.
  private int m_resourceID2=0;    // The ID2 of the lock.
  /**
   * Holds the label from the decode in WaitingOnLockList.retrieveList. For example, a requested
   * mode of 6 arrives as 'EXCLUSIVE', and any code outside 1..6 arrives as '?'.
   */
  private String m_mode="";      // The requested mode of the lock.


  /**
   * Constructor WaitingOnLock
   *
   */
  public WaitingOnLock() {}

  //Accessor methods
 /**
  * Get the Oracle session id corresponding to this object.
  * @return int, the oracle session id
  */
  public int getAudsid(){return m_audsid;}

  /**
  * Get the Concurrent Request id corresponding to this object.
  * @return int, the concurrent request id.
  */
  public int getReqID(){return m_reqID;}

  /**
  * Get the Concurrent program name corresponding to this object.
  * @return String, the concurrent program name.
  */
  public String getProgram(){return m_program;}

  /**
  * Get the argument list corresponding to this object.
  * @return String, the argument list.
  */
  public String getArgument(){return m_argument;}

  /**
  * Get the Concurrent request's requestor corresponding to this object.
  * @return String, the concurrent request requestor.
  */
  public String getRequestor(){return m_requestor;}

  /**
  * Get the type of lock corresponding to this object.
  * @return String, the lock type.
  */
  public String getLockType(){return m_lockType;}

  /**
  * Get the first id corresponding to this object.
  * @return int, the first id.
  */
  public int getResourceID1(){return m_resourceID1;}

  /**
  * Get the second id corresponding to this object.
  * @return int, the second id.
  */
  public int getResourceID2(){return m_resourceID2;}

  /**
  * Get the mode of lock corresponding to this object.
  * @return String, the mode of lock.
  */
  public String getMode(){return m_mode;}

  //Mutator methods
  /**
   * Set the oracle session id corresponding to this object.
   * @param audsid int, the new oracle session id
   */
  public void setAudsid(int audsid){ m_audsid=audsid;}

  /**
   * Set the concurrent program request id corresponding to this object.
   * @param id int, the new concurrent program request id for this object
   */
  public void setReqID(int id){ m_reqID=id;}

  /**
   * Set the concurrent program name corresponding to this object.
   * @param program String, the new concurrent program name for this object
   */
  public void setProgram(String program) { m_program=program;}

  /**
   * Set the argument list corresponding to this object.
   * @param argument String, the new argument list for this object
   */
  public void setArgument(String argument) { m_argument=argument;}

  /**
   * Set the requestor corresponding to this object.
   * @param requestor String, the new requestor for this object
   */
  public void setRequestor(String requestor) { m_requestor=requestor;}

  /**
   * Set the lock type corresponding to this object.
   * @param type String, the new lock type for this object
   */
  public void setLockType(String type) {m_lockType=type;}

  /**
   * Set the first id corresponding to this object.
   * @param id int, the new first id for this object
   */
  public void setResourceID1(int id) {m_resourceID1=id;}

  /**
   * Set the second id corresponding to this object.
   * @param id int, the new second id for this object
   */
  public void setResourceID2(int id) {m_resourceID2=id;}

  /**
   * Set the lock mode corresponding to this object.
   * @param mode String, the new lock mode for this object
   */
  public void setMode(String mode) {m_mode=mode;}

  /**
   * Class constants:
   *
   * COL_REQID - Position for sorting purpose.
   * COL_PROGRAM - Position for sorting purpose.
   * COL_ARG - Position for sorting purpose.
   * COL_REQUESTOR - Position for sorting purpose.
   * COL_TYPE - Position for sorting purpose.
   * COL_ID1 - Position for sorting purpose.
   * COL_ID2 - Position for sorting purpose.
   * COL_MODE - Position for sorting purpose.
   */
   public final static int COL_REQID=0;
   /**
    * The column values run contiguously from COL_REQID (0) to COL_MODE (7).
    * WaitingOnLockComparator and WaitingOnLockList.setSort treat anything outside 0..7 as invalid,
    * so a new column must stay inside that range or both bounds must move with it.
    */
   public final static int COL_PROGRAM=1;
   public final static int COL_ARG=2;
   public final static int COL_REQUESTOR=3;
   public final static int COL_TYPE=4;
   public final static int COL_ID1=5;
   public final static int COL_ID2=6;
   public final static int COL_MODE=7;

}
