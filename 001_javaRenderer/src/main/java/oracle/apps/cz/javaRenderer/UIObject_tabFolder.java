package oracle.apps.cz.javaRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;

/**
 * This class is the standard for a Tab Folder.  Tab Folders are the GUI
 * objects that contain tab pages.  Each tab page can have any layout in
 * the GUI.
 */
public class UIObject_tabFolder extends UIObjectBase
{

  public static final String RCS_ID = "$Header: UIObject_tabFolder.java 120.0 2005/05/25 07:08:45 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

  /*------------------------------------------------------------*
   |                       Member Fields                        |
   *------------------------------------------------------------*/
  private TabPanel m_tabFolder = null;

  /*------------------------------------------------------------*
   |                      Constructors                          |
   *------------------------------------------------------------*/
  /**
   * UIObject_tabFolder constructor comment.
   * @param parentId java.lang.Object
   * @param newObjId java.lang.String
   * @param newObjValue java.lang.String
   */
  public UIObject_tabFolder(Object parentId, String newObjId, String newObjValue)
  {
    super(parentId, newObjId, newObjValue);
  }

  /*------------------------------------------------------------*
   |                  Instance Methods                          |
   *------------------------------------------------------------*/

  /**
   * This method handles the process of setting UIObject_tabFolder properties.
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
      m_tabFolder.setBackground(Color.decode(value));

    // active page
    if (name.equals("activePage"))
      ;

    // sizing
    if (name.equals("width") || name.equals("height") || name.equals("left") || name.equals("top"))
    {
      // All four bounds are re-read when any one of them changes. Unset ones default to 500 by 300
      // at 0,0.
      int ow = Integer.parseInt(getProperty("width","500"));
      int oleft = Integer.parseInt(getProperty("left","0"));
      int otop = Integer.parseInt(getProperty("top","0"));
      int oh = Integer.parseInt(getProperty("height","300"));
      m_tabFolder.setBounds(oleft, otop, ow, oh);
    }

  }

  /**
   * This method is the only method called from the factory to create this object.
   * Don't change the name or open yourself up to lots of focused maintanence.
   */
  public void create() throws RendererException
  {

    // create the tab folder
    m_tabFolder = new TabPanel();

    // pin the tabs to the top
    m_tabFolder.setOrientation(0);

    // The background defaults to "#CCCCCC". Color.decode throws NumberFormatException for text it
    // cannot parse, both here and in setProperty.
    m_visObject = m_tabFolder;

    // set styles
    m_tabFolder.setBackground(Color.decode(getProperty("bgColor","#CCCCCC")));

    // Global UI Properties
    int ow = Integer.parseInt(getProperty("width","500"));
    int oh = Integer.parseInt(getProperty("height","300"));
    int oleft = Integer.parseInt(getProperty("left","0"));
    int otop = Integer.parseInt(getProperty("top","0"));

    // Bounds are set first. If fillParent is true, the parent's layout then becomes BorderLayout,
    // which can override these bounds when the parent lays out its children.
    m_tabFolder.setBounds(oleft, otop, ow, oh);

    // only fill parent if we want
    if (Boolean.valueOf(getProperty("fillParent","false")).booleanValue())
      ((Container) ((UIObjectBase) m_parentId).getVisObject()).setLayout(new BorderLayout());

    // call parent
    super.create();
  }

  /**
   * Clears the tab panel reference before the base class cleanup runs.
   */
  public void destroy() throws RendererException
  {

    // reclaim the memory
    m_tabFolder = null;

    // call parent
    super.destroy();
  }

  public void setActivePage(TabPanelPage page)
  {
  }

}
