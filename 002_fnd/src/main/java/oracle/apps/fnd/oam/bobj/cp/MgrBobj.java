/*
 * Holds one concurrent manager's identity (application id, internal queue name, display name) and
 * the request and process counts gathered for it. MgrReqUtil builds instances from query rows with
 * the three-argument constructor. It then fills the counts through setters while matching metric
 * rows against getUser_oncurrent_queue_name. The same instance can sit in both of its manager
 * lists, so counts set through one list show in the other.
 */
package oracle.apps.fnd.oam.bobj.cp;

public class MgrBobj 
{

  public static final String RCS_ID="$Header: MgrBobj.java 120.1 2005/11/18 14:50:35 devuser noship $";

  private int application_id;
  private String concurrent_queue_name;
  private String user_concurrent_queue_name;
  /**
   * The count fields are ints, so they read 0 until a setter runs; a manager with no matching
   * metric row therefore reports 0.
   */
  private int count_pending_req;
  private int count_running_req;
  private int count_running_process;
  private int count_avail_process;

  public MgrBobj()
  {
  }

  public MgrBobj(int pApplicationId, String pConcurrentQueueName, String pUserConcurrentQueueName)
  {
  	application_id = pApplicationId ;
  	concurrent_queue_name = pConcurrentQueueName ;
  	user_concurrent_queue_name = pUserConcurrentQueueName ;
  }
  
  public void setAppliationID(int pApplicationId)
  {
  	application_id = pApplicationId ;
  }
  
  public int getAppliationID()
  {
  	return application_id ;    
  }
  
  public void setConcurrent_queue_name(String pConcurrentQueueName)
  {
    concurrent_queue_name = pConcurrentQueueName ;
  }
  
  public void setCount_pending_req(int pPendingCount)
  {
    count_pending_req = pPendingCount ;
  }
  
  public void setCount_running_req(int pRunningCount)
  {
    count_running_req = pRunningCount ;
  }
  
  public void setCount_running_process(int pProcessCount)
  {
    count_running_process = pProcessCount ;
  }
  
  public void setCount_avail_process(int pAvailCount)
  {
    count_avail_process = pAvailCount ;
  }

  public String getConcurrent_queue_name()
  {
    return concurrent_queue_name;
  }
    
  public void setUser_concurrent_queue_name(String pUserConcurrentQueueName)
  {
    user_concurrent_queue_name = pUserConcurrentQueueName ;
  }
  
  /**
   * Returns the display name that MgrReqUtil compares, ignoring case, against each metric row's
   * context.
   */
  public String getUser_oncurrent_queue_name()
  {
    return user_concurrent_queue_name;
  }
  
  public int getCount_pending_req() 
  {
    return count_pending_req ;
  }
  
  public int getCount_running_req() 
  {
    return count_running_req ;
  }
  
  public int getCount_running_process() 
  {
    return count_running_process ;
  }
  
  public int getCount_avail_process() 
  {
    return count_avail_process ;
  }

}// end class
