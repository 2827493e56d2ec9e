/*
 * Represents one grid column. create registers its caption and width with the grid at iCol-1, and
 * later colWidth or headerCaption changes update that column directly. On a read-only server, a
 * count-editor control type is stored as none, so cells that copy it show plain text.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.table.SpreadTable;

public class UIObject_gridColumn extends UIObjectBase
{
  public static final String RCS_ID = "$Header: UIObject_gridColumn.java 120.0 2005/05/25 06:01:56 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.cz.javaRenderer" );

  private SpreadTable m_spread = null;

  public UIObject_gridColumn(Object parentId, String objectType, String objectId)
  {
    super(parentId, objectType, objectId);
  }

  public void setProperty(String propertyName, String propertyValue)
  {
    if (((CfgClientApplet)m_server).getReadOnly() && propertyName.equals("controlType") && propertyValue.equals("count-editor"))
      propertyValue = "none";
    super.setProperty(propertyName, propertyValue);

    if (m_visObject != null)
    {
      // iCol is 1-based, so one is subtracted to reach the table column.
      if (propertyName.equals("colWidth"))
        m_spread.setColumnWidth(Integer.parseInt(getProperty("iCol")) - 1, Integer.parseInt(propertyValue));
      if (propertyName.equals("headerCaption"))
        m_spread.getColumnHeader().getDataSource().setData(Integer.parseInt(getProperty("iCol")) - 1, propertyValue);
    }
  }

  public void create() throws RendererException
  {
    ((UIObject_grid)m_parentId).addColumn(this);
    m_spread = (SpreadTable)((UIObjectBase)m_parentId).getVisObject();
    m_visObject = m_spread;
    ((UIObjectBase)m_parentId).addChild(this);
  }

  public void destroy() throws RendererException
  {
    initialize();
    ((UIObjectBase)m_parentId).removeChild(this);
    m_spread = null;
    m_visObject = null;
  }
}
