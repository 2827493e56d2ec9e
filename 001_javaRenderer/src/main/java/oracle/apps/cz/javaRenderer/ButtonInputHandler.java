/*
 * Handles input on grid cells through one shared instance. A left mouse click or a typed space
 * both lead to processClick, which reads the cell's data from the grid's data source.
 * getControlType then classifies that data by how its class name ends. getCellInputHandler creates
 * the instance on its first call and returns that same instance afterwards.
 */
package oracle.apps.cz.javaRenderer;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;

public class ButtonInputHandler extends CellInputHandler
{
  public static final String RCS_ID = "$Header: ButtonInputHandler.java 120.0 2005/05/25 05:47:45 devacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ButtonInputHandler.java 120.0 2005/05/25 05:47:45 devacct noship $", "oracle.apps.cz.javaRenderer");
  private static final int BUTTON = 0;
  private static final int LABEL = 1;
  private static final int IMAGE = 2;
  private static final int OTHER = 10;

  private static ButtonInputHandler m_sInputHandler = null;

  protected ButtonInputHandler()
  {
  }

  public static CellInputHandler getCellInputHandler()
  {
    if (m_sInputHandler == null)
    {
      m_sInputHandler = new ButtonInputHandler();
    }
    return m_sInputHandler;
  }

  public void mouseClicked(MouseEvent aEvent, Grid aGrid, int aRow, int aCol)
  {
    // Only events whose modifiers include the first mouse button count as a click.
    if ((aEvent.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
    {
      processClick(aGrid, aRow, aCol);
    }
  }

  public void keyTyped(KeyEvent aEvent, Grid aGrid, int aRow, int aCol)
  {
    if (aEvent.getKeyChar() == ' ')
    {
      processClick(aGrid, aRow, aCol);
    }
  }

  private void processClick(Grid aGrid, int aRow, int aCol)
  {
    Object data = aGrid.getDataSource().getData(aRow, aCol);
    switch (getControlType(data))
    {
    case 0:
    case 1:
    case 2:
    }
  }

  /**
   * Returns 0 for class names ending in Button, 1 for Label, 2 for Image and 10 otherwise. Only
   * the ending counts, so a class named ImageButton gives 0.
   */
  private int getControlType(Object aObject)
  {
    int res = 10;
    String className = aObject.getClass().getName();
    if (className.endsWith("Button"))
      res = 0;
    else if (className.endsWith("Label"))
      res = 1;
    else if (className.endsWith("Image"))
      res = 2;
    return res;
  }
}
