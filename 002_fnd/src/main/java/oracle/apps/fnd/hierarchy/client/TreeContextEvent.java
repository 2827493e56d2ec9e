/*
 * Carries the context values chosen in the context panel to its listeners, always with the event
 * id CONTEXT_CHANGED.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;

/**
 * An event of the context panel: the context values chosen.
 */
public class TreeContextEvent extends AWTEvent
{
  public static final String RCS_ID = "$Header: TreeContextEvent.java noship $";

  /**
   * The id that every instance of this class is built with.
   */
  public static final int CONTEXT_CHANGED = 2100;

  private final String[] m_data;

  public TreeContextEvent(Object source, String[] data)
  {
    super(source, CONTEXT_CHANGED);
    // The array is kept as given.
    m_data = data;
  }

  /** The context values. */
  public String[] getData()
  {
    return m_data;
  }
}
