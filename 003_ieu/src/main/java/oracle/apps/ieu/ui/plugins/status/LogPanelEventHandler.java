/*
 * Drives keyboard navigation and row selection in the log panel's grid. Every GridKeyNavigator
 * method hands off to processKeyEvent. It reads the first and last selected rows, then moves the
 * selection a row up or down or a column left or right, or deletes the selected rows before acting
 * as a left key. Selecting a row shows its message details in the panel's text area, or clears the
 * area if that lookup fails.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridKeyNavigator;
import oracle.ewt.grid.GridRowSelectListener;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;

public class LogPanelEventHandler implements GridRowSelectListener, GridKeyNavigator
{
   public static final String RCS_ID = "$Header: LogPanelEventHandler.java 120.0 2005/06/02 15:43:24 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

   private LogPanel m_caller;
   private int m_rowIndex = 0;
   private Trace m_trace;

   public LogPanelEventHandler(LogPanel p_caller)
   {
      m_caller = p_caller;
      m_trace = UWQClientController.getInstance().getTrace();
   }

   public Cell up(Grid grid, Cell focusCell, KeyEvent kEvent)
   {
      return processKeyEvent(grid, focusCell, kEvent);
   }
   public Cell tab(Grid grid, Cell focusCell, KeyEvent kEvent,
                   boolean shiftMod)
   {
      return processKeyEvent(grid, focusCell, kEvent);
   }
   public Cell enter(Grid grid, Cell focusCell, KeyEvent kEvent,
                     boolean shiftMod)
   {
      return processKeyEvent(grid, focusCell, kEvent);
   }
   public Cell left(Grid grid, Cell focusCell, KeyEvent kEvent)
   {
      return processKeyEvent(grid, focusCell, kEvent);
   }
   public Cell right(Grid grid, Cell focusCell, KeyEvent kEvent)
   {
      return processKeyEvent(grid, focusCell, kEvent);
   }
   public Cell down(Grid grid, Cell focusCell, KeyEvent kEvent)
   {
      return processKeyEvent(grid, focusCell, kEvent);
   }
   public Cell pageUp(Grid grid, Cell focusCell, KeyEvent kEvent)
   {
      return processKeyEvent(grid, focusCell, kEvent);
   }
   public Cell pageDown(Grid grid, Cell focusCell, KeyEvent kEvent)
   {
      return processKeyEvent(grid, focusCell, kEvent);
   }
   public Cell home(Grid grid, Cell focusCell, KeyEvent kEvent)
   {
      return processKeyEvent(grid, focusCell, kEvent);
   }
   public Cell end(Grid grid, Cell focusCell, KeyEvent kEvent)
   {
      return processKeyEvent(grid, focusCell, kEvent);
   }

   public Cell processKeyEvent(Grid grid,
                               Cell focusCell,
                               KeyEvent kEvent)
   {
       int first_row = 0;
       int last_row = 0;
       // With nothing selected the lookup throws and the exception is ignored, so both rows stay 0
       // and moves start from the top row.
       try {
	   int[] t_selectedRows = m_caller.getRowSelection().getSelectedRows();
	   first_row = t_selectedRows[0];
	   last_row = t_selectedRows[(t_selectedRows.length -1)];
       }
       catch (Exception e)
       {}

      switch(kEvent.getKeyCode())
      {
      case KeyEvent.VK_UP:
	  int t_firstRow = first_row;
	  // Stops at row 0 rather than wrapping.
	  if(t_firstRow != 0)
	      --t_firstRow;
	  m_caller.getRowSelection().setRowSelected(t_firstRow, true);
	  return new Cell(focusCell.column, t_firstRow);

      case KeyEvent.VK_DOWN:
	  // moving down from the last row wraps to the first row
	  int t_lastRow = last_row;
	  // With 5 rows, a last selected row of 2 moves to 3, row 4 goes to 0, and a row beyond 4
	  // leaves focus where it is.
	  if(t_lastRow < (grid.getRowCount() - 1))
	     ++t_lastRow;
	  else if (t_lastRow == (grid.getRowCount() - 1))
	     t_lastRow = 0;
	  else
	      return focusCell;
	  m_caller.getRowSelection().setRowSelected(t_lastRow, true);
	  return new Cell(focusCell.column, t_lastRow);

      case KeyEvent.VK_DELETE:
        {
              m_trace.write(Trace.LEVEL_TRACE, "Delete key pressed");
              boolean b = m_caller.getRowSelection().isSomethingSelected();
              if(b)
              {
                 // Runs only when something is selected; the grid's data source must be an
                 // HArrayTwoDDataSource or this cast throws.
                 HArrayTwoDDataSource lDataSource =
                    (HArrayTwoDDataSource)grid.getDataSource();

                // Passes one past the last selected row as the end of the range, so the whole span
                // from the first to the last selected row is removed.
                lDataSource.removeRows(first_row,
                                       (last_row + 1));
               }
      }
      // falls through to the left-key handling

      case KeyEvent.VK_LEFT:
         m_trace.write(Trace.LEVEL_TRACE,"Left Key Pressed with focus on: "+focusCell.column);

	 // At column 0 focus stays put; otherwise the cell to the left in the first selected row is
	 // selected.
	 if(focusCell.column > 0)
	 {
	     int new_col = focusCell.column - 1;

	     m_caller.getRowSelection().setCellSelected(new_col,
	                                                first_row,
	                                                true);
	     return new Cell(new_col, first_row);
	 }
	 else
         {
	     return focusCell;
         }

      case KeyEvent.VK_RIGHT:
	 m_trace.write(Trace.LEVEL_TRACE, "Right Key Pressed with focus on: " + focusCell.column);

	 // Rightward moves stop at column 2; beyond it focus stays where it is.
	 if(focusCell.column < 2)
	 {
	    int new_col = focusCell.column + 1;
	     m_caller.getRowSelection().setCellSelected(new_col,
                                                        first_row,
                                                        true);
	     return new Cell(new_col, first_row);
         }
	 else
         {
	     return focusCell;
	 }

      default:
         // Any other key code, such as those coming through the tab, enter, page and home/end
         // methods, leaves focus unchanged.
         return focusCell;
      }
   }

   public void rowSelecting(GridEvent p_event)
   {}

   public void rowSelected(GridEvent p_event)
   {
      try
      {
	 m_rowIndex = p_event.getRow();
         // A NullPointerException, as when getSelectedRow gives null for this row, clears the text
         // area instead.
         m_caller.getTextArea().setText(m_caller.getSelectedRow(m_rowIndex).getMsgDetails());
      }
      catch(NullPointerException npe)
      {
         m_caller.getTextArea().setText("");
      }
   }

   public void rowDeselecting(GridEvent p_event)
   {}

   public void rowDeselected(GridEvent p_event)
   {}
}
