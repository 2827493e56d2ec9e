/*
 * A BorderLayout dialog whose south region is taken by a right-aligned button row. Subclasses put
 * content in the other positions, add buttons through addButton, and call center after pack.
 * setVisible moves the focus to the button last marked as default, and closing the window hides
 * and disposes the dialog.
 */
package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The base of the monitor's dialogs: content in the center (and other
 * border positions), a row of buttons at the bottom, centered over its
 * frame; closing the window hides and disposes it.
 */
public class LWCommonDialog extends Dialog
{
  public static final String RCS_ID = "$Header: LWCommonDialog.java noship $";

  private final Panel m_buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
  private Component m_defaultButton;

  public LWCommonDialog(Frame frame, boolean modal)
  {
    super(frame, modal);
    setLayout(new BorderLayout());
    super.add(m_buttons, BorderLayout.SOUTH);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        setVisible(false);
        dispose();
      }
    });
  }

  /** Adds a button to the button row; the default button gets the focus when shown. */
  public void addButton(Component button, boolean isDefault)
  {
    m_buttons.add(button);
    // When several buttons are marked as default, the last one marked wins.
    if (isDefault)
      m_defaultButton = button;
  }

  /** Centers the dialog over its frame (or the screen). */
  public void center()
  {
    // getSize reflects the packed size only after pack, so center has to come after it.
    Dimension size = getSize();
    Component owner = getOwner();
    Point p;
    if (owner != null && owner.isShowing())
    {
      Point o = owner.getLocationOnScreen();
      Dimension os = owner.getSize();
      // Example: a 600x400 owner at (100, 50) with a 200x100 dialog gives (300, 200).
      p = new Point(o.x + (os.width - size.width) / 2, o.y + (os.height - size.height) / 2);
    }
    else
    {
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      p = new Point((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    }
    // Negative positions are clamped to 0, so a dialog larger than its owner or the screen keeps
    // its top-left corner on screen.
    setLocation(Math.max(0, p.x), Math.max(0, p.y));
  }

  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
    // Focus is requested after the dialog has been shown, while the button is showing.
    if (visible && m_defaultButton != null)
      m_defaultButton.requestFocus();
  }
}
