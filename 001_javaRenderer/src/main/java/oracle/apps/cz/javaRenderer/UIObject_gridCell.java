/*
 * Represents one cell of a grid row and pushes its value into the SpreadTable through the parent
 * row, which forwards to the grid's addCell. A colObjId set before create copies the column's iCol
 * and controlType. create then uses that type to decide whether the cell holds a GridOption, which
 * it does for checkbox or radio cells. After create, every property change re-sends the cell to
 * the grid.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;

public class UIObject_gridCell extends UIObjectBase
{
  public static final String RCS_ID = "$Header: UIObject_gridCell.java 120.0 2005/05/25 07:16:47 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.cz.javaRenderer" );

  private GridOption m_gridOption = null;

  public UIObject_gridCell(Object parentId, String objectType, String objectId)
  {
    super(parentId, objectType, objectId);
  }

  public void setProperty(String propertyName, String propertyValue)
  {
    super.setProperty(propertyName, propertyValue);
    if (m_visObject != null)
    {
      // Any failure while re-sending the cell is dropped silently.
      try
      {
        ((UIObject_gridRow)m_parentId).addCell(this);
      }
      catch (Exception ex)
      {
      }
    }
    else
    {
      // Runs only before create, copying the column's position and control type so addCell can
      // place the cell and pick its value form.
      if (propertyName.equals("colObjId"))
      {
        UIObject_gridColumn uo = (UIObject_gridColumn)((CfgClientApplet)m_server).getSymbol(propertyValue);
        setProperty("iCol", uo.getProperty("iCol"));
        setProperty("controlType", uo.getProperty("controlType"));
      }
    }
  }

  public void create() throws RendererException
  {
    String type = getProperty("controlType", "");
    if (type.equals("checkbox") || type.equals("radiobutton"))
      m_gridOption = new GridOption();

    // The row's visual object is the grid's SpreadTable. Once this is set, setProperty switches to
    // re-sending the cell.
    m_visObject = ((UIObjectBase)m_parentId).getVisObject();
    ((UIObject_gridRow)m_parentId).addCell(this);
    ((UIObjectBase)m_parentId).addChild(this);
  }

  public void destroy() throws RendererException
  {
    initialize();
    ((UIObject_gridRow)m_parentId).removeCell(this);
    ((UIObjectBase)m_parentId).removeChild(this);
    m_gridOption = null;
    m_visObject = null;
  }

  public void refresh()
  {
    ((UIObject_gridRow)m_parentId).refresh();
  }

  public void addCell(UIObjectBase child) throws RendererException
  {
    ((UIObject_gridRow)m_parentId).addCell(this, child);
  }

  public String toString()
  {
    return getProperty("value", "");
  }

  public void notifyValue(String propertyValue)
  {
    // Unchanged values are ignored, so the server hears only real edits; setting value also
    // re-sends the cell to the grid.
    if (!propertyValue.equals(getProperty("value", "")))
    {
      setProperty("value", propertyValue);
      notifyServer("input");
    }
  }

  public GridOption getGridOption() { return m_gridOption; }

  /**
   * Lets GridOption pass the outer cell to ClickEvent.
   */
  private UIObject_gridCell getGridCell() { return this; }

  /**
   * Exposes the cell's value as a Number. Its toString returns the value strings, such as utrue or
   * unknown, that match the icon keys registered in UIObject_grid.create.
   */
  public class GridOption extends Number
  {
    public String getControlType() { return getProperty("controlType"); }

    public String toString() { return getProperty("value", "unknown"); }

    public void toggleValue()
    {
      // The toggle is ignored when read-only or while the server's controlClicked flag is set;
      // otherwise the flag is set before handling.
      if (((CfgClientApplet)m_server).getReadOnly()) return;
      if (((CfgClientApplet)m_server).controlClicked) return;
      else ((CfgClientApplet)m_server).controlClicked = true;
      String value = getProperty("value", "unknown");
      // utrue and ltrue flip to ufalse; every other value, including unknown and lfalse, becomes
      // utrue.
      if (value.equals("utrue") || value.equals("ltrue"))
        setProperty("value", "ufalse");
      else setProperty("value", "utrue");
      ((CfgClientApplet)m_server).getMainWindow().getFrame().freezeRepaints();
      // Repaints are frozen, and the click is reported on a new thread, so toggleValue returns
      // without waiting for it.
      ClickEvent eventHandler = new ClickEvent(2, getGridCell());
      Thread cellClickThread = new Thread(eventHandler);
      cellClickThread.start();
    }

    public int intValue()
    {
      String value = getProperty("value", "unknown");
      // Only utrue and ltrue give a nonzero result; the other numeric views always return 0.
      if (value.equals("utrue") || value.equals("ltrue")) return 0x08;
      else return 0;
    }
    public long longValue() { return 0L; }
    public float floatValue() { return 0.0f; }
    public double doubleValue() { return 0.0; }
    public byte byteValue() { return 0; }
    public short shortValue() { return 0; }
  }
}
