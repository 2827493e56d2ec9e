/*
 * Holds the current context values in a panel that lays its contents out from the left, and
 * broadcasts each change to its registered listeners. setContext stores the array first and then
 * calls contextChanged on each listener in registration order, all with one shared event.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.FlowLayout;
import java.util.Vector;

import oracle.ewt.lwAWT.LWContainer;

/**
 * The panel over the tree that shows the context the tree is shown in, and
 * tells its listeners when the context changes.
 */
public class TreeContextPanel extends LWContainer
{
  public static final String RCS_ID = "$Header: TreeContextPanel.java noship $";

  private final Vector m_listeners = new Vector();
  /**
   * Null until the first setContext.
   */
  private String[] m_context;

  public TreeContextPanel()
  {
    super(new FlowLayout(FlowLayout.LEFT));
  }

  public void addTreeContextListener(TreeContextEventListener l)
  {
    // A listener added twice is notified only once.
    if (!m_listeners.contains(l))
      m_listeners.addElement(l);
  }

  public void removeTreeContextListener(TreeContextEventListener l)
  {
    m_listeners.removeElement(l);
  }

  public String[] getContext()
  {
    return m_context;
  }

  /** Sets the context and tells the listeners. */
  public void setContext(String[] context)
  {
    // Stored before notifying, so a listener calling getContext sees the new values; null is
    // accepted and passed on.
    m_context = context;
    TreeContextEvent e = new TreeContextEvent(this, context);
    for (int i = 0; i < m_listeners.size(); i++)
      ((TreeContextEventListener) m_listeners.elementAt(i)).contextChanged(e);
  }
}
