package oracle.apps.cz.javaRenderer;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.BufferedFrame;

/**
 * This class serves as a holder for windows.  It shows its content in a
 * separate frame.
 */
public class UIObject_popUp extends UIObjectSplittable
{

  public static final String RCS_ID = "$Header: UIObject_popUp.java 120.0 2005/05/25 06:06:23 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");


  /*------------------------------------------------------------*
   |                       Member Fields                        |
   *------------------------------------------------------------*/
  private BufferedFrame m_frm = null;

  /*------------------------------------------------------------*
   |                      Constructors                          |
   *------------------------------------------------------------*/
  /**
   * UIObject_popUp constructor comment.
   * @param parentId java.lang.Object
   * @param newObjId java.lang.String
   * @param newObjValue java.lang.String
   */
  public UIObject_popUp(Object parentId, String newObjId, String newObjValue)
  {
    super(parentId, newObjId, newObjValue);
  }

  /*------------------------------------------------------------*
   |                  Instance Methods                          |
   *------------------------------------------------------------*/

  /**
   * This method handles the process of setting UIObject_popUp properties.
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

    // background color
    if (name.equals("bgColor"))
      m_frm.setBackground(Color.decode(value));

    // sizing
    if (name.equals("width") || name.equals("height") || name.equals("left") || name.equals("top"))
    {
      // Sizing defaults to 500 by 300 at 0,0. All four bounds are re-read when any one of them
      // changes.
      int ow = Integer.parseInt(getProperty("width","500"));
      int oh = Integer.parseInt(getProperty("height","300"));
      int oleft = Integer.parseInt(getProperty("left","0"));
      int otop = Integer.parseInt(getProperty("top","0"));
      m_frm.setBounds(oleft, otop, ow, oh);
    }

  }

  /**
   * This method is the only method called from the factory to create this object.
   * Don't change the name or open yourself up to lots of focused maintenance.
   */
  public void create() throws RendererException
  {

    // create the frame
    m_frm = new BufferedFrame();

    // Layout can be null cause we control bounds already
    m_frm.setLayout(null);

    // show the window
    m_frm.show();
    // The frame is shown before its background and bounds are applied, so it can first appear at
    // default size and color. The default background "#FFFFFF" is parsed by Color.decode.
    m_visObject = m_frm;

    // register with the parent
    ((UIObjectBase) m_parentId).addChild(this);

    // set styles
    m_frm.setBackground(Color.decode(getProperty("bgColor", "#FFFFFF")));

    // Global UI Properties
    int ow = Integer.parseInt(getProperty("width","500"));
    int oh = Integer.parseInt(getProperty("height","300"));
    int oleft = Integer.parseInt(getProperty("left","0"));
    int otop = Integer.parseInt(getProperty("top","0"));
    m_frm.setBounds(oleft, otop, ow, oh);

  }

  /**
   * This method cleans anything up that we set up in the create
   * methods, should be called before the real GUI objects are destroyed.
   */
  public void destroy() throws RendererException
  {

    // reclaim the memory and dispose the window
    m_frm.dispose();
    // dispose() has to run while m_frm is still set. The inherited m_split and both m_panes slots
    // are cleared before super.destroy().
    m_frm = null;
    m_split = null;
    m_panes[1] = null;
    m_panes[0] = null;

    // run inherited super.destroy()
    super.destroy();

  }

}
