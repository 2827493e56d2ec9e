/*
 * Renders a text caption, either as its own lightweight component or as a cell of an existing
 * grid. Outside a grid cell, create() builds an LWLabel, and when borderWidth is above zero it
 * wraps the label in a container that insets it by that width on each side. setProperty() then
 * keeps the caption, visibility, size and position in step, and the inner LabelAction sends a
 * click to the server while "active" is true. Inside a grid cell (parent class name ending in
 * "gridCell") no component is built: the label reuses the cell's visual object, registers itself
 * with the cell through addCell, and exposes a GridLabel whose toString() gives the caption and
 * whose notifyClick() sends the same click. In that case setProperty() applies nothing.
 */
package oracle.apps.cz.javaRenderer;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

public class UIObject_label extends UIObjectBase {

  public static final String RCS_ID =
  "$Header: UIObject_label.java 120.0 2005/05/24 16:44:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
                                     VersionInfo.recordClassVersion(RCS_ID,
                                                                    "oracle.apps.cz.javaRenderer");

  /**
   * The component that shows the text; when bordered it sits inside the container held by
   * m_visObject, otherwise it is m_visObject itself.
   */
  private LWLabel       m_label       = null;
  /**
   * Created only for grid-cell instances, and handed out by getGridLabel().
   */
  private GridLabel     m_gridLabel   = null;

  public UIObject_label (Object parent, String id, String type)
  {
    super(parent, id, type);
  }

  public void setProperty(String name, String value)
  {
    super.setProperty(name, value);
    if (m_visObject != null)
      // don't set property for label's grid instances
      if (m_parentId.getClass().getName().endsWith("gridCell") == false) {
        // Caption and visibility always go to the inner label, not to a border container, so a
        // hidden bordered label leaves its container in place.
        if (name.equals("caption"))
          m_label.setText(value);
        if (name.equals("visible"))
          m_label.setVisible((new Boolean(value)).booleanValue());

        if (name.equals("width") || name.equals("height")) {
          int width    = Integer.parseInt(getProperty("width", "40"));
          int height   = Integer.parseInt(getProperty("height", "30"));
          ((Component)m_visObject).setSize(width, height);
          // True only in the bordered layout, where the inner label is shrunk by the border on
          // both sides; for example, 100 x 30 with borderWidth 2 gives a 100 x 30 container
          // holding a 96 x 26 label.
          if (m_visObject != m_label) {
            int borderWidth = Integer.parseInt(getProperty("borderWidth", "0"));
            m_label.setSize(width - borderWidth * 2, height - borderWidth * 2);
          }
        }

        if (name.equals("top") || name.equals("left")) {
          int top = Integer.parseInt(getProperty("top", "0"));
          int left= Integer.parseInt(getProperty("left","0"));
          ((Component)m_visObject).setLocation(left, top);
        }
      }
  }

  public void create() throws RendererException
  {
    // label's grid instances are treated differently than non-grid label(s)

    if (m_parentId.getClass().getName().endsWith("gridCell")) {
      m_gridLabel = new GridLabel();
      // Shares the grid cell's visual object instead of creating one, so m_visObject is not null
      // and setProperty() must skip grid instances explicitly.
      m_visObject = ((UIObjectBase)m_parentId).getVisObject();

      // register this grid label with the existing grid cell
      ((UIObject_gridCell)m_parentId).addCell(this);

    }
    else {
      // Read once at creation, so a later borderWidth change resizes the inner label but does not
      // switch between the two layouts.
      int borderWidth = Integer.parseInt(getProperty("borderWidth", "0"));
      if (borderWidth > 0) {
        LWContainer container = new LWContainer(null);
        m_label = new LWLabel();
        m_label.addMouseListener(new LabelAction());
        m_visObject = container;
        container.add(m_label);
        String caption  = getProperty("caption");
        m_label.setText(caption);
        m_label.setVisible((new Boolean(getProperty("visible", "true"))).booleanValue());

        int width    = Integer.parseInt(getProperty("width", "40"));
        int height   = Integer.parseInt(getProperty("height", "30"));
        int left     = Integer.parseInt(getProperty("left", "0"));
        int top      = Integer.parseInt(getProperty("top", "0"));
        // The label is placed at (borderWidth, borderWidth) inside the container; for example,
        // width 80, height 20, border 3 puts a 74 x 14 label at (3, 3), while the container takes
        // the left/top position.
        m_label.setBounds(borderWidth, borderWidth,
                          width - borderWidth * 2, height - borderWidth * 2);
        container.setBounds(left, top, width, height);
      }
      else {
        m_label = new LWLabel();
        m_label.addMouseListener(new LabelAction());
        m_visObject = m_label;
        String caption  = getProperty("caption");
        m_label.setText(caption);
        m_label.setVisible((new Boolean(getProperty("visible", "true"))).booleanValue());

        int width    = Integer.parseInt(getProperty("width", "40"));
        int height   = Integer.parseInt(getProperty("height", "30"));
        int left     = Integer.parseInt(getProperty("left", "0"));
        int top      = Integer.parseInt(getProperty("top", "0"));
        // Without a border the label itself carries the left/top position.
        m_label.setBounds(left, top, width, height);
      }
      // alignment codes: 2 = right, 3 = center, 1 = left
      if (getProperty("alignment", "left").equals("right"))
        m_label.setAlignment(2);
      else if (getProperty("alignment", "left").equals("center"))
        m_label.setAlignment(3);
      else
        m_label.setAlignment(1);

      // Reached only outside grid cells, after alignment is set; any alignment value other than
      // "right" or "center" falls back to left.
      super.create();
    }
  }

  public void destroy() throws RendererException
  {
    // A grid instance owns no component, so only its references are dropped and super.destroy() is
    // not called.
    if (m_parentId.getClass().getName().endsWith("gridCell")) {
      m_gridLabel = null;
      m_visObject = null;
    }
    else {
      m_label     = null;
      super.destroy();
    }
  }

  /**
   * Returns null outside grid cells and after destroy().
   */
  public GridLabel getGridLabel()
  {
    return m_gridLabel;
  }

  private class LabelAction extends MouseAdapter {
    public void mouseClicked(MouseEvent e) {
      boolean active = (new Boolean(getProperty ("active", "false"))).booleanValue();
      if (active) {
        m_objValue = "clicked";
        notifyServer("click");
        m_objValue = null;
      }
    }
  }

  /**
   * Stands in for the label inside a grid cell; it reads the enclosing label's properties, so a
   * caption change shows up the next time it is converted to text.
   */
  public class GridLabel {

    public String toString()
    {
      // Returns the empty string when no caption has been set.
      return getProperty("caption", "");
    }

    /**
     * Does the same work as LabelAction.mouseClicked; no component of this label receives mouse
     * events in a grid, so the click has to be passed in by a caller.
     */
    public void notifyClick() {
      boolean active = (new Boolean(getProperty ("active", "false"))).booleanValue();
      if (active) {
        m_objValue = "clicked";
        notifyServer("click");
        m_objValue = null;
      }
    }

  }

}
