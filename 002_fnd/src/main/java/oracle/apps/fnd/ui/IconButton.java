/*
 * Draws an image centered in a 3D frame and turns a mouse press followed by a release inside the
 * button into an action event. The mouse listener set up in the constructor flips m_pressed, which
 * paint reads to sink the frame and shift the image by one pixel. The release then sends m_command
 * to the listeners joined through AWTEventMulticaster.
 */
package oracle.apps.fnd.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWButton;

/**
 * A small button that shows an image; a click sends an action event with
 * its action command.
 */
public class IconButton extends LWButton
{
  public static final String RCS_ID = "$Header: IconButton.java noship $";

  private final Image m_icon;
  private final int m_width;
  private final int m_height;
  /**
   * Starts empty, so events never carry a null command.
   */
  private String m_command = "";
  private ActionListener m_listener;
  private boolean m_pressed;

  public IconButton(Image icon, int width, int height)
  {
    m_icon = icon;
    m_width = width;
    m_height = height;
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        m_pressed = true;
        repaint();
      }

      public void mouseReleased(MouseEvent e)
      {
        // Taken before the state is reset, so releasing outside the button cancels the click. A
        // disabled button still draws the press but sends nothing.
        boolean inside = contains(e.getX(), e.getY());
        m_pressed = false;
        repaint();
        if (inside && isEnabled() && m_listener != null)
          m_listener.actionPerformed(
            new ActionEvent(IconButton.this, ActionEvent.ACTION_PERFORMED, m_command));
      }
    });
  }

  public void setActionCommand(String command) { m_command = command; }
  public String getActionCommand() { return m_command; }

  public synchronized void addActionListener(ActionListener l)
  {
    m_listener = java.awt.AWTEventMulticaster.add(m_listener, l);
  }

  public synchronized void removeActionListener(ActionListener l)
  {
    m_listener = java.awt.AWTEventMulticaster.remove(m_listener, l);
  }

  public Dimension getPreferredSize()
  {
    // Always the size given to the constructor, whatever the image's own size.
    return new Dimension(m_width, m_height);
  }

  public void paint(Graphics g)
  {
    Dimension d = getSize();
    g.draw3DRect(0, 0, d.width - 1, d.height - 1, !m_pressed);
    if (m_icon != null)
    {
      // These may be -1 while the image is still loading; passing the component as the image
      // observer lets AWT repaint it as the image arrives.
      int iw = m_icon.getWidth(this);
      int ih = m_icon.getHeight(this);
      g.drawImage(m_icon, (d.width - iw) / 2 + (m_pressed ? 1 : 0),
                  (d.height - ih) / 2 + (m_pressed ? 1 : 0), this);
    }
  }
}
