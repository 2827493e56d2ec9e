package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;

/**
 * An event about tree nodes: selected, activated, displayed or updated, with
 * the data of the nodes.
 */
public class TreeNodeEvent extends AWTEvent
{
  public static final String RCS_ID = "$Header: TreeNodeEvent.java noship $";

  public static final int NODE_SELECTED = 2000;
  public static final int NODE_ACTIVATED = 2001;
  public static final int NODE_DISPLAYED = 2002;
  public static final int NODE_UPDATED = 2003;

  private final Object[] m_data;

  /**
   * @param data the data of one node, or an array of the data of several
   *        nodes, or null
   */
  public TreeNodeEvent(Object source, int id, Object data)
  {
    super(source, id);
    if (data == null)
      m_data = null;
    else if (data instanceof Object[])
      m_data = (Object[]) data;
    else
      m_data = new Object[] { data };
  }

  /** The data of the nodes, or null. */
  public Object[] getData()
  {
    return m_data;
  }
}
