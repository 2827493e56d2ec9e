/*
 * Expands and collapses nodes of the hierarchical grid from the keyboard and keeps the HGridApp's
 * selected row and per-node collapsed state in step. keyPressed lets the superclass handle the key
 * first. For unconsumed left, right, plus and minus keys it calls setCellExpansionState. That
 * method changes the tree through the data source and records the new state with setCollapsedSate.
 * If a collapse hides the selected row, it moves the selection to the collapsed node under
 * HGridApp.s_selectLock.
 */
package oracle.apps.ieu.ui.hgrid;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.grid.hGrid.HTwoDDataSource;
import oracle.ewt.painter.Painter;

public class GridHCellHandler extends HCellHandler
{
  private boolean m_debug = false;
  
  /**
   * Owning grid application: it supplies the data source, the grid, the row selection and the
   * selected-row value that every expand or collapse must update.
   */
  private HGridApp m_caller ;
  
  public static final String RCS_ID = "$Header: GridHCellHandler.java 120.0 2005/06/02 16:01:19 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");

  
  public GridHCellHandler(Painter painter, HGridApp caller)
  { 
    super(painter);
    m_caller = caller;
  }


  public GridHCellHandler(HGridApp caller)
  {
     m_caller = caller;
  }
    
  public GridHCellHandler(CellInputHandler cellInputHandler,HGridApp caller)
  {
    super(cellInputHandler);
    m_caller = caller;
 
  }

  public GridHCellHandler(Painter painter, CellInputHandler cellInputHandler, HGridApp caller)
  {
    super(painter, cellInputHandler);
    m_caller = caller;
  }
  
  /**
   * Prefix passed to Logger so log lines from this class can be told apart.
   */
  public static String CLASS = "GridHCellHandler:";
  
  /**
   * Returns true only when the tree actually changed, which keyPressed uses to decide whether to
   * consume the key. When expanded is false, an already collapsed node returns false. When
   * expanded is true, expandRow runs without checking the current state.
   */
  protected boolean setCellExpansionState(TwoDDataSource ds,int row, int col,boolean expanded)
  {
           
                   
            HArrayTwoDDataSource tempha = null;
            int index = 0;
            Grid tempgrid = null;
            AWTEvent tempEvent = null;
            if(!cellHasChildren(ds,row,col))
            {
              return false;
            }
            HTwoDDataSource htds = (HTwoDDataSource)ds;
            
            try
            {
              // The selected row is converted from visible to expanded numbering before the tree
              // changes, so the same row can still be located after rows above it appear or
              // disappear.
              tempha = m_caller.getHGridDSrc();
              index = tempha.getExpandedIndex(m_caller.getSelectedRow());
              tempgrid = m_caller.getGrid();
              
              Logger.writeLog(CLASS,"Expanded index of HGridApp->Selected Row :" + m_caller.getSelectedRow() + "is = " + index);
              
            }
            catch(Exception e)
            {
            }

            if (!expanded)
            {
                if (!isCellExpanded(ds,row,col))
                {
                   return false;
                }
            
                // The collapsed flag is stored against the node's expanded index, because that
                // number does not move when other nodes open or close.
                htds.collapseRow(row,col);  // collapse this row

                m_caller.setCollapsedSate(tempha.getExpandedIndex(col),true);
                
                synchronized(HGridApp.s_selectLock)
                {
                
                  // If the old selection now sits inside the collapsed subtree, the collapsed node
                  // itself (col) becomes the selection, receives focus in column 0 and is applied
                  // through the row selection.
                  if(!tempha.isRowVisible(index))//The row that was selected is collapsed
                  {
                    Logger.writeLog(CLASS,"****[GridHCellHandler]Row is not visible ****");
                    m_caller.setSelectedRow(col);
                  
                    tempgrid.requestFocus(0,col,tempEvent);
                    m_caller.getRowSelection().setRowSelected(col,true);
                    m_caller.selectRow();
                  }
                  
                  return true;
                }
            }

            // After expanding, the saved expanded index is mapped back to its new visible
            // position. For example, a selection at visible row 3 moves to visible row 5 when a
            // node above it gains two visible children.
            htds.expandRow(row,col);
            m_caller.setCollapsedSate(tempha.getExpandedIndex(col),false);
            
              int temp = tempha.getVisibleIndex(index);
            m_caller.setSelectedRow(temp);

    return true;
    
  }

  public void keyPressed(KeyEvent e, Grid grid, int row, int col)
  {
    
  
    // The superclass gets the key first; if it consumed the event, no expansion is attempted.
    super.keyPressed(e, grid, row, col);
    
    if (e.isConsumed())
    {
      return;
    }

    int keyCode = e.getKeyCode();
    // Right and plus expand, while left and minus collapse. The event is consumed only when the
    // state changed, so other handlers still see the key otherwise.
    if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_ADD || keyCode == KeyEvent.VK_SUBTRACT)
    {
      if (setCellExpansionState(grid.getDataSource(), row, col, keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_ADD))
        e.consume();
    }

    
  }
}
