package oracle.apps.fnd.soa.log.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for user-level log category settings.
 */
public class CategoryUserVORowImpl extends OAViewRowImpl 
{
  /**
   * Here LogLevel is index 0 and UserReadOnly index 8, unlike the site row. The index constants of
   * one row class must not be used with the other, because the same name can select a different
   * attribute.
   */
  public static final int LOGLEVEL = 0;
  public static final String RCS_ID = "$Header: CategoryUserVORowImpl.java 120.0 2010/04/21 18:27:01 devuser noship $";
  /**
   * This is evaluated once when the class loads, and it registers RCS_ID as this class's version.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  public static final int CATEGORYID = 1;
  public static final int CATEGORY = 2;
  public static final int CATEGORYVALUE = 3;
  public static final int USERNAME = 4;
  public static final int LOGDISPNAME = 5;
  public static final int LOGHIERARCHY = 6;
  public static final int ACTION = 7;
  public static final int USERREADONLY = 8;

  /**This is the default constructor
   */
  public CategoryUserVORowImpl()
  {
  }

  /**Gets the attribute value for LogLevel
   * @return the LogLevel
   */
  public oracle.jbo.domain.Number getLogLevel()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LOGLEVEL);
  }

  /**Sets <code>value</code> as attribute value for LogLevel
   * @param value value to set the LogLevel
   */
  public void setLogLevel(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LOGLEVEL, value);
  }

  /**Gets the attribute value for CategoryId
   * @return the CategoryId
   */
  public oracle.jbo.domain.Number getCategoryId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CATEGORYID);
  }

  /**Sets <code>value</code> as attribute value for CategoryId
   * @param value value to set the CategoryId
   */
  public void setCategoryId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CATEGORYID, value);
  }

  /**Gets the attribute value for Category
   * @return the Category
   */
  public String  getCategory()
  {
    return (String)getAttributeInternal(CATEGORY);
  }

  /**Sets <code>value</code> as attribute value for Category
   * @param value value to set the Category
   */
  public void setCategory(String value)
  {
    setAttributeInternal(CATEGORY, value);
  }

  /**Gets the attribute value for CategoryValue
   * @return the CategoryValue
   */
  public oracle.jbo.domain.Number getCategoryValue()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CATEGORYVALUE);
  }

  /**Sets <code>value</code> as attribute value for CategoryValue
   * @param value value to set the  CategoryValue
   */
  public void setCategoryValue(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CATEGORYVALUE, value);
  }

  /**Gets the attribute value for UserName
   * @return the UserName
   */
  public String  getUserName()
  {
    return (String)getAttributeInternal(USERNAME);
  }

  /**Sets <code>value</code> as attribute value for UserName
   * @param value value to set the  UserName
   */
  public void setUserName(String value)
  {
    setAttributeInternal(USERNAME, value);
  }

  /**Gets the attribute value for LogDispName
   * @return the LogDispName
   */
  public String  getLogDispName()
  {
    return (String)getAttributeInternal(LOGDISPNAME);
  }

  /**Sets <code>value</code> as attribute value for LogDispName
   * @param value value to set the LogDispName
   */
  public void setLogDispName(String value)
  {
    setAttributeInternal(LOGDISPNAME, value);
  }

  /**Gets the attribute value for LogHierarchy
   * @return the LogHierarchy
   */
  public String  getLogHierarchy()
  {
    return (String)getAttributeInternal(LOGHIERARCHY);
  }

  /**Sets <code>value</code> as attribute value for LogHierarchy
   * @param value value to set the  LogHierarchy
   */
  public void setLogHierarchy(String value)
  {
    setAttributeInternal(LOGHIERARCHY, value);
  }

  /**Gets the attribute value for Action
   * @return the Action
   */
  public String getAction()
  {
    return (String)getAttributeInternal(ACTION);
  }

  /**Sets <code>value</code> as attribute value for Action
   * @param value value to set the Action
   */
  public void setAction(String value)
  {
    setAttributeInternal(ACTION, value);
  }


  /**getAttrInvokeAccessor: calls the getter for the given attribute index.
   * @param index attribute index
   * @param attrDef attribute definition
   * @return attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Generic reads go through the typed getters, so framework access to UserReadOnly sees the
    // derived value. Any index outside 0 to 8 goes to the superclass.
    switch (index)
    {
      case LOGLEVEL:
        return getLogLevel();
      case CATEGORYID:
        return getCategoryId();
      case CATEGORY:
        return getCategory();
      case CATEGORYVALUE:
        return getCategoryValue();
      case USERNAME:
        return getUserName();
      case LOGDISPNAME:
        return getLogDispName();
      case LOGHIERARCHY:
        return getLogHierarchy();
      case ACTION:
        return getAction();
      case USERREADONLY:
        return getUserReadOnly();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: calls the setter for the given attribute index.
   * @param index attribute index
   * @param value value to assign to the attribute
   * @param attrDef attribute definition
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each cast fails with ClassCastException when the value's type does not match the attribute,
    // for example a String passed for LogLevel.
    switch (index)
    {
      case LOGLEVEL:
        setLogLevel((oracle.jbo.domain.Number)value);
        return;
      case CATEGORYID:
        setCategoryId((oracle.jbo.domain.Number)value);
        return;
      case CATEGORY:
        setCategory((String)value);
        return;
      case CATEGORYVALUE:
        setCategoryValue((oracle.jbo.domain.Number)value);
        return;
      case USERNAME:
        setUserName((String)value);
        return;
      case LOGDISPNAME:
        setLogDispName((String)value);
        return;
      case LOGHIERARCHY:
        setLogHierarchy((String)value);
        return;
      case ACTION:
        setAction((String)value);
        return;
      case USERREADONLY:
        setUserReadOnly((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets UserReadOnly, derived from the Action attribute:
   * true when Action is UPDATE_USER (case-insensitive)
   * @return the UserReadOnly
   */
  public Boolean getUserReadOnly()
  {
    // This follows the site row's rule but is keyed on UPDATE_USER: "Update_User" gives true,
    // while null or "UPDATE_SITE" gives false. The stored UserReadOnly value is not consulted.
    if("UPDATE_USER".equalsIgnoreCase((String)getAttributeInternal(ACTION)))
        return new Boolean(true);
    return new Boolean(false);
  }

  /**Sets <code>value</code> as attribute value for UserReadOnly
   * @param value value to set the UserReadOnly
   */
  public void setUserReadOnly(Boolean value)
  {
    // getUserReadOnly never returns the value stored here; it always recomputes the flag from
    // Action.
    setAttributeInternal(USERREADONLY, value);
  }
}
