/*
 * Builds a small inner window whose content is one border-laid panel. The constructor puts an
 * optional heading at the top and an optional message in the middle. The add, getComponent and
 * remove methods all work on that same panel, not on the window, so callers place further parts at
 * the remaining border positions.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Label;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * A simple inner window of the viewer (such as About): a title, a message
 * and any components added.
 */
public class TreeDialog extends LWWindow
{
  public static final String RCS_ID = "$Header: TreeDialog.java noship $";

  /**
   * Components go here in the order added: with both heading and message given, index 0 is the
   * heading, 1 the message and 2 the first component added later.
   */
  private final LWContainer m_panel = new LWContainer(new BorderLayout());

  /**
   * @param title title of the window
   * @param heading text at the top
   * @param message text in the middle
   */
  public TreeDialog(String title, String heading, String message)
  {
    setTitle(title);
    if (heading != null)
      m_panel.add(new Label(heading), BorderLayout.NORTH);
    if (message != null)
      m_panel.add(new Label(message), BorderLayout.CENTER);
    setContent(m_panel);
  }

  /** Adds a component at a border position of the window's panel. */
  public void add(Component c, String position)
  {
    m_panel.add(c, position);
  }

  public Component getComponent(int index)
  {
    return m_panel.getComponent(index);
  }

  public void remove(Component c)
  {
    m_panel.remove(c);
  }
}
