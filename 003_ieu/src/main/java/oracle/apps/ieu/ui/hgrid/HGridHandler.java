/*
 * Serves as the column-header data source, the key navigator and the header resize listener of the
 * hierarchical grid. Every navigation callback goes to processKeyEvent, which works under
 * HGridApp.s_selectLock. It syncs the selected row from the row selection, moves it for left, up
 * or down, and then applies it through processData. It records whether up/down navigation happened
 * and whether shift was held. GridRowAdapter reads these flags to choose its delay. A finished
 * header resize copies the new width onto the matching grid column.
 */
package oracle.apps.ieu.ui.hgrid;

import java.awt.event.KeyEvent;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.bali.share.event.ListenerManager;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridKeyNavigator;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderResizeListener;

public class HGridHandler implements OneDDataSource,GridKeyNavigator,HeaderResizeListener
{
    /**
     * Counts setData calls, not distinct positions, and is reported as the item count.
     */
    private int m_pItems ;			//The number of columns in the grid   
    private ListenerManager m_plistenerManager;

    private Vector m_headerDVec = null;//The vector storing the column header data
    private boolean m_debug = false;
    private HGridApp m_caller;
    private static String CLASS = "HGridHandler:";

    private boolean m_shiftKeyDown   = false;
    private boolean m_isKeyUpDown  = false;
    
    
    public static final String RCS_ID = 
       "$Header: HGridHandler.java 120.0 2005/06/02 15:42:18 appldev noship $";
  
    public static final boolean RCS_ID_RECORDED = 
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");



    public HGridHandler(HGridApp caller)
    {
      m_pItems = 0;
      m_headerDVec = new Vector();
      m_caller = caller;
    

    }

    /**
     * The listener manager is created only on the first registration.
     */
    public void addDataSourceListener(OneDDataSourceListener l)
    {
        
      if(m_plistenerManager == null)
      {
        m_plistenerManager = new ListenerManager();
      }
        
      m_plistenerManager.addListener(l);
      
    }


    /**
     * Does nothing when no listener was ever added or when l is null.
     */
    public void removeDataSourceListener(OneDDataSourceListener l)
    {
       if(m_plistenerManager == null || l == null)
       {
          return;
       }
        
        m_plistenerManager.removeListener(l);

    }
    
    
    public int getItemCount()
    {
       return m_pItems;        
    }

    /**
     * Positions not yet filled by setData throw ArrayIndexOutOfBoundsException from the Vector.
     */
    public Object getData(int pos)
    {
      return m_headerDVec.elementAt(pos);
    }

    /**
     * Each call adds one to the count and grows the vector by at most one placeholder, so
     * positions must be set in order 0, 1, 2 and so on. For example, the first call raises the
     * count to 1 and the size from 0 to 1, then stores at 0. Setting the same pos twice still
     * raises the count.
     */
    public void setData(int pos , Object value)
    {
      //The position is the column number
        
      m_pItems++;

      if(m_headerDVec.size() <= m_pItems)
      {
        m_headerDVec.addElement(new Object());
      }

      m_headerDVec.setElementAt(value,pos);

        
    }

    //KEY Navigation Implementation follows


    public Cell up(Grid grid, Cell cell, KeyEvent e)
    {
        // All these callbacks delegate to processKeyEvent, which picks the movement by key code
        // rather than by which callback ran.
        return processKeyEvent(grid,cell,e);
    }


    public Cell tab(Grid grid, Cell cell, KeyEvent e, boolean forwards)
    {
        return processKeyEvent(grid,cell,e);
    }
    
    public Cell enter(Grid grid, Cell cell, KeyEvent e, boolean forwards)
    {
        return processKeyEvent(grid,cell,e);
    } 
    
    public Cell left(Grid grid, Cell cell, KeyEvent e)
    {
        return processKeyEvent(grid,cell,e);
    }
    
    
    public Cell right(Grid grid, Cell cell, KeyEvent e)
    {
      return processKeyEvent(grid,cell,e);
    }
    
    
    public Cell down(Grid grid, Cell cell, KeyEvent e)
    {
     return processKeyEvent(grid,cell,e);       
    }
    
    
    public Cell pageUp(Grid grid, Cell cell, KeyEvent e)
    {
      return processKeyEvent(grid,cell,e);
    }
    
    public Cell pageDown(Grid grid, Cell cell, KeyEvent e)
    {
      return processKeyEvent(grid,cell,e);
    }
    
    
    public Cell home(Grid grid, Cell cell, KeyEvent e)
    {
      return processKeyEvent(grid,cell,e);    
    }    
    
    public Cell end(Grid grid, Cell cell, KeyEvent e)
    {        
      return processKeyEvent(grid,cell,e);
    }
  
    public Cell processKeyEvent(Grid grid, Cell cell, KeyEvent e)
    {
        synchronized(HGridApp.s_selectLock)
      {
        Logger.writeLog(CLASS,"Key pressed in processKey");
        try 
        {
          // The first selected row becomes the starting point; when nothing is selected the
          // resulting NullPointerException is logged and the previous value stays.
          int selected[] = m_caller.getRowSelection().getSelectedRows();  //get the row in focus when this key is pressed
          m_caller.setSelectedRow(selected[0]);
          Logger.writeLog(CLASS,"[processKeyEvent][try]initially Selected row is: "+ m_caller.getSelectedRow());
        }
        catch(NullPointerException npe)
        {
          /* This will normally occur when there are no selected rows */
          Logger.writeError(CLASS,"Exception in processKey event");
        }
    
        switch (e.getKeyCode())
        {        
    
        // Left moves the selection to the parent node. The visible row becomes an expanded index,
        // then its parent, then the parent's visible index; a top-level row (parent -1) stays put.
        // The up/down flag is set here too.
        case KeyEvent.VK_LEFT: 
        {
          m_isKeyUpDown      = true;
          int sel = m_caller.getSelectedRow();
          int parentRow = -1;
  
          try 
          {
             HArrayTwoDDataSource tempds = m_caller.getHGridDSrc();
             sel = tempds.getExpandedIndex(sel);
  
             parentRow = tempds.getParentRow(sel);
             Logger.writeLog(CLASS,"Current row is " + parentRow);
             if(parentRow != -1)
             {
               parentRow = tempds.getVisibleIndex(parentRow);
               //Row should allways be visible
               //which means determine the visibleIndex
               m_caller.setSelectedRow(parentRow);
               Logger.writeLog(CLASS,"selected Row is " + m_caller.getSelectedRow());
             }
  
  
          }
  
          catch(Exception e1)
          {
            Logger.writeError(CLASS,"[processKey][case VK_LEFT] Exception ...");
          }
  
          // consume the event, there's no need to handle this one
          // through traversal policies.
          Logger.writeLog(CLASS,"Consuming event");
          e.consume();
  
          }
          break;
    
        case KeyEvent.VK_UP:
        {
          
          // Row 0 is the top limit, so up there changes neither the selection nor the flags.
          if(m_caller.getSelectedRow() != 0)
          {
            m_isKeyUpDown = true;
            m_caller.setSelectedRow(m_caller.getSelectedRow() - 1);
            Logger.writeLog(CLASS,"[processKeyEvent][case up] Selected Row is: " + m_caller.getSelectedRow());
            if(e.isShiftDown())
            {
             m_shiftKeyDown     = true;
             
            }
            else
            {
              m_shiftKeyDown = false;
            }
            
          }
        }
          break;
    
        case KeyEvent.VK_DOWN:
        {
          // Down stops at the last visible row; the shift flag records whether this is an
          // extending move.
          if(m_caller.getSelectedRow() + 1 < grid.getVisibleRowCount())
          {
              m_isKeyUpDown = true;
            m_caller.setSelectedRow(m_caller.getSelectedRow() + 1);
            Logger.writeLog(CLASS,"[processKeyEvent][case down] Selected Row is: " + m_caller.getSelectedRow());
            if(e.isShiftDown())
            {
             m_shiftKeyDown     = true;
             
            }
            else
            {
              m_shiftKeyDown = false;
            }
          }
        }
          break;
    
    
        // Other keys leave the selection as synced from the row selection above.
        default:  
          break;
        
        }
    
    
          
        try
        {
         // Selection errors are printed rather than thrown, so a Cell is still returned to the
         // grid.
         processData(grid, cell, e);         
        }catch(Exception d)
        {
           d.printStackTrace();
        }

    	// The returned cell points at the first column of the new selected row, so grid focus
    	// follows the selection.
    	Cell c = new Cell(0, m_caller.getSelectedRow());
    	
    	return c;

      }
    }

    /**
     * The selection is applied only when a row is set and is visible in the grid.
     */
    public void processData(Grid grid, Cell c, KeyEvent e) throws Exception
    {  
      int sel = m_caller.getSelectedRow();
    
      if(sel != -1 && grid.isRowVisible(sel))
      {

        m_caller.getRowSelection().setRowSelected(sel,true);
        m_caller.selectRow();
        
        Logger.writeLog(CLASS,"[processData] Selected row is " + m_caller.getSelectedRow());
      }
    }
 

    public void itemResizing(HeaderEvent e)
    {
    
    }

    public void itemResized(HeaderEvent e)
    {
      // The header item index is used directly as the grid column index, so the columns must line
      // up one to one.
      int pos = e.getHeaderItem();

      try
      {
        int ht = m_caller.getHGridHeader().getItemSize(pos);
        m_caller.getGrid().setColumnWidth(pos,ht);
      }
      catch(Exception fe)
      {

        fe.printStackTrace();
      }
    }

  /**
   * Nothing in this class clears these flags: the up/down flag stays true until
   * setUpDownState(false) is called, and GridRowAdapter keeps reading it on later selections.
   */
  public boolean getShiftDown()
  {
    return m_shiftKeyDown;
  }

  public boolean getUpDownState()
  {
    return m_isKeyUpDown;
  }

  
  public void setShiftDown( boolean state)
  {
    m_shiftKeyDown = state;
  }

  public void setUpDownState(boolean state)
  {
      m_isKeyUpDown = state;
  }

}
