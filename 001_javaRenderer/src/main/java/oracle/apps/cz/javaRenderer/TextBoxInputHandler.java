package oracle.apps.cz.javaRenderer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * TextBoxInputHandler provides a subset of the default EWT input
 * handler functionality in order to handle grid cells that render as
 * edit boxes.
 *
 */
public class TextBoxInputHandler extends CellInputHandler
{

  //  RCS_ID string will show up in the class file
  public static final String RCS_ID = "$Header: TextBoxInputHandler.java 120.1 2005/06/09 12:00:40 appldev  $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");


  /**
   * Created on the first call to getCellInputHandler and reused after that.
   */
  private static TextBoxInputHandler _sInputHandler = null;

  private boolean _dirty;
  private LWTextField _textField;

  public static TextBoxInputHandler createTextBoxInputHandler ()
  {
    return new TextBoxInputHandler();
  }

  protected TextBoxInputHandler ()
  {
  }

  public final LWTextField getLWTextField()
  {
    // getEditControl here ignores its arguments, so null and -1 stand for any cell. Every cell
    // shares the one text field.
    return (LWTextField)getEditControl(null, -1, -1);
  }

  /**
   * Handle focus gained for components.
   */

  public void focusGained(AWTEvent event,
                          Grid     grid,
                          int      columnIndex,
                          int      rowIndex)
  {
    // Only focus gained through the mouse starts an edit. Focus arriving any other way does not.
    if (event instanceof MouseEvent)
      grid.startCellEdit(columnIndex, rowIndex);
  }

  /**
   * Handle mouse pressed for components.
   */

  public void mousePressed(MouseEvent event,
                           Grid     grid,
                           int      columnIndex,
                           int      rowIndex)
  {
    super.mousePressed(event, grid, columnIndex, rowIndex);

    Cell focusCell = grid.getFocusCell();

    // Editing starts only when the left button is pressed on the cell that is the grid's focus
    // cell after the default handling.
    if (focusCell != null &&
        focusCell.column == columnIndex &&
        focusCell.row    == rowIndex &&
        (event.getModifiers() & event.BUTTON1_MASK) != 0)
    {
      grid.startCellEdit(columnIndex, rowIndex);
    }
  }

  /**
   * Handle key events for components.
   */

  public void keyTyped(KeyEvent event,
                       Grid grid,
                       int columnIndex,
                       int rowIndex)
  {
    super.keyTyped(event, grid, columnIndex, rowIndex);

    Cell focusCell = grid.getFocusCell();

    // Any typed character except Escape or Tab starts editing the cell. Those two cancel the edit
    // instead.
    if (event.getKeyChar() != KeyEvent.VK_ESCAPE &&
        event.getKeyChar() != KeyEvent.VK_TAB)
      grid.startCellEdit(columnIndex, rowIndex);
    else
      grid.cancelCellEdit();
  }

  /**
   * Gets the edit control for editing the specified cell.
   */
  public synchronized Component getEditControl (Grid grid, int columnIndex,
                                                int rowIndex)
  {
    // Built once and shared by all cells. The Dirty listener marks the handler modified on every
    // text change.
    if (_textField == null)
    {
      _textField = new LWTextField();
      _textField.addTextListener(new Dirty());
      _textField.setBorderPainter(new FixedBorderPainter(0,2,0,0) );
    }
    return _textField;
  }

  /**
   * Determines whether the edit control has been modified
   * (and thus needs to be commited).
   */
  public boolean isDirty (Grid grid, int columnIndex, int rowIndex)
  {
    return _dirty;
  }


  /**
   * Notification that an edit operation is starting.
   */
  public void startEdit (Grid grid, int columnIndex, int rowIndex, Object value)
  {
    LWTextField lwTextField = getLWTextField();

    // A null value shows as empty text and is left unselected. Otherwise the whole text is
    // selected, so typing replaces it.
    lwTextField.setText(value == null ? "" : value.toString());
    if (value != null )
      lwTextField.selectAll();

    // Cleared after setText, so any change event from filling the field does not count as an edit.
    _dirty = false;
  }

  /**
   * Gets the updated value from the commit operation.
   * This is later passed as the value in stopCellEdit(boolean, Object)
   * and could also be passed as the value in setData().
   *
   * @param grid           the grid
   * @param columnIndex    the cell's column coordinate
   * @param rowIndex       the cell's row coordinate
   *
   * @return the commited value or null to cancel editing
   */
  public synchronized Object commitEdit (Grid grid, int columnIndex,
                                         int rowIndex)
  {
    LWTextField lwTextField = getLWTextField();
    // The cell's data object itself is returned, not the text. The typed text reaches it through
    // notifyValue only when the field changed.
    Object      value       = grid.getDataSource().getData(columnIndex, rowIndex);

    if (_dirty) {
      // Data that is not a UIObject_gridCell is logged and returned unchanged.
      try {
        ((UIObject_gridCell)value).notifyValue(String.valueOf(lwTextField.getText()));
      } catch (ClassCastException ce) {
        CfgClientApplet.logOutput(this, "TextBoxInputHandler.commitEdit: " + ce.toString() );
      }
    }

    return value;
  }

  /**
   * Gets the filtered input handler (singleton). This input handler can be
   * plugged in to intercept keystrokes at the grid level.
   *
   * @return the input handler
   */

  public static CellInputHandler getCellInputHandler ()
  {
     if (_sInputHandler == null)
        _sInputHandler = createTextBoxInputHandler();

     return _sInputHandler;
  }

  private class Dirty implements TextListener
  {
    public void textValueChanged (TextEvent event )
    {
      // Set on every text change and cleared only in startEdit.
      _dirty = true;
    }
  }

}
