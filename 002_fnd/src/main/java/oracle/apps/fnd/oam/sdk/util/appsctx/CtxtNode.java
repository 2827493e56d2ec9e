package oracle.apps.fnd.oam.sdk.util.appsctx;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Data class to store xml N nodes parsed from the context file.
 *
 */

public class CtxtNode
{
  public static final String RCS_ID =
    "$Header: CtxtNode.java 120.1 2005/06/08 01:48:32 userc noship $";

  private String          mName;
  private String          mValue;
  /**
   * Maps each attribute name to its CtxtAttribute.
   */
  protected Hashtable mAttributes;

  /**
   * Constructor.
   */
  public CtxtNode()
  {
    // The name and value stay null until they are set.
    mAttributes = new Hashtable();
  }
    
  /**
   * Constructor with name and value
   *
   * @param a_name  Name of the node.
   * @param a_value Node value of the node.
   */
  public CtxtNode(String a_name, String a_value)
  {
    mName = a_name;
    mValue = a_value;
    mAttributes = new Hashtable();
  }

  /**
   * Get Name.
   *
   * @return The name of the node
   */
  public String getName()
  {
    return mName;
  }

  /**
   * Extract Value. A null string indicates the absence of this field in the N node
   *
   * @return Value of the node
   */
  public String getValue()
  {
    return mValue;
  }

  /**
   * Set Name.
   *
   * @param a_name The new name of this n-node
   */
  public void setName(String a_name)
  {
    mName = a_name;
  }

  /**
   * Set Value.
   *
   * @param a_value The new value of this n-node
   */
  public void setValue(String a_value)
  {
    mValue = a_value;
  }

  /**
   * Get value of an attribute in this n node.
   *
   * @param a_attrName
   *
   * @return value of corresponding attribute. null if absent.
   */
  public String getAttributeVal(String a_attrName)
  {
    String attrVal = null;

    if (a_attrName != null)
    {
      CtxtAttribute ctxtAttr = (CtxtAttribute) mAttributes.get(a_attrName);
      if (ctxtAttr != null) attrVal = ctxtAttr.getValue();
    }  
    
    return attrVal;
  }

  /**
   * Set value of an attribute.
   *
   * @param a_attrName name of the attribute,
   *
   * @param a_attrVal  new value of attribute.
   */
  public void setAttributeVal(String a_attrName, String a_attrVal)
  {
    // A null name or value is ignored, so this method never stores a null value, and checkExists
    // agrees with getAttributeVal(name) != null.
    if ((a_attrName != null) && (a_attrVal != null))
    {
      CtxtAttribute oldAttr = (CtxtAttribute) mAttributes.get(a_attrName);
      if (oldAttr == null) 
      {
        mAttributes.put(a_attrName, new CtxtAttribute(a_attrName, a_attrVal));
      }
      else
      {
        // An existing attribute is updated in place, so the last value set wins.
        oldAttr.setValue(a_attrVal);
      }  
    }
  }
    
  /**
   * Get Enumeration of all atribute names.
   *
   */
  public Enumeration getAttributeNames()
  {
    // Keys come in Hashtable order, not the order in which attributes were set or parsed.
    return mAttributes.keys();
  }
    
  /**
   * check if an attribute exists in Node
   *
   */
  public boolean checkExists(String a_attrName)
  {
    boolean exists = false;
    if ((a_attrName != null) && (mAttributes.get(a_attrName) != null))
    {
      exists = true;
    } 
    
    return exists;
  }  

  /**
  * Returns string representation of this n-Node with all attributes, values.
  * Does not return null even it the object vars are set to null.
  *
  * @return a string representation of this object.
  */
  @Override
  public String toString()
  {
    StringBuffer ret = new StringBuffer();

    // A null name or value prints as "null", as StringBuffer.append does.
    ret.append("Node Name: ").append(this.getName()).append(" ");
    ret.append("Value: ").append(this.getValue()).append(" ");
    ret.append("Attributes: ").append('\n');

    Enumeration attrNames = this.getAttributeNames();
    while (attrNames.hasMoreElements())
    {
      String attrName = (String) attrNames.nextElement();
      CtxtAttribute attrVal = (CtxtAttribute) mAttributes.get(attrName);
      ret.append("  ").append(attrVal.toString()).append('\n');
    }
    
    return ret.toString();
  }
}
