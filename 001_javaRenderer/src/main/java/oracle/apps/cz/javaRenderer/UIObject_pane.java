package oracle.apps.cz.javaRenderer;

import java.awt.Component;
import java.awt.Dimension;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * This is not the actual pane implementation, runtime panes are just
 * a viewer/splitter item.  There is no viewer and no real splitting
 * here.  It serves as a fixed-size container for things like grids,
 * menuBars, etc., and registers itself as a pane with its splittable parent.
 */
public class UIObject_pane extends UIObjectSplittable
{

  public static final String RCS_ID = "$Header: UIObject_pane.java 120.0 2005/05/25 05:06:18 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

  /*------------------------------------------------------------*
   |                       Member Fields                        |
   *------------------------------------------------------------*/
  private LWContainer m_pane = null;
  
  /*------------------------------------------------------------*
   |                      Constructors                          |
   *------------------------------------------------------------*/
  /**
   * UIObject_pane constructor comment.
   * @param parentId java.lang.Object
   * @param newObjId java.lang.String
   * @param newObjValue java.lang.String
   */
  public UIObject_pane(Object parentId, String newObjId, String newObjValue)
  {
    super(parentId, newObjId, newObjValue);
  }

  /*------------------------------------------------------------*
   |                  Instance Methods                          |
   *------------------------------------------------------------*/

  /**
   * This method handles the process of setting UIObject_pane properties.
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

    // there is no runtime pane splitter, only the geometry is handled here
    if (name.equals("width") || name.equals("height") || name.equals("top") || name.equals("left"))
    {
            
      // Width and height default to 40 by 30 at 0,0. setSize repeats the width and height already
      // given to setBounds.
      int w = Integer.parseInt(getProperty("width","40"));
      int h = Integer.parseInt(getProperty("height","30"));
      int x = Integer.parseInt(getProperty("left","0"));
      int y = Integer.parseInt(getProperty("top","0"));
      m_pane.setBounds(x,y,w,h);
      m_pane.setSize(new Dimension(w,h));
   	}

  }

  /**
   * This method is the only method called from the factory to create this object.
   * Don't change the name or open yourself up to lots of focused maintenance.
   */
  public void create() throws RendererException
  {

    // create the container for this pane here, we attach it to the parent later
    m_pane = new LWContainer();

    // for good measure, we're gonna resize anyway, can't use the default
    m_pane.setLayout(null);

    int w = Integer.parseInt(getProperty("width","40"));
    int h = Integer.parseInt(getProperty("height","30"));
    int x = Integer.parseInt(getProperty("left","0"));
    int y = Integer.parseInt(getProperty("top","0"));
    m_pane.setBounds(x,y,w,h);
    m_pane.setSize(new Dimension(w,h));

	// Adds a fixed 5-pixel border on every side.
	FixedBorderPainter fbp = new FixedBorderPainter(5, 5, 5, 5);
	m_pane.setBorderPainter(fbp);

    // Unlike the panel, create() does not call super.create(). It registers directly with the
    // parent as both a pane and a child.
    m_visObject = m_pane;

	// the pane is always visible
	m_pane.setVisible(true);

    // The parent of a pane is a splitter (or pane for GUIM framework)
    ((UIObjectSplittable) m_parentId).addPane(this);
    ((UIObjectBase) m_parentId).addChild(this);

  }

  /**
   * destroy() removes the pane and then the child, in the same order create() added them. It
   * clears its own and the inherited m_panes references without calling super.destroy().
   */
  public void destroy() throws RendererException
  {

    // make sure parent knows not to use us
    initialize();
    ((UIObjectSplittable) m_parentId).removePane(this);
    ((UIObjectBase) m_parentId).removeChild(this);

    // reclaim the memory
    m_pane = null;
    m_panes[1] = null;
    m_panes[0] = null;
    m_visObject = null;

  }

  /**
   * Returns null after destroy().
   */
  public Component getPane()
  {
    return m_pane;
  }


}
