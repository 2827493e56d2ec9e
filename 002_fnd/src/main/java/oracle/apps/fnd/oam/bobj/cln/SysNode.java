package oracle.apps.fnd.oam.bobj.cln;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.clninfra.ClnValidationException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtAttribute;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.xml.parser.v2.XMLElement;

/**
 * Base for named nodes whose properties are CtxtAttribute objects keyed by attribute name.
 */
public abstract class SysNode implements ClnTaskInterviewConstants
{
  public static final String RCS_ID = "$Header: SysNode.java 120.0 2005/05/07 10:25:04 appldev noship $";

  protected String
    mName = null
    , mClonedFrom = null
    ;

  protected Hashtable
    mAttributes = new Hashtable()
    ;

  // property names
  public static final String
    PROP_DOMAIN_NAME      = "s_domainname"
    , PROP_HOST_NAME      = "s_hostname"
    , PROP_CONTEXT_NAME   = "s_contextname"
    , PROP_PLATFORM       = "s_platform"
    , PROP_ADPERLPRG      = "s_adperlprg"
    , PROP_FILE_SEP       = "/"
    ;

  // validation error keys
  public static final String
    VE_NULL_NAME                    = "VE_NULL_NAME"
    , VE_INVALID_CHARACTER_IN_NAME  = "VE_INVALID_CHARACTER_IN_NAME"
    , VE_INVALID_NAME               = "VE_INVALID_NAME"
    ;

  public String getName()
  {
    return mName;
  }

  public String getClonedFrom()
  {
    return mClonedFrom;
  }

  public void setName(String aName)
  {
    mName = aName;
  }

  public void setClonedFrom(String aClonedFrom)
  {
    mClonedFrom = aClonedFrom;
  }

  public CtxtAttribute getAttribute(String attrName)
  {
    return (CtxtAttribute) mAttributes.get(attrName);
  }

  /**
   * @param attrName - name of attribute to remove
   */
  public void removeAttribute(String attrName)
  {
    if (attrName != null)
    {
      mAttributes.remove(attrName);
    }
  }

  /**
   * @param attrName - name of attribute to look up
   * @return boolean indicating whether attribute with passed name exists
   */
  public boolean doesAttributeExist(String attrName)
  {
    boolean returnVal = false;

    if (attrName != null)
    {
      returnVal = mAttributes.containsKey(attrName);
    }

    return returnVal;
  }

  /**
   * Sets the object's properties by cloning into itself from the input object.
   */
  public void set(SysNode source)
  {
    // A null source is ignored. The attribute table is a new one filled with cloned entries, so
    // adding or removing attributes on either node leaves the other unchanged.
    if (source != null)
    {
      setName(source.getName());
      setClonedFrom(source.getClonedFrom());
      setAttributes(source.cloneAttributes());
    }
  }

  /**
   * Returns the value of the input CtxtAttribute
   *
   * @param attrName name of the attribute whose value is to be returned
   * @return String representing value of input attribute
   */
  public String getAttributeVal(String attrName)
  {
    String attributeVal = null;

    if (attrName != null)
    {
      CtxtAttribute attribute = (CtxtAttribute) mAttributes.get(attrName);

      if (attribute != null)
      {
        attributeVal = attribute.getValue();
      }
    }
    return attributeVal;
  }

  /**
   * Sets the value of the input CtxtAttribute to the input String
   *
   * @param attrName name of the attribute whose value is to be set
   * @param attrVal String representing value of attribute
   */
  public void setAttributeVal(String attrName, String attrVal)
  {
    // A null name or value is ignored. An existing attribute is changed in place, so every holder
    // of that object sees the new value.
    if ((attrName != null) && (attrVal != null))
    {
      CtxtAttribute attr = (CtxtAttribute) mAttributes.get(attrName);

      if (attr == null)
      {
        mAttributes.put(attrName, new CtxtAttribute(attrName, attrVal));
      }
      else
      {
        attr.setValue(attrVal);
      }
    }
  }

  /**
   * Stores the passed attribute, keyed by its name.
   *
   * @param attr the attribute to be stored
   */
  public void setAttribute(CtxtAttribute attr)
  {
    if (attr != null)
    {
      String name = attr.getName();
      attr.getValue();

      // An attribute with a null name is not stored. An attribute with the same name replaces the
      // earlier one.
      if (name != null)
      {
        mAttributes.put(name, attr);
      }
    }
  }

  @Override
  public abstract Object clone();

  public abstract SysNode createExactCopy();

  public abstract void populateFromCtxt(CtxtSearchUtil ctxtSrchUtil);

  public abstract void addXMLChild(XMLElement parent);

  /**
   * Builds a new table with each entry keyed by its clone's own name.
   */
  protected Hashtable cloneAttributes()
  {
    Hashtable attributes = new Hashtable(mAttributes.size());
    Enumeration keys = mAttributes.keys();

    while (keys.hasMoreElements())
    {
      Object key = keys.nextElement();
      Object attribute = (CtxtAttribute) mAttributes.get(key);
      Object clonedObj = ((CtxtAttribute) attribute).clone();
      attributes.put(((CtxtAttribute)clonedObj).getName(), clonedObj);
    }
    return attributes;
  }

  protected void setAttributes(Hashtable val)
  {
    // Stores the passed table itself, not a copy.
    mAttributes = val;
  }

  public Hashtable getAttributes()
  {
    // Returns the live table. Changes made through it change this node.
    return mAttributes;
  }

  protected void debug(String out) {}

  /**
   * determines whether the two SysNode instances are on the same platform.
   * (s_platform in the SysNode instances have to be equal)
   * @return - truth value of the expression "(same platforms)"
   */
  public static boolean areOnSamePlatform(SysNode sOne, SysNode sTwo)
  {
    String platform1 = sOne.getAttributeVal(SysNode.PROP_PLATFORM);
    String platform2 = sTwo.getAttributeVal(SysNode.PROP_PLATFORM);

    boolean returnVal = false;

    if ((! JavaUtil.isNullOrEmpty(platform1)) &&
        (! JavaUtil.isNullOrEmpty(platform2)) &&
        (platform1.equalsIgnoreCase(platform2)))
    {
      returnVal = true;
    }
    return returnVal;
  }

  /**
   * Rejects null, empty and any name containing '.'. All other characters are accepted.
   * VE_INVALID_NAME is never thrown here.
   */
  public void validateName() throws ClnValidationException
  {
    if (JavaUtil.isNullOrEmpty(this.mName))
    {
      throw new ClnValidationException(this.VE_NULL_NAME);
    }
    else if (this.mName.indexOf(".") >= 0) // cannot have '.'
    {
      throw new ClnValidationException(this.VE_INVALID_CHARACTER_IN_NAME);
    }
  } // end of validateName method
}
