/*
 * Adapts an array of NodeData to the two-dimensional data source a spread table reads, one row per
 * node. The constructor calls createColumnHeaders, so subclasses fix the column count, headers and
 * widths before the table asks for them; getData gives each cell. setNodes replaces the whole
 * array and the row count. Listeners are stored but never notified by this class, so callers such
 * as NodeSelector repaint on their own.
 */
package oracle.apps.fnd.hierarchy.client;

import java.util.Vector;

import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;

/**
 * The rows of a node list: one node per row, the columns as subclasses
 * define them (createColumnHeaders, getData).
 */
public abstract class NodeSelectorSource implements TwoDDataSource
{
  public static final String RCS_ID = "$Header: NodeSelectorSource.java noship $";

  protected final TreeRepository m_repository;
  protected final ClientResourceManager m_resourceMgr;
  /**
   * Never null: starts empty, and setNodes turns null into an empty array.
   */
  protected NodeData[] m_data = new NodeData[0];
  protected int m_numRows;
  protected int m_numColumns;
  protected String[] m_headers;
  protected int[] m_headerWidths;
  private final Vector m_listeners = new Vector();

  public NodeSelectorSource(TreeRepository repository)
  {
    m_repository = repository;
    m_resourceMgr = repository.getResourceManager();
    // Runs before the subclass constructor body, so the override must not depend on fields that
    // body sets.
    createColumnHeaders();
  }

  /** Sets m_numColumns, m_headers and m_headerWidths. */
  protected abstract void createColumnHeaders();

  public abstract Object getData(int column, int row);

  public String[] getHeaders() { return m_headers; }
  public int[] getHeaderWidths() { return m_headerWidths; }

  public int getColumnCount() { return m_numColumns; }
  public int getRowCount() { return m_numRows; }

  /** The node of a row. */
  public NodeData getNode(int row)
  {
    // No bounds check: a row outside 0 to getRowCount()-1 throws.
    return m_data[row];
  }

  /** Replaces the rows. */
  public void setNodes(NodeData[] nodes)
  {
    // Null gives zero rows.
    m_data = nodes == null ? new NodeData[0] : nodes;
    m_numRows = m_data.length;
  }

  /** The cells are read only. */
  public void setData(int column, int row, Object data)
  {
  }

  public void addDataSourceListener(TwoDDataSourceListener listener)
  {
    // Duplicate registrations are ignored.
    if (!m_listeners.contains(listener))
      m_listeners.addElement(listener);
  }

  public void removeDataSourceListener(TwoDDataSourceListener listener)
  {
    m_listeners.removeElement(listener);
  }
}
