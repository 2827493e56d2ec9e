/*
 * Represents one grid row and forwards row and cell operations to the parent grid, passing itself
 * so the grid can find it among the row header entries. create inserts the row, which assigns its
 * 1-based iRow, and then appends it to the grid's rowList. Later rowHeight and headerCaption
 * changes update the table row at iRow-1.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.table.SpreadTable;

public class UIObject_gridRow extends UIObjectBase
{
  public static final String RCS_ID = "$Header: UIObject_gridRow.java 120.0 2005/05/25 06:24:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.cz.javaRenderer" );

  public SpreadTable m_spread = null;

  public UIObject_gridRow(Object parentId, String objectType, String objectId)
  {
   super(parentId, objectType, objectId);
  }

  public void setProperty(String propertyName, String propertyValue)
  {
    super.setProperty(propertyName, propertyValue);

    if (m_visObject != null)
    {
      // iRow changes as other rows are inserted or removed, so it is read again on each update.
      if (propertyName.equals("rowHeight")) m_spread.setRowHeight(Integer.parseInt(getProperty("iRow")) - 1, Integer.parseInt(propertyValue));
      if (propertyName.equals("headerCaption")) m_spread.getRowHeader().getDataSource().setData(Integer.parseInt(getProperty("iRow")) - 1, propertyValue);
    }
  }

  public void create() throws RendererException
  {
    ((UIObject_grid)m_parentId).addRow(this);
    m_spread = (SpreadTable)((UIObjectBase)m_parentId).getVisObject();
    m_visObject = m_spread;
    ((UIObjectBase)m_parentId).addChild(this);
    ((UIObject_grid)m_parentId).rowList.add(this);
  }

  public void destroy() throws RendererException
  {
    initialize();
    ((UIObject_grid)m_parentId).removeRow(this);
    ((UIObjectBase)m_parentId).removeChild(this);
    m_spread = null;
    m_visObject = null;
  }

  public void refresh()
  {
    ((UIObject_grid)m_parentId).refresh();
  }

  public void addCell(UIObject_gridCell uo_gc, UIObjectBase child) throws RendererException
  {
    ((UIObject_grid)m_parentId).addCell(this, uo_gc, child);
  }

  public void addCell(UIObject_gridCell child) throws RendererException
  {
    ((UIObject_grid)m_parentId).addCell(this, child);
  }

  public void removeCell(UIObject_gridCell child) throws RendererException
  {
    ((UIObject_grid)m_parentId).removeCell(this, child);
  }

  public void navigate()
  {
    ((UIObject_grid)m_parentId).navigate(this);
  }

  //    return the row header
  public String toString()
  {
    // The grid's row header stores this object, so its text form is this caption.
    return getProperty("headerCaption", "");
  }
}
