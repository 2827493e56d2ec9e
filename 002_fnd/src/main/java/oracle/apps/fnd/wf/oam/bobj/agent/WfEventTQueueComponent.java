/*
 * Holds the fields of one queue message row, filled either by WfEventTQueue.extractData or through
 * the full constructor. Its integer constants number the sortable attributes for
 * WfEventTQueueComparator and the SQL sort in WfEventTQueue.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

public class WfEventTQueueComponent
{
  public static final String RCS_ID =
                  "$Header: WfEventTQueueComponent.java 120.0 2005/05/07 11:24:51 builder noship $";
  public String sEventName;
  public String sEventKey;
  public String sCorrelationId;
  public String sParameters;
  public String sFromSystem;
  public String sToSystem;    
  /**
   * Built from the date and time parts of the send date, and null when either part is missing.
   */
  public java.util.Date sSendDate;
  public String sErrorMsg;
  public String sErrorStack;
  /**
   * Set only by the full constructor. extractData never fills sEnq or sDeq.
   */
  public String sEnq;
  public String sDeq;
  public String sMessageState;
  public String sMessageId;
  /**
   * Holds the string "true" or "false" rather than a boolean.
   */
  public String sXMLExists;

  /**
   * These numbers match the first ten select columns and the sort indexes in WfEventTQueue.
   * MIN_ATTRIB_INDEX and MAX_ATTRIB_INDEX bound the values the comparator accepts.
   */
  public static final int EVENT_NAME       = 1;
  public static final int EVENT_KEY        = 2;
  public static final int CORRELATION_ID   = 3;  
  public static final int PARAMETERS       = 4;
  public static final int FROM_SYSTEM      = 5;
  public static final int TO_SYSTEM        = 6;
  public static final int SEND_DATE        = 7;
  public static final int ERROR_MSG        = 8;
  public static final int ERROR_STACK      = 9;
  public static final int MESSAGE_STATE    = 10;

  public static final int MIN_ATTRIB_INDEX = 1;
  public static final int MAX_ATTRIB_INDEX = 10;
  private static final String clNm = "oracle.apps.fnd.wf.oam.bobj.agent.WfEventTQueueComponent";
  private static final boolean DEBUG=false;

  public WfEventTQueueComponent(){}
  public WfEventTQueueComponent(
         String eventName,
         String eventKey,
         String corrId,
         String parameters,
         String fromSystem,
         String toSystem,
         java.util.Date sendDate,
         String errorMsg,
         String errorStack,
         String messageState,
	 String enq,
         String deq,
         String msgId,
         String xmlexists)
   {
    sEventName = eventName;
    sEventKey = eventKey;
    sCorrelationId = corrId;
    sParameters = parameters;
    sFromSystem = fromSystem;
    sToSystem = toSystem;
    sSendDate = sendDate;
    sErrorMsg = errorMsg;
    sErrorStack = errorStack;    
    sMessageState = messageState;
    sEnq = enq;
    sDeq = deq;
    sMessageId = msgId;
    sXMLExists = xmlexists;
   }
}
