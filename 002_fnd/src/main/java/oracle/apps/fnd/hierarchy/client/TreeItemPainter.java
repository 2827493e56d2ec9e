/*
 * Holds three optional colors for painting tree items, each kept apart from the tree itself.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;

/**
 * Colors the tree items are painted with: the text, the node box and the
 * lines between items. Null means the tree's own color.
 */
public class TreeItemPainter
{
  public static final String RCS_ID = "$Header: TreeItemPainter.java noship $";

  /**
   * These start null, and setting one back to null returns that part to the tree's own color.
   */
  private Color m_textColor;
  private Color m_nodeColor;
  private Color m_lineColor;

  public TreeItemPainter()
  {
  }

  public Color getTextColor() { return m_textColor; }
  public void setTextColor(Color color) { m_textColor = color; }

  public Color getNodeColor() { return m_nodeColor; }
  public void setNodeColor(Color color) { m_nodeColor = color; }

  public Color getLineColor() { return m_lineColor; }
  public void setLineColor(Color color) { m_lineColor = color; }
}
