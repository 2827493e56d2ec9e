package oracle.apps.cz.javaRenderer;

import java.awt.BorderLayout;
import java.awt.Container;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.splitter.Splitter;

/**
 * Allows for splitting controls
 * @param parent Container passed for the control
 * @param value Value associated with this control
 * @param propId Reference id for this control from the server
 */

public abstract class UIObjectSplittable extends UIObjectBase
{
  //  RCS_ID string will show up in the class file
  public static final String RCS_ID = "$Header: UIObjectSplittable.java 120.0 2005/05/25 07:27:02 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

  // Splitter holding the two panes
  protected Splitter               m_split       = null;
  protected UIObject_pane[]        m_panes       = {null,null};

  public UIObjectSplittable(Object parent, String objValue, String objId)
  {
    super(parent,objValue, objId);
  }

  // Tracks panes by left/top position
  public void addPane(UIObject_pane pane) throws RendererException
  {
    // The container must exist before panes are added. The splitter is created with the first pane
    // and fills the container through BorderLayout.
    if (m_visObject == null)
      throw new RendererException();

    if (m_split == null)
    {
      m_split = new Splitter();
      ((Container)m_visObject).setLayout(new BorderLayout());
      ((Container)m_visObject).add(m_split);
    }

    int left;
    int top;
    try
    {
      // A missing or non-numeric left or top rejects the pane.
      left = Integer.parseInt(pane.getProperty("left"));
      top  = Integer.parseInt(pane.getProperty("top"));
    }
    catch (NumberFormatException e)
    {  throw(new RendererException()); }

    // Slot 0 takes the pane at left 0, top 0. Slot 1 takes a pane at left 0 with top not 0
    // (setHorizontal true), or top 0 with left not 0 (setHorizontal false). Any other position, or
    // a slot already taken, throws.
    if (left == 0)
    {
      if (top == 0)
      {
        if (m_panes[0] != null)
          // Already have left most pane defined.
          throw(new RendererException());
        m_panes[0] = pane;
        m_split.add(pane.getPane(),0);
      }
      else
      {
        if (m_panes[1] != null)
          // Already have second pane defined.
          throw(new RendererException());
        m_panes[1] = pane;
        m_split.setHorizontal(true);
        m_split.add(pane.getPane(),1);
      }
    }
    else
    {
      if (top != 0)
        // All other panes must be at the top
        throw(new RendererException());
      if (m_panes[1] != null)
        // Already have second pane defined.
        throw(new RendererException());
      m_panes[1] = pane;
      m_split.setHorizontal(false);
      m_split.add(pane.getPane(),1);
    }
    // The ratio is pane 0's share of the total. For example, heights 300 and 100 give 0.75. A
    // non-numeric size falls back to 0.5.
    if (m_panes[0] != null && m_panes[1] != null)
    {
      try
      {
        if (m_split.isHorizontal())
        {
          double height0 = (new Double(m_panes[0].getProperty("height"))).doubleValue();
          double height1 = (new Double(m_panes[1].getProperty("height"))).doubleValue();
          m_split.setSizeRatio(height0/(height0+height1));
        }
        else
        {
          double width0 = (new Double(m_panes[0].getProperty("width"))).doubleValue();
          double width1 = (new Double(m_panes[1].getProperty("width"))).doubleValue();
          m_split.setSizeRatio(width0/(width0+width1));
        }
      }
      catch (NumberFormatException e)
      {
        m_split.setSizeRatio(.5);
      }
    }
  }

  public void removePane(UIObject_pane pane) throws RendererException
  {
    if (m_visObject == null)
      throw new RendererException();
    int index = -1;
    if (m_panes[0] == pane)
    {
      index = 0;
      m_split.remove(pane.getPane());
    }
    else if(m_panes[1] == pane)
    {
      index = 1;
      m_split.remove(pane.getPane());
    }
    else
      throw(new RendererException());
    // Once both slots are empty, the splitter is removed and the layout reset, so the next addPane
    // builds a new one.
    m_panes[index] = null;
    if (m_panes[0] == null && m_panes[1] == null)
    {
      ((Container)m_visObject).remove(m_split);
      ((Container)m_visObject).setLayout(null);
      m_split = null;
    }
  }
}
