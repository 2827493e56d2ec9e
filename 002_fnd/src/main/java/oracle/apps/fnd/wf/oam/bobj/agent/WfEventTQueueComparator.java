/*
 * Orders WfEventTQueueComponent rows in memory by one attribute, chosen by the index constants of
 * WfEventTQueueComponent (1 to 10, the same numbering as the queue SQL sort). The constructor and
 * setComparator share one range check. compare switches on the stored index.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfEventTQueueComparator implements Comparator
{  
  public static final String RCS_ID="$Header: WfEventTQueueComparator.java 120.1 2005/10/23 21:15:43 devuser noship $";

  private int m_compAttrib;  
  private static final String clNm = "oracle.apps.fnd.wf.oam.bobj.agent.WfEventTQueueComparator";
  private static final boolean DEBUG=false;
  public WfEventTQueueComparator(int compAttrib)
  {
    setComparator(compAttrib);
  }

  /**
   * An index outside MIN_ATTRIB_INDEX..MAX_ATTRIB_INDEX is ignored and the previous index kept. On
   * a new comparator that leaves 0, which matches no case.
   */
  public void setComparator(int compAttrib)
  {
    if(compAttrib >= WfEventTQueueComponent.MIN_ATTRIB_INDEX &&
       compAttrib <= WfEventTQueueComponent.MAX_ATTRIB_INDEX)
         m_compAttrib = compAttrib;
  }

  
  /**
   * Performs the comparison
   */
  public int compare(Object obj1, Object obj2)
  {
    // String attributes go through JavaUtil.compare with a true flag, and the send date uses the
    // Date overload. Both inputs must be WfEventTQueueComponent or the casts fail.
    final String methodName = "compare";
    Logger.println("In:" + clNm + "." + methodName, 0);
    int  ret    = 0;
   
    WfEventTQueueComponent queue1 = (WfEventTQueueComponent)obj1;
    WfEventTQueueComponent queue2 = (WfEventTQueueComponent)obj2;

    // An index that matches no case leaves ret at 0, so every pair compares equal and the order is
    // left unchanged.
    switch (m_compAttrib)
    {
            case WfEventTQueueComponent.EVENT_NAME:
              ret = JavaUtil.compare(queue1.sEventName, queue2.sEventName, true);
              break;
            case WfEventTQueueComponent.EVENT_KEY:
              ret = JavaUtil.compare(queue1.sEventKey, queue2.sEventKey, true);
              break;
            case WfEventTQueueComponent.CORRELATION_ID:
              ret = JavaUtil.compare(queue1.sCorrelationId, queue2.sCorrelationId, true);
              break;
            case WfEventTQueueComponent.PARAMETERS:
              ret = JavaUtil.compare(queue1.sParameters, queue2.sParameters, true);
              break;
            case WfEventTQueueComponent.FROM_SYSTEM:
              ret = JavaUtil.compare(queue1.sFromSystem, queue2.sFromSystem, true);
              break;
            case WfEventTQueueComponent.TO_SYSTEM:
              ret = JavaUtil.compare(queue1.sToSystem, queue2.sToSystem, true);
              break;
            case WfEventTQueueComponent.SEND_DATE:
              ret = JavaUtil.compare(queue1.sSendDate, queue2.sSendDate);
              break;
            case WfEventTQueueComponent.ERROR_MSG:
              ret = JavaUtil.compare(queue1.sErrorMsg, queue2.sErrorMsg, true);
              break;
            case WfEventTQueueComponent.ERROR_STACK:
              ret = JavaUtil.compare(queue1.sErrorStack, queue2.sErrorStack, true);
              break;              
            case WfEventTQueueComponent.MESSAGE_STATE :
              ret = JavaUtil.compare(queue1.sMessageState, queue2.sMessageState, true);
              break;
    }
    Logger.println("Out:" + clNm + "." + methodName, 0);
    return ret;
  }
}
