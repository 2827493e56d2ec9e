package oracle.apps.fnd.mobile.register.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for a user preference. All four attributes are Strings, the who-column setters below
 * discard their values, and the key has three parts.
 */
public class MblUserPreferencesEOImpl extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: MblUserPreferencesEOImpl.java 120.0.12020000.1 2016/11/17 16:34:33 builduser noship $";
  /**
   * This runs once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   
  /**
   * Indices 0 to 2 are the key attributes, in the same order createPrimaryKey takes them.
   */
  public static final int USERNAME = 0;
  public static final int MODULENAME = 1;
  public static final int PREFERENCENAME = 2;
  public static final int PREFERENCEVALUE = 3;
  /**
   * This is shared by all rows and filled lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public MblUserPreferencesEOImpl()
  {
  }


  /**
   * @return the definition object for this MblUserPreferencesEO instance.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The class lock keeps concurrent first calls from racing. A null result leaves the field
    // unset, so the lookup repeats on the next call.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.register.schema.server.MblUserPreferencesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the String using the alias name UserName
   */
  public String getUserName()
  {
    return (String)getAttributeInternal(USERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name UserName
   */
  public void setUserName(String value)
  {
    setAttributeInternal(USERNAME, value);
  }

  /**
   * Gets the attribute value for the String using the alias name ModuleName
   */
  public String getModuleName()
  {
    return (String)getAttributeInternal(MODULENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name ModuleName
   */
  public void setModuleName(String value)
  {
    setAttributeInternal(MODULENAME, value);
  }

  /**
   * Gets the attribute value for the String using the alias name PreferenceName
   */
  public String getPreferenceName()
  {
    return (String)getAttributeInternal(PREFERENCENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name PreferenceName
   */
  public void setPreferenceName(String value)
  {
    setAttributeInternal(PREFERENCENAME, value);
  }

  /**
   * Gets the attribute value for the String using the alias name PreferenceValue
   */
  public String getPreferenceValue()
  {
    return (String)getAttributeInternal(PREFERENCEVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name PreferenceValue
   */
  public void setPreferenceValue(String value)
  {
    setAttributeInternal(PREFERENCEVALUE, value);
  }

  /**
   * Returns the value of the attribute at the given index through its getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Generic reads by index go through the typed getters.
    switch (index)
    {
      case USERNAME:
        return getUserName();
      case MODULENAME:
        return getModuleName();
      case PREFERENCENAME:
        return getPreferenceName();
      case PREFERENCEVALUE:
        return getPreferenceValue();
      default:
        // Indices outside 0 to 3 fall through to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets the value of the attribute at the given index through its setter.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case USERNAME:
        // The value must already be a String or null. Any other type throws ClassCastException.
        setUserName((String)value);
        return;
      case MODULENAME:
        setModuleName((String)value);
        return;
      case PREFERENCENAME:
        setPreferenceName((String)value);
        return;
      case PREFERENCEVALUE:
        setPreferenceValue((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  
  /**
   * Ignores the creation date; it is not set on this entity.
   */
  @Override
  public void setCreationDate(Date value)
  {
    
  }

  
  /**
   * Ignores the created by value; it is not set on this entity.
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    
  }

  
  /**
   * Ignores the last update date; it is not set on this entity.
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    
  }

  
  /**
   * Ignores the last updated by value; it is not set on this entity.
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    
  }

  
  /**
   * Ignores the last update login; it is not set on this entity.
   */
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    
  }

  
  /**
   * Creates the primary key from the user, module and preference names.
   */
  public static Key createPrimaryKey(String userName, String moduleName, String preferenceName)
  {
    // Key parts are positional. For example, ("A", "B", "C") and ("A", "C", "B") name different
    // rows, so arguments swapped by a caller find or create the wrong preference.
    return new Key(new Object[]{userName, moduleName, preferenceName});
  }
}
