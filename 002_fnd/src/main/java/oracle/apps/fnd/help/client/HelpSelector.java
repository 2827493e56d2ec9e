package oracle.apps.fnd.help.client;

import java.awt.Font;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.client.NodeSelector;
import oracle.apps.fnd.hierarchy.client.NodeSelectorSource;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.ewt.EwtComponent;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderItemInputHandler;

/**
 * This is a selector panel which subclasses the base selector panel. It implements
 * the abstract methods and also adds header sorting.
 */
public class HelpSelector extends    NodeSelector
                          implements HeaderItemInputHandler
{
  public static final String RCS_ID = "$Header: HelpSelector.java 120.0 2005/05/07 09:42:20 appldev ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client");

  // /////////////////////////////////////////////////////////////////////
  // P R I V A T E   F I E L D S
  // /////////////////////////////////////////////////////////////////////

  /** String containing value to filter against */
  private String m_queryCriteria = "";

  /** The owning help tree viewer */
  private HelpTreeViewer m_helpTreeViewer;

  /** Column-header item being tracked for mouse events */
  private int m_item = -1;

  /** True if currently-tracked header is armed */
  private boolean m_inside;

  /** Sort direction flag per column, toggled on each header click */
  private boolean[] m_order;


  // /////////////////////////////////////////////////////////////////////
  // P U B L I C   M E T H O D S
  // /////////////////////////////////////////////////////////////////////

  /**
  * Constructor.
  */
  public HelpSelector(NodeSelectorSource source,
                      TreeRepository     nodeTrie,
                      HelpTreeViewer     helpTreeViewer)
  {
    super(source,nodeTrie);
    m_helpTreeViewer = helpTreeViewer;
    // There is one sort flag per column, all false at first. The array is sized once here, so a
    // header position at or past this count would fail in mouseReleased.
    m_order = new boolean[getDataSource().getColumnCount()];
    getTable().getColumnHeader().setItemInputHandler(this);
  }

  /**
  * Stores the string against which rows will be filtered.
  */
  public void setQueryCriteria(String criteria)
  {
    m_queryCriteria = criteria;
  }

  /**
  * Returns the string against which rows will be filtered.
  */
  public String getQueryCriteria()
  {
    return m_queryCriteria;
  }

  /**
  * The user has double-clicked on a node. Respond based on settings.
  */
  public void rowActivated(int row)
  {
    // The base behavior runs before the viewer is told the node was activated.
    super.rowActivated(row);

    m_helpTreeViewer.treeNodeActivated();
  }

  /**
   * Checks whether the property sheet has committed changes to the data
   * source before the current row changes. If the changes could not be
   * committed, the event is canceled.
   *
   * @param event    the event that may be vetoed
   */
  public void rowSelecting(GridEvent event)
  {
    // The row change is vetoed only when the event is Cancelable. Otherwise the selection moves on
    // even though the property sheet could not commit its changes.
    if (!m_helpTreeViewer.getHelpPropertySheet().updatePreviousData())
      if (event instanceof Cancelable)
        ((Cancelable) event).cancel();
  }

  /**
   * Indicates that the user has pressed a mouse button over a header item.
   *
   * @param event    the mouse-pressed event
   * @param header   the header
   * @param pos      the index of the header item under the cursor
   */
  public void mousePressed(MouseEvent event, Header header, int pos)
  {
    // The press arms and tracks this item. Only a release over the same item can sort.
    m_inside = true;
    m_item   = pos;
  }

  /**
   * Unused.
   */
  public void mouseClicked(MouseEvent event, Header header, int pos) {}

  /**
   * Unused.
   */
  public void mouseDragged(MouseEvent event, Header header, int pos) {}

  /**
   * Indicates that the user has released the mouse button and that the
   * header item should sort.
   *
   * @param event    the mouse-released event
   * @param header   the header
   * @param pos      the index of the header item under the cursor
   */
  public void mouseReleased(MouseEvent event, Header header, int pos)
  {
    // A release with no tracked press does nothing.
    if (m_item == -1) return;
    // Sorting happens only when the button goes up over the item it went down on, with the pointer
    // still inside it.
    if (m_inside && (m_item == pos))
    {
      // The first click on a column passes false, which HelpSelectorSource.compare treats as
      // natural order. The flag then flips, so clicks alternate natural and reversed order.
      boolean ascending = m_order[pos];
      ((HelpSelectorSource)getDataSource()).sort(pos, ascending);
      m_order[pos] = !ascending;

      // Repaint immediately to show the new order
      paintImmediate();
    }
    // Tracking is cleared after every release, so the next sort needs a fresh press.
    m_item = -1;
  }

  /**
   * Indicates that the user has moved into the header item. If the user
   * moved into the tracked item, arm that item.
   *
   * @param event    the mouse event
   * @param header   the header
   * @param pos      the index of the header item under the cursor
   */
  public void mouseEntered(MouseEvent event, Header header, int pos)
  {
    // Returning to the pressed item re-arms it.
    if (pos == m_item) m_inside = true;
  }

  /**
   * Indicates that the user has moved out of the header item. If the user
   * moved out of the tracked item, disarm that item.
   *
   * @param event    the mouse event
   * @param header   the header
   * @param pos      the index of the header item under the cursor
   */
  public void mouseExited(MouseEvent event, Header header, int pos)
  {
    // Leaving the pressed item disarms it, so releasing outside does not sort.
    if (pos == m_item) m_inside = false;
  }

  /**
   * Unused.
   */
  public void mouseMoved(MouseEvent event, Header header, int pos) {}

  // /////////////////////////////////////////////////////////////////////
  // P R O T E C T E D   M E T H O D S
  // /////////////////////////////////////////////////////////////////////

  /**
   * Creates the find panel that will be displayed at the top of the
   * dialog.
   *
   * @return         the find panel
   */
  protected EwtComponent createFindPanel()
  {
    // An empty component serves as the find panel, so setFindPanelFont has nothing to style.
    return new EwtComponent();
  }

  /**
   * Sets the font used by the find panel.
   *
   * @param font     the font used to display labels and buttons
   *                 in the find panel
   */
  protected void setFindPanelFont(Font font)
  {
  }
}
