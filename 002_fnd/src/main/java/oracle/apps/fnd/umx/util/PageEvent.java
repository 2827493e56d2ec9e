package oracle.apps.fnd.umx.util;

import com.sun.java.util.collections.ArrayList;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * This class contains information about an event that has caused the
 * user to leave a page without committing the AM.  This class is used
 * to forward to a warning page, pass to it the request that must be
 * perfomed to leave the page, and then resume the action once the user
 * indicates what is to be done. This class can contain a list of all of
 * the attributes that must be retrieved from the parameters to really
 * complete the action.
 *
 * This class is NOT an OA Framework Component.
 *
 */
public class PageEvent
{
   public static final  String RCS_ID =
   "$Header: PageEvent.java 120.0 2005/05/07 12:08:44 devuser4 noship $";

   public static final  boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This marker stands for "no fixed value", because a Hashtable cannot hold null.
   * isEventValueNull tests for it, so a real value equal to this string is treated the same way.
   */
  private static final String notNullEvent ="UMX_SAVE_MODEL_EVENT";
  private String eventName;
  private String eventValue;
  private ArrayList attributeList;

  public PageEvent(String name, String value)
  {
    eventName = name;
    if (value == null)
    {
      eventValue = notNullEvent; /* cannot save null to hash */
    }
    else
    {
      eventValue = value;
    }

    attributeList = new ArrayList();
  }

  /**
   * An event with no fixed value matches whenever its parameter is present in the request,
   * whatever its value.
   */
  public PageEvent(String name)
  {
    eventName = name;
    eventValue = notNullEvent;
    attributeList = new ArrayList();
  }


  /**
   * Each attribute is added once; a name that is already listed is ignored.
   */
  public void setAttribute(String attribute)
  {
    ArrayList tmp = getAttributeList();
    int len = tmp.size();
    boolean foundIt = false;
    String nm = null;

    for (int i=0; i< len ; i++)
    {
      nm = (String)tmp.get(i);
      if (attribute.equals(nm))
      {
        foundIt = true;
        break;
      }
    }

    if (!foundIt)
    {
      tmp.add(attribute);
    }
  }

  public String getEventName()
  {
    return(eventName);
  }

  public String getEventValue()
  {
    return(eventValue);
  }

  public void setEventName(String name)
  {
    eventName = name;
  }

  public void setEventValue(String value)
  {
    eventValue = value;
  }

  public ArrayList getAttributeList()
  {
    return(attributeList);
  }

  public void setAttributeList(ArrayList atts)
  {
    attributeList = atts;
  }

  /**
   * Builds the parameters posted back from the warning page. The event name carries either the
   * request's current value (marker events) or the fixed value, followed by each listed attribute
   * that is present in the request.
   */
  public Hashtable getEventParameters(OAPageContext oapagecontext)
  {
    String nm = null;
    String val = null;
    Hashtable hash = new Hashtable();

    if (isEventValueNull())
    {
      nm = getEventName();
      val = oapagecontext.getParameter(nm);
      hash.put(nm, val);
    }
    else
    { 
      hash.put(getEventName(),getEventValue());
    }

    ArrayList list = getAttributeList();
    int len = list.size();

    // Start at offset 0 of attribute array
    // For each attributes in this object.
    for (int i=0; i< len ; i++)
    {
      nm = (String)list.get(i);      
      // Get value of the attribute from the request parameters
      val = oapagecontext.getParameter(nm);
      // Attributes absent from the request are left out, because a Hashtable rejects null values.
      if (val != null)
      {
        hash.put(nm, val);
      } 
    }

    return(hash);
  }

  public boolean isEventValueNull()
  {
    boolean rc = false;

    if (notNullEvent.equals(getEventValue()))
    {
      rc = true;
    }

    return(rc);
  }


}
