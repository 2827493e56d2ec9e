package oracle.apps.cz.javaRenderer;

import java.awt.BorderLayout;
import java.awt.Container;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWContainer;

/**
 * This  normal pane implementation.  The UIObjectPane
 * is just a viewer/splitter item.  For simple containers, we provide panels.
 */
public class UIObject_panel extends UIObjectSplittable
{

  public static final String RCS_ID = "$Header: UIObject_panel.java 120.0 2005/05/25 05:20:18 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

  /*------------------------------------------------------------*
   |                       Member Fields                        |
   *------------------------------------------------------------*/
  private LWContainer m_panel = null;

  /*------------------------------------------------------------*
   |                      Constructors                          |
   *------------------------------------------------------------*/
  /**
   * UIObject_panel constructor comment.
   * @param parentId java.lang.Object
   * @param newObjId java.lang.String
   * @param newObjValue java.lang.String
   */
  public UIObject_panel(Object parentId, String newObjId, String newObjValue)
  {
    super(parentId, newObjId, newObjValue);
  }

  /*------------------------------------------------------------*
   |                  Instance Methods                          |
   *------------------------------------------------------------*/

  /**
   * This method handles the process of setting UIObject_panel properties.
   * @param name new property name
   * @param value new property value
   */

  public void setProperty(String name, String value)
  {

    // look for base class properties first
    super.setProperty(name,value);

    // don't do any visual work if creation failed
    if (m_visObject == null)
      return;

    // Any value other than "true" in any case hides the panel.
    if (name.equals("visible"))
      m_panel.setVisible(Boolean.valueOf(value).booleanValue());


    if (name.equals("width") || name.equals("height") || name.equals("left") || name.equals("top"))
    {
      // All four bounds are re-read when any one of them changes. Unset ones default to 50 by 50
      // at 0,0, and a non-numeric value throws NumberFormatException.
      int w = Integer.parseInt(getProperty("width","50"));
      int x = Integer.parseInt(getProperty("left","0"));
      int y = Integer.parseInt(getProperty("top","0"));
      int h = Integer.parseInt(getProperty("height","50"));
      m_panel.setBounds(x, y, w, h);
    }

  }

  /**
   * This method is the only method called from the factory to create this object.
   * Don't change the name or open yourself up to lots of focused maintenance.
   */
  public void create() throws RendererException
  {

    // create the panel
    m_panel = new LWContainer();

    // Layout can be null cause we control bounds already
    m_panel.setLayout(null);

    // m_visObject is set before any property work, so later setProperty calls reach the visual
    // code.
    m_visObject = m_panel;

    // should only be visible based on visible property
    m_panel.setVisible(Boolean.valueOf(getProperty("visible", "true")).booleanValue());

    // Global UI Properties
    int w = Integer.parseInt(getProperty("width","50"));
    int h = Integer.parseInt(getProperty("height","50"));
    int x = Integer.parseInt(getProperty("left","0"));
    int y = Integer.parseInt(getProperty("top","0"));
    m_panel.setBounds(x, y, w, h);

    // only fill parent if we want, otherwise use layout to hold parents image
    if (Boolean.valueOf(getProperty("fillParent","false")).booleanValue())
      ((Container) ((UIObjectBase) m_parentId).getVisObject()).setLayout(new BorderLayout());

    // The fillParent check above must stay ahead of this call, so the parent already has a
    // BorderLayout when the panel is attached. Under that layout the bounds set above can be
    // overridden by the parent.
    super.create();

  }

  /**
   * This method cleans anything up that we set up in the create
   * methods, should be called before the real GUI objects are destroyed.
   */
  public void destroy() throws RendererException
  {

    // reclaim the memory
    m_panel = null;

    // run inherited super.destroy()
    super.destroy();

  }

}
