package oracle.apps.cz.javaRenderer;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.OrderedMap;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;

/**
 * UIObjectBase provides a base class for all UIObjects.
 */
public abstract class UIObjectBase implements UIObject
{
  //  RCS_ID string will show up in the class file
  public static final String RCS_ID = "$Header: UIObjectBase.java 120.1 2005/06/09 12:01:12 appldev  $";

  public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

  // Constants for substChars
  protected static int COOKIE_TYPE = 1;

  // Parent Id class of the object
  protected UIObject  m_parentId   = null;
  // The visible component of the object
  protected Object    m_visObject  = null;
  // The object's value.
  protected String    m_objValue   = null;
  // The Server's Refernce ID for notification of changes.
  protected String    m_objId      = null;

  // HashTable of Properties
  private OrderedMap  m_propertyTable = new OrderedMap();

  // For all UI objects to communicate to the server
  protected static ServerProxy m_server = null;

  // Keep track of children for traversal.
  private Array       m_children = new Array();

  /**
   * parentId must be a UIObject, or the cast throws ClassCastException. create and destroy also
   * need it to be a UIObjectBase whose visible object is a Container.
   */
  public UIObjectBase(Object parentId, String objValue, String objPropId)
  {
    this.m_parentId    = (UIObject)parentId;
    this.m_objValue    = objValue;
    this.m_objId       = objPropId;
  }

  public UIObjectBase ()
  {
  }

  // static call for UIObjects to get access to server.
  static public void setServer(ServerProxy server)
  {
    m_server = server;
  }

  // Hashtable of Properties
  public void setProperty(String propName, String propValue)
    {
      // value is special one, should go to the m_objValue
      if (propName.equals("value"))
       this.m_objValue = propValue;
      else
       m_propertyTable.put(propName, propValue);
    }

  protected final String getProperty(String propName)
    {
      // "value" is kept in m_objValue rather than the table, matching setProperty.
      if (propName.equals("value"))
        return(this.m_objValue);
      return (String)m_propertyTable.get(propName);
    }

  /**
   * defValue is used only when the property is absent. A stored empty string is returned as is.
   */
  protected final String getProperty(String propName, String defValue)
    {
      String rVal = getProperty(propName);
      if (rVal == null)
        rVal = defValue;
      return(rVal);
    }

  // Base create for adding to the parent's hierarchy
  public void create()  throws RendererException  {
    // The subclass must set m_visObject to a Component before calling this.
    Container cont = (Container)((UIObjectBase)m_parentId).getVisObject();
      cont.add((Component)m_visObject);
      ((UIObjectBase)m_parentId).addChild(this);
      // Repaint a popUp explicitly after an item has been added to it.
      if ( m_parentId.getClass().getName().indexOf("UIObject_popUp") != -1 )
          cont.repaint();
   }

  // We only handle removing ourself from the parent automatically here.
  public void destroy()  throws RendererException  {
     // Children are destroyed first, then this component is detached from the parent and dropped.
     initialize();
     ((Container)((UIObjectBase)m_parentId).getVisObject()).remove((Component)m_visObject);
     ((UIObjectBase)m_parentId).removeChild(this);
     this.m_visObject = null;
  }

  // Not implemented by default
  public void clearGrid() throws RendererException  {
  }

  // Implementation calls this to clear all of the children from the vis object
  public void initialize() throws RendererException
  {
   // Works on a copy, because each child's destroy calls removeChild on this list during the loop.
   Object[] kids = getChildren();
   // Delete back to front but make sure we do all of them
   for (int i = kids.length-1; i >= 0; i--)
   {
     ((UIObject)kids[i]).destroy();
     ((CfgClientApplet)m_server).destruct(kids[i]);
   }
   // Empties the list even of children whose destroy did not remove themselves.
   clearChildren();
  }

  public void navigate() throws RendererException
  {
  }

  protected final Object getVisObject()
  {
    return m_visObject;
  }

  protected void notifyServer(String action)
  {
    // For example, action input with m_objId 12 and m_objValue abc gives <input
    // rtid='12'>abc</input>. Other actions get no body, as in <click rtid='12'></click>. A null
    // m_objValue is written as the text null.
    String xml = "";
    xml += "<"+action+" rtid=\'"+m_objId+"\'>";
    if (action.equals("input"))
      xml += substChars(m_objValue, COOKIE_TYPE);
    xml += "</"+action+">";
    m_server.submitXML(xml);
  }

  protected final void addChild(UIObject theChild)
  {
    this.m_children.add(theChild);
  }
  protected final void removeChild(UIObject theChild)
  {
    this.m_children.remove(theChild,1);
  }
  protected final Object[] getChildren()
  {
    // Returns a snapshot, so callers can destroy children while the list changes.
    Object[] kids = new Object[this.m_children.size()];
    this.m_children.copyTo(kids);
    return(kids);
  }

  protected final void clearChildren()
  {
    this.m_children.clear();
  }

  // Loads an image from a url throwing up the status as necessary
  protected static Image loadImage(URL anImageURL)
  {
    return( ((CfgClientApplet)m_server).loadImage(anImageURL) );
  }

  /** Translates a character in an input string to an entity
   * for &, <, >
   * @param aString: the string which need to be translated
   * @param aCookieType: an integer specifying whether the the cookie type is
   *                     of type COOKIE_TYPE or not
   */
  protected static String substChars (String aString,
                                       int aCookieType)
  {
    // Null input is logged and returned as null.
    if (aString == null)
    {
      ((CfgClientApplet)m_server).logOutput(null, "Search string is empty");
      return null;
    }
    StringBuffer returnString = new StringBuffer(aString.length()*2);
    for (int i = 0; i <aString.length() ; i++)
    {
       char currentChar = aString.charAt(i);
       // Only COOKIE_TYPE turns &, < and > into entities. For example, a<b becomes a&lt;b. Any
       // other type copies the string unchanged.
       switch(currentChar)
       {
         case '<':
           if (aCookieType == COOKIE_TYPE)
             returnString.append("&lt;");
           else
             returnString.append(currentChar);
           break;
         case '>':
           if (aCookieType == COOKIE_TYPE)
             returnString.append("&gt;");
           else
             returnString.append(currentChar);
           break;
         case '&':
           if (aCookieType == COOKIE_TYPE)
             returnString.append("&amp;");
           else
             returnString.append(currentChar);
           break;
         default :
           returnString.append(currentChar);
       }
    }
    return returnString.toString();
  }


}
