package oracle.apps.cz.javaRenderer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWDataSourceChoice;
import oracle.ewt.lwAWT.LWDataSourceList;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * This class creates an option in an options option group.  It can be in
 * one of five styles.  The optionStyle property from the parent determines
 * this option's style, which is one of the following:
 * radioButton, checkBoxes, listSingle, listMulti, or dropDown.
 * A few things have to happen differently based on the style of the parent,
 * this option will just create the proper visual object.
 */
public class UIObject_option extends UIObjectBase
{

  /**
   * The header string is recorded with VersionInfo once, when the class is loaded, through the
   * static field below.
   */
  public static final String RCS_ID = "$Header: UIObject_option.java 120.0 2005/05/25 04:58:08 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

  /*------------------------------------------------------------*
   |                       Member Fields                        |
   *------------------------------------------------------------*/
  private LWCheckbox m_optionBox = null;               // visual object
  /**
   * At most one of m_optionBox, m_list and m_dropDown is set by create(), depending on the
   * parent's optionStyle. Grid options set none of them.
   */
  private LWDataSourceList m_list = null;              // visual object
  private LWDataSourceChoice m_dropDown = null;        // visual object
  /**
   * m_option is set only for list and dropDown styles, and m_gridOption only under a gridCell
   * parent.
   */
  private OptionString m_option = null;          // data for visual object
  private GridOption m_gridOption = null;   // data for grid option case

  /*------------------------------------------------------------*
   |                      Constructors                          |
   *------------------------------------------------------------*/
  /**
   * UIObject_option constructor comment.
   * @param parentId java.lang.Object
   * @param newObjId java.lang.String
   * @param newObjValue java.lang.String
   */
  public UIObject_option(Object parentId, String newObjId, String newObjValue)
  {
    super(parentId, newObjId, newObjValue);
  }

  /*------------------------------------------------------------*
   |                  Instance Methods                          |
   *------------------------------------------------------------*/
  /**
   * This method handles the topSide properties setting.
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

    // don't do any visual work for grid options
    if (m_parentId.getClass().getName().endsWith("gridCell"))
      return;

    // The style is read from the parent on every call rather than cached, so the branches below
    // always follow the parent's current optionStyle.
    String style = ((UIObjectBase) m_parentId).getProperty("optionStyle");

    // take care of caption changes
    if (name.equals("caption"))
    {
      // For list and dropDown styles the caption is held through the OptionString entry in the
      // parent's data source, not in a label. The parent is asked to refresh that entry instead of
      // a label being set here.
      if (style.equals("listSingle") || style.equals("listMulti") || style.equals("dropDown"))
        ((UIObject_optionGroup) m_parentId).setDataToList(m_option, new OptionString());
      if (style.equals("checkBoxes"))
        m_optionBox.setLabel(value);
      if (style.equals("radioButton"))
        m_optionBox.setLabel(value);
    }

    // Only the checkBoxes and radioButton styles show the value on screen here. "selected" turns
    // the box on and any other value turns it off.
    if (name.equals("value"))
    {
      if (style.equals("listSingle") || style.equals("listMulti"))
      {
        if (m_objValue.equals("selected"))
          ;
      }
      if (style.equals("dropDown"))
        if (m_objValue.equals("selected"))
          ;
      if (style.equals("checkBoxes"))
        m_optionBox.setState(m_objValue.equals("selected"));
      if (style.equals("radioButton"))
        m_optionBox.setState(m_objValue.equals("selected"));
    }
  }

  /**
   * This method is the only method called from the factory to create this object.
   * Don't change the name or open yourself up to lots of focused maintanence.
   */
  public void create() throws RendererException
  {

    // The parent might be a grid cell, this makes things a little easier
    if (m_parentId.getClass().getName().endsWith("gridCell"))
    {
      // create the data object
      m_gridOption = new GridOption();
      // A grid option has no visual of its own. It shares the grid cell's visual, so m_visObject
      // is non-null and setProperty stops only at the gridCell check.
      m_visObject = ((UIObjectBase) m_parentId).getVisObject();
      // register with the parent
      ((UIObject_gridCell) m_parentId).addCell(this);
    }
    else
    // The parent is an option group
    {
      // decide what we are and add ourself
      String style = ((UIObjectBase) m_parentId).getProperty("optionStyle");
      // dropDown style means the parent's visual container already exists
      if (style.equals("dropDown"))
      {
        // cache our parent's visual container
        m_dropDown = (LWDataSourceChoice) ((UIObjectBase) m_parentId).getVisObject();
        // set this visual container to our visual
        m_visObject = m_dropDown;
        // create the data and add it to the parent
        m_option = new OptionString();
        ((UIObject_optionGroup) m_parentId).addData(m_option);
        // register with the parent so that we can sync styles on destroys
        ((UIObjectBase) m_parentId).addChild(this);
        // the initial selection is not applied here
        if (m_objValue.equals("selected"))
          ;
      }

      // list style needs to cache ScrollBox and list to initialize
      if (style.equals("listSingle") || style.equals("listMulti"))
      {
        // cache our parent's visual container as the content of the scrollBox
        m_list = (LWDataSourceList)((ScrollBox)(((UIObjectBase) m_parentId).getVisObject())).getContent();
        // set the visual container to our visual
        m_visObject = m_list;
        // create the data and add it to the parent
        m_option = new OptionString();
        ((UIObject_optionGroup) m_parentId).addData(m_option);
        // register with the parent so that we can sync styles on destroys
        ((UIObjectBase) m_parentId).addChild(this);
        // the initial selection is not applied here
        if (m_objValue.equals("selected"))
         ;
      }

      if (style.equals("checkBoxes"))
      {

        // allocate our own visual container
        m_optionBox = new LWCheckbox();
        // m_visObject is set before super.create() so that the base class sees this checkbox as
        // the visual.
        m_visObject = m_optionBox;

        // this will hold our own caption
        m_optionBox.setLabel(getProperty("caption",""));

        // and maintain our on/off value
        m_optionBox.setState(m_objValue.equals("selected"));

        // installing our own listener
        m_optionBox.addItemListener(new ChangeAction());

        // Only the checkbox and radio styles call super.create(). The list and dropDown styles
        // reuse the parent's visual instead of adding one of their own.
        super.create();
      }

      if (style.equals("radioButton"))
      {

        // allocate our own visual container
        m_optionBox = new LWCheckbox();
        // The box joins the parent's group before its caption, state and listener are set.
        m_visObject = m_optionBox;

        // this is a group
        ((UIObject_optionGroup) m_parentId).addToGroup(m_optionBox);

        // this will hold our own caption
        m_optionBox.setLabel(getProperty("caption",""));

        // and maintain our on/off value
        m_optionBox.setState(m_objValue.equals("selected"));

        // installing our own listener
        m_optionBox.addItemListener(new ChangeAction());

        super.create();
      }
    }
  }

  /**
   * This method cleans anything up that we set up in the create
   * methods, should be called before the real GUI objects are destroyed.
   */
  public void destroy() throws RendererException
  {
    // The parent might be a grid cell, this makes things a little easier
    if (m_parentId.getClass().getName().endsWith("gridCell"))
    {
      // Grid options only drop their references, and super.destroy() is not called on this path.
      m_gridOption = null;
      m_visObject = null;
    }
    else
    {
      // decide what we are and finish destroying ourself
      String style = ((UIObjectBase) m_parentId).getProperty("optionStyle");
      if (style.equals("checkBoxes"))
      {
        m_optionBox = null;
        super.destroy();
      }
      if (style.equals("radioButton"))
      {
        m_optionBox = null;
        super.destroy();
      }
      // Here initialize() and the parent calls run before the references are cleared, because
      // removeData and removeChild are passed m_option and this.
      if (style.equals("listSingle")||style.equals("listMulti")||style.equals("dropDown"))
      {
        // make sure the parent is unselected
        initialize();
        // remove our option data
        ((UIObject_optionGroup) m_parentId).removeData(m_option);
        // unregister from the parent
        ((UIObjectBase) m_parentId).removeChild(this);
        // reclaim memory
        m_list = null;
        m_dropDown = null;
        m_visObject = null;
        m_option = null;
      }
    }
  }

  /**
   * If we're in the grid, the data we create will be the grid cell data,
   * this method returns that object to the gridCalc.
   *
   * @return the data of this grid option
   */
  public GridOption getGridOption()
  {
    // Returns null unless create() ran under a gridCell parent, and null again after destroy().
    return m_gridOption;
  }

  /**
   * This inner class listens for check and radio box changes and takes the
   * appropriate actions.
   */
  private class ChangeAction implements ItemListener
  {

    /**
     * Default constructor
     */
    public ChangeAction()
    {
      super();
    }

    /**
     * Receive notification of a state change of an item
     *
     * @param event the event that is getting fired
     */
    public void itemStateChanged(ItemEvent event)
    {
      String style = ((UIObjectBase) m_parentId).getProperty("optionStyle");
      // EWT should allow this, however might need to check here for event source

      // update the value based on the state
      int stateChange = event.getStateChange();
      // Any state other than SELECTED is recorded as "deselected".
      m_objValue = (stateChange == ItemEvent.SELECTED) ?
                    "selected" : "deselected";

      // if we're a radio button and we were just deselected, nothing is sent
      // to the server; only the selection is reported.
      // if we're not a radio button, than it doesn't matter what state, we
      // just want to send it to the server when we get it so we show the real
      // server state.
      if ((style.equals("radioButton")) && stateChange != ItemEvent.SELECTED)
        return;

      notifyServer("click");
    }

  }

  /**
   * This class holds the caption cache and provides a handy toString and
   * notifyValue interface.
   */
  public class OptionString
  {
    public OptionString()
    {
      super();
    }

    /**
     * Called by the parent's list and dropDown listeners when this entry is chosen. It always
     * notifies the server, even when the value was already "selected".
     */
    public void notifyValue(String value)
    {
      m_objValue = value;
      notifyServer("click");
    }

    /**
     * Returns a click element only when the value changes, and stores the new value as a side
     * effect. Example: with m_objValue "deselected", passing "selected" returns "<click
     * rtid='ID'/>" plus CRLF, and an identical second call returns "".
     */
    public String getNotifyXMLMessage(String value)
    {
      String result = "";
      if (!(m_objValue.equals(value)))
      {
        m_objValue = value;
        result = "<click rtid='" + m_objId +"'/>\r\n";
      }
      return result;
    }

    public String toString()
    {
      // Returns the current caption, or an empty string when none is set, so the entry text
      // follows later caption changes.
      return getProperty("caption","");
    }

  }

  /**
   * This class holds the selected states and provides a clean interture for
   * the cell data toggle method
   */
  public class GridOption extends java.lang.Number
  {

     /**
      * Default constuctor
      */
     public GridOption()
     {
        super();
     }

     /**
      * When we toggle the value, we just toggle it on the GUI and notify
      * the server about the toggle, the server will handle all of the logic.
      */
     public void toggleValue()
     {
       // toggle the value based on the state
       if (getProperty("value","deselected").equals("selected"))
         setProperty("value","deselected");
       else
         setProperty("value","selected");

       // The value is flipped before the server is notified. A missing value counts as deselected,
       // so the first toggle selects.
       notifyServer("click");
     }

     /**
      * This returns the value as an integer, 8 for selected,
      * or 0 for unselected.  This coencides with option states
      */
     public int intValue()
     {
       // Selected maps to 8 and anything else to 0. Because the default is "deselected", an unset
       // option reads 0.
       return getProperty("value","deselected").equals("selected") ? 8 : 0;
     }

     /**
      * Only intValue carries the option state. The other Number conversions always return 0.
      */
     public long longValue()
     {
       return 0;
     }

     public float floatValue()
     {
       return 0;
     }

     public double doubleValue()
     {
       return 0;
     }

     public byte byteValue()
     {
       return 0;
     }

     public short shortValue()
     {
       return 0;
     }

  }

}
