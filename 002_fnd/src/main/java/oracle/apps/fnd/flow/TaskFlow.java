/*
 * Displays a workflow diagram in an applet panel, drawing each added object in the order it was
 * added and highlighting the selected one. Mouse clicks go through select, which hit-tests the
 * objects at the current magnification. A hit is passed to setSelected, which repaints.
 */
package oracle.apps.fnd.flow;

import java.applet.Applet;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import java.net.MalformedURLException;
import java.net.URL;

import java.util.Vector;

/**
 * The panel of an applet that shows a workflow process as a diagram of activities. Activity
 * icons are images loaded relative to the applet's code base; one object can be selected (and
 * is then drawn highlighted), by a click or by the program.
 */
public class TaskFlow extends Panel
{
  private final Applet mContainer;
  private final Vector mObjects = new Vector();
  private double mMagFactor = 1.0;

  /**
   * The selected object, or null.
   */
  public WorkFlowObject selected_ = null;

  public TaskFlow(Applet container)
  {
    mContainer = container;
    setBackground(Color.white);
    addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          select(e.getX(), e.getY());
        }
      });
  }

  /**
   * The applet the diagram is shown in.
   */
  public Applet getContainerApplet()
  {
    return mContainer;
  }

  /**
   * Loads an image by file name, relative to the applet's code base.
   */
  public Image getImage(String name)
  {
    try
    {
      return mContainer.getImage(new URL(mContainer.getCodeBase(), name));
    }
    catch (MalformedURLException e)
    {
      // A name that does not form a URL falls back to requesting the code base URL itself.
      return mContainer.getImage(mContainer.getCodeBase());
    }
  }

  public void addObject(WorkFlowObject object)
  {
    mObjects.addElement(object);
  }

  public void setMagFactor(double magFactor)
  {
    mMagFactor = magFactor;
    repaint();
  }

  public double getMagFactor()
  {
    return mMagFactor;
  }

  /**
   * Selects the object (null clears the selection) and redraws the diagram.
   */
  public void setSelected(WorkFlowObject object)
  {
    selected_ = object;
    repaint();
  }

  public WorkFlowObject getSelected()
  {
    return selected_;
  }

  /**
   * Selects the object whose icon is at the point, if any.
   */
  protected void select(int x, int y)
  {
    // Searches from the last added object, which is painted on top, so overlapping icons resolve
    // to the visible one; a click that hits nothing keeps the current selection.
    for (int i = mObjects.size() - 1; i >= 0; i--)
    {
      WorkFlowObject o = (WorkFlowObject)mObjects.elementAt(i);
      if (o.iconClicked(x, y, mMagFactor))
      {
        setSelected(o);
        return;
      }
    }
  }

  public void paint(Graphics g)
  {
    for (int i = 0; i < mObjects.size(); i++)
      ((WorkFlowObject)mObjects.elementAt(i)).drawSelf(g, 0, 0);
    // Only a selected ProcessActivity gets a highlight; other selected objects look unchanged.
    if (selected_ instanceof ProcessActivity)
      ((ProcessActivity)selected_).highlightSelf(g, 0, 0, mMagFactor);
  }
}
