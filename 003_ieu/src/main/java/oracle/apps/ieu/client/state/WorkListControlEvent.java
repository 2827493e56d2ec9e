/*
 * Describes one work list action as a UWQEvent named IEU_WORKLIST_ACTION_EVT, for the work item id
 * given at construction. Callers set the reschedule and end-work flags and the reschedule time,
 * then call getEventData. That method turns these settings into data nodes once and keeps them in
 * m_CEventData. Once that field is non-null, later setter calls no longer change what is returned.
 */
package oracle.apps.ieu.client.state;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;

public class WorkListControlEvent extends UWQEvent
{
  public static final String RCS_ID = "$Header: WorkListControlEvent.java 120.0 2005/06/02 15:44:05 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.ieu.client.state");

  
  boolean m_doReschedule = false;
  boolean m_doEndWork = false;
  
  /**
   * Hours and minutes default to "0" and are sent only when rescheduling without a date.
   */
  String m_hours = "0";
  String m_minutes = "0";
  String m_date = null;
  
  String m_workItemID = null;
  
  public WorkListControlEvent(String workItemID)
  {
     super("IEU_WORKLIST_ACTION_EVT");
     m_workItemID = workItemID;
  }
  
  public WorkListControlEvent(String workItemID, boolean reschedule, boolean endWork)
  {
      this(workItemID);
      m_doReschedule = reschedule;
      m_doEndWork = endWork;
  }

  public void setReschedulable()
  {
     m_doReschedule = true;
  }
  
  public void setEndWork()
  {
     m_doEndWork = true;
  }
  
  public void setHours(String hours)
  {
     m_hours = hours;
  }
  
  public void setMinutes(String minutes)
  {
    m_minutes = minutes;
  }
  
  public void setDate(String date)
  {
    m_date = date;
  }
  
  /**
   * Reschedule plus end work gives IEU_RESCHEDULE_END_CMD, and reschedule alone gives
   * IEU_RESCHEDULE_NEXT_CMD. End work alone gives IEU_END_WORK_CMD with the item id. Neither flag
   * gives IEU_NEXT_WORK_CMD with no item id at all.
   */
  public synchronized UWQDataNode[] getEventData()
  {
    if (m_CEventData == null)
    {
        Vector dataNodes = new Vector();
        
        if(m_doReschedule)
        {
            if(m_doEndWork)
              dataNodes.addElement(new UWQDataNode("ACTION", "IEU_RESCHEDULE_END_CMD", "String"));
            else
              dataNodes.addElement(new UWQDataNode("ACTION", "IEU_RESCHEDULE_NEXT_CMD", "String"));
            
            dataNodes.addElement(new UWQDataNode("workItemID", m_workItemID, "String"));
            
            // A set date takes precedence: when the date is set, the hour and minute values are
            // left out entirely.
            if(m_date != null)
              dataNodes.addElement(new UWQDataNode("IEU_RESCHEDULE_DATE_PRM", m_date, "String"));
            else
            {
                dataNodes.addElement(new UWQDataNode("IEU_RESCHEDULE_HOUR_PRM", m_hours, "String"));
                dataNodes.addElement(new UWQDataNode("IEU_RESCHEDULE_MIN_PRM", m_minutes, "String"));
            }    
        }
        else if(m_doEndWork)
        {
            dataNodes.addElement(new UWQDataNode("workItemID", m_workItemID, "String"));
            dataNodes.addElement(new UWQDataNode("ACTION", "IEU_END_WORK_CMD", "String"));
        }
        else
            dataNodes.addElement(new UWQDataNode("ACTION", "IEU_NEXT_WORK_CMD", "String"));
        
        super.setEventData(dataNodes);
    }
    
    return m_CEventData;
  }
}
