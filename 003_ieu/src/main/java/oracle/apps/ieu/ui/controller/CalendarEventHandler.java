/*
 * Handles keyboard navigation and cell selection for the calendar grid owned by a CalendarApp.
 * Every navigation key callback funnels into processKeyEvent, which moves the caller's current
 * selection one cell for arrow keys and stops at the grid edges. cellSelecting vetoes selection of
 * any cell listed in the caller's disable vector and puts focus back on the last selected cell.
 * cellSelected parses the chosen cell's value as an integer and passes it to the caller's
 * selectDate. m_lastCell links the two, since it is set only after selectDate returns.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.event.KeyEvent;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridCellSelectListener;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridKeyNavigator;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HDataObject;

public class CalendarEventHandler
  implements GridCellSelectListener, GridKeyNavigator
{
  public static final String RCS_ID = "$Header: CalendarEventHandler.java 120.0 2005/06/02 15:54:08 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: CalendarEventHandler.java 120.0 2005/06/02 15:54:08 appldev noship $", "oracle.apps.ieu.ui.controller");
  private CalendarApp m_caller = null;
  private int m_cellIndex = 0;

  /**
   * Last cell whose value reached selectDate; while it is null, a vetoed selection restores no
   * focus.
   */
  private Cell m_lastCell = null;

  public CalendarEventHandler(CalendarApp _app)
  {
    this.m_caller = _app;
  }

  public Cell up(Grid gr, Cell cell, KeyEvent k)
  {
    return processKeyEvent(gr, cell, k);
  }

  public Cell tab(Grid gr, Cell cell, KeyEvent k, boolean backtab)
  {
    return processKeyEvent(gr, cell, k);
  }

  public Cell enter(Grid gr, Cell cell, KeyEvent k, boolean shift)
  {
    return processKeyEvent(gr, cell, k);
  }

  public Cell left(Grid gr, Cell cell, KeyEvent k)
  {
    return processKeyEvent(gr, cell, k);
  }

  public Cell right(Grid gr, Cell cell, KeyEvent k)
  {
    return processKeyEvent(gr, cell, k);
  }

  public Cell down(Grid gr, Cell cell, KeyEvent k)
  {
    return processKeyEvent(gr, cell, k);
  }

  public Cell pageUp(Grid gr, Cell cell, KeyEvent k)
  {
    return processKeyEvent(gr, cell, k);
  }

  public Cell pageDown(Grid gr, Cell cell, KeyEvent k)
  {
    return processKeyEvent(gr, cell, k);
  }

  public Cell home(Grid gr, Cell cell, KeyEvent k)
  {
    return processKeyEvent(gr, cell, k);
  }

  public Cell end(Grid gr, Cell cell, KeyEvent k)
  {
    return processKeyEvent(gr, cell, k);
  }

  /**
   * Starts from the first cell of the caller's current selection, falling back to the passed cell
   * when that lookup throws, and steps it one place for the arrow key codes (KeyEvent.VK_LEFT,
   * VK_UP, VK_RIGHT, VK_DOWN). Moves stop at the edges: in a 7-column grid, right from column 5
   * gives 6, and right from column 6 stays at 6. Any other key, including tab, enter, page and
   * home/end keys, returns the passed cell unchanged.
   */
  public Cell processKeyEvent(Grid gr, Cell cell, KeyEvent k)
  {
    Cell sel = cell;
    try {
      // Any exception here, such as an empty selection array, is dropped, so sel keeps the passed
      // cell.
      sel = this.m_caller.getSelection().getSelectedCells()[0];
    }
    catch (Exception ex) {
    }
    switch (k.getKeyCode())
    {
    case 37:
      if (sel.column != 0)
      {
        sel.column -= 1;
      }
      break;
    case 38:
      if (sel.row != 0)
      {
        sel.row -= 1;
      }
      break;
    case 39:
      if (sel.column < gr.getColumnCount() - 1)
      {
        sel.column += 1;
      }
      break;
    case 40:
      if (sel.row < gr.getRowCount() - 1)
      {
        sel.row += 1;
      }
      break;
    default:
      return cell;
    }
    return sel;
  }

  public void cellSelecting(GridEvent e)
  {
    Vector disableVector = this.m_caller.getDisableVector();
    Cell newCell;
    if (disableVector.size() > 0) {
      newCell = e.getCell();
      for (int i = 0; i < disableVector.size(); i++) {
        Cell c = (Cell)disableVector.elementAt(i);
        // Matches by column and row values, so the disable vector can hold Cell objects distinct
        // from the event's cell.
        if ((newCell.column == c.column) && (newCell.row == c.row))
        {
          if ((e instanceof Cancelable)) {
            ((Cancelable)e).cancel();
          }
          Grid g = this.m_caller.getGrid();
          if (this.m_lastCell != null)
            g.requestFocus(this.m_lastCell.column, this.m_lastCell.row, e);

          return;
        }
      }
    }
  }

  public void cellSelected(GridEvent e)
  {
    try {
      HArrayTwoDDataSource ds = this.m_caller.getGridDataSource();
      Object ro = null;
      String retVal = null;
      if (e.getCell().column == 0) {
        // Column 0 holds HDataObject nodes whose payload is the value text; other columns hold the
        // value directly.
        retVal = ((HDataObject)ds.getExpandedData(0, e.getCell().row)).getData().toString();
      }
      else
      {
        retVal = ds.getExpandedData(e.getCell().column, e.getCell().row).toString();
      }int retval = Integer.parseInt(retVal);
      this.m_caller.selectDate(retval);
      this.m_lastCell = e.getCell();
    } catch (NullPointerException tmpe) {
    } catch (Exception tpe) {
      // A value that is not an integer lands here through NumberFormatException and leaves
      // m_lastCell unchanged.
      tpe.printStackTrace();
    }
  }

  public void cellDeselecting(GridEvent e)
  {
  }

  public void cellDeselected(GridEvent e)
  {
  }
}
