/*
 * Hands row-selection events to HGridApp.processClickEvent through a timer whose Processor runs
 * the work. The choice of delay uses the up/down and shift flags kept by the grid's HGridHandler.
 * A selection made with up or down and no shift is scheduled after 1000 ms, one made with shift
 * held is not scheduled at all, and any other is scheduled with no delay.
 */
package oracle.apps.ieu.ui.hgrid;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridRowSelectAdapter;
import oracle.ewt.timer.Timer;

public class GridRowAdapter extends GridRowSelectAdapter
{
    public static final String RCS_ID = 
       "$Header: GridRowAdapter.java 120.0 2005/06/02 15:57:31 appldev noship $";
  
    public static final boolean RCS_ID_RECORDED = 
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");

    private Timer m_timer;

    private Processor m_pr = new Processor();
    /**
     * Only the latest event is kept. Processor reads it when the timer fires, so a newer selection
     * replaces an older one that is still waiting.
     */
    private GridEvent m_event;
    private HGridApp m_caller;
    
    private static String CLASS = "GridRowAdapter:";


    public GridRowAdapter(HGridApp caller)
    {
      m_timer = new Timer(m_pr);

      m_caller = caller;
    }

    
    public void rowSelected(GridEvent e)
    {
      //Save the event we got.

        
        m_event = e;

        if(m_caller.getGridHandler().getUpDownState())
        {
          if(m_caller.getGridHandler().getShiftDown() == false)
          {
            m_timer.schedule(1000);
          }
        }
        else
        {
          m_timer.schedule(0);

        }
        
    }

  
  
  //Runs the delayed click processing for the saved event
  
  private class Processor implements Runnable
  {
    
    public Processor()
    {
      
    }

    /**
     * Failures in click processing are logged and not rethrown, so the timer thread does not see
     * the exception.
     */
    public void run()
    {
      try
      {
        m_caller.processClickEvent(m_event);
      }
      catch(Exception e)
      {
        Logger.writeError(CLASS,"Excpeption in [GridRowAdapter][Processor][run]");
      }
    }
    
  }
}
