/*
 * Shows rows returned by a server query in a spread table and reports selection and activation to
 * registered listeners. queryRows asks the repository's server with getQueryCriteria and hands the
 * nodes to the NodeSelectorSource the table reads; it then resets the selection. The selection is
 * kept as row indexes in m_selected. selectRows, rowActivated and rowCopied turn these back into
 * nodes through the source, so the indexes only hold until the rows are replaced. Subclasses
 * supply the criteria and any cell painters.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.datatransfer.StringSelection;
import java.util.Vector;

import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.table.SpreadTable;

/**
 * A list of nodes found by a query, shown as a table. The selected and
 * activated rows are told to the tree node listeners.
 */
public class NodeSelector extends LWContainer
{
  public static final String RCS_ID = "$Header: NodeSelector.java noship $";

  protected final NodeSelectorSource m_source;
  protected final TreeRepository m_repository;
  protected final SpreadTable m_table;
  private final Vector m_listeners = new Vector();
  /**
   * Row indexes into the data source; emptied whenever the rows are replaced, so stale indexes are
   * never resolved.
   */
  private int[] m_selected = new int[0];

  public NodeSelector(NodeSelectorSource source, TreeRepository repository)
  {
    super(new BorderLayout());
    m_source = source;
    m_repository = repository;
    m_table = new SpreadTable(source, null, null);
    int[] widths = source.getHeaderWidths();
    // Null widths keep the table's default column widths.
    for (int i = 0; widths != null && i < widths.length; i++)
      m_table.setColumnWidth(i, widths[i]);
    // Called from the constructor, so an override runs before the subclass's own fields are
    // initialised.
    setCellPainters(m_table.getGrid());
    add(m_table, BorderLayout.CENTER);
  }

  /** Sets painters of special columns (such as icons); none by default. */
  protected void setCellPainters(Grid grid)
  {
  }

  public NodeSelectorSource getDataSource()
  {
    return m_source;
  }

  public SpreadTable getTable()
  {
    return m_table;
  }

  public Grid getGrid()
  {
    return m_table.getGrid();
  }

  /** The query the rows are found with; empty by default. */
  public String getQueryCriteria()
  {
    return "";
  }

  /** Finds the rows with the query and shows them. */
  public void queryRows()
  {
    // getQueryCriteria is an empty string unless a subclass overrides it.
    NodeData[] rows = m_repository.getServer().queryRows(getQueryCriteria());
    m_source.setNodes(rows);
    m_selected = new int[0];
    m_table.invalidate();
    // Validates and then repaints, so the new rows are laid out before they are drawn.
    paintImmediate();
  }

  public void clear()
  {
    m_source.setNodes(null);
    m_selected = new int[0];
    repaint();
  }

  public int getNumRows()
  {
    return m_source.getRowCount();
  }

  /** Selects rows and tells the listeners. */
  public void selectRows(int[] rows)
  {
    // Null means no selection. The listeners get the nodes resolved at this moment.
    m_selected = rows == null ? new int[0] : rows;
    fire(new TreeNodeEvent(this, TreeNodeEvent.NODE_SELECTED, getSelectedRows()));
  }

  /** The nodes of the selected rows. */
  public NodeData[] getSelectedRows()
  {
    NodeData[] r = new NodeData[m_selected.length];
    for (int i = 0; i < r.length; i++)
      r[i] = m_source.getNode(m_selected[i]);
    return r;
  }

  /** A row was double clicked: tells the listeners the node was activated. */
  public void rowActivated(int row)
  {
    // A double click replaces the whole selection with that one row.
    m_selected = new int[] { row };
    fire(new TreeNodeEvent(this, TreeNodeEvent.NODE_ACTIVATED, m_source.getNode(row)));
  }

  /** Copies the selected nodes (their string form) to the clipboard. */
  public void rowCopied()
  {
    NodeData[] rows = getSelectedRows();
    StringBuffer sb = new StringBuffer();
    // Puts one node per line using its string form; e.g. nodes A and B give "A\nB".
    for (int i = 0; i < rows.length; i++)
      sb.append(i > 0 ? "\n" : "").append(rows[i]);
    // A null owner means no callback when another program later replaces the clipboard contents.
    m_repository.getClipboard().setContents(new StringSelection(sb.toString()), null);
  }

  public void setFont(Font font)
  {
    super.setFont(font);
    m_table.setFont(font);
  }

  public void paintImmediate()
  {
    validate();
    repaint();
  }

  public void addTreeNodeListener(TreeNodeEventListener l)
  {
    // A listener added twice is notified only once.
    if (!m_listeners.contains(l))
      m_listeners.addElement(l);
  }

  public void removeTreeNodeListener(TreeNodeEventListener l)
  {
    m_listeners.removeElement(l);
  }

  private void fire(TreeNodeEvent e)
  {
    for (int i = 0; i < m_listeners.size(); i++)
    {
      TreeNodeEventListener l = (TreeNodeEventListener) m_listeners.elementAt(i);
      // Only activation and selection events are built in this class; any other id would go to
      // treeNodeSelected.
      if (e.getID() == TreeNodeEvent.NODE_ACTIVATED)
        l.treeNodeActivated(e);
      else
        l.treeNodeSelected(e);
    }
  }
}
