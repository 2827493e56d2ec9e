/*
 * Shows a picture loaded from the "location" URL in a lightweight label, and reports a click to
 * the server when the "active" property is true. create() builds the label from the stored
 * properties, setProperty() keeps it in step with later changes once it exists, and destroy()
 * drops it. When the parent object's class name ends in "gridCell", no label is built, property
 * changes are not applied and destroy() only clears m_visObject.
 */
package oracle.apps.cz.javaRenderer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWLabel;

public class UIObject_image extends UIObjectBase {

  public static final String RCS_ID =
  "$Header: UIObject_image.java 120.1 2005/06/09 12:02:25 appldev  $";
  /**
   * Initialised when the class is initialised, so the version is recorded as soon as the class
   * loads.
   */
  public static final boolean RCS_ID_RECORDED =
                                     VersionInfo.recordClassVersion(RCS_ID,
                                                                    "oracle.apps.cz.javaRenderer");

  /**
   * The shown label, which is also m_visObject after create(); it is null before create(), after
   * destroy(), and always under a grid cell.
   */
  private LWLabel       m_label       = null;

  public UIObject_image (Object parent, String id, String type)
  {
    super(parent, id, type);
  }

  public void setProperty(String name, String value)
  {
    // Stores the value first, so the size and position branches below read the new value back
    // through getProperty().
    super.setProperty(name, value);
    // don't set property for image's grid instances
    if (m_visObject != null)
      if (m_parentId.getClass().getName().endsWith("gridCell") == false) {
        if (name.equals("location"))
          try {
            // A malformed URL here is only logged and the previous image stays, whereas the same
            // failure in create() aborts creation.
            m_label.setImage(loadImage(new URL(value)));
          }
          catch (MalformedURLException e){
            ((CfgClientApplet)m_server).logOutput(this,
               "UIObject_image.setProperty: name = " + name + " MalformedURLException for  " + value);
          }
        if (name.equals("visible"))
          m_label.setVisible((new Boolean(value)).booleanValue());

        // Either dimension triggers a resize using both stored values; for example, width set to
        // "120" with no height stored gives 120 x 30, and a non-numeric value throws
        // NumberFormatException.
        if (name.equals("width") || name.equals("height")) {
          int width    = Integer.parseInt(getProperty("width", "40"));
          int height   = Integer.parseInt(getProperty("height", "30"));
          m_label.setSize(width, height);
        }

        if (name.equals("top") || name.equals("left")) {
          int top = Integer.parseInt(getProperty("top", "0"));
          int left= Integer.parseInt(getProperty("left","0"));
          // setLocation takes (x, y), so left is passed before top.
          m_label.setLocation(left, top);
        }
      }
  }

  /**
   * Reads every geometry property with defaults of 40 x 30 at (0, 0), so an image with only
   * "location" set still gets a size.
   */
  public void create() throws RendererException {
    // don't create image's grid instances
    if (m_parentId.getClass().getName().endsWith("gridCell") == false) {
      m_label = new LWLabel();
      m_label.addMouseListener(new LabelAction());
      // m_visObject is set before the URL is parsed, so it already refers to the label if the
      // RendererException below is thrown.
      m_visObject = m_label;

      try {
        m_label.setImage(loadImage(new URL(getProperty("location"))));
      }
      catch (MalformedURLException e){
        throw new RendererException();
      }
      // The Boolean string constructor yields true only for "true" in any letter case, so any
      // other text hides the label.
      m_label.setVisible((new Boolean(getProperty("visible", "true"))).booleanValue());

      int width    = Integer.parseInt(getProperty("width", "40"));
      int height   = Integer.parseInt(getProperty("height", "30"));
      int left     = Integer.parseInt(getProperty("left", "0"));
      int top      = Integer.parseInt(getProperty("top", "0"));
      m_label.setBounds(left, top, width, height);

      // Called last, once the label has its image and bounds.
      super.create();
    }
  }

  public void destroy() throws RendererException
  {
    // don't destroy image's grid instances
    if (m_parentId.getClass().getName().endsWith("gridCell"))
      m_visObject = null;
    else {
      m_label     = null;
      super.destroy();
    }
  }

  private class LabelAction extends MouseAdapter {
    public void mouseClicked(MouseEvent e) {
      // The property is read on each click, so changing "active" later takes effect without
      // rebuilding; "clicked" is the value for the duration of the notification only.
      boolean active = (new Boolean(getProperty ("active", "false"))).booleanValue();
      if (active) {
        m_objValue = "clicked";
        notifyServer("click");
        m_objValue = null;
      }
    }
  }

}
