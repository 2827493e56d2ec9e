/*
 * Tracks the components that grab the mouse and can force one cursor onto all of them.
 * setOverrideCursor stores the cursor and applies it to every component held. A component added
 * later gets the stored cursor at once.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;

import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * Keeps the components that grab the mouse, and can show one cursor over
 * all of them (for example the busy cursor) until it is reset.
 */
public class TreeMouseGrabProvider implements MouseGrabProvider
{
  public static final String RCS_ID = "$Header: TreeMouseGrabProvider.java noship $";

  private final Vector m_grabs = new Vector();
  private Cursor m_override;

  public TreeMouseGrabProvider()
  {
  }

  public void addMouseGrab(Component c)
  {
    // Null and duplicate components are ignored, so each component is held only once.
    if (c != null && !m_grabs.contains(c))
    {
      m_grabs.addElement(c);
      if (m_override != null)
        c.setCursor(m_override);
    }
  }

  public void removeMouseGrab(Component c)
  {
    m_grabs.removeElement(c);
  }

  /** Shows the cursor over every grabbing component. */
  public void setOverrideCursor(Cursor cursor)
  {
    // Passing null clears the stored cursor and gives each held component a null cursor, which in
    // AWT makes it show its parent's cursor.
    m_override = cursor;
    for (int i = 0; i < m_grabs.size(); i++)
      ((Component) m_grabs.elementAt(i)).setCursor(cursor);
  }
}
