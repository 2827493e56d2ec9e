/*
 * An AWT event that carries the data of the nodes it is about, always kept as an array or null,
 * whatever shape the caller passed.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;

import oracle.apps.fnd.hierarchy.common.TreeData;

/**
 * An event about tree nodes: selected, activated, displayed or updated, with
 * the data of the nodes.
 */
public class TreeNodeEvent extends AWTEvent
{
  public static final String RCS_ID = "$Header: TreeNodeEvent.java noship $";

  /**
   * These ids lie above AWTEvent.RESERVED_ID_MAX (1999), so they do not clash with AWT's own event
   * ids.
   */
  public static final int NODE_SELECTED = 2000;
  public static final int NODE_ACTIVATED = 2001;
  public static final int NODE_DISPLAYED = 2002;
  public static final int NODE_UPDATED = 2003;

  private final TreeData[] m_data;

  /**
   * @param data the data of one node, or an array of the data of several
   *        nodes, or null
   */
  public TreeNodeEvent(Object source, int id, Object data)
  {
    super(source, id);
    // A TreeData[] is kept as it is and is tested before Object[], since it is one too. Any other
    // Object[] is copied with each element cast, so a non-TreeData element throws
    // ClassCastException. A single object is wrapped in a one-element array.
    if (data == null)
      m_data = null;
    else if (data instanceof TreeData[])
      m_data = (TreeData[]) data;
    else if (data instanceof Object[])
    {
      Object[] a = (Object[]) data;
      m_data = new TreeData[a.length];
      for (int i = 0; i < a.length; i++)
        m_data[i] = (TreeData) a[i];
    }
    else
      m_data = new TreeData[] { (TreeData) data };
  }

  /** The data of the nodes, or null. */
  public TreeData[] getData()
  {
    return m_data;
  }
}
