/*
 * Sizes every cell from the components' preferred sizes: sizes returns one width per column and
 * one height per row, filled in reading order. preferredLayoutSize adds them up with 4-pixel gaps
 * between cells plus the insets, and minimumLayoutSize reuses it. layoutContainer places each
 * component at running offsets with its cell's size, without stretching to the container's actual
 * size.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the components out in rows of a given number of columns; each column
 * is as wide as its widest component and each row as high as its highest.
 */
public class ColumnGridLayout implements LayoutManager
{
  public static final String RCS_ID = "$Header: ColumnGridLayout.java noship $";

  private final int m_columns;
  private final int m_gap = 4;

  public ColumnGridLayout(int columns)
  {
    // A column count below one is raised to one, which keeps the divisor in sizes above zero.
    m_columns = Math.max(1, columns);
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  private int[][] sizes(Container parent)
  {
    int n = parent.getComponentCount();
    // Rows round up: 5 components in 2 columns give 3 rows, the last holding one cell.
    int rows = (n + m_columns - 1) / m_columns;
    int[] widths = new int[m_columns];
    int[] heights = new int[rows];
    for (int i = 0; i < n; i++)
    {
      Dimension d = parent.getComponent(i).getPreferredSize();
      widths[i % m_columns] = Math.max(widths[i % m_columns], d.width);
      heights[i / m_columns] = Math.max(heights[i / m_columns], d.height);
    }
    return new int[][] { widths, heights };
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    int[][] cellSizes = sizes(parent);
    Insets in = parent.getInsets();
    int w = in.left + in.right;
    // Gaps go only between cells: column widths 50 and 80 give 50 + 4 + 80 = 134, plus the insets.
    for (int i = 0; i < cellSizes[0].length; i++)
      w += cellSizes[0][i] + (i > 0 ? m_gap : 0);
    int h = in.top + in.bottom;
    for (int i = 0; i < cellSizes[1].length; i++)
      h += cellSizes[1][i] + (i > 0 ? m_gap : 0);
    return new Dimension(w, h);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent)
  {
    int[][] cellSizes = sizes(parent);
    Insets in = parent.getInsets();
    int n = parent.getComponentCount();
    int y = in.top;
    for (int r = 0; r < cellSizes[1].length; r++)
    {
      int x = in.left;
      for (int c = 0; c < m_columns; c++)
      {
        int i = r * m_columns + c;
        if (i < n)
          parent.getComponent(i).setBounds(x, y, cellSizes[0][c], cellSizes[1][r]);
        // The offset advances for every column, even past the last component, so a short last row
        // keeps the column alignment.
        x += cellSizes[0][c] + m_gap;
      }
      y += cellSizes[1][r] + m_gap;
    }
  }
}
