package oracle.apps.cz.javaRenderer;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWDataSourceChoice;
import oracle.ewt.lwAWT.LWDataSourceList;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * This base class for the optionGroups.  It serves as a container for
 * all other options.  It contains the style which all other options use
 * such as the radioButton LWCheckboxGroup or the dropDown DataSourceChoice.
 */
public class UIObject_optionGroup extends UIObjectBase
{

  public static final String RCS_ID = "$Header: UIObject_optionGroup.java 120.0 2005/05/25 06:26:12 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

  /*------------------------------------------------------------*
   |                       Member Fields                        |
   *------------------------------------------------------------*/
  private Component m_optionGroup = null;
  /**
   * m_group is created only for the radioButton style and stays null for every other style.
   */
  private LWCheckboxGroup m_group = null;

  /*------------------------------------------------------------*
   |                      Constructors                          |
   *------------------------------------------------------------*/
  /**
   * UIObject_optionGroup constructor comment.
   * @param parentId java.lang.Object
   * @param newObjId java.lang.String
   * @param newObjValue java.lang.String
   */
  public UIObject_optionGroup(Object parentId, String newObjId, String newObjValue)
  {
    super(parentId, newObjId, newObjValue);
  }

  /*------------------------------------------------------------*
   |                  Instance Methods                          |
   *------------------------------------------------------------*/

  /**
   * This method handles the process of setting optionGroup properties.
   * @param name the property to set
   * @param value what to set the property to
   */

  public void setProperty(String name, String value)
  {

    // process base class method
    super.setProperty(name, value);

    // don't do any visual work if creation failed
    if (m_visObject == null)
      return;

    // Boolean.valueOf yields true only for "true" in any case, so any other value hides the group.
    if (name.equals("visible"))
      m_optionGroup.setVisible(Boolean.valueOf(value).booleanValue());

    if (name.equals("width") || name.equals("height") || name.equals("left") || name.equals("top"))
    {
      // All four bounds are re-read when any one of them changes. Unset ones fall back to 100 by
      // 100 at 0,0. A non-numeric value throws NumberFormatException.
      int ow = Integer.parseInt(getProperty("width","100"));
      int oleft = Integer.parseInt(getProperty("left","0"));
      int otop = Integer.parseInt(getProperty("top","0"));
      int oh = Integer.parseInt(getProperty("height","100"));
      m_optionGroup.setBounds(oleft, otop, ow, oh);
    }

  }

  /**
   * This method is the only method called from the factory to create this object.
   * Don't change the name or open yourself up to lots of focused maintanence.
   */
  public void create() throws RendererException
  {

    // test the style, the style of the group determines what ends up here
    String style = getProperty("optionStyle");

    if (style.equals("radioButton"))
    {
      // must allocate a new layout manager for the one-column box
      m_optionGroup = new LWContainer(new java.awt.GridLayout(0,1));
      // creates the group
      m_group = new LWCheckboxGroup();
    }

    if (style.equals("checkBoxes"))
    {
      // must allocate a new layout manager for the one-column box
      m_optionGroup = new LWContainer(new java.awt.GridLayout(0,1));
    }

    if (style.equals("dropDown"))
    {
      // create a new dropDown
      LWDataSourceChoice dropDown = new LWDataSourceChoice(new ArrayOneDDataSource(0));
      // Choosing an entry in the dropDown reports it to the server through the OptionString stored
      // in the data source.
      dropDown.addItemListener(new DropDownAction());
      m_optionGroup = dropDown;
    }

    // Since list style Visual Objects are just behaviors of the list itself, this
    // isn't really an object that we can wrap up within.  We're just going
    // to take care of the scroll box stuff for the options group...
    if (style.equals("listSingle") || style.equals("listMulti"))
    {
      // create and config the content
      LWDataSourceList list = new LWDataSourceList(new ArrayOneDDataSource(0));
      // Only listMulti enables multiple selection, so listSingle keeps single selection.
      list.setMultipleMode(style.equals("listMulti"));
      list.addItemListener(new ListSelectAction());

      // create scroll box
      m_optionGroup = new ScrollBox(list);

    }

    // optionStyle must be one of the five styles handled above, because m_optionGroup is used
    // below without a null check. m_visObject is set before super.create().
    m_visObject = m_optionGroup;

    m_optionGroup.setVisible(Boolean.valueOf(getProperty("visible", "true")).booleanValue());

    // Global UI Properties
    int ow = Integer.parseInt(getProperty("width","100"));
    int oleft = Integer.parseInt(getProperty("left","0"));
    int otop = Integer.parseInt(getProperty("top","0"));
    int oh = Integer.parseInt(getProperty("height","100"));

    m_optionGroup.setBounds(oleft, otop, ow, oh);

    super.create();
  }


  public void destroy() throws RendererException
  {

    // reclaim the memory
    m_group = null;
    m_optionGroup = null;

    super.destroy();

  }

  public void addToGroup(LWCheckbox optionBox)
  {
  }

  public void addData(Object option)
  {
    // test the style, the style of the group determines what ends up here
    String style = getProperty("optionStyle");

    if (style.equals("dropDown"))
    {
      ArrayOneDDataSource data = (ArrayOneDDataSource)((LWDataSourceChoice) m_optionGroup).getDataSource();
      // The data source starts with zero items. Each call grows it by one item and stores the
      // option object itself, so the listeners can cast entries back to
      // UIObject_option.OptionString.
      data.addItems(data.getItemCount(), 1);
      data.setData(data.getItemCount() - 1,option);
    }

    if (style.equals("listSingle") || style.equals("listMulti"))
    {
      ArrayOneDDataSource data = (ArrayOneDDataSource)(((LWDataSourceList)((ScrollBox) m_optionGroup).getContent())).getDataSource();
      data.addItems(data.getItemCount(), 1);
      data.setData(data.getItemCount() - 1,option);
    }
  }

  public void removeData(Object option)
  {
    // test the style, the style of the group determines what ends up here
    String style = getProperty("optionStyle");

    if (style.equals("dropDown"))
    {

    }

    if (style.equals("listSingle"))
    {

    }

    if (style.equals("listMulti"))
    {

    }
  }

  public void setDataToList(Object old, Object newValue)
  {
    // test the style, the style of the group determines what ends up here
    String style = getProperty("optionStyle");

    if (style.equals("listSingle"))
    {

    }

    if (style.equals("listMulti"))
    {

    }

    if (style.equals("dropDown"))
    {

    }
  }

  /**
   * Receive notification of a state change of an item
   *
   * @param event the event that is getting fired
   */
  private class ListSelectAction implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      // only a selection is logged; a deselection reports nothing
      if (e.getStateChange() != ItemEvent.SELECTED)
        return;
      // log the value
      ((UIObject_option.OptionString)(((LWDataSourceList) e.getSource()).getSelectedObjects()[0])).notifyValue("selected");

    }
  }

  private class DropDownAction implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      // log the value
      ((UIObject_option.OptionString)(((LWDataSourceChoice) e.getSource()).getSelectedObjects()[0])).notifyValue("selected");

    }
  }

}
