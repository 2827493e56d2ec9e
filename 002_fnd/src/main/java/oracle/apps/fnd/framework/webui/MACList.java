/*
 * Keeps track of a page's elements for MAC checking. Unsecured elements go in list, self-secured
 * elements go in selfSecuredList, and elements exempt from MAC go in nonMACList. Each element is
 * tagged with a one-letter type: N, T or S. Shuttle values are recorded separately in
 * mShuttleValues. Callers register names through the add methods and query them through the
 * contains and get-type methods. getString joins the three tables into one delimited string,
 * appends an HMAC from the page context's MAC key, and caches the result in listStr.
 * getShuttleString joins the recorded shuttle values on their own.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;

/**
* This class marks Unsecured,Self Secured Elements
*/
public class MACList
{
  // The Revision version the Java File
  public static final String RCS_ID = "$Header: MACList.java 120.1 2005/06/02 14:58:11 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Maps each unsecured element name to its type letter. Adding the same name again replaces its
   * type, because a Hashtable keeps one value per key.
   */
  private Hashtable       list              = new Hashtable();
  private Hashtable       selfSecuredList   = new Hashtable();
  /**
   * Only the keys are ever read. The stored "_" is a placeholder.
   */
  private Hashtable       nonMACList        = new Hashtable();
  private Hashtable       selfSecuredTableList  = new Hashtable(11);
  private Hashtable       tableList           = new Hashtable(11);
  /**
   * Keyed by the name from OAMACUtils.getShuttleName. It also holds shadow entries under that name
   * plus SHUTTLE_SHADOW; their value is "_", and getShuttleString skips them.
   */
  private Hashtable       mShuttleValues   = new Hashtable();  //Hashtable for Shuttle Values
  /**
   * Cached getString result, HMAC included. The element add methods set it to null so the next
   * getString rebuilds it.
   */
  String           listStr = null;

  /**
   * getString puts ^ between names, ; between a name and its type letter, *** between the plain
   * and typed halves of a section, and @@@ between sections. getShuttleString uses ~ and @#$
   * instead.
   */
  static final String  ELEMENT_SEPARATOR         = "^";
  static final String  SHUTTLE_ELEMENT_SEPARATOR = "@#$";
  static final char    ELEMENT_TYPE_SEPARATOR    = ';';
  static final String  ELEMENT_TYPE_LIST_SEPARATOR = "***";
  static final String LIST_SEPARATOR              = "@@@";
  static final String NAME_SEPARATOR              = "~";            //Separates <ShuttleName> from its <content>
  static final String  SHUTTLE_SHADOW = "FWK_SHUTTLE_SHADOW_FIELD";	  
  static final String  SHUTTLE_NAME_SEPARATOR = ":"; //Separates the shuttle name from the leading/trailing list name

  void addNonMACElement(  String name)
  {
    if (name == null)
    {
      // Null names are refused here; Hashtable would also reject them as keys.
      throw new IllegalArgumentException();
    }
    else
    {

      nonMACList.put(name, "_");
      this.listStr    = null;
    }
  }

  void addElement(String name) // Unsecured Elements (ex:single Select  ,multi Select)
  {
    if (name == null)
    {
      throw new IllegalArgumentException();
    }
    else
    {
      // Element Type N for Render Mac Elements
      list.put(name, "N");
      listStr = null;
    }
  }

  void addTableElement(String name) //Unsecured Elements (ex: Table )
  {
    if (name == null)
    {
      throw new IllegalArgumentException();
    }
    else
    {
      // Element Type T for Table Mac Elements
      list.put(name, "T");
      listStr = null;
    }
  }
 
  void addShuttleElement(String shuttleName, String shuttleValue) //Unsecured Elements (ex: ShuttleTableBean )
  {
    String sShuttleName=OAMACUtils.getShuttleName(shuttleName);
       
    // A shadow entry means addShuttleListElementForPPRRequest marked this shuttle. Its value, the
    // shadow itself and its leading and trailing list entries are dropped so they can be recorded
    // again.
    if (mShuttleValues.get(sShuttleName+SHUTTLE_SHADOW) != null)
    {
        //Clear the Shuttles  From the  list ,as it it during Ppr Request
        mShuttleValues.remove(sShuttleName);
        mShuttleValues.remove(sShuttleName+SHUTTLE_SHADOW);
        list.remove(sShuttleName + SHUTTLE_NAME_SEPARATOR + "leading:items");
        list.remove(sShuttleName + SHUTTLE_NAME_SEPARATOR + "trailing:items");    
    }    
    
    // The test uses the raw shuttleName, not the derived key. If list already holds that name, no
    // value is recorded, so a repeated call keeps the first value.
    if(!list.containsKey(shuttleName))
    {     
      this.addShuttleElement(shuttleName);
      // The value is stored under the derived name. addShuttleValue appends it to any value
      // already there.
      this.addShuttleValue(OAMACUtils.getShuttleName(shuttleName), shuttleValue);
    }
  }
  
  void addShuttleElement(String name) //Unsecured Elements (ex: ShuttleTableBean )
  {
    if (name == null)
    {
      throw new IllegalArgumentException();
    }
    else
    {
      // Element Type S for Shuttle Mac Elements
      list.put(name, "S");
      listStr = null;
    }
  }

  void addSelfSecuredElement(String name) //Self Secured Elements (ex: MultiSelect)
  {
    if (name == null)
    {
      throw new IllegalArgumentException();
    }
    else
    {
      // Element Type N for Render Mac Elements
      selfSecuredList.put(name, "N");
      listStr = null;
    }
  }
  
   void addSelfSecuredTableElement(String name) //Self Secured Elements ( Table Bean)
  {
    if (name == null)
    {
      throw new IllegalArgumentException();
    }
    else
    {
      // Element Type T for Table Mac Elements
      selfSecuredList.put(name, "T");
      listStr = null;
    }
  }

  void addSelfSecuredShuttleElement(String name) //Self Secured Elements (ShuttleTableBean)
  {
    if (name == null)
    {
      throw new IllegalArgumentException();
    }
    else
    {
      // Element Type S for Shuttle Mac Elements
      selfSecuredList.put(name, "S");
      listStr = null;
    }
  }

  boolean containsElement(String name)
  {
    if (name == null)
    {
      return false;
    }
    else
    {
      Object elementName = name;
      // Only type N counts; a name added as T or S returns false. The comparison is by reference.
      // It matches because every stored type is one of this class's literals "N", "T" or "S", and
      // equal literals are interned.
      String type        = (String) list.get(elementName);
      if (type == null)
      {
        return false;
      }
      else
      {
        // Only Column Elements match
        if (type == "N")
          return true;
        else
          return false;
      }
    }
  }
  //Checks if it is a self secured elemnent
  boolean containsSelfSecuredElement(String name)
  {
    if (name == null)
    {
      return false;
    }
    else
    {
      Object elementName = name;
      // Looks only in selfSecuredList. A name registered as unsecured in list is not found here.
      String type        = (String) selfSecuredList.get(elementName);
      if (type == null)
      {
        return false;
      }
      else
      {
        // Only Column Elements match
        if (type == "N")
          return true;
        else
          return false;
      }
    }
  }
  //Checks if it is a self Secured Table element
  boolean containsSelfSecuredTableElement(String name)
  {

    if (name == null)
    {
      return false;
    }
    else
    {
      Object elementName = name;
      // True only for a name added through addSelfSecuredTableElement. Self-secured shuttles (S)
      // are not counted.
      String type        = (String) selfSecuredList.get(elementName);

      if (type == null)
      {
        return false;
      }
      else
      {
        // Only Table Elements match
        if (type == "T")

          return true;

        else

          return false;

      }

    }

  }
  // Checks if it is a Unsecured Table element
  boolean containsTableElement(String name)
  {
    if (name == null)
    {
      return false;
    }
    else
    {
      Object elementName = name;
      // True only for type T in list. Shuttles tagged S count as neither a column nor a table
      // element.
      String type        = (String) list.get(elementName);
      if (type == null)
      {
        return false;
      }
      else
      {
        // Only Table Elements match
        if (type == "T")
          return true;
        else
          return false;
      }
    }
  }
  /**
  * Method to Generate a List of Appended Elements
  * Added Render Mac Elements String followed by Table Mac Elements String
  *
  * @param  context RenderingContext
  */
  String getString(RenderingContext context)
  {
    // Needed only for the HMAC step, to reach the page's MAC key.
    OAPageContextImpl pageContext = (OAPageContextImpl)getOAPageContext(context);
    
    // The cached string is returned until one of the element add methods sets listStr back to
    // null.
    if (listStr != null)
    {
      return listStr;
    }
    
    // Example: list {a=N, b=T, s=S}, selfSecuredList {m=N} and nonMACList {x} give
    // "a***b;T^s;S@@@m***@@@x" followed by the HMAC. Names within a section come in Hashtable key
    // order, not insertion order.
    StringBuffer buf = new StringBuffer(512);
    StringBuffer rbuf = new StringBuffer(256);
    StringBuffer tbuf = new StringBuffer(256);
    StringBuffer ntbuf = new StringBuffer(384);
    
    Enumeration tmpList2 = list.keys();
    String keys     = null;
    String values   = null;
    
    while (tmpList2 != null && tmpList2.hasMoreElements())
    {
      
      keys   = (String)tmpList2.nextElement();
      values = (String)list.get(keys);
      
   
      if (values == "N")
      {
        rbuf.append(keys);
        rbuf.append(ELEMENT_SEPARATOR);
      }
      if (values == "T")
      {
        tbuf.append(keys).append(ELEMENT_TYPE_SEPARATOR).append("T");
        tbuf.append(ELEMENT_SEPARATOR);
      }
      if (values == "S")
      {
        tbuf.append(keys).append(ELEMENT_TYPE_SEPARATOR).append("S");
        tbuf.append(ELEMENT_SEPARATOR);
      }
    }
    
    // Each entry ends in the one-character ^, so dropping the last character removes the trailing
    // separator. The *** and @@@ markers are always written, so an empty MACList still yields
    // "***@@@***@@@" before the HMAC.
    if (rbuf.length() > 0)
    {
      buf.append(rbuf.toString().substring(0, rbuf.length() - 1));
    }
    
    buf.append(ELEMENT_TYPE_LIST_SEPARATOR);
    
    if (tbuf.length() > 0)
    {
      buf.append(tbuf.toString().substring(0, tbuf.length() - 1));
    }
    
    buf.append(LIST_SEPARATOR);
    
    StringBuffer selfSecuredRBuf = new StringBuffer(256);
    
    StringBuffer selfSecuredTBuf = new StringBuffer(256);
    
    // Same layout as the unsecured section, built from selfSecuredList.
    Enumeration tmpList = selfSecuredList.keys();
    
    while (tmpList != null && tmpList.hasMoreElements())
    {
      
      keys   = (String) tmpList.nextElement();    
      
      values = (String) selfSecuredList.get(keys);
            
      
      if (values == "N")
      {
        selfSecuredRBuf.append(keys);
        selfSecuredRBuf.append(ELEMENT_SEPARATOR);
      }
      if (values == "T")
      {
        selfSecuredTBuf.append(keys).append(ELEMENT_TYPE_SEPARATOR).append("T");
        selfSecuredTBuf.append(ELEMENT_SEPARATOR);
      }
      if (values == "S")
      {
        selfSecuredTBuf.append(keys).append(ELEMENT_TYPE_SEPARATOR).append("S");
        selfSecuredTBuf.append(ELEMENT_SEPARATOR);
      }
      
    }
    
    if (selfSecuredRBuf.length() > 0)
    {
      buf.append(selfSecuredRBuf.toString().substring(0, selfSecuredRBuf.length() - 1));
    }
    
    buf.append(ELEMENT_TYPE_LIST_SEPARATOR);
    
    if (selfSecuredTBuf.length() > 0)
    {
      buf.append(selfSecuredTBuf.toString().substring(0, selfSecuredTBuf.length() - 1));
    }
    
    buf.append(LIST_SEPARATOR);
    
   //nonMACList 
    
   tmpList2 = nonMACList.keys();
    
    // Exempt names carry no type letter. This section is last and has no closing marker.
    while (tmpList2 != null && tmpList2.hasMoreElements())
    {
      
      keys  = (String)tmpList2.nextElement();

      ntbuf.append(keys);
      ntbuf.append(ELEMENT_SEPARATOR);      
    }
    
    if (ntbuf.length() > 0)
    {
      buf.append(ntbuf.toString().substring(0, ntbuf.length() - 1));
    }  
    
    listStr = buf.toString();
    // The HMAC input is "FORM_MAC_LIST" followed by the joined string. The HMAC is appended with
    // no separator, and the cached listStr holds both parts.
    listStr = listStr + (String)getMAC("FORM_MAC_LIST" + listStr , pageContext) ;
    
    return listStr;
  }
    
  private Object getMAC(String data , OAPageContextImpl pageContext)
  {    
    return pageContext.getMACKey().getHMAC(data , 2) ;
  } 
  
  protected static final OAPageContext getOAPageContext(RenderingContext rc)
  {
    return OARenderingContext.getOAPageContext(rc) ;
  }
  
  //Check if it is in the NonMACList
  boolean containsNonMACElement(String name)
  {
    if (name == null)
    {
      return false;
    }
    else
    {
      Object elementName = name;     
      // Presence check only; the stored placeholder is ignored.
      return nonMACList.containsKey(elementName);
    }
  }
  
  //Remove if it is a NonMAC element
  Object removeNonMACElement(String name)
  {
    if (name == null)
    {
      return null;
    }
    else
    {
      // Returns the stored "_", or null if the name was not present.
      return nonMACList.remove(name);
    }
  }

  //Returns the Element Type
  String getElementType(String name)
  {
    if (name == null)
    {
      return null;
    }
    else
    {
      Object elementName = name;
      // Returns N, T or S for a name in list, or null when the name is absent.
      String type        = (String) list.get(elementName);

      if (type == null)
      {
        return null;
      }
      else
      {
        return type;
      }
    }
  }
  
  //Returns the Self Secured Element Type
  String getSelfSecuredElementType(String name)
  {
    if (name == null)
    {
      return null;
    }
    else
    {
      Object elementName = name;
      String type        = (String) selfSecuredList.get(elementName);

      if (type == null)
      {
        return null;
      }
      else
      {
        return type;
      }
    }
  }

  
  // Records the value of a shuttle, appending it to any value already stored for that shuttle
  void addShuttleValue( String Key,  String Value)
  {
     // Example: addShuttleValue("s", "a") then addShuttleValue("s", "b") stores "ab", with no
     // separator inserted. A null Key makes the Hashtable throw NullPointerException.
     if(mShuttleValues.containsKey(Key))
     {
         //Append to the value already recorded for this shuttle
         Value =(String) mShuttleValues.get(Key) + Value;
     }
     mShuttleValues.put(Key, Value );

  }  
  /**
  * Method to Generate a List of Appended Shuttle Values
  */
  String getShuttleString()
  {
    
     if(mShuttleValues != null && !mShuttleValues.isEmpty())
     {
         StringBuffer shuttleListBuf = new StringBuffer(256);             
         Enumeration  shuttleValuesList= mShuttleValues.keys();
         
         while(shuttleValuesList.hasMoreElements())
         {   
              String Key =(String)shuttleValuesList.nextElement();
              
              String values=(String) mShuttleValues.get(Key);
              
              // Shadow entries hold "_" and are left out.
              if(!values.equals("_"))
              {
               // Example: {s=ab, t=c} plus shadow entries gives "s~ab@#$t~c", in Hashtable key
               // order.
               shuttleListBuf.append(Key+ NAME_SEPARATOR +values).append(SHUTTLE_ELEMENT_SEPARATOR);              
              }
         }         
         // If every entry was a shadow entry, nothing was appended and null is returned. Otherwise
         // the trailing three-character @#$ is cut off.
         if(shuttleListBuf.length()< 1)
             return null;
         else
             return shuttleListBuf.toString().substring(0,shuttleListBuf.length()-SHUTTLE_ELEMENT_SEPARATOR.length());
       
         }   
     else
     {   
        return null;
     }
  }
  
  //Method to Add values to MACList for Shuttle Request .This is To Disable MAC for the ShuttleList in FwkTblBean.java 
  void  addShuttleListElementForPPRRequest(String values , String shadowField )
  {       
      // If either argument is null, nothing is recorded.
      if(values==null || shadowField==null )
      {
        return;
      }      
      //Add Values to the CurrentMACList
      mShuttleValues.put(values, shadowField);
	 //A shadow entry (name with the SHUTTLE_SHADOW suffix, value "_") marks the shuttle
      //so that its values are cleared and re-recorded on the next addShuttleElement call.
       mShuttleValues.put(values+SHUTTLE_SHADOW, "_");	 
  }
 
} // end of class file MACList.java
